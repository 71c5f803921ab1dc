/*
 * Stand-in for the reader of the dropped-event rows into client metrics, written from ActivityResultHandler's use: one entry per log source and reason.
 */
package metricsquery;

import android.database.Cursor;

import java.util.Map;

import messaging.ListHolder;
import metrics.ClientMetrics;
import persistence.EventStore;

public final class MetricsCursorHandler implements EventStore.CursorReader {
    public final EventStore store;
    public final Map counts;
    public final ListHolder builder;
    public final int kind;

    public MetricsCursorHandler(EventStore store, Map counts, ListHolder builder, int kind) {
        this.store = store;
        this.counts = counts;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object read(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            builder.entries.add(new Object[] {source, cursor.getInt(1), cursor.getLong(2)});
            counts.put(source, builder.entries.size());
        }
        return new ClientMetrics(builder.entries, builder.appNamespace);
    }
}
