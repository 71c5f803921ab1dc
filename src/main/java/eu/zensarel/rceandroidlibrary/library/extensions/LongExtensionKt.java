/*
 * Returns the absolute gap between two millisecond timestamps in whole seconds, truncated (2500 ms
 * gives 2), or 0 on failure.
 */
package eu.zensarel.rceandroidlibrary.library.extensions;

public final class LongExtensionKt {
    public static final int secondsDifferenceWith(long time, long otherTime) {
        try {
            return (int) (Math.abs(otherTime - time) / 1000);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return 0;
        }
    }
}
