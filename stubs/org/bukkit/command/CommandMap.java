// Stand-in for the Bukkit API's CommandMap: keeps each command under its name, prefixed name and aliases.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> commands = new HashMap<>();

    public void register(String fallbackPrefix, Command command) {
        commands.put(command.getName(), command);
        commands.put(fallbackPrefix + ":" + command.getName(), command);
        command.getAliases().forEach(alias -> commands.put(alias, command));
    }

    public Command getCommand(String label) {
        return commands.get(label);
    }
}
