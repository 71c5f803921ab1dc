// Stand-in for ksoap2-android (not served here): an element with text content and its attributes.
package org.ksoap2.serialization;

/**
 * Unlike ksoap2, this stub has no equals override, so equal primitives compare by identity.
 */
public class SoapPrimitive extends AttributeContainer {
    /** A property value that is left out when written. */
    public static final Object NullSkip = new Object();
    /** A property value that is written as a nil element. */
    public static final Object NullNilElement = new Object();

    protected String namespace;
    protected String name;
    protected Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() { return namespace; }

    public String getName() { return name; }

    public Object getValue() { return value; }

    @Override
    public String toString() {
        return value != null ? value.toString() : null;
    }
}
