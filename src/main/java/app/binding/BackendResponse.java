/*
 * Holds a transport POST's HTTP status, the redirect location if one was given, and the server's
 * requested wait in milliseconds.
 */
package app.binding;

import java.net.URL;

public final class BackendResponse {
    public final int statusCode;
    public final URL location;
    public final long waitMillis;

    public BackendResponse(int statusCode, URL location, long waitMillis) {
        this.statusCode = statusCode;
        this.location = location;
        this.waitMillis = waitMillis;
    }
}
