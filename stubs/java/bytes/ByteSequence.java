/*
 * Stand-in for Tink's MAC key internals, written from the merged callback classes' use: an immutable byte sequence.
 */
package bytes;

import java.util.Arrays;

public final class ByteSequence {
    public final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyFrom(byte[] data) {
        return new ByteSequence(Arrays.copyOf(data, data.length));
    }
}
