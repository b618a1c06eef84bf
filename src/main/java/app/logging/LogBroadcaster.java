/*
 * Fans debug and error calls out to a replaceable array of sinks. The static methods delegate to
 * one broadcaster sink, which loops over whatever array the sinks field holds at call time. The
 * field starts as the empty array, so logging does nothing until other code assigns new sinks.
 */
package app.logging;

import java.util.ArrayList;

public final class LogBroadcaster {

    public static final LogSink[] NO_SINKS = new LogSink[0];
    /**
     * Volatile, so an array assigned on one thread is seen by logging threads; each loop reads the
     * field once and iterates that snapshot, even if it is replaced meanwhile.
     */
    public static volatile LogSink[] sinks;
    public static final LogSink broadcaster;

    public static abstract class LogSink {

        public LogSink() {
            new ThreadLocal<>();
        }

        /**
         * Arguments are handed over unformatted; each sink decides how to combine them with the
         * message.
         */
        public abstract void debug(String message, Object... args);

        public abstract void error(String message, Object... args);
    }

    static {
        new ArrayList<>();
        sinks = NO_SINKS;
        // Forwards every call to all currently registered sinks.
        broadcaster = new LogSink() {
            @Override
            public void debug(String message, Object... args) {
                for (LogSink sink : LogBroadcaster.sinks) {
                    sink.debug(message, args);
                }
            }

            @Override
            public void error(String message, Object... args) {
                for (LogSink sink : LogBroadcaster.sinks) {
                    sink.error(message, args);
                }
            }
        };
    }

    public static void debug(String message, Object... args) {
        broadcaster.debug(message, args);
    }

    public static void error(String message, Object... args) {
        broadcaster.error(message, args);
    }

}
