/*
 * Map entry with a fixed key and value whose setValue always throws UnsupportedOperationException.
 * It can be built from a raw pair, a KeyValue or a Map.Entry.
 */
package app.maps;

import org.apache.commons.collections4.KeyValue;
import org.apache.commons.collections4.Unmodifiable;

import java.util.Map;

public final class ReadOnlyEntry extends BaseEntry implements Unmodifiable {
    public ReadOnlyEntry(Object key, Object value) {
        super(key, value);
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("setValue() is not supported");
    }

    public ReadOnlyEntry(KeyValue entry) {
        // Reads the source's key and value once, so a later setValue on the source does not reach
        // this entry.
        this(entry.getKey(), entry.getValue());
    }

    public ReadOnlyEntry(Map.Entry<Object, Object> entry) {
        this(entry.getKey(), entry.getValue());
    }
}
