/*
 * Value object pairing a field name with a map of properties. Equality and hashCode both use the
 * name and the map, so equal descriptors always hash alike and can serve as map keys.
 */
package fieldmodel;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor( String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Two descriptors made here with the same name are equal, since both hold an empty map.
     */
    public static FieldDescriptor of( String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor)other;
        // A null name throws NullPointerException here and in hashCode.
        return name.equals(fieldDescriptor.name) && properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode() + name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + '}';
    }
}
