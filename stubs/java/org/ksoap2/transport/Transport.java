// Stand-in for ksoap2-android (not served here): turns an envelope into request bytes and a reply into the envelope.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes an envelope through a serializer from XmlPullParserFactory and ends it with CRLF, and
 * parses replies with namespace processing on. A failure to create the serializer surfaces as an
 * IOException.
 */
public abstract class Transport {
    protected String url;
    protected int timeout = 20000;
    /** When set, the request and reply texts are kept in requestDump and responseDump. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public Transport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    protected byte[] createRequestData(SoapEnvelope envelope, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
        try {
            XmlSerializer xw = XmlPullParserFactory.newInstance().newSerializer();
            xw.setOutput(bos, encoding);
            envelope.write(xw);
            xw.flush();
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
        bos.write('\r');
        bos.write('\n');
        return bos.toByteArray();
    }

    protected void parseResponse(SoapEnvelope envelope, InputStream is) throws XmlPullParserException, IOException {
        XmlPullParser xp = XmlPullParserFactory.newInstance().newPullParser();
        xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        xp.setInput(is, null);
        envelope.parse(xp);
        is.close();
    }
}
