/*
 * Reads a card contract's validity dates and writes the contract back as a bit-packed record in
 * hex. toHex collects the body bits while it sets seven header flags, then puts the reversed
 * header word in front and turns all the bits into upper-case hex. Every value goes through field,
 * which makes a fixed-width run of bits (a day count from 01/01/97, a minute count or a decimal
 * number), padded on the left by bits. Optional parts go through group, and the per-type layouts
 * through bitmapGroups. All methods are static and keep no state.
 */
package cardcodec;

import com.minevel.calypsomodule.card.CardContract;

import dates.DateParser;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Validity dates of a parsed card contract, and the contract written back as a record. */
public final class ByteOps {
    private ByteOps() {
    }

    /** The end moment that the contract parser stored in milliseconds. */
    public static Date parseEndDate(CardContract contract) {
        // The stored text must be a whole number of milliseconds since the epoch; Long.parseLong
        // throws NumberFormatException on null, empty or other text.
        return new Date(Long.parseLong(contract.getContractValidityEndDateAndTimeInMs()));
    }

    /** The start date (dd/MM/yy) with the start time (H:mm) when the card gives one. */
    public static Date parseStartDate(CardContract contract) throws ParseException {
        // Both patterns use the default time zone, and SimpleDateFormat is lenient by default, so
        // an out-of-range day or month rolls over instead of failing. With no time the result is
        // midnight of the start day.
        String time = contract.getContractValidityStartTime();
        if (time == null || time.isEmpty()) {
            return new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).parse(contract.getContractValidityStartDate());
        }
        return new SimpleDateFormat("dd/MM/yy H:mm", Locale.FRANCE).parse(contract.getContractValidityStartDate() + " " + time);
    }

    /** True when the end date is missing or the card's zero date (01/01/97). */
    public static boolean hasEmptyEndDate(CardContract contract) throws ParseException {
        // DateParser.parse gives a Date that is printed back as dd/MM/yy, so only the day is
        // compared; field writes that same day as count 0, so an end written as zero reads as
        // missing.
        String end = contract.getContractValidityEndDate();
        return end == null || end.isEmpty()
                || new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(DateParser.parse(end)).equals("01/01/97");
    }

    /** Field kinds beside a plain number of n bits: a 14-bit day count, an 11-bit minute count. */
    private static final int DATE = -1, TIME = -2;

    /**
     * Writes the contract as the record that ContractParser reads: the 7-bit header bitmap, the
     * fixed provider, tariff and serial fields, the optional header fields, then the layout of the
     * contract type. Returned as hexLength hex characters, padded with '0' on the right.
     */
    public static String toHex(CardContract c, int hexLength) throws ParseException {
        // The body bits are collected first because the header flags are only known once each
        // optional part is decided.
        StringBuilder fields = new StringBuilder();
        field(fields, c.getContractProvider(), 8);
        field(fields, c.getLinkedTariffId(), 16);
        field(fields, c.getContractSerialNumber(), 32);
        // Flags 0 to 2 are never set here, so the last three bits of the header word are always 0.
        boolean[] header = new boolean[7];
        header[3] = group(fields, new Object[]{c.getContractPassengerClass(), 8});
        String start = c.getContractValidityStartDate(), end = c.getContractValidityEndDate();
        boolean hasStart = !isEmpty(start), hasEnd = !isEmpty(end);
        // Flag 4 covers both dates: two presence bits (end first, then start), then the 14-bit day
        // counts that are set, start before end. With only an end, the bits are 10 followed by one
        // day count.
        if (header[4] = hasStart || hasEnd) {
            fields.append(hasEnd ? '1' : '0').append(hasStart ? '1' : '0');
            if (hasStart) field(fields, start, DATE);
            if (hasEnd) field(fields, end, DATE);
        }
        // Status is hex text, turned into decimal text for field: "1F" becomes "31" and is written
        // as 00011111. Text that is not hex throws NumberFormatException.
        if (header[5] = !isEmpty(c.getContractStatus())) {
            field(fields, String.valueOf(Integer.parseInt(c.getContractStatus(), 16)), 8);
        }
        String type = c.getContractType();
        if ("17".equals(type)) {
            // Type 17 has no bitmap: every value is written in this order, and an unset one as
            // zeros, so this part is always 301 bits while each value fits its width.
            Object[] all = {c.getContractDataValidityJourneys(), 16, c.getContractDataJourneyOrigin(), 16,
                    c.getContractDataJourneyDestination(), 16, c.getContractDataJourneyVia(), 16,
                    c.getContractDataJourneyOrigin2(), 16, c.getContractDataJourneyDestination2(), 16,
                    c.getContractDataJourneyDistance(), 16, c.getContractDataValidityZoneOrigin(), 8,
                    c.getContractDataValidityZoneDestination(), 8, c.getContractDataPayMethod(), 11,
                    c.getContractDataPriceAmount(), 16, c.getContractDataSaleDate(), DATE, c.getContractDataSaleAgent(), 8,
                    c.getContractDataSaleDevice(), 16, c.getContractDataLinkedContract(), 5,
                    c.getContractDataReceiptDelivered(), 1, c.getContractDataException(), 2, c.getContractDataProxy(), 20,
                    c.getContractDataType(), 4, c.getContractDataRate(), 7, c.getContractDataAmount(), 16,
                    c.getContractDataNumber(), 47, c.getContractDataProxyReversion(), 2, c.getContractDataVehicleAllowed(), 4};
            for (int i = 0; i < all.length; i += 2) field(fields, (String) all[i], (Integer) all[i + 1]);
        } else if ("20".equals(type) || "46".equals(type)) {
            Object[][] groups = {
                    {c.getContractDataJourneyOrigin(), 16, c.getContractDataJourneyVia(), 16, c.getContractDataJourneyDestination(), 16},
                    {c.getContractDataJourneyOrigin2(), 16, c.getContractDataJourneyDestination2(), 16},
                    {c.getContractDataValidityZone1(), 8, c.getContractDataValidityZone2(), 8},
                    {c.getContractDataSaleDate(), DATE, c.getContractDataSaleDevice(), 16, c.getContractDataSaleAgent(), 8},
                    {c.getContractDataPayMethod(), 11, c.getContractDataPriceAmount(), 16, c.getContractDataReceiptDelivered(), 1},
                    {c.getContractDataPassengerTotal(), 6},
                    {c.getContractDataEndPeriod(), 14, c.getContractDataSoldPeriod2(), 6},
                    {c.getContractDataSoldX(), 8, c.getContractDataDebitSoldX(), 5},
                    {c.getContractDataVehicleAllowed(), 4},
                    {c.getContractDataLinkedContract(), 5},
                    {c.getContractValidityStartTime(), TIME},
                    {c.getContractValidityEndTime(), TIME},
                    {c.getContractDataEndInhibitionDate(), DATE},
                    {c.getContractDataValidityLimitDate(), DATE},
                    {c.getContractDataJourneyLine1(), 14, c.getContractDataJourneyLine2(), 14},
                    {c.getContractDataValidityJourneys(), 16},
                    {c.getContractDataSaleSecureDevice(), 32}};
            // Type 20 gets a 10-bit bitmap, so only groups 0 to 9 (up to the linked contract) are
            // written and later groups are left out even when set. Type 46 gets 17 bits, one for
            // each group.
            bitmapGroups(fields, groups, "20".equals(type) ? 10 : 17);
        } else if ("50".equals(type)) {
            // Flag 6 marks an end date. The grey list, chrono and flag values go through bits
            // unparsed, so they must already be binary digit strings; a null gives zeros.
            if (header[6] = hasEnd) {
                field(fields, end, DATE);
                fields.append(bits(c.getContractDataGreyList(), 14)).append(bits(c.getContractDataChrono(), 16))
                        .append(bits(c.getContractDataFlag(), 2));
            }
            // Group 2 is empty, so group finds nothing set and its bitmap bit is always 0.
            Object[][] groups = {
                    {c.getContractDataSaleAgent(), 8},
                    {c.getContractDataJourneyOrigin(), 14, c.getContractDataJourneyDestination(), 14, c.getContractDataJourneyViaA(), 14},
                    {},
                    {c.getContractDataSoldX(), 8, c.getContractDataDebitSoldX(), 5},
                    {c.getContractDataTPurse(), 19, c.getContractDataDebitTPurse(), 16},
                    {c.getContractDataPassengerTotal(), 6},
                    {c.getContractDataEndPeriod(), 14},
                    {c.getContractDataGeoZone1(), 6, c.getContractDataGeoZone2(), 6, c.getContractDataGeoZone3(), 6},
                    {c.getContractDataZones(), 6, c.getContractDataSoldZones(), 6},
                    {c.getContractDataJourneyOrigin_2(), 14, c.getContractDataJourneyDestination_2(), 14,
                            c.getContractDataJourneyOrigin_3(), 14, c.getContractDataJourneyDestination_3(), 14},
                    {c.getContractDataJourneyLine1(), 14, c.getContractDataJourneyLine2(), 14},
                    {c.getContractDataRestrictHebdo(), 14},
                    {c.getContractValidityStartDate(), DATE},
                    {c.getContractValidityEndTime(), TIME}};
            // Fourteen groups in a 16-bit bitmap: the two highest bits, written first, are always
            // 0.
            bitmapGroups(fields, groups, 16);
        }
        // The header word is stored reversed: its last bit is flag 0.
        StringBuilder word = new StringBuilder();
        // Example: with only flags 3 and 4 set, the word is 0011000.
        for (int i = 6; i >= 0; i--) word.append(header[i] ? '1' : '0');
        String binary = word.append(fields).toString();
        StringBuilder hex = new StringBuilder();
        // Four bits make one hex digit. A last run shorter than four is filled with 0 on the
        // right, so a final 101 becomes 1010, A.
        for (int i = 0; i < binary.length(); i += 4) {
            String nibble = binary.substring(i, Math.min(i + 4, binary.length()));
            while (nibble.length() < 4) nibble += "0";
            hex.append(Integer.toHexString(Integer.parseInt(nibble, 2)).toUpperCase(Locale.ROOT));
        }
        while (hex.length() < hexLength) hex.append('0');
        return hex.toString();
    }

    /** A type's own presence bitmap of the given width, stored reversed, then its present groups. */
    private static void bitmapGroups(StringBuilder fields, Object[][] groups, int width) throws ParseException {
        // insert(0, ...) puts each new bit in front, so group 0's bit ends up last. With width 10
        // and groups 0 and 3 written, the bitmap is 0000001001. The && test keeps group from being
        // called past the array.
        StringBuilder present = new StringBuilder();
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < width; i++) present.insert(0, i < groups.length && group(data, groups[i]) ? '1' : '0');
        fields.append(present).append(data);
    }

    /** Writes a group of (value, kind) pairs when any value is set; true when written. */
    private static boolean group(StringBuilder out, Object[] pairs) throws ParseException {
        // A group counts as set when any of its values is non-empty; then all of its values are
        // written, unset ones as zeros. An empty array writes nothing and returns false.
        boolean any = false;
        for (int i = 0; i < pairs.length; i += 2) any |= !isEmpty((String) pairs[i]);
        if (any) for (int i = 0; i < pairs.length; i += 2) field(out, (String) pairs[i], (Integer) pairs[i + 1]);
        return any;
    }

    private static void field(StringBuilder out, String value, int kind) throws ParseException {
        long number;
        if (isEmpty(value)) {
            number = 0;
        } else if (kind == DATE) {
            // Two-digit years resolve as the parser's dd/MM/yy text does, so "01/01/97" is day 0.
            Date date = new SimpleDateFormat(value.length() > 8 ? "dd/MM/yyyy" : "dd/MM/yy", Locale.FRANCE).parse(value);
            // The day is taken in the default time zone. Text longer than 8 characters uses the
            // four-digit year, so 01/01/1997 and 01/01/97 both give 0 and the next day gives 1.
            // Fourteen bits hold 0 to 16383.
            LocalDate day = date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            number = ChronoUnit.DAYS.between(LocalDate.of(1997, 1, 1), day);
        } else if (kind == TIME) {
            // "7:05" gives 7 × 60 + 5 = 425, written as 00110101001. Text with no colon throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = value.split(":");
            number = Integer.parseInt(parts[0].trim()) * 60L + Integer.parseInt(parts[1].trim());
        } else {
            number = Long.parseLong(value.trim());
        }
        out.append(bits(Long.toBinaryString(number), kind == DATE ? 14 : kind == TIME ? 11 : kind));
    }

    /** Raw bits left-padded with zeros to the width. */
    private static String bits(String raw, int width) {
        // A null writes zeros at the full width. Padding is only added on the left, so a longer
        // value, such as a negative count whose Long.toBinaryString has 64 digits, is kept whole
        // and shifts the bits after it.
        String value = raw == null ? "" : raw;
        StringBuilder padded = new StringBuilder();
        for (int i = value.length(); i < width; i++) padded.append('0');
        return padded.append(value).toString();
    }

    /**
     * Only null and the empty string count as unset; a string of spaces counts as set, and field
     * then fails to parse it as a number.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
