/*
 * Base for request contracts, with a nested wrapper that carries a result ready without launching
 * anything.
 */
package resultcontracts;

/** A request contract whose result may be known before launching. */
public abstract class ResultContract {
    /** A result known at once, delivered without launching. */
    public static final class SyncResult {
        public final Object value;

        public SyncResult(Object value) {
            this.value = value;
        }
    }
}
