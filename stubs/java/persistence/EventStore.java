/*
 * Stand-in for the log transport's SQLite event store (its database and cursor helper are package-private), written from ActivityResultHandler's use.
 */
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.DropReason;

public class EventStore {
    public interface CursorReader {
        Object read(Cursor cursor);
    }

    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long eventMaxAgeMs;

        public Config(long eventMaxAgeMs) {
            this.eventMaxAgeMs = eventMaxAgeMs;
        }
    }

    public final Clock clock;
    public final Config config;
    private final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database, Clock clock, Config config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Reads the cursor and closes it. */
    public static Object withCursor(Cursor cursor, CursorReader reader) {
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped events of the transport for the reason. */
    public void recordDroppedEvents(int count, DropReason reason, String transportName) {
        // Both statements run outside a transaction here, while the log transport's event store
        // runs them inside one.
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[] {transportName, reason.ordinal()});
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, transportName, reason.ordinal()});
    }
}
