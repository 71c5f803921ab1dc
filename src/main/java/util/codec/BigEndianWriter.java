/*
 * Writes an int as four bytes, most significant first, so 0x01020304 at offset 0 gives 01 02 03
 * 04.
 */
package util.codec;

public abstract class BigEndianWriter {

    /**
     * Needs offset through offset+3 inside bytes; otherwise the first out-of-range write throws
     * after the earlier bytes are already stored.
     */
    public static void writeInt(byte[] bytes, int value, int offset) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }
}
