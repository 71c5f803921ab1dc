/*
 * Only two states: this enum has no connecting or failed state.
 */
package app.ticketing2;

/**
 * Connection state of the remote wallet service, as reported to ResultCallback.
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
