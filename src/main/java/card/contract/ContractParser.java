/*
 * Decodes one contract record, held as a string of '0'/'1' characters, into a CardContract,
 * attaches the matching tariff from a supplied list, and marks whether the contract has expired. A
 * fixed header holds the provider, tariff id and serial number. Bitmap-gated optional fields
 * follow, with an integer pointer tracking the next unread bit. A per-type layout is then chosen
 * by the contract type string ("17", "20", "46" or "50"). A validity end date and optional end
 * time gathered along the way are merged into one instant, stored as epoch milliseconds, and
 * passed to isContractExpired with the priority and status to compute the expired flag.
 */
package card.contract;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import com.minevel.calypsomodule.card.CardBestContractList;
import com.minevel.calypsomodule.card.CardContract;
import com.minevel.calypsomodule.data.MinimizedSdkTariff;

import kotlin.jvm.internal.Intrinsics;

import tariffs.Logger;

import app.calypso2.AppLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Instant;

import app.codec.BinaryDecoder;
import formats.CompactDateFormat;
import locales.DateFormatLocales;
import ops.ByteOps;

/**
 * Parses a contract record given as a bit string into a {@link CardContract}.
 */
public abstract class ContractParser {

    /**
     * Returns a populated CardContract, or null when any step throws. The contract type and
     * priority come from the best-contract list entry, and every other field is read from
     * contractTrioRecord by bit offset. Every later read depends on pointer having advanced by
     * exactly the width of each present field, so changing one field's width shifts every field
     * after it.
     */
    public static final CardContract parseContract(CardBestContractList.CardSubBestContractList contract,
                                                  String contractTrioRecord,
                                                  MinimizedSdkTariff[] listTariffs) {
        try {
            // Logging sits in its own try so that a logging failure cannot stop the parse.
            AppLogger.log("PARSING CONTRACT & ".concat(contractTrioRecord));
        } catch (Exception ignored) {
        }

        try {
            CardContract cardContract = new CardContract();

            // Defaults to the moment of parsing. If no end date is found, this instant (possibly
            // trimmed to that day's start below) is what the expiry check compares against.
            Date contractValidityFinishDate = new Date();
            // Stays empty unless the type-46 layout sets flag 11. The merge step below picks its
            // branch on whether this is still empty.
            String contractValidityFinishTime = "";

            cardContract.setContractType(contract.getContractListTariffStructure());
            cardContract.setPriorityContract(contract.getContractListTariffPriority());

            // Presence bitmap of the optional header fields, reversed so index 0 is the first flag
            String headerWord = BinaryDecoder.safeSubstring(0, 7, contractTrioRecord);
            // With seven bits, reversed index i is original index 6 - i. For example, "0011000"
            // becomes "0001100", so charAt(3) and charAt(4) are '1' and gate passenger class and
            // validity dates.
            String headerBinary = new StringBuilder(headerWord).reverse().toString();

            // The fixed header spans bits 0-6 (presence bitmap), 7-14 (provider), 15-30 (tariff
            // id) and 31-62 (serial), which is why the variable part starts at bit 63.
            cardContract.setContractProvider(BinaryDecoder.readBinaryInt(7, 8, contractTrioRecord));
            String tariffId = BinaryDecoder.readBinaryInt(15, 16, contractTrioRecord);
            cardContract.setLinkedTariffId(tariffId);

            // Collects every tariff whose id equals the decoded id as a string. Several tariffs
            // may share one id and differ only by provider.
            List<MinimizedSdkTariff> tariffCandidates = new ArrayList<>();
            for (MinimizedSdkTariff element : listTariffs) {
                if (Intrinsics.areEqual(element.getTariffId(), tariffId)) {
                    tariffCandidates.add(element);
                }
            }

            // Set as soon as one candidate has a non-empty provider string. This switches
            // selection from "take the first" to "require an exact provider match".
            boolean multipleProvidersPresent = false;
            if (!tariffCandidates.isEmpty()) {
                for (MinimizedSdkTariff candidate : tariffCandidates) {
                    String providerString = candidate.getContractTariffProvider();
                    if (providerString.length() > 0) {
                        multipleProvidersPresent = true;
                        break;
                    }
                }
            }

            MinimizedSdkTariff tariffElement;
            // Example: candidates A (provider "") and B (provider "12"). A card provider of "12"
            // selects B. A card provider of "5" selects nothing, even though A exists, because B's
            // non-empty provider forced exact matching.
            if (multipleProvidersPresent) {
                tariffElement = null;
                for (MinimizedSdkTariff candidate : tariffCandidates) {
                    String providerString = candidate.getContractTariffProvider();
                    if (Intrinsics.areEqual(providerString, cardContract.getContractProvider())) {
                        tariffElement = candidate;
                        break;
                    }
                }
            } else {
                // No candidate names a provider, so the choice is left to firstOrNull over the whole
                // candidate list, which may be empty.
                tariffElement = CollectionsKt.firstOrNull(tariffCandidates);
            }

            cardContract.setContractTariff(tariffElement);
            // A missing tariff does not abort parsing. The contract continues with a null tariff,
            // and the expiry rules then use the plain date-or-flags test. toIntOrNull only affects
            // the logged provider value.
            if (cardContract.getContractTariff() == null) {
                AppLogger.log("TARIFF ELEMENT INSTANCE IS NULL FOR TARIFF ID " + tariffId +
                        " AND CONTRACT TARIFF PROVIDER " + StringsKt.toIntOrNull(cardContract.getContractProvider()));
            }

            cardContract.setContractSerialNumber(BinaryDecoder.readBinaryInt(31, 32, contractTrioRecord));

            // Next unread bit after the 63-bit fixed header.
            int pointer = 63;
            // Header flag 3 gates an 8-bit passenger class.
            if (headerBinary.charAt(3) == '1') {
                cardContract.setContractPassengerClass(BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord));
                pointer += 8;
            }

            // Header flag 4 gates a 2-bit sub-bitmap, reversed like the header. For example, "10"
            // becomes "01", so only the end date (bit 1) is present. Each date present takes 14
            // bits.
            if (headerBinary.charAt(4) == '1') {
                String flagByte = BinaryDecoder.safeSubstring(pointer, 2, contractTrioRecord);
                pointer += 2;
                String flagBinary = new StringBuilder(flagByte).reverse().toString();

                if (flagBinary.charAt(0) == '1') {
                    // formatBinaryField returns a string that the end-date code below parses as
                    // dd/MM/yy, so the start date is stored in that text form.
                    String validityStart = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    cardContract.setContractValidityStartDate(validityStart);
                    pointer += 14;
                }

                AppLogger.log("WE WILL CHECK FOR A VALIDITY END DATE IN CONTRACT");
                if (flagBinary.charAt(1) == '1') {
                    // Everything in the end-date block is inside its own try. A failure here is
                    // swallowed, and the rest of the record is still parsed.
                    try {
                        String validityEnd = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                        // Parsed with the shared DATE_LOCALE into the Date used for the merge and
                        // the expiry test. The two-digit year is resolved by SimpleDateFormat's
                        // century window around the current date.
                        SimpleDateFormat daBasic = new SimpleDateFormat("dd/MM/yy", DateFormatLocales.DATE_LOCALE);
                        Date parsed = daBasic.parse(validityEnd);
                        if (parsed != null) {
                            contractValidityFinishDate = parsed;
                        }
                        String vf = validityEnd;
                        AppLogger.log("VALIDITY END DATE FOUND : " + vf);
                        // The same text is re-parsed with the French locale only to build the
                        // display string. For example, "31/12/24" becomes "31/12/2024".
                        SimpleDateFormat daFr = new SimpleDateFormat("dd/MM/yy", Locale.FRANCE);
                        Date dateFr = daFr.parse(vf);
                        if (dateFr != null) {
                            try {
                                SimpleDateFormat sfr2 = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
                                String finalDate = sfr2.format(dateFr);
                                cardContract.setContractValidityEndDate(finalDate);
                            } catch (Exception ignored) {
                            }
                        }
                        // The pointer moves past the 14-bit date only after both parses succeed.
                        pointer += 14;
                        AppLogger.log("THERE IS A VALIDITY END DATE IN CONTRACT BASIC " + vf);
                        AppLogger.log("THERE IS A VALIDITY END DATE IN CONTRACT " + contractValidityFinishDate);
                    } catch (Exception ignored) {
                    }
                }
            }

            // Header flag 5 gates an 8-bit status. Its decoded string is compared later against
            // "3F", "FF", "OD" and "7F" to build state8D.
            if (headerBinary.charAt(5) == '1') {
                String status = BinaryDecoder.decodeByteField(pointer, contractTrioRecord);
                cardContract.setContractStatus(status);
                AppLogger.log("CONTRACT STATUS " + cardContract.getContractStatus());
                pointer += 8;
            }

            // Type "17" has no per-field bitmap. Every field sits at a fixed offset from pointer,
            // with widths summing through the 4-bit vehicle field at +297. The sale date at +155
            // is a 14-bit compact date, which is why the next field starts at +169.
            if (Intrinsics.areEqual(cardContract.getContractType(), "17")) {
                String value = BinaryDecoder.readBinaryInt(pointer, 16, contractTrioRecord);
                cardContract.setContractDataValidityJourneys(value);
                value = BinaryDecoder.readBinaryInt(pointer + 16, 16, contractTrioRecord);
                cardContract.setContractDataJourneyOrigin(value);
                value = BinaryDecoder.readBinaryInt(pointer + 32, 16, contractTrioRecord);
                cardContract.setContractDataJourneyDestination(value);
                value = BinaryDecoder.readBinaryInt(pointer + 48, 16, contractTrioRecord);
                cardContract.setContractDataJourneyVia(value);
                value = BinaryDecoder.readBinaryInt(pointer + 64, 16, contractTrioRecord);
                cardContract.setContractDataJourneyOrigin2(value);
                value = BinaryDecoder.readBinaryInt(pointer + 80, 16, contractTrioRecord);
                cardContract.setContractDataJourneyDestination2(value);
                value = BinaryDecoder.readBinaryInt(pointer + 96, 16, contractTrioRecord);
                cardContract.setContractDataJourneyDistance(value);
                value = BinaryDecoder.readBinaryInt(pointer + 112, 8, contractTrioRecord);
                cardContract.setContractDataValidityZoneOrigin(value);
                value = BinaryDecoder.readBinaryInt(pointer + 120, 8, contractTrioRecord);
                cardContract.setContractDataValidityZoneDestination(value);
                value = BinaryDecoder.readBinaryInt(pointer + 128, 11, contractTrioRecord);
                cardContract.setContractDataPayMethod(value);
                value = BinaryDecoder.readBinaryInt(pointer + 139, 16, contractTrioRecord);
                cardContract.setContractDataPriceAmount(value);
                String saleDate = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer + 155, CompactDateFormat.DateCompact);
                cardContract.setContractDataSaleDate(saleDate);
                value = BinaryDecoder.readBinaryInt(pointer + 169, 8, contractTrioRecord);
                cardContract.setContractDataSaleAgent(value);
                value = BinaryDecoder.readBinaryInt(pointer + 177, 16, contractTrioRecord);
                cardContract.setContractDataSaleDevice(value);
                value = BinaryDecoder.readBinaryInt(pointer + 193, 5, contractTrioRecord);
                cardContract.setContractDataLinkedContract(value);
                value = BinaryDecoder.readBinaryInt(pointer + 198, 1, contractTrioRecord);
                cardContract.setContractDataReceiptDelivered(value);
                value = BinaryDecoder.readBinaryInt(pointer + 199, 2, contractTrioRecord);
                cardContract.setContractDataException(value);
                value = BinaryDecoder.readBinaryInt(pointer + 201, 20, contractTrioRecord);
                cardContract.setContractDataProxy(value);
                value = BinaryDecoder.readBinaryInt(pointer + 221, 4, contractTrioRecord);
                cardContract.setContractDataType(value);
                value = BinaryDecoder.readBinaryInt(pointer + 225, 7, contractTrioRecord);
                cardContract.setContractDataRate(value);
                value = BinaryDecoder.readBinaryInt(pointer + 232, 16, contractTrioRecord);
                cardContract.setContractDataAmount(value);
                value = BinaryDecoder.readBinaryInt(pointer + 248, 47, contractTrioRecord);
                cardContract.setContractDataNumber(value);
                value = BinaryDecoder.readBinaryInt(pointer + 295, 2, contractTrioRecord);
                cardContract.setContractDataProxyReversion(value);
                value = BinaryDecoder.readBinaryInt(pointer + 297, 4, contractTrioRecord);
                cardContract.setContractDataVehicleAllowed(value);
                pointer += 297;
            } else if (Intrinsics.areEqual(cardContract.getContractType(), "20")) {
                // Type "20" opens with a 10-bit bitmap, reversed so charAt(k) gates the k-th
                // group. For example, "0000000101" becomes "1010000000", so only groups 0 (48
                // bits) and 2 (16 bits) are read. Pointer then ends at start + 10 + 48 + 16.
                String flagWord = BinaryDecoder.safeSubstring(pointer, 10, contractTrioRecord);
                pointer += 10;
                String flagBinary = new StringBuilder(flagWord).reverse().toString();

                // Group 0 holds three 16-bit journey points (origin, via, destination), 48 bits in
                // all.
                if (flagBinary.charAt(0) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 16, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyVia(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 32, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination(value);
                    pointer += 48;
                }
                // Group 1 holds a second origin and destination, 16 bits each.
                if (flagBinary.charAt(1) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin2(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 16, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination2(value);
                    pointer += 32;
                }
                if (flagBinary.charAt(2) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord);
                    cardContract.setContractDataValidityZone1(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 8, 8, contractTrioRecord);
                    cardContract.setContractDataValidityZone2(value);
                    pointer += 16;
                }
                // Group 3 holds a 14-bit sale date, a 16-bit device and an 8-bit agent, 38 bits in
                // all.
                if (flagBinary.charAt(3) == '1') {
                    String saleDate = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    cardContract.setContractDataSaleDate(saleDate);
                    String value = BinaryDecoder.readBinaryInt(pointer + 14, 16, contractTrioRecord);
                    cardContract.setContractDataSaleDevice(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 30, 8, contractTrioRecord);
                    cardContract.setContractDataSaleAgent(value);
                    pointer += 38;
                }
                // Group 4 holds an 11-bit pay method, a 16-bit price and a 1-bit receipt flag, 28
                // bits in all.
                if (flagBinary.charAt(4) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 11, contractTrioRecord);
                    cardContract.setContractDataPayMethod(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 11, 16, contractTrioRecord);
                    cardContract.setContractDataPriceAmount(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 27, 1, contractTrioRecord);
                    cardContract.setContractDataReceiptDelivered(value);
                    pointer += 28;
                }
                if (flagBinary.charAt(5) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 6, contractTrioRecord);
                    cardContract.setContractDataPassengerTotal(value);
                    pointer += 6;
                }
                // Group 6 holds a 14-bit end period and a 6-bit sold-period value, 20 bits.
                if (flagBinary.charAt(6) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataEndPeriod(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 14, 6, contractTrioRecord);
                    cardContract.setContractDataSoldPeriod2(value);
                    pointer += 20;
                }
                // Group 7 holds an 8-bit SoldX and a 5-bit debit, 13 bits.
                if (flagBinary.charAt(7) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord);
                    cardContract.setContractDataSoldX(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 8, 5, contractTrioRecord);
                    cardContract.setContractDataDebitSoldX(value);
                    pointer += 13;
                }
                if (flagBinary.charAt(8) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 4, contractTrioRecord);
                    cardContract.setContractDataVehicleAllowed(value);
                    pointer += 4;
                }
                // Group 9 is the last one read for this type, so nothing depends on the pointer
                // after it.
                if (flagBinary.charAt(9) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 5, contractTrioRecord);
                    cardContract.setContractDataLinkedContract(value);
                }
            } else if (Intrinsics.areEqual(cardContract.getContractType(), "46")) {
                // Type "46" uses a 17-bit bitmap. Groups 0-9 have the same widths as in type "20",
                // and groups 10-16 add times, dates, lines, a journey count and a secure device
                // id.
                String flagWord = BinaryDecoder.safeSubstring(pointer, 17, contractTrioRecord);
                pointer += 17;
                String flagBinary = new StringBuilder(flagWord).reverse().toString();

                if (flagBinary.charAt(0) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 16, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyVia(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 32, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination(value);
                    pointer += 48;
                }
                if (flagBinary.charAt(1) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin2(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 16, 16, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination2(value);
                    pointer += 32;
                }
                if (flagBinary.charAt(2) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord);
                    cardContract.setContractDataValidityZone1(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 8, 8, contractTrioRecord);
                    cardContract.setContractDataValidityZone2(value);
                    pointer += 16;
                }
                if (flagBinary.charAt(3) == '1') {
                    String saleDate = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    cardContract.setContractDataSaleDate(saleDate);
                    String value = BinaryDecoder.readBinaryInt(pointer + 14, 16, contractTrioRecord);
                    cardContract.setContractDataSaleDevice(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 30, 8, contractTrioRecord);
                    cardContract.setContractDataSaleAgent(value);
                    pointer += 38;
                }
                if (flagBinary.charAt(4) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 11, contractTrioRecord);
                    cardContract.setContractDataPayMethod(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 11, 16, contractTrioRecord);
                    cardContract.setContractDataPriceAmount(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 27, 1, contractTrioRecord);
                    cardContract.setContractDataReceiptDelivered(value);
                    pointer += 28;
                }
                if (flagBinary.charAt(5) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 6, contractTrioRecord);
                    cardContract.setContractDataPassengerTotal(value);
                    pointer += 6;
                }
            if (flagBinary.charAt(6) == '1') {
                String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                cardContract.setContractDataEndPeriod(value);
                value = BinaryDecoder.readBinaryInt(pointer + 14, 6, contractTrioRecord);
                cardContract.setContractDataSoldPeriod2(value);
                pointer += 20;
            }
            if (flagBinary.charAt(7) == '1') {
                String value = BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord);
                cardContract.setContractDataSoldX(value);
                value = BinaryDecoder.readBinaryInt(pointer + 8, 5, contractTrioRecord);
                cardContract.setContractDataDebitSoldX(value);
                    pointer += 13;
                }
                if (flagBinary.charAt(8) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 4, contractTrioRecord);
                    cardContract.setContractDataVehicleAllowed(value);
                    pointer += 4;
                }
                // Unlike the type-20 branch, the pointer advances here because groups 10-16
                // follow.
                if (flagBinary.charAt(9) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 5, contractTrioRecord);
                    cardContract.setContractDataLinkedContract(value);
                    pointer += 5;
                }
                // Start and end times are 11-bit compact time fields read through the TimeCompact
                // format.
                if (flagBinary.charAt(10) == '1') {
                    AppLogger.log("INDEX VALIDITY START TIME FOUND : " + pointer);
                    String vst = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.TimeCompact);
                    cardContract.setContractValidityStartTime(vst);
                    pointer += 11;
                }
                if (flagBinary.charAt(11) == '1') {
                    AppLogger.log("INDEX VALIDITY END TIME FOUND : " + pointer);
                    // The end time is kept in contractValidityFinishTime as well as on the
                    // contract. The local copy makes the merge step combine it with the end date
                    // instead of using midnight.
                    contractValidityFinishTime = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.TimeCompact);
                    String vet = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.TimeCompact);
                    cardContract.setContractValidityEndTime(vet);
                    AppLogger.log("VALIDITY END TIME FOUND : " + BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.TimeCompact));
                    pointer += 11;
                }
                // Groups 12 and 13 are 14-bit compact dates (end of inhibition, validity limit),
                // stored as formatted text.
                if (flagBinary.charAt(12) == '1') {
                    String end = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    cardContract.setContractDataEndInhibitionDate(end);
                    pointer += 14;
                }
                if (flagBinary.charAt(13) == '1') {
                    String validityLimit = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    cardContract.setContractDataValidityLimitDate(validityLimit);
                    pointer += 14;
                }
                // Group 14 holds two 14-bit line numbers.
                if (flagBinary.charAt(14) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyLine1(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 14, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyLine2(value);
                    pointer += 28;
                }
                if (flagBinary.charAt(15) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 16, contractTrioRecord);
                    cardContract.setContractDataValidityJourneys(value);
                    pointer += 16;
                }
                // Group 16 is a 32-bit value and the last field read for this type.
                if (flagBinary.charAt(16) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 32, contractTrioRecord);
                    cardContract.setContractDataSaleSecureDevice(value);
                }
            } else if (Intrinsics.areEqual(cardContract.getContractType(), "50")) {
                // Type "50" reads header flag 6 here, gating a 46-bit block: a 14-bit end date, 14
                // grey-list bits, 16 chrono bits and 2 flag bits.
                if (headerBinary.charAt(6) == '1') {
                    String end = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    SimpleDateFormat daBasic = new SimpleDateFormat("dd/MM/yy", DateFormatLocales.DATE_LOCALE);
                    // Unlike the header end date, this parse is not inside an inner try. A
                    // ParseException reaches the outer catch, and the whole method returns null.
                    Date parsed50 = daBasic.parse(end);
                    if (parsed50 != null) {
                        contractValidityFinishDate = parsed50;
                    }
                    String vf50 = end;
                    AppLogger.log("VALIDITY END DATE FOUND : " + vf50);
                    SimpleDateFormat daFr50 = new SimpleDateFormat("dd/MM/yy", Locale.FRANCE);
                    Date dateFr50 = daFr50.parse(vf50);
                    if (dateFr50 != null) {
                        try {
                            SimpleDateFormat sfr250 = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
                            String finalDate50 = sfr250.format(dateFr50);
                            cardContract.setContractValidityEndDate(finalDate50);
                        } catch (Exception ignored) {
                        }
                    }
                    AppLogger.log("THERE IS A VALIDITY END DATE IN CONTRACT BASIC " + vf50);
                    AppLogger.log("THERE IS A VALIDITY END DATE IN CONTRACT " + contractValidityFinishDate);
                    // These three fields are stored as raw bit substrings from safeSubstring, not
                    // converted through readBinaryInt.
                    cardContract.setContractDataGreyList(BinaryDecoder.safeSubstring(pointer + 14, 14, contractTrioRecord));
                    cardContract.setContractDataChrono(BinaryDecoder.safeSubstring(pointer + 28, 16, contractTrioRecord));
                    cardContract.setContractDataFlag(BinaryDecoder.safeSubstring(pointer + 44, 2, contractTrioRecord));
                    pointer += 46;
                }

                // A 16-bit bitmap follows, reversed like the others. Only groups 0-13 are tested.
                String flagWord = BinaryDecoder.safeSubstring(pointer, 16, contractTrioRecord);
                pointer += 16;
                String flagBinary = new StringBuilder(flagWord).reverse().toString();
                AppLogger.log("BITMAP " + flagBinary);

                if (flagBinary.charAt(0) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord);
                    cardContract.setContractDataSaleAgent(value);
                    pointer += 8;
                }
                // Group 1 holds three 14-bit journey points, 42 bits.
                if (flagBinary.charAt(1) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 14, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 28, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyViaA(value);
                    pointer += 42;
                }
                if (flagBinary.charAt(2) == '1') {
                    // field present but not stored, only skipped
                    pointer += 60;
                }
                if (flagBinary.charAt(3) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 8, contractTrioRecord);
                    cardContract.setContractDataSoldX(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 8, 5, contractTrioRecord);
                    cardContract.setContractDataDebitSoldX(value);
                    pointer += 13;
                }
                // Group 4 holds a 19-bit purse value and a 16-bit debit, 35 bits.
                if (flagBinary.charAt(4) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 19, contractTrioRecord);
                    cardContract.setContractDataTPurse(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 19, 16, contractTrioRecord);
                    cardContract.setContractDataDebitTPurse(value);
                    pointer += 35;
                }
                if (flagBinary.charAt(5) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 6, contractTrioRecord);
                    cardContract.setContractDataPassengerTotal(value);
                    pointer += 6;
                }
                if (flagBinary.charAt(6) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataEndPeriod(value);
                    pointer += 14;
                }
                // Group 7 holds three 6-bit geographic zones, 18 bits.
                if (flagBinary.charAt(7) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 6, contractTrioRecord);
                    cardContract.setContractDataGeoZone1(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 6, 6, contractTrioRecord);
                    cardContract.setContractDataGeoZone2(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 12, 6, contractTrioRecord);
                    cardContract.setContractDataGeoZone3(value);
                    pointer += 18;
                }
                if (flagBinary.charAt(8) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 6, contractTrioRecord);
                    cardContract.setContractDataZones(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 6, 6, contractTrioRecord);
                    cardContract.setContractDataSoldZones(value);
                    pointer += 12;
                }
                // Group 9 holds four 14-bit points (second and third origin/destination pairs), 56
                // bits.
                if (flagBinary.charAt(9) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin_2(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 14, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination_2(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 28, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyOrigin_3(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 42, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyDestination_3(value);
                    pointer += 56;
                }
                if (flagBinary.charAt(10) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyLine1(value);
                    value = BinaryDecoder.readBinaryInt(pointer + 14, 14, contractTrioRecord);
                    cardContract.setContractDataJourneyLine2(value);
                    pointer += 28;
                }
                if (flagBinary.charAt(11) == '1') {
                    String value = BinaryDecoder.readBinaryInt(pointer, 14, contractTrioRecord);
                    cardContract.setContractDataRestrictHebdo(value);
                    pointer += 14;
                }
                if (flagBinary.charAt(12) == '1') {
                    String vs = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.DateCompact);
                    cardContract.setContractValidityStartDate(vs);
                    pointer += 14;
                }
                if (flagBinary.charAt(13) == '1') {
                    // The end time is stored on the contract only. contractValidityFinishTime
                    // stays empty for type "50", so the merge below uses the midnight branch.
                    String vet = BinaryDecoder.formatBinaryField(contractTrioRecord, pointer, CompactDateFormat.TimeCompact);
                    cardContract.setContractValidityEndTime(vet);
                }
            }

            // Only the hour, minute and second of this parsed time are used. They are copied onto
            // the end date when no end time was read.
            Date dateNoon = AppLogger.parseTime("00:00:00");

            // Marks the contract as a sub-contract pass when its tariff is a special type or has
            // type 7 or 6. A null tariff leaves it false. isContractExpired applies the same
            // classification.
            MinimizedSdkTariff tariff = cardContract.getContractTariff();
            boolean subContractPass = false;
            if (tariff == null || true != Logger.isSpecialType(tariff.getType())) {
                if (tariff != null) {
                    int type = tariff.getType();
                    subContractPass = (type == 7 || type == 6);
                }
            } else {
                subContractPass = true;
            }

            // Merge the end date with the end time read from the card, or with midnight when none was read
            if (!subContractPass || !ByteOps.skipsEndTimeAdjustment(cardContract)) {
                // The merge runs unless the contract is a sub-contract pass and
                // skipsEndTimeAdjustment returns true for it. Without an end time, the date is set
                // to the start of its day and then given the hour, minute and second of dateNoon.
                if (contractValidityFinishTime.length() == 0) {
                    // Joda's withTimeAtStartOfDay trims the instant in the default zone, so any
                    // time-of-day from the default new Date() is dropped.
                    Date ladate005 = new DateTime(new Instant(contractValidityFinishDate)).withTimeAtStartOfDay().toDate();
                    Calendar contractValidityFinishDateCal = Calendar.getInstance(TimeZone.getDefault());
                    Calendar dateNoonCal = Calendar.getInstance(TimeZone.getDefault());
                    contractValidityFinishDateCal.setTime(ladate005);
                    dateNoonCal.setTime(dateNoon);
                    // The fields are copied one by one because Calendar.set changes only the named
                    // field. The date part stays the same, and only the time of day is replaced.
                    contractValidityFinishDateCal.set(Calendar.SECOND, dateNoonCal.get(Calendar.SECOND));
                    contractValidityFinishDateCal.set(Calendar.MINUTE, dateNoonCal.get(Calendar.MINUTE));
                    contractValidityFinishDateCal.set(Calendar.HOUR_OF_DAY, dateNoonCal.get(Calendar.HOUR_OF_DAY));
                    Date mergedDate = contractValidityFinishDateCal.getTime();
                    contractValidityFinishDate = mergedDate;
                    AppLogger.log("END VALIDITY DATE AND TIME FOR LOADED TARIFF " + contractValidityFinishDate);
                } else {
                    // With an end time read from the card, its second, minute and Calendar.HOUR
                    // fields are copied onto the end date, and the date part is kept.
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    Calendar lendDateTimeCal = Calendar.getInstance(TimeZone.getDefault());
                    Date contractValidityFinishTimeDate = AppLogger.parseTime(contractValidityFinishTime);
                    lendDateTimeCal.setTime(contractValidityFinishTimeDate);
                    calendar.setTime(contractValidityFinishDate);
                    calendar.set(Calendar.SECOND, lendDateTimeCal.get(Calendar.SECOND));
                    calendar.set(Calendar.MINUTE, lendDateTimeCal.get(Calendar.MINUTE));
                    calendar.set(Calendar.HOUR, lendDateTimeCal.get(Calendar.HOUR));
                    contractValidityFinishDate = calendar.getTime();
                    AppLogger.log("END VALIDITY DATE PLUS TIME " + calendar);
                }
            }

            // Stored as epoch milliseconds in decimal text. For example, an instant 1,000 ms after
            // the epoch is stored as "1000".
            cardContract.setContractValidityEndDateAndTimeInMs(String.valueOf(contractValidityFinishDate.getTime()));

            // state8D is true when the status string equals any of the four listed values. It is
            // passed to the expiry check as 1 or 0.
            boolean state8D = Intrinsics.areEqual(cardContract.getContractStatus(), "3F")
                    || Intrinsics.areEqual(cardContract.getContractStatus(), "FF")
                    || Intrinsics.areEqual(cardContract.getContractStatus(), "OD")
                    || Intrinsics.areEqual(cardContract.getContractStatus(), "7F");

            // The expiry check receives the tariff, the merged end instant and the priority
            // string, so every field above must be final before this call.
            cardContract.setContractTariffIsExpired(
                    isContractExpired(cardContract.getContractTariff(), contractValidityFinishDate,
                            cardContract.getPriorityContract(), state8D ? 1 : 0)
            );

            return cardContract;
        } catch (Exception exception) {
            // Any exception in decoding, tariff selection or date handling discards the partial
            // contract, so callers must handle a null result.
            return null;
        }
    }

    /**
     * Decides expiry from the tariff's type class, the end instant, the priority code and the
     * state flag. Priority "E", "C" or "F", or state8D == 1, counts as expired in every branch.
     * Whether the end date is also consulted depends on the tariff type. Returns false if anything
     * throws.
     */
    public static final boolean isContractExpired(MinimizedSdkTariff contractTariffElement,
                                                  Date contractValidityEndDate,
                                                  String prioritisedContract,
                                                  int state8D) {
        try {
            boolean tariffSubContract = false;
            // Same classification as subContractPass in parseContract: special type, or type 7 or
            // 6, and false for a null tariff.
            if (contractTariffElement == null || true != Logger.isSpecialType(contractTariffElement.getType())) {
                if (contractTariffElement != null) {
                    int type = contractTariffElement.getType();
                    tariffSubContract = (type == 7 || type == 6);
                }
            } else {
                tariffSubContract = true;
            }
            if (tariffSubContract) {
                // For sub-contract tariffs, an end date that formats as "01/01/97" in the French
                // dd/MM/yy pattern makes the date irrelevant. Only the priority and state flags
                // then decide.
                SimpleDateFormat df05 = new SimpleDateFormat("dd/MM/yy", Locale.FRANCE);
                String ld05 = df05.format(contractValidityEndDate);
                if (ld05.equals("01/01/97")) {
                    return Intrinsics.areEqual(prioritisedContract, "E") || Intrinsics.areEqual(prioritisedContract, "C") || Intrinsics.areEqual(prioritisedContract, "F") || state8D == 1;
                }
            }

            // Example: a non-special tariff of type 3 with yesterday's end date, priority "A" and
            // state 0 returns false because only the flags count. With type 6, the same inputs
            // return true because the passed date counts.
            if (contractTariffElement != null) {
                int type = contractTariffElement.getType();
                boolean tarifNorm = false;
                // This branch covers tariffs of a type other than 5 that isSpecialType rejects.
                // Within it, only types 7 and 6 consult the date.
                if (type != 5 && !Logger.isSpecialType(contractTariffElement.getType())) {
                    int type2 = contractTariffElement.getType();
                    if (type2 == 7 || type2 == 6) {
                        tarifNorm = true;
                    }
                    if (tarifNorm) {
                        // The end instant is copied into a fresh Date and compared against the
                        // current time. The contract is expired when now is after it, or when any
                        // flag is set.
                        return (new Date()).after(new Date(contractValidityEndDate.getTime())) ||
                                Intrinsics.areEqual(prioritisedContract, "E") || Intrinsics.areEqual(prioritisedContract, "C") ||
                                Intrinsics.areEqual(prioritisedContract, "F") || state8D == 1;
                    }
                    // All other non-special types except 5 ignore the end date entirely.
                    return Intrinsics.areEqual(prioritisedContract, "E") || Intrinsics.areEqual(prioritisedContract, "C") || Intrinsics.areEqual(prioritisedContract, "F") || state8D == 1;
                }
                // Type 5 and special types use the date-or-flags test.
                return (new Date()).after(new Date(contractValidityEndDate.getTime())) ||
                        Intrinsics.areEqual(prioritisedContract, "E") || Intrinsics.areEqual(prioritisedContract, "C") ||
                        Intrinsics.areEqual(prioritisedContract, "F") || state8D == 1;
            }
            // A null tariff falls through to the same date-or-flags test.
            return (new Date()).after(new Date(contractValidityEndDate.getTime())) ||
                    Intrinsics.areEqual(prioritisedContract, "E") || Intrinsics.areEqual(prioritisedContract, "C") ||
                    Intrinsics.areEqual(prioritisedContract, "F") || state8D == 1;
        } catch (Exception ignored) {
        }
        // Reached only when the try body throws, so a failure reports the contract as not expired.
        return false;
    }
}
