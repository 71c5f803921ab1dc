// Stand-in for ksoap2-android (not served here): an element with child elements, kept in order.
package org.ksoap2.serialization;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps child elements as PropertyInfo entries in insertion order and finds them by name with a
 * linear scan. It does not override equals, so two SoapObjects are equal only when they are the
 * same object, unlike ksoap2, which compares name, namespace and properties.
 */
public class SoapObject extends AttributeContainer implements KvmSerializable {
    protected String namespace;
    protected String name;
    protected Vector<PropertyInfo> properties = new Vector<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() { return namespace; }

    public String getName() { return name; }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addProperty(String namespace, String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.namespace = namespace;
        info.name = name;
        info.type = value == null ? PropertyInfo.OBJECT_CLASS : value.getClass();
        info.setValue(value);
        return addProperty(info);
    }

    public SoapObject addProperty(String name, Object value) {
        return addProperty(null, name, value);
    }

    private int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (name.equals(properties.get(i).name)) return i;
        }
        return -1;
    }

    public boolean hasProperty(String name) {
        return indexOf(name) >= 0;
    }

    public Object getProperty(String name) {
        int index = indexOf(name);
        if (index < 0) throw new RuntimeException("illegal property: " + name);
        return getProperty(index);
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
        PropertyInfo p = properties.get(index);
        info.name = p.name;
        info.namespace = p.namespace;
        info.type = p.type;
        info.flags = p.flags;
        info.elementType = p.elementType;
        info.setValue(p.getValue());
    }

    public void setProperty(int index, Object value) {
        properties.get(index).setValue(value);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name).append("{");
        for (PropertyInfo p : properties) buf.append(p.name).append("=").append(p.getValue()).append("; ");
        return buf.append("}").toString();
    }
}
