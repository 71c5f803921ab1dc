/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: where a consent came from, with its one-character code.
 */
package app.consent;

public enum ConsentSource {
    UNSET, API, MANIFEST, INITIALIZATION, TCF;

    public final char code = (char) ('0' + ordinal());
}
