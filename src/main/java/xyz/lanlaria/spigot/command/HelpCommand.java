/*
 * Lists every sub command of a node with its description, or shows the usage of one named sub
 * command, sending the text to the caller.
 */
package xyz.lanlaria.spigot.command;

import lombok.Getter;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.NodeCommand;

public class HelpCommand extends Command {
    @Getter
    private final NodeCommand node;

    public HelpCommand(NodeCommand node) {
        super("help");
        this.node = node;

        setDescription("Gives help about a command.");
        setUsage("help |subCommandName|");
    }

    @Executor
    public void run(CommandSender sender) {
        // Lines come out in the node's insertion order.
        for (Command cmd : node.getCommands()) {
            sender.sendMessage(ChatColor.GOLD + cmd.getName() + " - " + ChatColor.YELLOW + cmd.getDescription());
        }
    }

    @Executor
    public void run(CommandSender sender, String cmdName) {
        // The lookup goes through the node, so an alias also resolves to its sub command; an
        // unknown name gets an error that names the parent node.
        Command cmd = node.getCommand(cmdName);
        if (cmd == null) {
            sender.sendMessage(ChatColor.RED + cmdName + " does not match any sub command of " + node.getName() + ".");
        } else {
            sender.sendMessage(ChatColor.YELLOW + cmd.getUsage());
        }
    }
}
