package app.ticketing2;

/**
 * Connection state of the wallet service, as handed to ResultCallback.onResult.
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
