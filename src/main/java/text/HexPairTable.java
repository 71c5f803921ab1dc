/*
 * Fills, once at class load, a 256-entry table of packed hex digit pairs.
 */
package text;

/**
 * The two lower-case hex digits of each byte value: the high digit in bits 8-15, the low digit in
 * bits 0-7 (0xAB gives 'a' << 8 | 'b').
 */
public final class HexPairTable {
    public static final int[] table = new int[256];

    static {
        String digits = "0123456789abcdef";
        for (int i = 0; i < 256; i++) {
            // i >> 4 picks the high nibble and i & 15 the low one: 0x3F gives '3' << 8 | 'f'.
            table[i] = (digits.charAt(i >> 4) << 8) | digits.charAt(i & 15);
        }
    }

    private HexPairTable() {
    }
}
