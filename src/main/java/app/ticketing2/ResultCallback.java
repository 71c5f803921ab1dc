/*
 * Single-method callback that hands a ConnectionState to its implementer.
 */
package app.ticketing2;

public interface ResultCallback {
    void onResult(ConnectionState connectionState);
}
