/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: a stored consent's state.
 */
package app.consent;

public enum ConsentState {
    UNINITIALIZED, POLICY, DENIED, GRANTED
}
