// Stand-in for the Bukkit API's Command: a command known to the server's command map.
package org.bukkit.command;

import java.util.List;

import lombok.Getter;

public abstract class Command {
    @Getter
    private final String name;
    @Getter
    private final List<String> aliases;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
