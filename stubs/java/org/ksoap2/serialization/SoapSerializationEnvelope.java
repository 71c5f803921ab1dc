// Stand-in for ksoap2-android (not served here): writes the request object into the body and reads the
// reply body into SoapObject/SoapPrimitive trees.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    protected static final int QNAME_TYPE = 1;
    protected static final int QNAME_NAMESPACE = 0;
    protected static final int QNAME_MARSHAL = 3;

    /** Writes simple values as their text. */
    static final Marshal DEFAULT_MARSHAL = new Marshal() {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            // Every mapped type comes back as its raw text here, while ksoap2's default marshal
            // parses int, long and boolean values into Integer, Long and Boolean.
            return parser.nextText();
        }

        public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
            if (instance instanceof AttributeContainer) writeAttributes(writer, (AttributeContainer) instance);
            writer.text(instance.toString());
        }

        public void register(SoapSerializationEnvelope envelope) {
        }
    };

    public boolean implicitTypes;
    public boolean dotNet;
    public boolean skipNullProperties;
    protected boolean addAdornments = true;
    public Hashtable properties = new Hashtable();
    protected Hashtable<String, Object[]> classToQName = new Hashtable<String, Object[]>();

    public SoapSerializationEnvelope(int version) {
        super(version);
        addMapping(xsd, "string", PropertyInfo.STRING_CLASS, DEFAULT_MARSHAL);
        addMapping(xsd, "int", PropertyInfo.INTEGER_CLASS, DEFAULT_MARSHAL);
        addMapping(xsd, "long", PropertyInfo.LONG_CLASS, DEFAULT_MARSHAL);
        addMapping(xsd, "boolean", PropertyInfo.BOOLEAN_CLASS, DEFAULT_MARSHAL);
    }

    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        classToQName.put(clazz.getName(), new Object[] {namespace, name, null, marshal});
    }

    public void addMapping(String namespace, String name, Class clazz) {
        addMapping(namespace, name, clazz, null);
    }

    public boolean isAddAdornments() {
        return addAdornments;
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    /** {namespace, type name, null, marshal} of a type (a Class) or of an instance. */
    public Object[] getInfo(Object type, Object instance) {
        if (type == null) {
            type = instance instanceof SoapObject || instance instanceof SoapPrimitive ? instance : instance.getClass();
        }
        if (type instanceof SoapObject) {
            SoapObject so = (SoapObject) type;
            return new Object[] {so.getNamespace(), so.getName(), null, null};
        }
        if (type instanceof SoapPrimitive) {
            SoapPrimitive sp = (SoapPrimitive) type;
            return new Object[] {sp.getNamespace(), sp.getName(), null, DEFAULT_MARSHAL};
        }
        if (type instanceof Class && type != PropertyInfo.OBJECT_CLASS) {
            Object[] qName = classToQName.get(((Class) type).getName());
            if (qName != null) return qName;
        }
        return new Object[] {xsd, "anyType", null, null};
    }

    /** The reply body, or the fault it carried thrown. */
    public Object getResponse() throws SoapFault {
        // Returns the whole body element, while ksoap2 returns its single child, null when it has
        // none, or a Vector of its children when it has several.
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        return bodyIn;
    }

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut == null) return;
        Object[] qName = getInfo(null, bodyOut);
        writer.startTag(dotNet ? "" : (String) qName[QNAME_NAMESPACE], (String) qName[QNAME_TYPE]);
        if (dotNet) writer.attribute(null, "xmlns", (String) qName[QNAME_NAMESPACE]);
        if (addAdornments) {
            writer.attribute(null, "id", "o0");
            writer.attribute(enc, "root", "1");
        }
        writeElement(writer, bodyOut, null, qName[QNAME_MARSHAL]);
        writer.endTag(dotNet ? "" : (String) qName[QNAME_NAMESPACE], (String) qName[QNAME_TYPE]);
    }

    /** Writes the children of obj, one element a property; NullSkip values are left out. */
    public void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
        int count = obj.getPropertyCount();
        for (int i = 0; i < count; i++) {
            Object value = obj.getProperty(i);
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, properties, info);
            if (value == SoapPrimitive.NullSkip || (value == null && skipNullProperties)) continue;
            if (value instanceof SoapObject && !(obj instanceof SoapObject)) {
                SoapObject nested = (SoapObject) value;
                writer.startTag(nested.getNamespace(), nested.getName());
                writeObjectBody(writer, nested);
                writer.endTag(nested.getNamespace(), nested.getName());
                continue;
            }
            String namespace = info.namespace == null ? "" : info.namespace;
            writer.startTag(namespace, info.name);
            writeProperty(writer, value, info);
            writer.endTag(namespace, info.name);
        }
    }

    /** Writes the content (attributes and body) of one property's element. */
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
        if (obj == null || obj == SoapPrimitive.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }
        Object[] qName = getInfo(null, obj);
        if (!implicitTypes) {
            String prefix = writer.getPrefix((String) qName[QNAME_NAMESPACE], true);
            writer.attribute(xsi, "type", prefix + ":" + qName[QNAME_TYPE]);
        }
        writeElement(writer, obj, type, qName[QNAME_MARSHAL]);
    }

    protected void writeElement(XmlSerializer writer, Object element, PropertyInfo type, Object marshal)
            throws IOException {
        if (marshal != null) {
            ((Marshal) marshal).writeInstance(writer, element);
        } else if (element instanceof KvmSerializable) {
            if (element instanceof AttributeContainer) writeAttributes(writer, (AttributeContainer) element);
            writeObjectBody(writer, (KvmSerializable) element);
        } else if (element instanceof Vector) {
            writeVectorBody(writer, (Vector) element, type == null ? null : type.elementType);
        } else {
            throw new RuntimeException("Cannot serialize: " + element);
        }
    }

    static void writeAttributes(XmlSerializer writer, AttributeContainer container) throws IOException {
        for (int i = 0; i < container.getAttributeCount(); i++) {
            AttributeInfo a = new AttributeInfo();
            container.getAttributeInfo(i, a);
            if (a.getValue() != null) writer.attribute(a.namespace, a.name, a.getValue().toString());
        }
    }

    protected void writeVectorBody(XmlSerializer writer, Vector vector, PropertyInfo elementType) throws IOException {
        String namespace = elementType != null && elementType.namespace != null ? elementType.namespace : "";
        String name = elementType != null && elementType.name != null ? elementType.name : "item";
        for (Object item : vector) {
            writer.startTag(namespace, name);
            writeProperty(writer, item, elementType != null ? elementType : PropertyInfo.OBJECT_TYPE);
            writer.endTag(namespace, name);
        }
    }

    @Override
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && env.equals(parser.getNamespace())
                && "Fault".equals(parser.getName())) {
            SoapFault fault = new SoapFault(version);
            fault.parse(parser);
            bodyIn = fault;
            parser.nextTag();
            return;
        }
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            Object o = read(parser);
            // The first element always becomes bodyIn here, while ksoap2 also lets a later element
            // marked with the encoding root attribute set to 1 replace it.
            if (bodyIn == null) bodyIn = o;
            parser.nextTag();
        }
    }

    /**
     * Reads the element at the parser's start tag: a SoapPrimitive when it holds text, a SoapObject
     * when it holds elements or nothing, null when nil. The parser ends on its end tag.
     */
    protected Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        // No href or id references are resolved and xsi:type is not looked up in the mappings, so
        // replies never become mapped classes or marshal results as they can in ksoap2.
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String nil = parser.getAttributeValue(xsi, "nil");
        if (nil == null) nil = parser.getAttributeValue(xsi, "null");
        if ("true".equals(nil) || "1".equals(nil)) {
            skip(parser);
            return null;
        }
        AttributeContainer attributes = new AttributeContainer();
        readAttributes(parser, attributes);
        StringBuilder text = null;
        int event = parser.next();
        while (event == XmlPullParser.TEXT || event == XmlPullParser.ENTITY_REF
                || event == XmlPullParser.IGNORABLE_WHITESPACE || event == XmlPullParser.CDSECT) {
            if (text == null) text = new StringBuilder();
            text.append(parser.getText());
            event = parser.next();
        }
        AttributeContainer result;
        if (event == XmlPullParser.START_TAG) {
            SoapObject so = new SoapObject(namespace, name);
            while (event == XmlPullParser.START_TAG) {
                so.addProperty(parser.getNamespace(), parser.getName(), read(parser));
                event = parser.nextTag();
            }
            result = so;
        } else if (text != null) {
            result = new SoapPrimitive(namespace, name, text.toString());
        } else {
            result = new SoapObject(namespace, name);
        }
        result.attributes.addAll(attributes.attributes);
        parser.require(XmlPullParser.END_TAG, namespace, name);
        return result;
    }

    private void readAttributes(XmlPullParser parser, AttributeContainer into) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (xsi.equals(parser.getAttributeNamespace(i))) continue;
            into.addAttribute(parser.getAttributeNamespace(i), parser.getAttributeName(i), parser.getAttributeValue(i));
        }
    }

    /** Reads the attributes and child elements of the element at the parser's start tag into obj. */
    protected void readSerializable(XmlPullParser parser, SoapObject obj) throws IOException, XmlPullParserException {
        readAttributes(parser, obj);
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            obj.addProperty(parser.getNamespace(), parser.getName(), read(parser));
        }
    }
}
