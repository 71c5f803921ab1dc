/*
 * Stand-in for the log transport's cursor readers, written from ActivityResultHandler's use: kind 6 reads the transport contexts.
 */
package functions;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import persistence.EventStore;
import runtime.TransportContextRecord;

public final class CursorFunction implements EventStore.CursorReader {
    public final int kind;

    public CursorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(Cursor cursor) {
        List<TransportContextRecord> records = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            records.add(new TransportContextRecord(cursor.getString(1), cursor.getInt(2),
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
        }
        return records;
    }
}
