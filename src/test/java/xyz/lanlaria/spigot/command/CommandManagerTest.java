/*
 * Tests registration and dispatch through the server's command map, using a sender that collects
 * its messages in a list. The server is static and set once for the class, so commands registered
 * in one test stay registered for the others, and each test registers different names.
 */
package xyz.lanlaria.spigot.command;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.NodeCommand;
import xyz.lanlaria.command.arg.ArgumentParserManager;

class CommandManagerTest {
    private static final Server server = new Server();
    private final List<String> messages = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty message list.
     */
    private final CommandSender sender = messages::add;

    static {
        Bukkit.setServer(server);
    }

    static class Echo extends Command {
        Echo(String name) {
            super(name);
            getAliases().add(name + "-alias");
        }

        @Executor
        public void run(CommandSender sender, String word) {
            sender.sendMessage(getName() + " " + word);
        }
    }

    @Test
    void registeredCommandsRunFromTypedLines() {
        CommandManager.register(new Echo("one"));
        CommandManager.register(new Echo("two"), new Echo("three"));
        CommandManager.register(List.of(new Echo("four")));
        assertTrue(server.dispatchCommand(sender, "one a"));
        assertTrue(server.dispatchCommand(sender, "two b"));
        // The test expects the prefixed label three:three to resolve to the command named three.
        assertTrue(server.dispatchCommand(sender, "three:three c"));
        // The alias resolves to the command named four, so getName gives "four d".
        assertTrue(server.dispatchCommand(sender, "four-alias d"));
        // With no words, Echo's only executor lacks its String argument, so execute returns false
        // and a red wrong-syntax message with the default usage is expected.
        assertFalse(CommandManager.getCommandMap().getCommand("one").execute(sender, "one", new String[0]));
        assertEquals(List.of("one a", "two b", "three c", "four d", RED + "Wrong command syntax: /one"), messages);
    }

    @Test
    void swappedParserServesEarlierCommands() {
        CommandManager.register(new Echo("five"));
        ArgumentParserManager old = CommandManager.getParser();
        // A parser that knows only String and upper-cases it still serves "five", which was
        // registered before the swap.
        CommandManager.setParser(new ArgumentParserManager());
        CommandManager.getParser().register(String.class, String::toUpperCase);
        server.dispatchCommand(sender, "five e");
        // Restoring the old parser keeps the swap from reaching the other tests that share the
        // static manager.
        CommandManager.setParser(old);
        assertEquals(List.of("five E"), messages);
    }

    @Test
    void helpListsAndDescribesChildren() {
        NodeCommand node = new NodeCommand("node");
        Command echo = new Echo("echo");
        echo.setDescription("Echoes a word.");
        node.addCommand(echo);
        node.addCommand(new HelpCommand(node));
        CommandManager.register(node);
        server.dispatchCommand(sender, "node help");
        server.dispatchCommand(sender, "node help echo-alias");
        server.dispatchCommand(sender, "node help nothing");
        // Expected in order: one listing line for each child, the usage of echo looked up through
        // its alias, and an error for a name that matches no child.
        assertEquals(List.of(GOLD + "echo - " + YELLOW + "Echoes a word.",
                GOLD + "help - " + YELLOW + "Gives help about a command.",
                YELLOW + "/echo", RED + "nothing does not match any sub command of node."), messages);
    }
}
