// Stand-in for ksoap2-android (not served here): posts the envelope over HTTP(S) and parses the reply into it.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE extends Transport {

    public HttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    public ServiceConnection getServiceConnection() throws IOException {
        return new ServiceConnectionSE(url, timeout);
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
        ServiceConnection connection = getServiceConnection();
        // No Accept-Encoding header is sent and a gzip-encoded reply is not inflated, while ksoap2
        // asks for gzip and unpacks it.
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
        connection.setRequestMethod("POST");
        sendData(request, connection, envelope);
        int status = connection.getResponseCode();
        List retHeaders = connection.getResponseProperties();
        InputStream is = status >= 400 ? connection.getErrorStream() : connection.openInputStream();
        if (is == null) throw new IOException("HTTP request failed, HTTP status: " + status);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) body.write(buf, 0, n);
        is.close();
        connection.disconnect();
        if (debug) responseDump = body.toString("UTF-8");
        // Throws a plain IOException, while ksoap2 throws HttpResponseException, which also
        // carries the status code and headers.
        if (status >= 400 && status != 500) throw new IOException("HTTP request failed, HTTP status: " + status);
        parseResponse(envelope, readResponse(envelope, new ByteArrayInputStream(body.toByteArray()), retHeaders));
        return retHeaders;
    }

    protected void sendData(byte[] request, ServiceConnection connection, SoapEnvelope envelope) throws IOException {
        connection.setRequestProperty("Content-Length", "" + request.length);
        connection.setFixedLengthStreamingMode(request.length);
        OutputStream os = connection.openOutputStream();
        os.write(request);
        os.close();
    }

    /** The stream that holds the reply envelope. */
    protected InputStream readResponse(SoapEnvelope envelope, InputStream is, List headers)
            throws IOException, XmlPullParserException {
        return is;
    }
}
