/*
 * Turns text made of '0' and '1' characters, usually produced from hex by hexToBinary, into
 * readable values: decimal integers, hex, and several packed date and time layouts. Each reader
 * takes a bit offset and width into the same string, cuts that slice and parses it in base 2. Any
 * exception from short input or bad digits is caught, so callers get "" (or the current time from
 * parseDateTime) instead of a throw. splitChunks feeds decodeRecordDate, and parseDateTime can
 * turn the "dd/MM/yy" and "H:mm" text of formatBinaryField's first two layouts back into a Date.
 */
package app.codec;

import app.calypso2.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import formats.CompactDateFormat;
import locales.DateFormatLocales;

public final class BinaryDecoder {

    /**
     * The second argument is a length, not an end index: (3, 4, "0011010") reads indices 3 to 6
     * and gives "1010". A range past the end gives "" rather than a shorter slice.
     */
    public static String safeSubstring(int i, int i2, String s) {
        int i3 = i2 + i;
        try {
            String strSubstring = s.substring(i, i3);
            return strSubstring;
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Always takes exactly 8 characters from i; if fewer remain, the substring throws and "" is
     * returned without calling decodeBits.
     */
    public static String decodeByteField(int i, String data) {
        int i2 = i + 8;
        try {
            String strSubstring = data.substring(i, i2);
            return AppLogger.decodeBits(strSubstring);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Digits are replaced in order 0 to F, and that order matters: once 0 and 1 are expanded,
     * later steps only add '0' and '1' characters, which no later step touches. Example: "1f"
     * becomes "1F", then "0001F", then "00011111". Characters that are not hex digits pass through
     * unchanged.
     */
    public static String hexToBinary(Integer num, String str) {
        if (str == null) {
            return "";
        }
        String str2 = "";
        try {
            String upperCase = str.toUpperCase(Locale.ROOT);
            String withZero = StringsKt.replace(upperCase, "0", "0000", false);
            String withOne = StringsKt.replace(withZero, "1", "0001", false);
            String withTwo = StringsKt.replace(withOne, "2", "0010", false);
            String withThree = StringsKt.replace(withTwo, "3", "0011", false);
            String withFour = StringsKt.replace(withThree, "4", "0100", false);

            String withFive = StringsKt.replace(withFour, "5", "0101", false);
            String withSix = StringsKt.replace(withFive, "6", "0110", false);
            String withSeven = StringsKt.replace(withSix, "7", "0111", false);
            String withEight = StringsKt.replace(withSeven, "8", "1000", false);
            String withNine = StringsKt.replace(withEight, "9", "1001", false);
            String withA = StringsKt.replace(withNine, "A", "1010", false);
            String withB = StringsKt.replace(withA, "B", "1011", false);
            String withC = StringsKt.replace(withB, "C", "1100", false);
            String withD = StringsKt.replace(withC, "D", "1101", false);
            String withE = StringsKt.replace(withD, "E", "1110", false);
            String binaryStr = StringsKt.replace(withE, "F", "1111", false);
            str2 = binaryStr;
            // num is a minimum width, not a cap: num 12 turns "00011111" into "000000011111",
            // while a longer result is returned as is.
            if (num != null) {
                str2 = binaryStr;
                if (binaryStr.length() < num.intValue()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringsKt.repeat("0", num.intValue() - binaryStr.length()));
                    sb2.append(binaryStr);
                    return sb2.toString();
                }
            }
        } catch (Exception unused) {
        }
        return str2;
    }

    /**
     * The whole string is read as one base-2 number, so leading zeros vanish: "00011111" gives
     * "1F". An empty string, or one too long for an int, throws and gives "".
     */
    public static String binaryToHex(String str) {
        try {
            CharsKt.checkRadix(2);
            int value = Integer.parseInt(str, 2);
            CharsKt.checkRadix(16);
            String hexStr = Integer.toString(value, 16);
            Locale locale = Locale.getDefault();
            String strUpperCase = hexStr.toUpperCase(locale);
            return strUpperCase;
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * The layout is chosen by the enum's ordinal, so reordering CompactDateFormat's constants
     * changes which branch runs. Each branch reads a fixed width from offset i, and if fewer bits
     * remain the substring throws and "" is returned.
     */
    public static String formatBinaryField(String binaryString, int i, CompactDateFormat format) {
        try {
            int iOrdinal = format.ordinal();
            if (iOrdinal == 0) {
                String dayCountBits = binaryString.substring(i, i + 14);
                CharsKt.checkRadix(2);
                // 14 bits of whole days are turned into milliseconds; the long literal keeps the
                // multiplication from overflowing an int. A value of 0 formats the epoch day
                // itself.
                long offsetMillis = Integer.parseInt(dayCountBits, 2) * 86400000L;
                // day count starts at 1 January 1997, 00:00 UTC+1
                return new SimpleDateFormat("dd/MM/yy", DateFormatLocales.locale).format(new Date(offsetMillis + 852073200000L));
            }
            // 11 bits count minutes since midnight: 605 gives 605 / 60 = 10 and 605 % 60 = 5, so
            // "10:05".
            if (iOrdinal == 1) {
                String minutesBits = binaryString.substring(i, i + 11);
                CharsKt.checkRadix(2);
                int hours = Integer.parseInt(minutesBits, 2) / 60;
                CharsKt.checkRadix(2);
                int minutes = Integer.parseInt(minutesBits, 2) % 60;
                return String.format(DateFormatLocales.locale, "%d:%02d", Arrays.copyOf(new Object[]{hours, minutes}, 2));
            }
            // 16 bits hold a 7-bit year, a 4-bit month and a 5-bit day. None is padded, and the
            // year stays its raw 7-bit value: 24, 3 and 5 give "5/3/24".
            if (iOrdinal == 2) {
                String dateBits = binaryString.substring(i, i + 16);
                String dayBits = dateBits.substring(11, 16);
                CharsKt.checkRadix(2);
                int day = Integer.parseInt(dayBits, 2);
                String monthBits = dateBits.substring(7, 11);
                CharsKt.checkRadix(2);
                int month = Integer.parseInt(monthBits, 2);
                String yearBits = dateBits.substring(0, 7);
                CharsKt.checkRadix(2);
                return day + "/" + month + "/" + Integer.parseInt(yearBits, 2);
            }
            // 27 bits: the same 16-bit date, then a 5-bit hour and a 6-bit minute, unpadded, so
            // hour 9 and minute 5 end in "-9:5".
            if (iOrdinal == 3) {
                String dateTimeBits = binaryString.substring(i, i + 27);
                String dayBits = dateTimeBits.substring(11, 16);
                CharsKt.checkRadix(2);
                int day = Integer.parseInt(dayBits, 2);
                String monthBits = dateTimeBits.substring(7, 11);
                CharsKt.checkRadix(2);
                int month = Integer.parseInt(monthBits, 2);
                String yearBits = dateTimeBits.substring(0, 7);
                CharsKt.checkRadix(2);
                int year = Integer.parseInt(yearBits, 2);
                String hourBits = dateTimeBits.substring(16, 21);
                CharsKt.checkRadix(2);
                int hour = Integer.parseInt(hourBits, 2);
                String minuteBits = dateTimeBits.substring(21, 27);
                CharsKt.checkRadix(2);
                return day + "/" + month + "/" + year + "-" + hour + ":" + Integer.parseInt(minuteBits, 2);
            }
            // 21 bits: the 16-bit date plus a 5-bit hour, written with an "h" suffix.
            if (iOrdinal == 4) {
                String dateHourBits = binaryString.substring(i, i + 21);
                String dayBits = dateHourBits.substring(11, 16);
                CharsKt.checkRadix(2);
                int day = Integer.parseInt(dayBits, 2);
                String monthBits = dateHourBits.substring(7, 11);
                CharsKt.checkRadix(2);
                int month = Integer.parseInt(monthBits, 2);
                String yearBits = dateHourBits.substring(0, 7);
                CharsKt.checkRadix(2);
                int year = Integer.parseInt(yearBits, 2);
                String hourBits = dateHourBits.substring(16, 21);
                CharsKt.checkRadix(2);
                return day + "/" + month + "/" + year + "-" + Integer.parseInt(hourBits, 2) + "h";
            }
            // Any ordinal above 5 has no layout and yields "".
            if (iOrdinal != 5) {
                return "";
            }
            // Ordinal 5 is a bare time: a 5-bit hour then a 6-bit minute, with the minute
            // unpadded, unlike the "%02d" of ordinal 1.
            String timeBits = binaryString.substring(i, i + 11);
            String hourBits = timeBits.substring(0, 5);
            CharsKt.checkRadix(2);
            int hour = Integer.parseInt(hourBits, 2);
            String minuteBits = timeBits.substring(5, 11);
            CharsKt.checkRadix(2);
            return hour + ":" + Integer.parseInt(minuteBits, 2);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * The two parts are joined with "-" to match the pattern. Bad input falls back to the current
     * time, so callers cannot tell a failed parse from a real "now".
     */
    public static Date parseDateTime(String date, String time) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy-HH:mm", DateFormatLocales.locale);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(date);
            sb2.append("-");
            sb2.append(time);
            Date dateParse = simpleDateFormat.parse(sb2.toString());
            return dateParse == null ? new Date() : dateParse;
        } catch (Exception unused) {
            return new Date();
        }
    }

    /**
     * Like safeSubstring, but the slice is parsed in base 2 and returned as decimal text: (0, 5,
     * "01101…") gives "13".
     */
    public static String readBinaryInt(int i, int i2, String s) {
        int i3 = i2 + i;
        try {
            String strSubstring = s.substring(i, i3);
            CharsKt.checkRadix(2);
            return String.valueOf(Integer.parseInt(strSubstring, 2));
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Reads the fixed 32-bit window 69 to 101 as eight 4-bit decimal digits. Digits
     * 2,0,2,4,0,3,1,5 give "15/03/2024". A nibble above 9 prints as two characters, and data
     * shorter than 101 gives "".
     */
    public static String decodeRecordDate(String data) {
        try {
            String dateBits = data.substring(69, 101);
            // eight 4-bit digits: year (chunks 0-3), month (4-5), day (6-7)
            String[] chunks = splitChunks(4, dateBits);
            Locale locale = DateFormatLocales.locale;
            String dayTensBits = chunks[6];
            CharsKt.checkRadix(2);
            Integer dayTens = Integer.parseInt(dayTensBits, 2);
            String dayUnitsBits = chunks[7];
            CharsKt.checkRadix(2);
            Integer dayUnits = Integer.parseInt(dayUnitsBits, 2);
            String monthTensBits = chunks[4];
            CharsKt.checkRadix(2);
            Integer monthTens = Integer.parseInt(monthTensBits, 2);
            String monthUnitsBits = chunks[5];
            CharsKt.checkRadix(2);
            Integer monthUnits = Integer.parseInt(monthUnitsBits, 2);
            String yearThousandsBits = chunks[0];
            CharsKt.checkRadix(2);
            Integer yearThousands = Integer.parseInt(yearThousandsBits, 2);
            String yearHundredsBits = chunks[1];
            CharsKt.checkRadix(2);
            Integer yearHundreds = Integer.parseInt(yearHundredsBits, 2);
            String yearTensBits = chunks[2];
            CharsKt.checkRadix(2);
            Integer yearTens = Integer.parseInt(yearTensBits, 2);
            String yearUnitsBits = chunks[3];
            CharsKt.checkRadix(2);
            Integer yearUnits = Integer.parseInt(yearUnitsBits, 2);
            String formatted = String.format(locale, "%1$d%2$d/%3$d%4$d/%5$d%6$d%7$d%8$d", Arrays.copyOf(new Object[]{dayTens, dayUnits, monthTens, monthUnits, yearThousands, yearHundreds, yearTens, yearUnits}, 8));
            return formatted;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * chunksCount rounds down and leftover characters join the last chunk: size 4 over 10
     * characters gives "0-3" and "4-9". A size of 0 divides by zero, and input shorter than size
     * writes index -1; both are caught and give an empty array.
     */
    public static String[] splitChunks(int size, String src) {
        try {
            int chunksCount = src.length() / size;
            String[] result = new String[chunksCount];
            int index = 0;
            for (int i = 0; i < chunksCount - 1; i++, index += size) {
                String substring = src.substring(index, index + size);
                result[i] = substring;
            }
            // the last chunk takes whatever is left
            String substringToEnd = src.substring(index);
            result[chunksCount - 1] = substringToEnd;
            List<String> listAsList = ArraysKt.toList(result);
            return listAsList.toArray(new String[0]);
        } catch (Exception e) {
            return new String[0];
        }
    }
}
