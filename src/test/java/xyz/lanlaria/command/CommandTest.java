/*
 * Tests argument parsing and executor dispatch without a server. A list passed as the only context
 * object collects what each executor does. Repeat has overloads that differ by argument types and
 * by callAlone, and Node adds its own executor to the routing command. This lets the tests check
 * both the returned counts and the recorded calls.
 */
package xyz.lanlaria.command;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import xyz.lanlaria.command.arg.ArgumentParserManager;

class CommandTest {
    private final ArgumentParserManager parser = new ArgumentParserManager();
    private final List<String> calls = new ArrayList<>();

    CommandTest() {
        parser.registerDefaults();
    }

    class Repeat extends Command {
        Repeat() {
            super("repeat");
            getAliases().add("again");
        }

        @Executor
        public void run(List<String> out, String word, int times) {
            out.add(word.repeat(times));
        }

        /**
         * Both the int and the long overload can parse "5", yet one run is expected, and the test
         * checks only that one more entry was recorded.
         */
        @Executor(callAlone = true)
        public void run(List<String> out, int number) {
            out.add("int");
        }

        @Executor(callAlone = true)
        public void run(List<String> out, long number) {
            out.add("long");
        }

        /**
         * Has no List parameter, so it can run with an empty context; it throws to show that
         * exceptions reach the caller.
         */
        @Executor
        public void run(boolean flag) {
            throw new IllegalStateException();
        }
    }

    class Node extends NodeCommand {
        Node() {
            super("node");
        }

        @Executor
        public void run(List<String> out, String name, String word, int times) {
            out.add(name);
        }
    }

    @Test
    void executorsRunWithTypedArguments() {
        Command repeat = new Repeat();
        // Only the (String, int) overload uses both words, so one executor runs and records
        // "abab".
        assertEquals(1, repeat.execute(parser, List.of(calls), List.of("ab", "2")));
        // "x" is not an int, and the one-word overloads leave a word unused, so nothing runs.
        assertEquals(0, repeat.execute(parser, List.of(calls), List.of("ab", "x")));
        assertEquals(0, repeat.execute(parser, List.of(calls), List.of("ab", "2", "3")));
        assertEquals(List.of("abab"), calls);
        assertEquals(1, repeat.execute(parser, List.of(calls), List.of("5")));
        assertEquals(2, calls.size());
        assertThrows(IllegalStateException.class, () -> repeat.execute(parser, List.of(), List.of("true")));
    }

    @Test
    void parsesWithDefaultsAndRegisteredParsers() {
        assertEquals(5, parser.parse(int.class, "5"));
        assertEquals(true, parser.parse(Boolean.class, "TRUE"));
        // Integer.valueOf throws NumberFormatException, a subclass of IllegalArgumentException, so
        // parse returns null.
        assertNull(parser.parse(int.class, "x"));
        assertNull(parser.parse(boolean.class, "yes"));
        assertNull(parser.parse(TimeUnit.class, "SECONDS"));
        parser.register(TimeUnit.class, TimeUnit::valueOf);
        assertEquals(TimeUnit.SECONDS, parser.parse(TimeUnit.class, "SECONDS"));
        // TimeUnit.valueOf throws IllegalArgumentException for an unknown name, which parse turns
        // into null.
        assertNull(parser.parse(TimeUnit.class, "x"));
    }

    @Test
    void nodeRoutesToChildren() {
        NodeCommand node = new Node();
        node.addCommand(new Repeat());
        // Two runs are expected: Node's own executor records the name "repeat" and the Repeat
        // child records "abab".
        assertEquals(2, node.execute(parser, List.of(calls), List.of("repeat", "ab", "2")));
        assertEquals(2, node.execute(parser, List.of(calls), List.of("again", "c", "1")));
        assertEquals(List.of("repeat", "abab", "again", "c"), calls);
        // With no child named "unknown", only Node's own executor is expected to fit the three
        // words.
        assertEquals(1, node.execute(parser, List.of(calls), List.of("unknown", "c", "1")));
        assertEquals(0, node.execute(parser, List.of(calls), List.of()));
        assertTrue(node.removeCommand("again"));
        // Once the child is removed by its alias, "repeat" no longer reaches it and only Node's
        // executor runs.
        assertEquals(1, node.execute(parser, List.of(calls), List.of("repeat", "ab", "2")));
    }
}
