/*
 * Holds one log line's date text, message and time in milliseconds. A second constructor fills in
 * defaults according to a mask.
 */
package logs;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** One stored log line: when it was written and its text. */
public final class LogEntry {
    public final String date;
    public final String message;
    public final long timestamp;

    public LogEntry(String date, String message, long timestamp) {
        this.date = date;
        this.message = message;
        this.timestamp = timestamp;
    }

    /** Each set mask bit takes the default: 1 the date (now), 2 the message (""), 4 the time (now). */
    public LogEntry(String date, String message, long timestamp, int mask, DefaultConstructorMarker marker) {
        // Defaults are computed inside the delegating call. With mask 5, the date and the time
        // both become now while the given message is kept, and the two "now" values are read
        // separately.
        this((mask & 1) != 0 ? new Date().toString() : date, (mask & 2) != 0 ? "" : message,
                (mask & 4) != 0 ? System.currentTimeMillis() : timestamp);
    }
}
