/*
 * Static helpers shared by the library's card code. Card files arrive as hex;
 * hexStringToBinaryString turns them into bit strings. The getBinaryString family then slices
 * fields out of those bits by offset and length and gives them back as decimal, hex or date text.
 * getDateCompact turns the compact date and time text into a Date. The static context must be set
 * before writeLog or clearLogDirectoryIfExist touch files; without it they only write to logcat.
 * The SOAP helper serialises a CommandResult request into a string.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.Context;
import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the HCE pass library: logs, hex and binary strings of the card files, and the
 * Calypso compact dates (days since 1997-01-01, minutes since midnight).
 */
public class HMPUtils {
    /**
     * Logcat tag for every log here; the SSE logs add "-SSE".
     */
    private static final String TAG = "HMP";
    /**
     * Date pattern with a literal 'Z', used both for log timestamps and for compact dates.
     */
    private static final String ISO_DATE = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Subdirectory of the app's files directory that holds one log file per method name.
     */
    private static final String LOG_DIRECTORY = "hmp_logs";

    /**
     * Shared by all callers; while it is null, no log file is written or cleared.
     */
    public static Context context;

    /** 1: contact phase started, 2: waiting for the card, 3: done. */
    public static int FLAG_STATE_CONTACT = 0;

    public static void Log(String method, String message) {
        android.util.Log.d(TAG, method + " : " + message);
    }

    public static void LogASKMethod(String message) {
        android.util.Log.d(TAG + "-SSE", message);
    }

    /** Appends the values to the method's log file (when the context is known) and to the log. */
    public static void writeLog(String method, String[] values) {
        // Always goes to logcat at warning level, even when no file can be written.
        String line = method + " : " + Arrays.toString(values);
        android.util.Log.w(TAG, line);
        if (context == null) {
            return;
        }
        // Files are named after the method, e.g. "getDateCompact.log", and opened in append mode,
        // so lines accumulate across runs.
        File directory = new File(context.getFilesDir(), LOG_DIRECTORY);
        // When the directory cannot be created, the line is silently kept only in logcat.
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(directory, method + ".log"), true)) {
            writer.write(new SimpleDateFormat(ISO_DATE, Locale.US).format(new Date()) + " " + line + "\n");
        } catch (Exception e) {
            android.util.Log.w(TAG, "writeLog", e);
        }
    }

    public static void clearLogDirectoryIfExist() {
        if (context == null) {
            return;
        }
        // Deletes only the files directly inside the directory; the directory itself stays, and a
        // missing directory gives null, so nothing happens.
        File[] files = new File(context.getFilesDir(), LOG_DIRECTORY).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF keeps negative bytes at two digits: -1 becomes "FF", not a
            // sign-extended value.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    public static String getHEXFromInt(int value) {
        // At least two upper-case digits: 10 gives "0A", while 300 gives "12C".
        return String.format("%02X", value);
    }

    public static int getIntFromHEX(String hex) {
        // Throws NumberFormatException for text that is not hex.
        return Integer.parseInt(hex, 16);
    }

    public static String hexStringToBinaryString(String hex) {
        StringBuilder binary = new StringBuilder();
        for (char c : hex.toCharArray()) {
            // Each hex digit becomes exactly four bits: "A3" gives "1010" then "0011". A non-hex
            // character makes the padding step throw.
            String bits = Integer.toBinaryString(Character.digit(c, 16));
            binary.append("0000".substring(bits.length())).append(bits);
        }
        return binary.toString();
    }

    /** Hex digits of the bits, one digit for each started group of four, left padded. */
    public static String binaryToHEX(String binary) {
        // Bit count rounded up to whole digits: 9 bits give 3 digits, so "000000001" becomes
        // "001". An empty string gives "0".
        int digits = (binary.length() + 3) / 4;
        String hex = new java.math.BigInteger(binary.isEmpty() ? "0" : binary, 2).toString(16).toUpperCase(Locale.US);
        StringBuilder padded = new StringBuilder();
        for (int i = hex.length(); i < digits; i++) {
            padded.append('0');
        }
        return padded.append(hex).toString();
    }

    public static String getBinaryString(String binary, int offset, int length) {
        // Offset is counted in bits from zero; a slice past the end throws.
        return binary.substring(offset, offset + length);
    }

    /** The bits read as an unsigned number, in decimal. */
    public static String getElementFromBinaryString(String binary, int offset, int length) {
        // BigInteger reads fields of any width, even beyond 63 bits; "00000101" gives "5".
        return new java.math.BigInteger(getBinaryString(binary, offset, length), 2).toString();
    }

    public static String getHexStringFromBinaryString(String binary, int offset, int length) {
        return binaryToHEX(getBinaryString(binary, offset, length));
    }

    public static String[] splitStringEvery(String s, int interval) {
        ArrayList<String> parts = new ArrayList<>();
        // The last part may be shorter: "ABCDE" every 2 gives "AB", "CD", "E". The interval must
        // be positive, or the loop never advances.
        for (int i = 0; i < s.length(); i += interval) {
            parts.add(s.substring(i, Math.min(s.length(), i + interval)));
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Date_COMPACT: 14 bits of days since 1997-01-01, given as "yyyy-MM-dd'T'00:00:00'Z'";
     * Time_COMPACT: 11 bits of minutes since midnight, given as "HH:mm". Other types give "".
     */
    public static String getStringDate(String binary, int offset, HMPAdvancedFunctions.DATE_TYPES type) {
        switch (type) {
            case Date_COMPACT: {
                // 14 bits allow 0 to 16383 days; 0 gives the base day itself.
                int days = Integer.parseInt(getBinaryString(binary, offset, 14), 2);
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // clear() zeroes the time fields, so the result is always midnight UTC.
                calendar.clear();
                calendar.set(1997, Calendar.JANUARY, 1);
                calendar.add(Calendar.DAY_OF_MONTH, days);
                SimpleDateFormat format = new SimpleDateFormat(ISO_DATE, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.format(calendar.getTime());
            }
            case Time_COMPACT: {
                // 11 bits allow up to 2047 minutes, so values past 1439 give hours of 24 or more:
                // 615 gives "10:15", 1500 gives "25:00".
                int minutes = Integer.parseInt(getBinaryString(binary, offset, 11), 2);
                return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
            }
            default:
                return "";
        }
    }

    /** 32 bits of BCD digits YYYYMMDD, given as "dd/MM/yyyy". */
    public static String getStringDateBCD(String binary, int offset, int length) {
        String digits = getHexStringFromBinaryString(binary, offset, length);
        // Digits 0 to 3 become the year, 4 to 5 the month and 6 to 7 the day. Fewer than 8 hex
        // digits, that is under 29 bits, make substring throw.
        return digits.substring(6, 8) + "/" + digits.substring(4, 6) + "/" + digits.substring(0, 4);
    }

    public static String getTimeWithSeconds(String time) {
        // Turns "HH:mm" into "HH:mm:ss" with zero seconds: "10:15" gives "10:15:00".
        return time + ":00";
    }

    /** The day of a compact date with the "HH:mm" of a compact time, in UTC. */
    public static Date getDateCompact(String date, String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Only the first 10 characters of the date (yyyy-MM-dd) are kept, so the full output
            // of getStringDate fits. A failure is logged and returns null.
            return format.parse(date.substring(0, 10) + " " + time);
        } catch (Exception e) {
            writeLog("getDateCompact", new String[]{date, time, e.toString()});
            return null;
        }
    }

    public static String getFormattedStringDate(String date, String fromPattern, String toPattern) {
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.US);
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat to = new SimpleDateFormat(toPattern, Locale.US);
            to.setTimeZone(TimeZone.getTimeZone("UTC"));
            return to.format(from.parse(date));
        } catch (Exception e) {
            writeLog("getFormattedStringDate", new String[]{date, e.toString()});
            // On a parse failure the input comes back unchanged, not an empty string.
            return date;
        }
    }

    /** A response APDU without its final status word. */
    public static String getCleanedRAPDU(String rapdu) {
        if (rapdu == null || rapdu.length() < 4) {
            return rapdu;
        }
        // The status word is the last four hex characters, e.g. "9000"; null or shorter input is
        // returned as it is.
        return rapdu.substring(0, rapdu.length() - 4);
    }

    public static double round(double value, int places) {
        // new BigDecimal(double) keeps the exact binary value, so round(2.675, 2) gives 2.67,
        // because 2.675 is stored slightly below itself.
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** The card serial number held in a decoded certificate (bytes 48 to 55), in hex. */
    public static String getSerialNumberFromBase64(byte[] certificate) {
        // Needs at least 56 bytes or it throws; the 8 bytes give 16 hex digits.
        return bytesToHex(Arrays.copyOfRange(certificate, 48, 56));
    }

    /** The CommandResult request (its Header and Content) as a SOAP 1.2 envelope. */
    public static String envelopeStringBuilderRAPDUList(Object header, Object content) throws IOException {
        SoapObject request = new SoapObject("http://gsnfc", "CommandResult");
        request.addProperty("http://gsnfc", "Header", header);
        request.addProperty("http://gsnfc", "Content", content);
        // The generated client's envelope, which writes the simple-content RAPDUs (value and id attribute).
        SoapSerializationEnvelope envelope = new com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.setOutputSoapObject(request);
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        envelope.write(serializer);
        // The flush is needed before reading the writer, or the buffered end of the envelope is
        // missing.
        serializer.flush();
        return writer.toString();
    }
}
