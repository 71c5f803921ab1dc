/*
 * Makes a random 22-character URL-safe text id from a random UUID.
 */
package app.session;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class IdGenerator {
    /**
     * In binary these are 01110000 and 00001111: the first byte keeps its low four bits and gets
     * 0111 as its high nibble.
     */
    public static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);
    public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // The 17 bytes encode to 23 characters, and the first 22 carry 132 bits. These are the 128
        // UUID bits plus the top four bits of the original first byte saved here, which are
        // exactly the bits overwritten in byte 0.
        bytes[16] = bytes[0];
        bytes[0] = (byte) ((bytes[0] & VERSION_MASK) | VERSION_FLAG);
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
