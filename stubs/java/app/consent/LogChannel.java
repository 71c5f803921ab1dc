/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: one log level's channel.
 */
package app.consent;

import android.util.Log;

public final class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void log(String value, String message) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public void logWithValue(Object value, String message) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public void logWithTwoValues(String message, Object first, Object second) {
        Log.println(priority, "FA", message + ": " + first + ", " + second);
    }

    public void logWithThreeValues(String message, Object first, Object second, Object third) {
        Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
    }

    public void logValue(Object value, String message) {
        logWithValue(value, message);
    }

    public void logPair(String message, Object first, Object second) {
        logWithTwoValues(message, first, second);
    }

    public void logTriple(String message, Object first, Object second, Object third) {
        logWithThreeValues(message, first, second, third);
    }
}
