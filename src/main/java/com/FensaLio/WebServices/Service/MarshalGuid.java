/*
 * A ksoap2 marshal for the guid type. register maps the service namespace's guid name to UUID and
 * this marshal. After that, reading parses the element text with UUID.fromString, and writing
 * emits the UUID's string form.
 */
package com.FensaLio.WebServices.Service;

import java.io.IOException;
import java.util.UUID;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** Reads and writes java.util.UUID values as the service's guid type. */
public class MarshalGuid implements Marshal {

    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        // Text that is not a well-formed UUID makes fromString throw IllegalArgumentException.
        return UUID.fromString(parser.nextText());
    }

    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        writer.text(obj.toString());
    }

    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://microsoft.com/wsdl/types/", "guid", UUID.class, this);
    }
}
