package xyz.lanlaria.command.arg;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.NonNull;

public class ArgumentParserManager {
    private final Map<Class<?>, Function<String, ?>> parsers = new HashMap<>();

    public <T> void register(@NonNull Class<T> type, @NonNull Function<String, ? extends T> parser) {
        parsers.put(type, parser);
    }

    public void registerDefaults() {
        Function<String, Boolean> bool = word -> word.matches("(?i)true|false") ? Boolean.valueOf(word) : null;
        register(String.class, Function.identity());
        register(int.class, Integer::valueOf);
        register(Integer.class, Integer::valueOf);
        register(long.class, Long::valueOf);
        register(Long.class, Long::valueOf);
        register(double.class, Double::valueOf);
        register(Double.class, Double::valueOf);
        register(boolean.class, bool);
        register(Boolean.class, bool);
    }

    /**
     * Returns null when no parser is registered for the type or the word does not parse, that is
     * when the parser returns null or throws an IllegalArgumentException.
     */
    public Object parse(@NonNull Class<?> type, @NonNull String word) {
        Function<String, ?> parser = parsers.get(type);
        try {
            return parser == null ? null : parser.apply(word);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }
}
