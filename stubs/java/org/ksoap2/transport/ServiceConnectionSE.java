// Stand-in for ksoap2-android (not served here): ServiceConnection over java.net.HttpURLConnection.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;

/**
 * Wraps one HttpURLConnection, opened for both output and input with caching off, and passes each
 * call straight to it. The single timeout serves as both the connect and the read timeout.
 */
public class ServiceConnectionSE implements ServiceConnection {
    protected HttpURLConnection connection;

    public ServiceConnectionSE(String url, int timeout) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
    }

    public void connect() throws IOException { connection.connect(); }

    public void disconnect() { connection.disconnect(); }

    public List getResponseProperties() {
        List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
            for (String value : e.getValue()) headers.add(new HeaderProperty(e.getKey(), value));
        }
        return headers;
    }

    public int getResponseCode() throws IOException { return connection.getResponseCode(); }

    public void setRequestProperty(String key, String value) { connection.setRequestProperty(key, value); }

    public void setRequestMethod(String method) throws IOException { connection.setRequestMethod(method); }

    public void setFixedLengthStreamingMode(int contentLength) { connection.setFixedLengthStreamingMode(contentLength); }

    public void setChunkedStreamingMode() { connection.setChunkedStreamingMode(0); }

    public OutputStream openOutputStream() throws IOException { return connection.getOutputStream(); }

    public InputStream openInputStream() throws IOException { return connection.getInputStream(); }

    public InputStream getErrorStream() { return connection.getErrorStream(); }
}
