package uuid;

import text.HexPairTable;

public class UuidBytes {
	// Writes bytes startByte until endByte of value (most significant first) as hex digit pairs
	public static final void writeLongBytes(long value, byte[] bytes, int offset, int startByte, int endByte) {
		// Byte 0 is the most significant, so startByte 0 shifts by 56 bits; endByte is exclusive.
		int shiftIndex = 7 - startByte;
		int lastShiftIndex = 8 - endByte;
		// Nothing is written when endByte <= startByte.
		if (lastShiftIndex <= shiftIndex) {
			while (true) {
				int byteValue = (int) ((value >> (shiftIndex << 3)) & 255);
				// Each entry holds the first character in its high byte and the second in its low
				// byte.
				int hexPair = HexPairTable.table[byteValue];
				int next = offset + 1;
				bytes[offset] = (byte) (hexPair >> 8);
				offset += 2;
				bytes[next] = (byte) hexPair;
				if (shiftIndex == lastShiftIndex) {
					return;
				}
				shiftIndex--;
			}
		}
	}
}
