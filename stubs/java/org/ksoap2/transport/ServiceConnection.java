// Stand-in for ksoap2-android (not served here): one HTTP exchange as the transports drive it.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Lacks ksoap2's getHost, getPort and getPath, so implementations need not supply them.
 */
public interface ServiceConnection {
    void connect() throws IOException;

    void disconnect() throws IOException;

    /** The reply's headers, as HeaderProperty entries. */
    List getResponseProperties() throws IOException;

    int getResponseCode() throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    void setRequestMethod(String method) throws IOException;

    void setFixedLengthStreamingMode(int contentLength);

    void setChunkedStreamingMode();

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();
}
