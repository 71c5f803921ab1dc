/*
 * Describes what an overscroll reader needs: a packed offset, an inversion flag and an immutable
 * axis configuration.
 */
package overscroll;

import androidx.compose.foundation.gestures.Orientation;

/**
 * An overscroll effect as PaymentUtils reads it: its packed x/y offset (x in the high 32 bits,
 * y in the low ones, as float bits), whether it is inverted, and its scroll configuration.
 */
public interface StatusObserver {
    /**
     * For example, x = 1f and y = 0f pack as 0x3F800000_00000000, and x is
     * Float.intBitsToFloat((int) (offset >>> 32)).
     */
    long getOffset();

    boolean isInverted();

    Config getConfig();

    /** The scroll axis and whether the scroll direction is reversed. */
    final class Config {
        public final Orientation orientation;
        public final boolean reverse;

        public Config(Orientation orientation, boolean reverse) {
            this.orientation = orientation;
            this.reverse = reverse;
        }
    }
}
