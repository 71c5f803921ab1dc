/*
 * Abstract pair that acts as both a Map.Entry and a commons-collections KeyValue, with its key and
 * value held in final fields. equals, hashCode and toString follow the Map.Entry contract, and
 * subclasses supply setValue.
 */
package app.maps;

import org.apache.commons.collections4.KeyValue;

import java.util.Map;

public abstract class BaseEntry implements Map.Entry, KeyValue {

    public final Object key;
    public final Object value;

    public BaseEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) other;
        // A null key or value matches only null, so an entry (null, null) equals any Map.Entry
        // whose key and value are both null.
        if (key == null ? e.getKey() == null : key.equals(e.getKey())) {
            Object otherValue = e.getValue();
            if (value == null ? otherValue == null : value.equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the two hashes, using 0 for null, as the Map.Entry contract requires. For
        // example, key "a" (hash 97) with value null gives 97.
        int keyHash = key == null ? 0 : key.hashCode();
        return (value != null ? value.hashCode() : 0) ^ keyHash;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

}
