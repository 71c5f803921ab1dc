// Stand-in for ksoap2-android (not served here): the attributes of an element.
package org.ksoap2.serialization;

import java.util.Vector;

/**
 * Keeps an element's attributes in insertion order in a Vector and finds them by name with a
 * linear scan, so the first attribute with a matching name wins.
 */
public class AttributeContainer {
    protected Vector<AttributeInfo> attributes = new Vector<AttributeInfo>();

    public int getAttributeCount() {
        return attributes.size();
    }

    /** Copies attribute index into info. */
    public void getAttributeInfo(int index, AttributeInfo info) {
        AttributeInfo a = attributes.get(index);
        info.name = a.name;
        info.namespace = a.namespace;
        info.type = a.type;
        info.setValue(a.getValue());
    }

    public void getAttribute(int index, AttributeInfo info) {
        getAttributeInfo(index, info);
    }

    public void setAttribute(AttributeInfo info) {
        AttributeInfo a = find(info.name);
        if (a != null) a.setValue(info.getValue());
        else addAttribute(info);
    }

    public void addAttribute(AttributeInfo attributeInfo) {
        attributes.add(attributeInfo);
    }

    public void addAttribute(String namespace, String name, Object value) {
        AttributeInfo info = new AttributeInfo();
        info.namespace = namespace;
        info.name = name;
        info.setValue(value);
        attributes.add(info);
    }

    private AttributeInfo find(String name) {
        for (AttributeInfo info : attributes) {
            if (name.equals(info.name)) return info;
        }
        return null;
    }

    public boolean hasAttribute(String name) {
        return find(name) != null;
    }

    public Object getAttribute(String name) {
        AttributeInfo info = find(name);
        if (info == null) throw new RuntimeException("illegal property: " + name);
        return info.getValue();
    }

    public String getAttributeAsString(String name) {
        Object value = getAttribute(name);
        return value == null ? null : value.toString();
    }
}
