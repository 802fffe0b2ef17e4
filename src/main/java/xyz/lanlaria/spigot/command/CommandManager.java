/*
 * Registers framework commands with the server's command map by wrapping each one in a Bukkit
 * command adapter. The map is read once by reflection and then cached. One shared argument parser,
 * loaded with its defaults when the class loads, is read by every adapter each time it runs.
 */
package xyz.lanlaria.spigot.command;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import lombok.Getter;
import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.arg.ArgumentParserManager;

@SuppressWarnings("WeakerAccess")
public final class CommandManager {
    private static CommandMap commandMap;

    public static CommandMap getCommandMap() {
        // Reads the field named commandMap from the server's class by reflection and caches the
        // result for later calls; any failure along the way is rethrown as IllegalStateException.
        if (commandMap == null) {
            try {
                Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
                if (field == null)
                    throw new UnsupportedOperationException();
                field.setAccessible(true);
                commandMap = (CommandMap) field.get(Bukkit.getServer());
            } catch (Exception exception) {
                throw new IllegalStateException("commandMap", exception);
            }
        }
        return commandMap;
    }

    private static ArgumentParserManager parser = new ArgumentParserManager();

    static {
        parser.registerDefaults();
    }

    private CommandManager() {
    }

    public static ArgumentParserManager getParser() {
        return parser;
    }

    /**
     * Adapters read this static field on every execution, so replacing it also changes the parser
     * for commands that are already registered.
     */
    public static void setParser(ArgumentParserManager parser) {
        CommandManager.parser = parser;
    }

    public static void register(@NonNull Command command) {
        // The command's name doubles as the fallback prefix, so Bukkit also knows the command as
        // name:name.
        getCommandMap().register(command.getName(), new CommandAdapter(command));
    }

    public static void register(@NonNull Command... commands) {
        for (Command cmd : commands)
            register(cmd);
    }

    public static void register(@NonNull Collection<Command> commands) {
        commands.forEach(CommandManager::register);
    }

    private static class CommandAdapter extends org.bukkit.command.Command {
        @Getter
        private final Command adapted;

        private CommandAdapter(@NonNull Command command) {
            super(command.getName(), command.getDescription(), command.getUsage(), command.getAliases());
            this.adapted = command;
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            // The sender becomes the only context element. If no handler ran, counting those
            // reached through sub commands, the input is treated as wrong syntax and the usage is
            // shown.
            if (adapted.execute(parser, Collections.singletonList(sender), Arrays.asList(args)) <= 0) {
                sender.sendMessage(ChatColor.RED + "Wrong command syntax: " + adapted.getUsage());
                return false;
            }
            return true;
        }
    }
}
