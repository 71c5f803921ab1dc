/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: its flags.
 */
package app.consent;

public final class MeasurementFlags {
    public static final class Flag {
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object get(Object unused) {
            return value;
        }
    }

    /** Comma-separated status codes after which an upload is retried later; none unless set. */
    public static Flag retryStatusCodes = new Flag("");

    private MeasurementFlags() {
    }
}
