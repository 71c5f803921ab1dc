package app.logging;

import android.util.Log;

/**
 * Very simple logging abstraction.
 * A logger can be obtained through the {@link #getInstance()} method.
 * A log should have a tag. To create the tag, use {@link #createTag(String)}.
 */
public abstract class Logger {

    /**
     * Creates a {@link String} tag to use with a logger. The prefix "WM-"
     * will be added to all tags, and the tag names will be truncated if necessary.
     *
     * @param tag The tag to use
     * @return A tag to use for logs
     */
    public static String createTag(String tag) {
        // Android limits log tags to 23 characters, so the name is cut to leave room for the "WM-"
        // prefix.
        int maxTagLength = 23;
        int tagLimit = maxTagLength - "WM-".length();
        // A name of exactly 20 characters is also cut, which changes nothing, so a 25-character
        // name keeps its first 20 and the result is always 23 or fewer.
        if (tag.length() >= tagLimit) {
            tag = tag.substring(0, tagLimit);
        }
        return "WM-" + tag;
    }

    /**
     * The first call creates a logger at debug level and every later call returns that same
     * instance; the lock keeps two threads from each creating one.
     */
    public static Logger getInstance() {
        synchronized (sLock) {
            if (sLogger == null) {
                sLogger = new LogcatLogger(Log.DEBUG);
            }
            return sLogger;
        }
    }

    public abstract void debug(String tag, String message);
    public abstract void debug(String tag, String message, Throwable t);
    public abstract void error(String tag, String message);

    public abstract void error(String tag, String message, Throwable t);
    public abstract void info(String tag, String message);
    public abstract void warning(String tag, String message);
    public abstract void warning(String tag, String message, RuntimeException t);

    /**
     * The level is not stored here; each subclass keeps its own.
     */
    public Logger(int level) {
    }

    public static class LogcatLogger extends Logger {
        public final int level;

        public LogcatLogger(int level) {
            super(level);
            this.level = level;
        }

        /**
         * Android log priorities rise from verbose to error, so a call is written only when its
         * priority is at or above the configured level; a debug-level logger writes everything
         * from debug upward.
         */
        @Override
        public final void debug(String tag, String message) {
            if (level <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void debug(String tag, String message, Throwable t) {
            if (level <= Log.DEBUG) {
                Log.d(tag, message, t);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if (level <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message, Throwable t) {
            if (level <= Log.ERROR) {
                Log.e(tag, message, t);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (level <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if (level <= Log.WARN) {
                Log.w(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message, RuntimeException t) {
            if (level <= Log.WARN) {
                Log.w(tag, message, t);
            }
        }
    }

    public static final Object sLock = new Object();
    /**
     * Written only while holding sLock; volatile lets readers see the assigned instance.
     */
    public static volatile LogcatLogger sLogger = null;
}
