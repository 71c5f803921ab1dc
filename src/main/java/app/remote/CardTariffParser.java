/*
 * Reads ticketing records from a contactless card through SecureElementService and turns their
 * bit-packed contents into InfoElement lists and tariff objects. Each reader builds a command
 * string by joining the hex fragments held in the string fields, sends it, expands the hex reply
 * into a string of '0' and '1' characters, and walks it with a bit cursor whose advance depends on
 * presence bitmaps read from the same data. fetchInUseTariffs decodes the last event record, then
 * uses findTariffElement and computeValidityEnd to match the event's contract pointer against the
 * contract list and read the matching contract record. fetchLoadedTariffs walks that same list to
 * build the usable contracts. The three fetch methods catch any exception, pass it to toTreat and
 * return an error code, while the helper readers return null or a fallback value instead.
 */
package app.remote;

import android.content.Context;

import app.apdu.ApduResponse;
import app.codec.BinaryDecoder;
import format.CompactFormat;
import app.nfc.CardOperationStatus;
import app.nfc.SecureElementService;
import app.repo.TicketingCore;
import kotlin.text.CharsKt;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;
import com.bumptech.glide.TariffConverter;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnum;
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.InfoElementListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.tariff.InUseTariff;
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adds no state beyond the constant command fragments, so one instance can serve repeated calls,
 * and each call rereads the card.
 */
public final class CardTariffParser extends TariffQueryService {
    // Grace period added to a contract's validity end date: one day and four hours.
    public static final long validityGraceMillis;

    /**
     * keyRecord0 to keyRecord3 are appended after keyBase and keyIndexCode by readSecureBlock,
     * which picks one of them for index 0, 1, 2 or 3 in that order.
     */
    public final String keyRecord1 = "5C";

    public final String keyRecord2 = "64";

    public final String keyRecord3 = "6C";

    /**
     * The first two bytes of every read command built from this header are the ISO 7816-4 READ
     * RECORD class and instruction, followed by a record-number byte and one of the suffix bytes
     * below.
     */
    public final String baseApduHeader = "00B2";

    public final String keyBase = "94B2";

    /**
     * Used as the record-number byte for the contract-list and environment reads, and as the
     * middle byte of the keyBase commands.
     */
    public final String keyIndexCode = "01";

    /**
     * Used only as the InfoElement name under which fetchLoadedTariffs stores a contract's raw
     * secure-block bits.
     */
    public final String tariffLineCode = "CC";

    public final String keyRecord0 = "54";

    /**
     * Final byte of the single command sent by fetchInfoElements.
     */
    public final String environmentSuffix = "3C";

    /**
     * Final byte of the command sent by readEnvironmentRecord, whose reply fetchInUseTariffs
     * decodes as the event record.
     */
    public final String eventSuffix = "44";

    /**
     * Final byte of the contract-list read shared by fetchLoadedTariffs, computeValidityEnd and
     * findTariffElement.
     */
    public final String contractListSuffix = "F4";

    /**
     * Final byte of the per-contract read in readTariffBlock, where the record number varies from
     * 01 to 05.
     */
    public final String contractSuffix = "4C";

    static {
        TimeUnit unit = TimeUnit.DAYS;
        unit.toMillis(10L);
        // One day is 86,400,000 ms and four hours 14,400,000 ms, so validityGraceMillis is
        // 100,800,000 ms; an end date taken at midnight therefore stays unexpired until 04:00 on
        // the following day.
        long oneDayMillis = unit.toMillis(1L);
        validityGraceMillis = TimeUnit.HOURS.toMillis(4L) + oneDayMillis;
    }

    /**
     * The context is only handed to TariffQueryService.
     */
    public CardTariffParser(Context context) {
        super(context);
    }

    @Override
    public final InUseTariffInfoReturnedData fetchInUseTariffs(String requestId, ArrayList<String> inputElements, ArrayList<String> extraElements, String cardId, String tag, boolean refresh) {
        // The InUseTariff is created up front so the later null checks on data.inUseTariff all
        // pass and additionalInfo is filled even when the optional data block is absent.
        InUseTariffInfoReturnedData data = new InUseTariffInfoReturnedData();
        data.inUseTariff = new InUseTariff();
        try {
            ArrayList<InfoElement> elements = new ArrayList<>();
            // Any failure while reading or decoding the event record is caught at the end of this
            // method and turns into GLOBAL_UNKNOWN_ERROR, with nothing partially returned.
            String binary = BitStringDecoder.hexToBinaryString(readEnvironmentRecord(cardId));
            CompactFormat dateFormat = CompactFormat.Date_COMPACT;
            // The date starts at bit 0 and the time at bit 14, so the date field is 14 bits wide;
            // the time runs up to the main bitmap at bit 25, making it 11 bits. These widths match
            // the +14 and +11 steps used for dates and times everywhere below.
            String eventDate = BitStringDecoder.decodeFieldByType(binary, 0, dateFormat);
            elements.add(new InfoElement("eventDateStamp", eventDate));
            CompactFormat timeFormat = CompactFormat.Time_COMPACT;
            String eventTime = BitStringDecoder.decodeFieldByType(binary, 14, timeFormat);
            elements.add(new InfoElement("eventTimeStamp", eventTime));
            // 53 is the first bit after the 28-bit main bitmap held in bits 25 to 52, and the
            // cursor starts there when no event code is present.
            int pos = 53;
            String mainBitmap = binary.substring(25, 53);
            elements.add(new InfoElement("mainBitmap", mainBitmap));
            // Bitmaps are stored most significant bit first; reversing lets bit n be read at index n.
            String bitmap = new StringBuilder(mainBitmap).reverse().toString();
            // With bit 2 set, an 8-bit event code sits at bits 53 to 60. It is stored whole, and
            // its two 4-bit halves are stored again as mode and type.
            if (bitmap.charAt(2) == '1') {
                String eventCodeBits = binary.substring(53, 61);
                String eventCode = BitStringDecoder.parseBinaryField(0, 8, eventCodeBits);
                elements.add(new InfoElement("eventCode", eventCode));
                // An 8-bit code split into 4-bit chunks gives exactly two parts, each then decoded
                // on its own with decodeAt(0, 4).
                String[] parts = BitStringDecoder.splitIntoChunks(4, eventCodeBits);
                parts[0] = BitStringDecoder.decodeAt(0, 4, parts[0]);
                parts[1] = BitStringDecoder.decodeAt(0, 4, parts[1]);
                elements.add(new InfoElement("eventCode_MODE", parts[0]));
                elements.add(new InfoElement("eventCode_TYPE", parts[1]));
                pos = 61;
            }
            // The result byte starts at 61 when an event code was read and at 53 otherwise, so pos
            // carries that choice forward.
            if (bitmap.charAt(3) == '1') {
                int end = pos + 8;
                String result = String.valueOf(Integer.parseInt(binary.substring(pos, end), 2));
                elements.add(new InfoElement("eventCode_RESULT", result));
                pos = end;
            }
            // The 8-bit service provider has no bitmap bit and is always read. From here on,
            // offset marks the next unread bit, while pos still points at the provider.
            int offset = pos + 8;
            String serviceProvider = String.valueOf(Integer.parseInt(binary.substring(pos, offset), 2));
            elements.add(new InfoElement("eventServiceProvider", serviceProvider));
            // pos += 24 lands 16 bits past offset, because offset already sits 8 bits after pos.
            // For example, with pos 61 the provider is bits 61 to 68, offset is 69, and the
            // location ID is bits 69 to 84.
            if (bitmap.charAt(8) == '1') {
                pos += 24;
                String locationId = String.valueOf(Integer.parseInt(binary.substring(offset, pos), 2));
                elements.add(new InfoElement("eventLocationID", locationId));
                offset = pos;
            }
            // The optional fields below must be checked in ascending bitmap order, because each
            // one present pushes offset forward by its width (16, 16, 16, 8, 16 and then 5 bits).
            // Reordering the checks would shift every later field.
            if (bitmap.charAt(11) == '1') {
                int end = offset + 16;
                String routeNumber = String.valueOf(Integer.parseInt(binary.substring(offset, end), 2));
                elements.add(new InfoElement("eventRouteNumber", routeNumber));
                offset = end;
            }
            if (bitmap.charAt(13) == '1') {
                int end = offset + 16;
                String journeyRun = String.valueOf(Integer.parseInt(binary.substring(offset, end), 2));
                elements.add(new InfoElement("eventJourneyRun", journeyRun));
                offset = end;
            }
            if (bitmap.charAt(14) == '1') {
                int end = offset + 16;
                String vehicleId = String.valueOf(Integer.parseInt(binary.substring(offset, end), 2));
                elements.add(new InfoElement("eventVehicleId", vehicleId));
                offset = end;
            }
            if (bitmap.charAt(19) == '1') {
                int end = offset + 8;
                String interChanges = String.valueOf(Integer.parseInt(binary.substring(offset, end), 2));
                elements.add(new InfoElement("eventJourneyInterChanges", interChanges));
                offset = end;
            }
            if (bitmap.charAt(21) == '1') {
                int end = offset + 16;
                String totalJourneys = String.valueOf(Integer.parseInt(binary.substring(offset, end), 2));
                elements.add(new InfoElement("eventTotalJourneys", totalJourneys));
                offset = end;
            }
            // Without bit 25 the pointer stays "0". Pointers are 5-bit values, 0 to 31, and
            // findTariffElement and computeValidityEnd compare this value with each contract-list
            // entry.
            String contractPointer = "0";
            if (bitmap.charAt(25) == '1') {
                int end = offset + 5;
                contractPointer = String.valueOf(Integer.parseInt(binary.substring(offset, end), 2));
                elements.add(new InfoElement("eventContractPointer", contractPointer));
                offset = end;
            }
            // Bit 27 introduces a data block that starts with its own 5-bit bitmap, reversed like
            // the main one. Its present fields follow in bitmap order from offset + 5.
            if (bitmap.charAt(27) == '1') {
                int dataPos = offset + 5;
                String dataBitmap = new StringBuilder(binary.substring(offset, dataPos)).reverse().toString();
                String firstTime = "";
                String firstDate;
                if (dataBitmap.charAt(0) == '1') {
                    firstDate = BitStringDecoder.decodeFieldByType(binary, dataPos, dateFormat);
                    elements.add(new InfoElement("eventDataDateFirstStamp", firstDate));
                    // offset + 19 is the 5-bit data bitmap plus the 14-bit first date.
                    dataPos = offset + 19;
                } else {
                    firstDate = "";
                }
                if (dataBitmap.charAt(1) == '1') {
                    firstTime = BitStringDecoder.decodeFieldByType(binary, dataPos, timeFormat);
                    elements.add(new InfoElement("eventDataTimeFirstStamp", firstTime));
                    dataPos += 11;
                }
                InUseTariff inUseTariff = data.inUseTariff;
                if (inUseTariff != null) {
                    // Missing parts come in as empty strings. What BinaryDecoder.parseDateTime returns for them
                    // is up to that class.
                    inUseTariff.firstValidationDate = BinaryDecoder.parseDateTime(firstDate, firstTime);
                }
                InUseTariff inUseTariff2 = data.inUseTariff;
                if (inUseTariff2 != null) {
                    inUseTariff2.lastValidationDate = BinaryDecoder.parseDateTime(eventDate, eventTime);
                }
                InUseTariff inUseTariff3 = data.inUseTariff;
                if (inUseTariff3 != null) {
                    // findTariffElement returns an empty TariffElement when no list entry carries
                    // this pointer, and null when an entry matches but TicketingCore knows no
                    // tariff for the contract's code.
                    inUseTariff3.tariff = findTariffElement(Integer.parseInt(contractPointer), cardId);
                }
                InUseTariff current = data.inUseTariff;
                TariffElement tariff = current != null ? current.tariff : null;
                // A non-null tariff means current is non-null too, so the subscription branch can
                // use current without a further check.
                boolean subscription = tariff != null
                        && (tariff.getType() == TariffTypeEnum.SLIDING_SUBSCRIPTION_ON_SALE.getType()
                        || tariff.getType() == TariffTypeEnum.CALENDAR_SUBSCRIPTION.getType()
                        || tariff.getType() == TariffTypeEnum.SLIDING_SUBSCRIPTION_TO_VALIDATION.getType()
                        || tariff.getType() == TariffTypeEnum.ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS.getType());
                if (subscription) {
                    // Subscriptions end at the contract's own validity end date.
                    long time = computeValidityEnd(Integer.parseInt(contractPointer), cardId).getTime();
                    current.validityEndDate = new Date(time);
                } else if (current != null) {
                    // Other tickets stay valid for their travel duration after the first validation.
                    Date firstValidationDate = current.firstValidationDate;
                    // With no first validation date the end is counted from now. For example, a
                    // 90-minute travel duration adds 5,400,000 ms to that start.
                    if (firstValidationDate == null) {
                        firstValidationDate = new Date();
                    }
                    // Without a tariff the duration is zero, so the end equals the first
                    // validation.
                    long travelMinutes = tariff != null ? tariff.getTravelDuration() : 0L;
                    current.validityEndDate = new Date(firstValidationDate.getTime() + TimeUnit.MINUTES.toMillis(travelMinutes));
                }
                // The validity end is settled before the simulation and route-direction fields are
                // read, so neither of them affects it. The simulation flag is 1 bit wide and the
                // route direction 2 bits wide.
                if (dataBitmap.charAt(2) == '1') {
                    int end = dataPos + 1;
                    String simulation = String.valueOf(Integer.parseInt(binary.substring(dataPos, end), 2));
                    elements.add(new InfoElement("eventDataSimulation", simulation));
                    dataPos = end;
                }
                if (dataBitmap.charAt(4) == '1') {
                    String routeDirection = String.valueOf(Integer.parseInt(binary.substring(dataPos, dataPos + 2), 2));
                    elements.add(new InfoElement("eventDataRouteDirection", routeDirection));
                }
            }
            // additionalInfo lists the decoded fields in the order they were read from the record.
            // The main bitmap is kept as read, before reversal.
            InUseTariff inUseTariff8 = data.inUseTariff;
            if (inUseTariff8 != null) {
                inUseTariff8.additionalInfo = elements.toArray(new InfoElement[0]);
            }
            data.executionCode = GlobalReturnEnum.SUCCESS.getCode();
            return data;
        } catch (Exception e) {
            // Any error, including a short bit string or a non-binary substring, is handled here,
            // and the caller gets only the error code.
            ExceptionExtensionKt.toTreat(e);
            return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    @Override
    public final InfoElementListReturnedData fetchInfoElements(String cardId) {
        InfoElementListReturnedData data = new InfoElementListReturnedData();
        try {
            // The service instance is ensured before each transmit, here and in every reader
            // below.
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            // A null card ID is sent as an empty string, and the command reads record 01 with the
            // environment suffix.
            ApduResponse response = SecureElementService.transmitApdu(cardId == null ? "" : cardId,
                    this.baseApduHeader + this.keyIndexCode + environmentSuffix);
            // An unsuccessful card status returns GLOBAL_UNKNOWN_ERROR without trying to decode
            // the reply.
            if (response.status != CardOperationStatus.SUCCESSFUL_OPERATION) {
                return new InfoElementListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }
            String binary = BitStringDecoder.hexToBinaryString(response.data);
            // The fixed header is laid out as version (6 bits, 0 to 5), environment bitmap (7
            // bits, kept unreversed), network ID (24 bits, 13 to 36), issuer (8 bits, 37 to 44),
            // validity end date (14 bits, 45 to 58) and main bitmap (8 bits, 59 to 66).
            String versionNumber = BitStringDecoder.parseBinaryField(0, 6, binary);
            String envBitmap = binary.substring(6, 13);
            String networkId = String.valueOf(Integer.parseInt(binary.substring(13, 37), 2));
            String issuerId = String.valueOf(Integer.parseInt(binary.substring(37, 45), 2));
            CompactFormat dateFormat = CompactFormat.Date_COMPACT;
            String validityEndDate = BitStringDecoder.decodeFieldByType(binary, 45, dateFormat);
            String mainBitmap = new StringBuilder(binary.substring(59, 67)).reverse().toString();
            String birthDate;
            int pos;
            // Main bitmap bit 1 signals a 2-bit value at 67. When that value is "1", a birth date
            // follows and the cursor moves to 101, which is 69 plus 32 bits. Any other value skips
            // only the two bits, to 69.
            if (mainBitmap.charAt(1) == '1') {
                if ("1".equals(BitStringDecoder.decodeAt(67, 2, binary))) {
                    birthDate = BitStringDecoder.formatValidityDate(binary);
                    pos = 101;
                } else {
                    pos = 69;
                    birthDate = null;
                }
            } else {
                pos = 67;
                birthDate = null;
            }
            String statusCount;
            String profileNumber1;
            String profileDate1;
            String profileBitmap;
            String profileNumber2;
            String profileDate2;
            // Main bitmap bit 6 signals a 4-bit status count. A count above zero adds a 3-bit
            // profile bitmap, reversed, and up to two profiles, each made of an 8-bit number and a
            // 14-bit date.
            if (mainBitmap.charAt(6) == '1') {
                int countEnd = pos + 4;
                statusCount = String.valueOf(Integer.parseInt(binary.substring(pos, countEnd), 2));
                if (Integer.parseInt(statusCount) > 0) {
                    int bitmapEnd = pos + 7;
                    profileBitmap = new StringBuilder(binary.substring(countEnd, bitmapEnd)).reverse().toString();
                    if (profileBitmap.charAt(1) == '1') {
                        int numberEnd = pos + 15;
                        profileNumber1 = String.valueOf(Integer.parseInt(binary.substring(bitmapEnd, numberEnd), 2));
                        profileDate1 = BitStringDecoder.decodeFieldByType(binary, numberEnd, dateFormat);
                        // 29 is the 4-bit count, the 3-bit bitmap, the 8-bit number and the 14-bit
                        // date, so pos then points at the second profile.
                        pos += 29;
                    } else {
                        pos = bitmapEnd;
                        profileNumber1 = null;
                        profileDate1 = null;
                    }
                    // Profile 2 is read from wherever profile 1 left the cursor (after the profile
                    // or straight after the bitmap) and adds 22 bits.
                    if (profileBitmap.charAt(2) == '1') {
                        int numberEnd = pos + 8;
                        profileNumber2 = String.valueOf(Integer.parseInt(binary.substring(pos, numberEnd), 2));
                        profileDate2 = BitStringDecoder.decodeFieldByType(binary, numberEnd, dateFormat);
                        pos += 22;
                    } else {
                        profileNumber2 = null;
                        profileDate2 = null;
                    }
                } else {
                    // A zero count skips only the 4 count bits, and no profile bitmap is read.
                    pos = countEnd;
                    profileBitmap = null;
                    profileNumber2 = null;
                    profileDate2 = null;
                    profileNumber1 = null;
                    profileDate1 = null;
                }
            } else {
                profileBitmap = null;
                profileNumber2 = null;
                profileDate2 = null;
                profileNumber1 = null;
                statusCount = null;
                profileDate1 = null;
            }
            // The holder data bitmap is 12 bits wide and reversed, and a 4-bit card status follows
            // it unconditionally at pos + 12 to pos + 15.
            int holderBitmapEnd = pos + 12;
            String holderBitmap = new StringBuilder(binary.substring(pos, holderBitmapEnd)).reverse().toString();
            int dataPos = pos + 16;
            String cardStatus = String.valueOf(Integer.parseInt(binary.substring(holderBitmapEnd, dataPos), 2));
            String residence;
            if (holderBitmap.charAt(2) == '1') {
                // Bit 2 adds a 17-bit residence field from pos + 16 to pos + 32, so pos + 33 is
                // the next free bit.
                pos += 33;
                residence = String.valueOf(Integer.parseInt(binary.substring(dataPos, pos), 2));
                dataPos = pos;
            } else {
                residence = null;
            }
            // The 6-bit commercial ID is read right after the card status or the residence,
            // whichever came last.
            String commercialId = String.valueOf(Integer.parseInt(binary.substring(dataPos, dataPos + 6), 2));
            // The array has a fixed 17 slots in a fixed order, and fields absent from the record
            // are filled with empty strings rather than nulls.
            InfoElement[] infoElements = new InfoElement[17];
            infoElements[0] = new InfoElement("envApplicationVersionNumber", versionNumber);
            infoElements[1] = new InfoElement("bitmapEnv", envBitmap);
            infoElements[2] = new InfoElement("envNetWorkID", networkId);
            infoElements[3] = new InfoElement("envApplicationIssuerId", issuerId);
            infoElements[4] = new InfoElement("envApplicationValidityEndDate", validityEndDate);
            infoElements[5] = new InfoElement("holderBirthDate", birthDate == null ? "" : birthDate);
            infoElements[6] = new InfoElement("mainBitmap", mainBitmap);
            infoElements[7] = new InfoElement("holderProfileBitmap", profileBitmap == null ? "" : profileBitmap);
            infoElements[8] = new InfoElement("nbStatus", statusCount == null ? "" : statusCount);
            infoElements[9] = new InfoElement("holderDataBitmap", holderBitmap);
            infoElements[10] = new InfoElement("holderDataCardStatus", cardStatus);
            infoElements[11] = new InfoElement("holderDataResidence", residence == null ? "" : residence);
            infoElements[12] = new InfoElement("holderDataCommercialID", commercialId);
            infoElements[13] = new InfoElement("holderProfileNumber_1", profileNumber1 == null ? "" : profileNumber1);
            infoElements[14] = new InfoElement("holderProfileDate_1", profileDate1 == null ? "" : profileDate1);
            infoElements[15] = new InfoElement("holderProfileNumber_1", profileNumber2 == null ? "" : profileNumber2);
            infoElements[16] = new InfoElement("holderProfileDate_1", profileDate2 == null ? "" : profileDate2);
            data.infoElementList = infoElements;
            data.executionCode = GlobalReturnEnum.SUCCESS.getCode();
            return data;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new InfoElementListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    @Override
    public final LoadedTariffListReturnedData fetchLoadedTariffs(String cardId) {
        LoadedTariffListReturnedData data = new LoadedTariffListReturnedData();
        try {
            boolean debugBuild = GlobalConfigKt.isDebugBuild;
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            // The contract list is record 01 with the contract-list suffix. It starts with a 4-bit
            // count, so at most 15 entries of 24 bits each follow.
            String binary = BitStringDecoder.hexToBinaryString(
                    SecureElementService.transmitApdu(cardId, this.baseApduHeader + this.keyIndexCode + contractListSuffix).data);
            int count = Integer.parseInt(BitStringDecoder.parseBinaryField(0, 4, binary));
            ArrayList<LoadedTariff> tariffs = new ArrayList<>();
            if (count > 0) {
                // If the count names more entries than the reply holds, indexing entries throws,
                // and the catch returns GLOBAL_UNKNOWN_ERROR for the whole list.
                String[] entries = BitStringDecoder.splitIntoChunks(24, binary.substring(4));
                for (int i = 0; i < count; i++) {
                    ArrayList<InfoElement> elements = new ArrayList<>();
                    String entry = entries[i];
                    BitStringDecoder.parseBinaryField(0, 3, entry);
                    String.valueOf(Integer.parseInt(entry.substring(3, 7), 2));
                    // The contract type is bits 7 to 14 of the entry written as uppercase hex. For
                    // example, 00100000 is 32, which gives "20", one of the two types whose data
                    // section is decoded below.
                    String contractType = Integer.toString(Integer.parseInt(entry.substring(7, 15), 2), 16).toUpperCase();
                    elements.add(new InfoElement("contract_type", contractType));
                    // The pointer comes from bits 19 to 23 as hex text and is then parsed as
                    // decimal. For example, 00101 gives "5", so readTariffBlock receives index 4
                    // and reads record 05.
                    String contractPointer = Integer.toString(Integer.parseInt(entry.substring(19, 24), 2), 16).toUpperCase();
                    String contract = BitStringDecoder.hexToBinaryString(readTariffBlock(Integer.parseInt(contractPointer) - 1, cardId));
                    // The contract starts with a 7-bit bitmap, reversed, then an 8-bit provider (7
                    // to 14), a 16-bit tariff code (15 to 30) and a 32-bit serial number (31 to
                    // 62).
                    String contractBitmap = new StringBuilder(contract.substring(0, 7)).reverse().toString();
                    String provider = String.valueOf(Integer.parseInt(contract.substring(7, 15), 2));
                    elements.add(new InfoElement("contractProvider", provider));
                    String tariffCode = String.valueOf(Integer.parseInt(contract.substring(15, 31), 2));
                    TicketingCore.companion.getClass();
                    TicketingCore core = TicketingCore.Companion.getInstance();
                    // A code that TicketingCore cannot resolve leaves tariffElement null, and that
                    // contract then adds nothing to the result.
                    TariffInfo tariffInfo = core.getTariffInfo(tariffCode, cardId);
                    TariffElement tariffElement;
                    if (tariffInfo != null) {
                        tariffElement = TariffConverter.convert(tariffInfo).tariffElement;
                    } else {
                        tariffElement = null;
                    }
                    if (tariffElement != null) {
                        elements.add(new InfoElement("contractTariff", tariffCode));
                        String serialNumber = String.valueOf(Integer.parseInt(contract.substring(31, 63), 2));
                        elements.add(new InfoElement("contractSerialNumber", serialNumber));
                        boolean expired;
                        int pos;
                        // Contract bitmap bit 4 signals a 2-bit validity bitmap at 63 to 64,
                        // followed by an optional 14-bit start date at 65 and an optional 14-bit
                        // end date.
                        if (contractBitmap.charAt(4) == '1') {
                            String validityBitmap = new StringBuilder(contract.substring(63, 65)).reverse().toString();
                            if (validityBitmap.charAt(0) == '1') {
                                Locale locale = GlobalConfigKt.frenchLocale;
                                // The decoded date text is parsed with the pattern dd/MM/yy and
                                // output again as dd/MM/yyyy, so the stored value has a four-digit
                                // year.
                                DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
                                String startDate = outputFormat.format(new SimpleDateFormat("dd/MM/yy", Locale.FRANCE)
                                        .parse(BitStringDecoder.decodeFieldByType(contract, 65, CompactFormat.Date_COMPACT)));
                                elements.add(new InfoElement("contractValidityStartDate", startDate));
                                pos = 79;
                            } else {
                                pos = 65;
                            }
                            if (validityBitmap.charAt(1) == '1') {
                                String endDate = BitStringDecoder.decodeFieldByType(contract, pos, CompactFormat.Date_COMPACT);
                                pos += 14;
                                Locale locale = GlobalConfigKt.frenchLocale;
                                Date end = new Date(new SimpleDateFormat("dd/MM/yy", locale).parse(endDate).getTime());
                                // For these subscription types an end date of 01/01/97 never counts as expired.
                                if (tariffElement.getType() != TariffTypeEnum.SLIDING_SUBSCRIPTION_TO_VALIDATION.getType()
                                        && tariffElement.getType()
                                        != TariffTypeEnum.ROLLING_VALIDATION_SUBSCRIPTION_WITH_TRAVEL_TOKENS.getType()
                                        || !endDate.equals("01/01/97")) {
                                    // The grace period is added before comparing. An end date at
                                    // midnight is expired only once the clock passes 04:00 on the
                                    // next day.
                                    expired = new Date().after(new Date(end.getTime() + validityGraceMillis));
                                } else {
                                    expired = false;
                                }
                                DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
                                String formattedEndDate = outputFormat.format(new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).parse(endDate));
                                elements.add(new InfoElement("contractValidityEndDate", formattedEndDate));
                            } else {
                                expired = false;
                            }
                        } else {
                            // Without a validity block the status follows the serial number at 63,
                            // and the contract is treated as not expired.
                            pos = 63;
                            expired = false;
                        }
                        // The 8-bit status is kept as decodeAt returns it, and that form is
                        // compared later with "13", "3F" and "FF".
                        String status = BitStringDecoder.decodeAt(pos, 8, contract);
                        elements.add(new InfoElement("contractStatus", status));
                        int dataStart = pos + 8;
                        // For type "20" the data bitmap is 10 bits (pos + 8 to pos + 17), followed
                        // by a 14-bit sale date, a 16-bit sale device at pos + 32 passed through
                        // decodeAt, and an 8-bit sale agent at pos + 48 to pos + 55.
                        if (contractType.equals("20")) {
                            int saleDatePos = pos + 18;
                            String dataBitmap = new StringBuilder(contract.substring(dataStart, saleDatePos)).reverse().toString();
                            String saleDate = BitStringDecoder.decodeFieldByType(contract, saleDatePos, CompactFormat.Date_COMPACT);
                            elements.add(new InfoElement("contractDataSaleDate", saleDate));
                            String saleDevice = BitStringDecoder.decodeAt(pos + 32, 16, contract);
                            elements.add(new InfoElement("contractDataSaleDevice", saleDevice));
                            int cursor = pos + 56;
                            String saleAgent = String.valueOf(Integer.parseInt(contract.substring(pos + 48, cursor), 2));
                            elements.add(new InfoElement("contractDataSaleAgent", saleAgent));
                            // The optional 6-bit passenger total and the pair of 8-bit soldX and
                            // 5-bit debit fields move the cursor by 6 and 13 bits.
                            if (dataBitmap.charAt(5) == '1') {
                                int end = pos + 62;
                                String passengerTotal = String.valueOf(Integer.parseInt(contract.substring(cursor, end), 2));
                                elements.add(new InfoElement("contractDataPassengerTotal", passengerTotal));
                                cursor = end;
                            }
                            if (dataBitmap.charAt(7) == '1') {
                                int end = cursor + 8;
                                String soldX = String.valueOf(Integer.parseInt(contract.substring(cursor, end), 2));
                                elements.add(new InfoElement("contractDataSoldX", soldX));
                                cursor += 13;
                                String debitSoldX = String.valueOf(Integer.parseInt(contract.substring(end, cursor), 2));
                                elements.add(new InfoElement("contractDataDebitSoldX", debitSoldX));
                            }
                        } else if (contractType.equals("46")) {
                            int saleDatePos = pos + 25;
                            String dataBitmap = new StringBuilder(contract.substring(dataStart, saleDatePos)).reverse().toString();
                            CompactFormat dateFormat = CompactFormat.Date_COMPACT;
                            String saleDate = BitStringDecoder.decodeFieldByType(contract, saleDatePos, dateFormat);
                            elements.add(new InfoElement("contractDataSaleDate", saleDate));
                            int deviceEnd = pos + 55;
                            String saleDevice = contract.substring(pos + 39, deviceEnd);
                            elements.add(new InfoElement("contractDataSaleDevice", saleDevice));
                            int cursor = pos + 63;
                            String saleAgent = String.valueOf(Integer.parseInt(contract.substring(deviceEnd, cursor), 2));
                            elements.add(new InfoElement("contractDataSaleAgent", saleAgent));
                            if (dataBitmap.charAt(5) == '1') {
                                int end = pos + 69;
                                String passengerTotal = String.valueOf(Integer.parseInt(contract.substring(cursor, end), 2));
                                elements.add(new InfoElement("contractDataPassengerTotal", passengerTotal));
                                cursor = end;
                            }
                            dataBitmap.charAt(6);
                            if (dataBitmap.charAt(7) == '1') {
                                int end = cursor + 8;
                                String soldX = String.valueOf(Integer.parseInt(contract.substring(cursor, end), 2));
                                elements.add(new InfoElement("contractDataSoldX", soldX));
                                cursor += 13;
                                String debitSoldX = String.valueOf(Integer.parseInt(contract.substring(end, cursor), 2));
                                elements.add(new InfoElement("contractDataDebitSoldX", debitSoldX));
                            }
                            // Bits 11, 12 and 15 add, in that order, an 11-bit end time, a 14-bit
                            // end-of-inhibition date and a 16-bit journey count, each read where
                            // the previous field ended.
                            if (dataBitmap.charAt(11) == '1') {
                                String endTime = BitStringDecoder.decodeFieldByType(contract, cursor, CompactFormat.Time_COMPACT);
                                elements.add(new InfoElement("contractValidityEndTime", endTime));
                                cursor += 11;
                            }
                            if (dataBitmap.charAt(12) == '1') {
                                String inhibitionDate = BitStringDecoder.decodeFieldByType(contract, cursor, dateFormat);
                                elements.add(new InfoElement("contractDataEndInhibitionDate", inhibitionDate));
                                cursor += 14;
                            }
                            if (dataBitmap.charAt(15) == '1') {
                                String journeys = String.valueOf(Integer.parseInt(contract.substring(cursor, cursor + 16), 2));
                                elements.add(new InfoElement("contractValidityJourneys", journeys));
                            }
                        }
                        String tariffLineCode = this.tariffLineCode;
                        // readSecureBlock only answers indexes 0 to 3, so only pointers 1 to 4
                        // reach the card here.
                        String secureBits = BitStringDecoder.hexToBinaryString(readSecureBlock(Integer.parseInt(contractPointer) - 1, cardId));
                        elements.add(new InfoElement(tariffLineCode, secureBits));
                        String counterBits = BitStringDecoder.hexToBinaryString(readSecureBlock(Integer.parseInt(contractPointer) - 1, cardId));
                        // The remaining-ticket count is the 8 bits that start at bit 16 of the
                        // secure block.
                        String ticketBits = counterBits.substring(16);
                        String remainingTickets = BitStringDecoder.parseBinaryField(0, 8, ticketBits);
                        elements.add(new InfoElement("remaining_tickets", remainingTickets));
                        // Contracts with status 13, 3F or FF are left out.
                        boolean usable = !status.equals("13") && !status.equals("3F") && !status.equals("FF");
                        boolean debugBuildAgain = GlobalConfigKt.isDebugBuild;
                        // A contract is kept when its status is usable and it is not expired, and
                        // in addition its tariff is one of the three subscription types listed or
                        // it still has tickets. A tariff of any other type, including the rolling
                        // type, needs a remaining count above zero.
                        if (usable && !expired && (tariffElement.getType()
                                == TariffTypeEnum.SLIDING_SUBSCRIPTION_ON_SALE.getType()
                                || tariffElement.getType() == TariffTypeEnum.CALENDAR_SUBSCRIPTION.getType()
                                || tariffElement.getType() == TariffTypeEnum.SLIDING_SUBSCRIPTION_TO_VALIDATION.getType()
                                || Integer.parseInt(remainingTickets) > 0)) {
                            tariffs.add(new LoadedTariff(tariffElement, false, elements));
                        }
                    }
                }
            }
            // When the count is zero, or every entry was filtered out, the result is an empty
            // array with SUCCESS.
            data.setLoadedTariffList(tariffs.toArray(new LoadedTariff[0]));
            data.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
            return data;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    /**
     * Maps index 0 to 4 onto records 01 to 05 read with the contract suffix. It returns null for a
     * larger index, for an unsuccessful status or after an exception, and it never throws to its
     * callers.
     */
    public final String readTariffBlock(int index, String cardId) {
        boolean debugBuild = GlobalConfigKt.isDebugBuild;
        try {
            if (index <= 4) {
                int record = index + 1;
                SecureElementService.Companion.getClass();
                SecureElementService.Companion.ensureInstance();
                String target = cardId == null ? "" : cardId;
                String header = this.baseApduHeader;
                // Records at this range are below 16, so the hex digit is zero-padded. For
                // example, index 2 gives record 3, sent as "03".
                String recordHex = Integer.toHexString(record);
                ApduResponse response = SecureElementService.transmitApdu(target,
                        header + (record < 16 ? "0" + recordHex : recordHex) + this.contractSuffix);
                if (response.status == CardOperationStatus.SUCCESSFUL_OPERATION) {
                    return response.data;
                }
            }
            return null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    /**
     * Starts from the current time and replaces it with the end date of a matching contract.
     * Because that date is assigned before the data-section reads, an exception raised after it
     * still returns the parsed date.
     */
    public final Date computeValidityEnd(int contractPointer, String cardId) {
        Date date = new Date();
        try {
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            String binary = BitStringDecoder.hexToBinaryString(SecureElementService.transmitApdu(cardId == null ? "" : cardId,
                    this.baseApduHeader + this.keyIndexCode + contractListSuffix).data);
            int count = Integer.parseInt(BitStringDecoder.parseBinaryField(0, 4, binary));
            int offset = 0;
            for (int i = 0; i < count; i++) {
                int entryStart = i * 24;
                // Entries start after the 4-bit count, so entry i's pointer bits 19 to 23 sit at
                // 24i + 23 to 24i + 27. findTariffElement uses the same positions.
                String pointerBits = binary.substring(entryStart + 23, entryStart + 28);
                CharsKt.checkRadix(2);
                if (Integer.parseInt(pointerBits, 2) == contractPointer) {
                    binary.substring(entryStart + 11, entryStart + 19);
                    // The matched contract is read at record pointer, through index pointer - 1,
                    // and then decoded from bit offset, which is 0 for the first match.
                    String contract = BitStringDecoder.hexToBinaryString(readTariffBlock(contractPointer - 1, cardId));
                    String contractBitmap = new StringBuilder(contract.substring(offset, offset + 7)).reverse().toString();
                    String.valueOf(Integer.parseInt(contract.substring(offset + 15, offset + 31), 2));
                    int next = offset + 63;
                    if (contractBitmap.charAt(4) == '1') {
                        int cursor = offset + 65;
                        // This follows the layout fetchLoadedTariffs uses: a 2-bit validity bitmap
                        // at 63, a start date that moves the cursor to 79, then the end date.
                        String validityBitmap = new StringBuilder(contract.substring(next, cursor)).reverse().toString();
                        if (validityBitmap.charAt(0) == '1') {
                            cursor = offset + 79;
                        }
                        if (validityBitmap.charAt(1) == '1') {
                            String endDate = BitStringDecoder.decodeFieldByType(contract, cursor, CompactFormat.Date_COMPACT);
                            // Unlike fetchLoadedTariffs, the date is returned as parsed, with no
                            // grace period added.
                            Date parsed = new SimpleDateFormat("dd/MM/yy", GlobalConfigKt.frenchLocale).parse(endDate);
                            cursor += 14;
                            date = parsed;
                        }
                        // These reads only move offset, and offset matters only if a later list
                        // entry carries the same pointer. The returned date does not depend on
                        // them.
                        String dataBitmap = new StringBuilder(contract.substring(cursor + 8, cursor + 25)).reverse().toString();
                        next = cursor + 63;
                        if (dataBitmap.charAt(5) == '1') {
                            next = cursor + 69;
                        }
                        dataBitmap.charAt(6);
                        if (dataBitmap.charAt(7) == '1') {
                            next += 13;
                        }
                        if (dataBitmap.charAt(11) == '1') {
                            BitStringDecoder.decodeFieldByType(contract, next, CompactFormat.Time_COMPACT);
                            offset = next + 11;
                            continue;
                        }
                    }
                    offset = next;
                }
            }
            return date;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return date;
        }
    }

    /**
     * Selects one of four secure records by index 0 to 3. Any other index returns null without
     * contacting the card, and a failed status or an exception also gives null.
     */
    public final String readSecureBlock(int index, String cardId) {
        String indexCode = this.keyIndexCode;
        String base = this.keyBase;
        String command;
        if (index == 0) {
            command = base + indexCode + keyRecord0;
        } else if (index == 1) {
            command = base + indexCode + keyRecord1;
        } else if (index == 2) {
            command = base + indexCode + keyRecord2;
        } else if (index == 3) {
            command = base + indexCode + keyRecord3;
        } else {
            return null;
        }
        try {
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            ApduResponse response = SecureElementService.transmitApdu(cardId, command);
            if (response.status == CardOperationStatus.SUCCESSFUL_OPERATION) {
                return response.data;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
        return null;
    }

    /**
     * Reads record "01" with the event suffix. It returns the hex data, or null when the status is
     * not successful or the transmit throws.
     */
    public final String readEnvironmentRecord(String cardId) {
        boolean debugBuild = GlobalConfigKt.isDebugBuild;
        try {
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            String target = cardId == null ? "" : cardId;
            String header = this.baseApduHeader;
            String recordCode = "0" + Integer.toHexString(1);
            ApduResponse response = SecureElementService.transmitApdu(target, header + recordCode + eventSuffix);
            if (response.status != CardOperationStatus.SUCCESSFUL_OPERATION) {
                return null;
            }
            return response.data;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    /**
     * The result starts as an empty TariffElement. Each list entry whose pointer matches replaces
     * it with the resolved tariff, or with null when the code is unknown, so the last match wins.
     * With no match the empty element is returned, and after an exception whatever was held so
     * far.
     */
    public final TariffElement findTariffElement(int contractPointer, String cardId) {
        TariffElement element = new TariffElement();
        try {
            boolean debugBuild = GlobalConfigKt.isDebugBuild;
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            String binary = BitStringDecoder.hexToBinaryString(SecureElementService.transmitApdu(cardId == null ? "" : cardId,
                    this.baseApduHeader + this.keyIndexCode + contractListSuffix).data);
            int count = Integer.parseInt(BitStringDecoder.parseBinaryField(0, 4, binary));
            for (int i = 0; i < count; i++) {
                int entryStart = i * 24;
                String pointerBits = binary.substring(entryStart + 23, entryStart + 28);
                CharsKt.checkRadix(2);
                if (Integer.parseInt(pointerBits, 2) == contractPointer) {
                    binary.substring(entryStart + 11, entryStart + 19);
                    // The tariff code is the 16 bits starting at bit 15 of the contract record,
                    // the same field fetchLoadedTariffs reads as the tariff code.
                    String tariffCode = BitStringDecoder.parseBinaryField(15, 16,
                            BitStringDecoder.hexToBinaryString(readTariffBlock(contractPointer - 1, cardId)));
                    TicketingCore.companion.getClass();
                    TicketingCore core = TicketingCore.Companion.getInstance();
                    TariffInfo tariffInfo = core.getTariffInfo(tariffCode, cardId == null ? "" : cardId);
                    if (tariffInfo != null) {
                        element = TariffConverter.convert(tariffInfo).tariffElement;
                    } else {
                        element = null;
                    }
                }
            }
            return element;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return element;
        }
    }
}
