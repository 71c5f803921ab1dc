// Stand-in for ksoap2-android (not served here): a SOAP fault read from a reply body (1.1 or 1.2 form).
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;
    public Element detail;
    public int version;

    public SoapFault(int version) {
        this.version = version;
    }

    /** Reads the Fault element; the parser ends on its end tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if (name.equals("detail") || name.equals("Detail")) {
                detail = new Element();
                detail.parse(parser);
                continue;
            }
            if (name.equals("Code") || name.equals("Reason")) {
                // SOAP 1.2: <Code><Value>..</Value></Code>, <Reason><Text>..</Text></Reason>
                parser.nextTag();
                String text = parser.nextText();
                if (name.equals("Code")) faultcode = text; else faultstring = text;
                SoapEnvelope.skip(parser);
                continue;
            }
            // Unknown child tags are read as text and dropped here; ksoap2's SOAP 1.1 fault throws
            // on an unexpected tag.
            String text = parser.nextText();
            if (name.equals("faultcode")) faultcode = text;
            else if (name.equals("faultstring")) faultstring = text;
            else if (name.equals("faultactor") || name.equals("Role")) faultactor = text;
        }
        parser.require(XmlPullParser.END_TAG, ns, "Fault");
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "' faultactor: '"
                + faultactor + "' detail: " + detail;
    }
}
