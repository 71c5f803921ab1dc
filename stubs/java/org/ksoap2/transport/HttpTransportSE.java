// Stand-in for ksoap2-android (not served here): posts the envelope over HTTP(S) and parses the reply into it.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE extends Transport {

    public HttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    /** Sends the request; returns the reply's HTTP headers. A fault (HTTP 500) is parsed like any reply. */
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        if (soapAction == null) soapAction = "\"\"";
        byte[] request = createRequestData(envelope, "UTF-8");
        requestDump = debug ? new String(request, "UTF-8") : null;
        responseDump = null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
        } else {
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        }
        if (headers != null) {
            for (Object h : headers) {
                HeaderProperty hp = (HeaderProperty) h;
                connection.setRequestProperty(hp.getKey(), hp.getValue());
            }
        }
        connection.setFixedLengthStreamingMode(request.length);
        OutputStream os = connection.getOutputStream();
        os.write(request);
        os.close();
        int status = connection.getResponseCode();
        InputStream is = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (is == null) throw new IOException("HTTP request failed, HTTP status: " + status);
        List<HeaderProperty> retHeaders = new ArrayList<HeaderProperty>();
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
            for (String value : e.getValue()) retHeaders.add(new HeaderProperty(e.getKey(), value));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) body.write(buf, 0, n);
        is.close();
        if (debug) responseDump = body.toString("UTF-8");
        if (status >= 400 && status != 500) throw new IOException("HTTP request failed, HTTP status: " + status);
        parseResponse(envelope, new ByteArrayInputStream(body.toByteArray()));
        return retHeaders;
    }
}
