/*
 * Groups sub commands under one parent. execute first runs the node's own handlers through the
 * parent class, then looks up the first argument among the children by name or alias and forwards
 * the remaining arguments to that child. Results from both steps are added up, so a total of zero
 * means nothing ran.
 */
package xyz.lanlaria.command;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import xyz.lanlaria.command.arg.ArgumentParserManager;

public class NodeCommand extends Command {
    private boolean helpCommand = false;
    private final List<Command> commands = new ArrayList<>();

    public NodeCommand(String name) {
        super(name);
    }

    public void addCommand(@NonNull Command command) {
        this.commands.add(command);
    }

    /**
     * Scans children in insertion order and checks each child's name before its aliases, so the
     * first match wins: if child a has alias b and is added before child b, asking for b returns
     * a. Returns null when nothing matches.
     */
    public Command getCommand(String name) {
        for (Command command : commands) {
            if (command.getName().equals(name))
                return command;
            for (String alias : command.getAliases())
                if (alias.equals(name))
                    return command;
        }
        return null;
    }

    public boolean removeCommand(String name) {
        return commands.remove(getCommand(name));
    }

    public boolean removeCommand(Command command) {
        return commands.remove(command);
    }

    @Override
    public int execute(ArgumentParserManager parserManager, List<Object> context, List<String> args) {
        int exec = 0;

        exec += super.execute(parserManager, context, args);
        if (args.size() <= 0) return exec;
        // Drops the matched sub command name so the child sees only its own arguments; the size
        // check above keeps get(0) in range.
        List<String> newArgs = args.subList(1, args.size());
        Command command = getCommand(args.get(0));

        System.out.println("sub cmd " + args.get(0) + " is not null? " + (command != null));
        if (command != null) {
            exec += command.execute(parserManager, context, newArgs);
        }
        return exec;
    }

    public boolean isHelpCommand() {
        return helpCommand;
    }

    public void setHelpCommand(boolean helpCommand) {
        this.helpCommand = helpCommand;
    }

    public List<Command> getCommands() {
        return commands;
    }
}
