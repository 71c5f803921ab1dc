// Stand-in for kXML2's kDOM (the org.kxml2 package is not in android-all): a node holding elements and text.
package org.kxml2.kdom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class Node {
    protected final List<Object> children = new ArrayList<Object>();

    public int getChildCount() {
        return children.size();
    }

    public Object getChild(int index) {
        return children.get(index);
    }

    public Element getElement(int index) {
        Object child = children.get(index);
        return child instanceof Element ? (Element) child : null;
    }

    /** The text child at index, or null when that child is an element. */
    public String getText(int index) {
        Object child = children.get(index);
        return child instanceof String ? (String) child : null;
    }

    public int indexOf(String namespace, String name, int startIndex) {
        for (int i = startIndex; i < children.size(); i++) {
            Element child = getElement(i);
            if (child != null && name.equals(child.getName())
                    && (namespace == null || namespace.equals(child.getNamespace()))) {
                return i;
            }
        }
        return -1;
    }

    public void writeChildren(XmlSerializer writer) throws IOException {
        for (Object child : children) {
            if (child instanceof Element) ((Element) child).write(writer);
            else writer.text((String) child);
        }
    }
}
