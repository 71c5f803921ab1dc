/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: a consent state from its one-character code.
 */
package app.consent;

public final class ConsentCodes {
    private ConsentCodes() {
    }

    /** '0' policy, '1' granted, '-' denied; any other code is uninitialized. */
    public static ConsentState fromCode(char code) {
        switch (code) {
            case '0':
                return ConsentState.POLICY;
            case '1':
                return ConsentState.GRANTED;
            case '-':
                return ConsentState.DENIED;
            default:
                return ConsentState.UNINITIALIZED;
        }
    }
}
