/*
 * Converts a byte array to uppercase hexadecimal text, two characters per byte in array order, so
 * an empty array gives an empty string.
 */
package eu.zensarel.rceandroidlibrary.library.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayExtensionKt {
    public static final String toHexString(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        StringBuffer stringBuffer = new StringBuffer();
        char[] charArray = "0123456789ABCDEF".toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        for (byte b : bytes) {
            // The mask comes before the shift because the byte is sign-extended: for -1, (b & 240)
            // >>> 4 is 15 and b & 0xf is 15, giving "FF"; for 60 it gives 3 and 12, "3C".
            stringBuffer.append(charArray[(b & 240) >>> 4]);
            stringBuffer.append(charArray[b & 0xf]);
        }
        String result = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "result.toString()");
        return result;
    }
}
