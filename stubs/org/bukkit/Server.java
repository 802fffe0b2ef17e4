// Stand-in for the Minecraft server: holds its command map and runs typed command lines.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

public class Server {
    private final CommandMap commandMap = new CommandMap();

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commandMap.getCommand(words[0]);
        if (command != null)
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return command != null;
    }
}
