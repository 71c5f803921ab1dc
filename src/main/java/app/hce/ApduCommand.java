/*
 * Splits a raw APDU command into byte slices of a fixed layout and hands them out as upper-case
 * hex strings. The constructor takes byte 0 and ignores it, then takes INS, P1 and P2 from bytes 1
 * to 3. When the command is longer than four bytes, it reads byte 4 as a length and takes that
 * many bytes as the payload. The getters never throw: a slice that was never set gives "" ("00"
 * for getP3). A failure in the hex conversion is handed to toTreat.
 */
package app.hce;

import kotlin.collections.ArraysKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import kotlin.text.CharsKt;
import app.maptoken.HexUtils;

public final class ApduCommand {
    static {
        new Companion(null);
    }

    /**
     * Each header field is a one-byte slice, or null if the constructor failed before reaching it.
     */
    public byte[] ins;
    public byte[] p1;
    public byte[] p2;
    /**
     * The single length byte at offset 4; null for a four-byte command.
     */
    public byte[] dataPrefix;
    /**
     * The data bytes that follow the length byte; null when there is no length byte or the command
     * is shorter than the length byte claims.
     */
    public byte[] payload;

    public ApduCommand(byte[] command) {
        Intrinsics.checkNotNullParameter(command, "command");
        try {
            // Byte 0 is copied only to check that it exists. On an empty command this range copy
            // throws, so every field stays null.
            ArraysKt.copyOfRange(command, 0, 1);
            this.ins = ArraysKt.copyOfRange(command, 1, 2);
            this.p1 = ArraysKt.copyOfRange(command, 2, 3);
            this.p2 = ArraysKt.copyOfRange(command, 3, 4);
            // A command of exactly four bytes has no length byte, so dataPrefix and payload stay
            // null and getP3 reports "00".
            if (command.length > 4) {
                byte[] sliceArray2 = ArraysKt.copyOfRange(command, 4, 5);
                this.dataPrefix = sliceArray2;
                // The data starts right after the length byte, at offset 5. For example, for 00 A4
                // 04 00 07 followed by seven bytes, the hex "07" parses to 7 and the payload is
                // bytes 5 to 11.
                int length = sliceArray2.length + 4;
                String byteArray2hexStr = HexUtils.bytesToHex(sliceArray2);
                Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
                CharsKt.checkRadix(16);
                // Lc gives the length of the data that follows it
                this.payload = ArraysKt.copyOfRange(command, length, Integer.parseInt(byteArray2hexStr, 16) + length);
            }
        } catch (Exception e) {
            // A short or malformed command leaves the remaining fields unset
        }
    }

    /**
     * Gives the length byte as hex. It returns "00" rather than "" when the command carried none.
     */
    public final String getP3() {
        try {
            byte[] bArr = this.dataPrefix;
            if (bArr != null) {
                String byteArray2hexStr = HexUtils.bytesToHex(bArr);
                Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String upperCase = byteArray2hexStr.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            return "00";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "00";
        }
    }

    /**
     * Gives the instruction byte as upper-case hex. ApduManager matches this against fixed
     * literals such as "A4", so the case of the letters matters.
     */
    public final String getIns() {
        try {
            byte[] bArr = this.ins;
            if (bArr != null) {
                String byteArray2hexStr = HexUtils.bytesToHex(bArr);
                Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String upperCase = byteArray2hexStr.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            return "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "";
        }
    }

    public final String getP1() {
        try {
            byte[] bArr = this.p1;
            if (bArr != null) {
                String byteArray2hexStr = HexUtils.bytesToHex(bArr);
                Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String upperCase = byteArray2hexStr.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            return "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "";
        }
    }

    public final String getP2() {
        try {
            byte[] bArr = this.p2;
            if (bArr != null) {
                String byteArray2hexStr = HexUtils.bytesToHex(bArr);
                Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String upperCase = byteArray2hexStr.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            return "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "";
        }
    }

    /**
     * Gives the whole payload as one upper-case hex string, two characters per byte; "" when there
     * is no payload.
     */
    public final String getDataString() {
        try {
            byte[] bArr = this.payload;
            if (bArr != null) {
                String byteArray2hexStr = HexUtils.bytesToHex(bArr);
                Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String upperCase = byteArray2hexStr.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            return "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "";
        }
    }

    /**
     * Has no members; the static initializer only creates one instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
