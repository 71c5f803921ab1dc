/*
 * Splits a raw header byte array, keeping the 16-byte serial number from offset 3 and the status
 * and flags bytes at 19 and 20. An array that is too short throws, the exception goes to toTreat,
 * and the remaining fields stay unset.
 */
package app.calypso;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.Arrays;

public class CardHeader {
    public byte status;
    public byte flags;
    public byte[] serialNumber;

    public CardHeader(byte[] bytes) {
        try {
            byte[] reserved = Arrays.copyOfRange(bytes, 0, 2);
            byte application = bytes[2];
            serialNumber = Arrays.copyOfRange(bytes, 3, 3 + 16);
            status = bytes[19];
            flags = bytes[20];
            byte shift = bytes[21];
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
