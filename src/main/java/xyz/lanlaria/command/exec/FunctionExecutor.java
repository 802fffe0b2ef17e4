/*
 * Wraps one annotated method of a command and calls it reflectively with values taken from context
 * objects and parsed argument words. execute reports whether the call happened, so a caller can
 * try several executors on the same input.
 */
package xyz.lanlaria.command.exec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import lombok.NonNull;
import lombok.SneakyThrows;

import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class FunctionExecutor {
    private final FunctionExecutorManager manager;
    private final Executor annotation;
    private final Method function;

    public FunctionExecutor(@NonNull FunctionExecutorManager manager, @NonNull Executor annotation, @NonNull Method function) {
        this.manager = manager;
        this.annotation = annotation;
        this.function = function;
        // Without this, methods of non-public classes such as the tests' inner Repeat could not be
        // invoked.
        function.setAccessible(true);
    }

    public boolean isCallAlone() {
        return annotation.callAlone();
    }

    /**
     * A parameter that a context object is an instance of gets that object; every other one is
     * parsed from the next argument. The method runs only when every argument is used once and
     * parses.
     */
    @SneakyThrows
    public boolean execute(@NonNull ArgumentParserManager parser, @NonNull List<Object> context, @NonNull List<String> args) {
        Class<?>[] types = function.getParameterTypes();
        Object[] values = new Object[types.length];
        int used = 0;
        for (int i = 0; i < types.length; i++) {
            // The first matching context object wins, and one object may fill several parameters;
            // a primitive parameter never matches because isInstance is false for primitive
            // classes.
            for (Object object : context)
                if (values[i] == null && types[i].isInstance(object))
                    values[i] = object;
            if (values[i] == null && used < args.size())
                values[i] = parser.parse(types[i], args.get(used++));
            // A word that fails to parse, or has no parser for the type, also ends the attempt
            // here.
            if (values[i] == null)
                return false;
        }
        // For run(List, String, int) with args ab, 2, 3 only two words are used, so 2 != 3 rejects
        // the call.
        if (used != args.size())
            return false;
        try {
            function.invoke(manager.getCommand(), values);
        } catch (InvocationTargetException exception) {
            // The method's own exception is rethrown unwrapped, so an IllegalStateException
            // reaches the caller as itself.
            throw exception.getCause();
        }
        return true;
    }
}
