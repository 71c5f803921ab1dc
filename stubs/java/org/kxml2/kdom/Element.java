// Stand-in for kXML2's kDOM (the org.kxml2 package is not in android-all): an element read from a pull parser.
package org.kxml2.kdom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Element extends Node {
    protected String namespace;
    protected String name;
    protected final List<String[]> attributes = new ArrayList<String[]>();

    public String getNamespace() { return namespace; }

    public String getName() { return name; }

    /** Reads the element at the parser's start tag, with its subtree; the parser ends on its end tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        namespace = parser.getNamespace();
        name = parser.getName();
        // Namespace declarations on the element are not kept, so write lets the serializer pick
        // prefixes, while kXML2's Element records and rewrites them.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.add(new String[] {parser.getAttributeNamespace(i), parser.getAttributeName(i), parser.getAttributeValue(i)});
        }
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                Element child = new Element();
                child.parse(parser);
                children.add(child);
            } else if (event == XmlPullParser.TEXT) {
                children.add(parser.getText());
            }
        }
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.startTag(namespace, name);
        for (String[] a : attributes) writer.attribute(a[0], a[1], a[2]);
        writeChildren(writer);
        writer.endTag(namespace, name);
    }
}
