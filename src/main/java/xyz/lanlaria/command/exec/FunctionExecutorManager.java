/*
 * Collects a command's handler methods by reflection and runs them against the given arguments.
 * The constructor scans the command's class once. Each execute call then tries the collected
 * handlers in turn and returns how many reported success.
 */
package xyz.lanlaria.command.exec;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class FunctionExecutorManager {
    @Getter
    private final Command command;
    @Getter
    private final List<FunctionExecutor> functions;

    public FunctionExecutorManager(@NonNull Command command) {
        this.command = command;

        functions = new ArrayList<>();

        load(command);
    }

    private void load(@NonNull Command command){
        // Only methods declared directly on the command's class, annotated with Executor and named
        // run, are kept. Inherited methods are not seen, and reflection gives them in no fixed
        // order.
        for (Method function : command.getClass().getDeclaredMethods()) {
            Executor annotation = function.getDeclaredAnnotation(Executor.class);
            if (annotation == null || !"run".equals(function.getName())) continue;
            functions.add(new FunctionExecutor(this, annotation, function));
        }
    }

    public int execute(@NonNull ArgumentParserManager parser, @NonNull List<String> args) {
        return execute(parser, Collections.emptyList(), args);
    }

    public int execute(@NonNull ArgumentParserManager parser, @NonNull List<Object> context, @NonNull List<String> args) {
        int i = 0;
        for (FunctionExecutor function : functions) {
            if (function.execute(parser, context, args)) {
                i++;
                // A successful handler marked call-alone ends the loop, so later handlers are not
                // tried and the count returned is the one reached so far.
                if (function.isCallAlone()) return i;
            }
        }
        return i;
    }

    public static FunctionExecutorManager prepare(@NonNull Command command) {
        return new FunctionExecutorManager(command);
    }
}
