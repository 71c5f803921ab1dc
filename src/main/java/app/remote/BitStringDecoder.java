/*
 * Decodes fields from a string of '0' and '1' characters, such as the one hexToBinaryString builds
 * from hex. Each reader takes the full bit string and a start offset. The field width is either
 * passed in or fixed by the CompactFormat branch. Bounds are not checked, so callers must supply
 * enough bits; only decodeAt turns a failure into an empty string.
 */
package app.remote;

import app.util.AppUtils;
import format.CompactFormat;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BitStringDecoder {
    /**
     * Branches on the constant's ordinal, so reordering the CompactFormat constants changes which
     * layout runs; an unknown ordinal gives an empty string.
     */
    public static String decodeFieldByType(String dataBinary, int currentPosition, CompactFormat compactData) {
        switch (compactData.ordinal()) {
            case 0:
                // The 14 bits are a day count added to this fixed base instant, then shown as
                // dd/MM/yy in the French locale.
                long epochMillis = 852073200000L;
                int daysElapsedSince = Integer.parseInt(dataBinary.substring(currentPosition, currentPosition + 14), 2);
                long daysElapsedSinceMills = 24 * 60 * 60 * 1000L * daysElapsedSince;
                Date date = new Date(epochMillis + daysElapsedSinceMills);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", GlobalConfigKt.frenchLocale);
                return simpleDateFormat.format(date);
            case 1:
                // Eleven bits of minutes, shown as hours and zero-padded minutes: 605 gives 605/60
                // = 10 and 605%60 = 5, so 10:05.
                return String.format(GlobalConfigKt.frenchLocale, "%d:%02d",
                        new Object[]{Integer.parseInt(dataBinary.substring(currentPosition, currentPosition + 11), 2) / 60,
                                Integer.parseInt(dataBinary.substring(currentPosition, currentPosition + 11), 2) % 60});
            case 2:
                String stopDate2 = dataBinary.substring(currentPosition, currentPosition + 16);
                // Fields print in reverse bit order with no padding: bits 11-15, then 7-10, then
                // 0-6. So 0011000 0101 01001 gives 9/5/24.
                return Integer.parseInt(stopDate2.substring(11, 16), 2) + "/" + Integer.parseInt(stopDate2.substring(7, 11), 2) + "/" + Integer.parseInt(stopDate2.substring(0, 7), 2);
            case 3:
                String stopDate = dataBinary.substring(currentPosition, currentPosition + 27);
                // Uses case 2's layout plus a 5-bit and a 6-bit field after a dash and a colon;
                // minutes are not padded, so 7 and 5 print as 7:5.
                return Integer.parseInt(stopDate.substring(11, 16), 2) + "/" + Integer.parseInt(stopDate.substring(7, 11), 2) + "/" + Integer.parseInt(stopDate.substring(0, 7), 2) + "-" + Integer.parseInt(stopDate.substring(16, 21), 2) + ":" + Integer.parseInt(stopDate.substring(21, 27), 2);
            case 4:
                String stopDate3 = dataBinary.substring(currentPosition, currentPosition + 21);
                return Integer.parseInt(stopDate3.substring(11, 16), 2) + "/" + Integer.parseInt(stopDate3.substring(7, 11), 2) + "/" + Integer.parseInt(stopDate3.substring(0, 7), 2) + "-" + Integer.parseInt(stopDate3.substring(16, 21), 2) + "h";
            case 5:
                String stopDate4 = dataBinary.substring(currentPosition, currentPosition + 11);
                return Integer.parseInt(stopDate4.substring(0, 5), 2) + ":" + Integer.parseInt(stopDate4.substring(5, 11), 2);
            default:
                return "";
        }
    }

    public static String[] splitIntoChunks(int numOfChunks, String binaryString) {
        // Every chunk but the last is exactly numOfChunks long, and the last takes the rest: 10
        // bits in chunks of 4 give chunks of 4 and 6.
        String[] chunks = new String[(binaryString.length() / numOfChunks)];
        int c = 0;
        int index = 0;
        while (index < chunks.length - 1) {
            chunks[index] = binaryString.substring(c, c + numOfChunks);
            index++;
            c += numOfChunks;
        }
        chunks[chunks.length - 1] = binaryString.substring(c);
        return chunks;
    }

    public static String formatValidityDate(String binaryString) {
        // Bits 69 to 100 form eight 4-bit digits d0..d7, printed as d6d7/d4d5/d0d1d2d3.
        String[] chunks = splitIntoChunks(4, binaryString.substring(69, 101));
        return String.format(GlobalConfigKt.frenchLocale, "%1$d%2$d/%3$d%4$d/%5$d%6$d%7$d%8$d", new Object[]{Integer.parseInt(chunks[6], 2), Integer.parseInt(chunks[7], 2), Integer.parseInt(chunks[4], 2), Integer.parseInt(chunks[5], 2), Integer.parseInt(chunks[0], 2), Integer.parseInt(chunks[1], 2), Integer.parseInt(chunks[2], 2), Integer.parseInt(chunks[3], 2)});
    }

    public static String hexToBinaryString(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[(len / 2)];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        if (data.length <= 0) {
            return "";
        }
        String result = "";
        int length = data.length;
        for (int i2 = 0; i2 < length; i2++) {
            // Masking with 255 keeps a negative byte in 0..255, so it prints as at most 8 bits
            // before zero padding: A5 gives 10100101.
            result = new StringBuilder(result).append(String.format("%8s", new Object[]{Integer.toBinaryString(data[i2] & 255)}).replace(' ', '0')).toString();
        }
        return result;
    }

    public static String parseBinaryField(int currentOffset, int fieldLength, String data) {
        // Parses the slice as unsigned binary and returns it as decimal text, so 00101 gives 5; a
        // 32-bit slice starting with 1 overflows int and throws NumberFormatException.
        return String.valueOf(Integer.parseInt(data.substring(currentOffset, currentOffset + fieldLength), 2));
    }

    public static String decodeAt(int currentOffset, int fieldLength, String data) {
        // Any exception, including one from a slice past the end, is passed to toTreat, and the
        // field then reads as an empty string.
        try {
            return AppUtils.binaryToHex(data.substring(currentOffset, currentOffset + fieldLength));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "";
        }
    }
}
