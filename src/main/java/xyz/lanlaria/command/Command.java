/*
 * Holds a command's name, aliases, description and usage, and hands execution to an executor
 * manager prepared for this instance.
 */
package xyz.lanlaria.command;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import xyz.lanlaria.command.arg.ArgumentParserManager;
import xyz.lanlaria.command.exec.FunctionExecutorManager;

public class Command {
    @Getter
    private final String name;
    @Getter
    private final List<String> aliases = new ArrayList<>();
    @Getter
    @Setter
    private String description = "";
    @Getter
    @Setter
    private String usage;
    /**
     * Field initializers run before the constructor body, so prepare receives this before name,
     * usage or any subclass field is set.
     */
    private final FunctionExecutorManager executors = FunctionExecutorManager.prepare(this);

    public Command(@NonNull String name) {
        this.name = name;
        // Echo("one") in the tests gets "/one", which shows up in its wrong-syntax message.
        this.usage = "/" + name;
    }

    /**
     * The tests read the returned int as the number of executors that ran.
     */
    public int execute(ArgumentParserManager parserManager, List<Object> context, List<String> args) {
        return executors.execute(parserManager, context, args);
    }
}
