package app.maps;

import app.collections.KeyValueAccess;
import app.collections.MutableKeyValueAccess;

import java.util.Map;

/**
 * Entry that is always read-only. It copies the key and value when built, so later changes to the
 * source entry do not show through.
 */
public final class ReadOnlyEntry extends BaseEntry implements MutableKeyValueAccess {
    public ReadOnlyEntry(Object key, Object value) {
        super(key, value);
    }

    @Override
    public final Object setValue(Object newValue) {
        // Any attempt to mutate the entry fails here.
        throw new UnsupportedOperationException("setValue() is not supported");
    }

    public ReadOnlyEntry(KeyValueAccess entry) {
        this(entry.getKey(), entry.getValue());
    }

    public ReadOnlyEntry(Map.Entry<Object, Object> entry) {
        this(entry.getKey(), entry.getValue());
    }
}
