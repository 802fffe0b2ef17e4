/*
 * Builds a "calc" node command with an add child and a help child, registers it, then passes each
 * line typed on standard input to the server as a console command. Every reply is printed to
 * standard output, and a line whose first word names no registered command prints "Unknown
 * command." instead.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.NodeCommand;
import xyz.lanlaria.spigot.command.CommandManager;
import xyz.lanlaria.spigot.command.HelpCommand;

/** Runs each line of standard input as a console command on the stand-in server. */
public class Example {
    static class AddCommand extends Command {
        AddCommand() {
            super("add");
            setDescription("Adds two numbers.");
            setUsage("add <a> <b>");
            getAliases().add("plus");
        }

        /**
         * The sender comes in as a context object and a and b are parsed from the two words after
         * the child name, so "calc add 2 3" replies "2 + 3 = 5".
         */
        @Executor
        public void run(CommandSender sender, int a, int b) {
            // The sum is int arithmetic, so totals past Integer.MAX_VALUE wrap around.
            sender.sendMessage(a + " + " + b + " = " + (a + b));
        }
    }

    public static void main(String[] args) {
        Bukkit.setServer(new Server());
        NodeCommand calc = new NodeCommand("calc");
        calc.addCommand(new AddCommand());
        calc.addCommand(new HelpCommand(calc));
        CommandManager.register(calc);

        // CommandSender has a single method, so a method reference is enough to make a sender that
        // prints every reply.
        CommandSender console = System.out::println;
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            if (!Bukkit.getServer().dispatchCommand(console, line))
                System.out.println("Unknown command.");
        });
    }
}
