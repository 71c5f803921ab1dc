/*
 * Sizes a record's bytes to an expected length with a single copy.
 */
package logging;

import java.util.Arrays;

/** Shapes a record to the length (Le) that a READ RECORD command asks for. */
public final class ServiceLog {
    private ServiceLog() {
    }

    /** The first expectedLength bytes of the record, zero-padded when the record is shorter. */
    public static byte[] formatRecord(int expectedLength, byte[] record) {
        // A 3-byte record with expectedLength 5 gives those 3 bytes followed by two zeros, and a
        // longer record is cut. A negative length throws.
        return Arrays.copyOf(record, expectedLength);
    }
}
