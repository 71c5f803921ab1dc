// Stand-in for ksoap2-android (not served here): name, namespace, type and value of one element.
package org.ksoap2.serialization;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds one element's name, namespace, flags, type, element type and value as public fields, with
 * the type defaulting to Object.class.
 */
public class PropertyInfo implements Serializable {
    public static final Class OBJECT_CLASS = Object.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;
    public static final Class VECTOR_CLASS = Vector.class;
    public static final PropertyInfo OBJECT_TYPE = new PropertyInfo();

    public String name;
    public String namespace;
    public int flags;
    /** A Class, or a "namespace^^type" String. */
    public Object type = OBJECT_CLASS;
    public boolean multiRef;
    public PropertyInfo elementType;
    protected Object value;

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getNamespace() { return namespace; }

    public void setNamespace(String namespace) { this.namespace = namespace; }

    public Object getType() { return type; }

    public void setType(Object type) { this.type = type; }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
