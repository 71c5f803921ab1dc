/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: an upload's status with its code.
 */
package consent;

public enum Consent {
    SUCCESS(1), FAILURE(2), BACKOFF(3);

    public final int code;

    Consent(int code) {
        this.code = code;
    }
}
