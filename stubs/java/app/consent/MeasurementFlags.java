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

    /** Status codes after which an upload is retried later. */
    public static final Flag retryStatusCodes = new Flag("403,429,500,502,503,504");

    private MeasurementFlags() {
    }
}
