/*
 * Reads transit-card records through the secure element and turns them into loaded-tariff,
 * in-use-tariff and environment data for the ticketing core. Each command is a string made by
 * joining a header, a two-hex-digit record number and a record code from the constants below.
 * SecureElementService.transmitApdu sends it for the card's serial number. fetchLoadedTariffs
 * walks the best contract list and builds one LoadedTariff per contract through buildLoadedTariff,
 * which looks up the contract's tariff in the ticketing core and filters it with
 * isTariffStillValid. fetchInUseTariffs starts from the event record, follows its contract pointer
 * to a tariff and a loaded contract, and keeps the in-use tariff only while its validity end has
 * not passed. The methods catch exceptions inside their bodies, pass them to toTreat and return an
 * error code, null or a default value instead.
 */
package app.remote;

import android.content.Context;

import com.minevel.calypsomodule.CalypsoModuleSdk;
import com.minevel.calypsomodule.card.CardBestContractList;
import com.minevel.calypsomodule.card.CardContract;
import com.minevel.calypsomodule.card.CardCounter;
import com.minevel.calypsomodule.card.CardEvent;
import com.minevel.calypsomodule.card.CardEventAndHolder;
import com.minevel.calypsomodule.data.MinimizedSdkTariff;
import com.google.gson.GsonBuilder;

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;
import com.bumptech.glide.TariffConverter;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnumKt;
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.InfoElementListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.tariff.InUseTariff;
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;

import app.repo.TicketingCore;
import app.nfc.CardOperationStatus;
import app.nfc.SecureElementService;
import app.util.AppUtils;
import app.apdu.ApduResponse;
import tariff.dao.TariffDao;
import tariff.update.TariffUpdater;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Instant;

/**
 * Calypso-card tariff reader: reads the event, best contract list, contract,
 * counter and environment records of a card and maps them to tariff data.
 */
public final class CalypsoTariffService extends TariffQueryService {

    /**
     * Prefix of the commands built by readContractRecordAt, readBestContractList, readEventRecord,
     * findTariffElement and fetchInfoElements; each command is this prefix, then a two-hex-digit
     * record number, then a record code, e.g. "00B2" + "01" + "F4" gives "00B201F4".
     */
    public final String readRecordHeader   = "00B2";
    /**
     * Prefix used only by readContractFieldRecord in place of readRecordHeader, joined in the same
     * way with recordNumberOne and one of the four contract field codes.
     */
    public final String readRecordSfi      = "94B2";
    /**
     * Record number used for the best contract list, the environment record and the field records;
     * readEventRecord builds the same "01" on its own.
     */
    public final String recordNumberOne    = "01";
    /**
     * Record code of the environment and holder data that fetchInfoElements reads and parses.
     */
    public final String contractEnvRecordCode   = "3C";
    /**
     * Record code of the event record read by readEventRecord, whose parsed contract pointer
     * drives fetchInUseTariffs.
     */
    public final String eventCounterCode        = "44";
    /**
     * Record code of the best contract list; readBestContractList and findTariffElement both read
     * it as record 01.
     */
    public final String tariffRecordCode        = "F4";
    /**
     * Record code of the contract records, which readContractRecordAt pairs with record numbers 01
     * to 05.
     */
    public final String contractRecordCode      = "4C";
    /**
     * Field codes for contract indexes 0 to 3 in readContractFieldRecord; an index outside that
     * range has no code and yields null.
     */
    public final String contractFieldCodeZero   = "54";
    public final String contractFieldCodeOne    = "5C";
    public final String contractFieldCodeTwo    = "64";
    public final String contractFieldCodeThree  = "6C";

    /**
     * Only forwards the Android context to TariffQueryService; apart from the constant command
     * strings, the class holds no state of its own.
     */
    public CalypsoTariffService(Context context) {
        super(context);
    }

    // ===================================================================
    // fetchLoadedTariffs
    // ===================================================================
    @Override
    public final LoadedTariffListReturnedData fetchLoadedTariffs(String serialNumber) {
        // Filled and returned only on full success; every failure path returns a new result
        // carrying GLOBAL_UNKNOWN_ERROR and an empty tariff array.
        LoadedTariffListReturnedData result =
                new LoadedTariffListReturnedData();
        try {
            TicketingCore.companion.getClass();
            // A serial number that is not a decimal integer selects service context 0, e.g.
            // "12345" selects 12345 while "A1" selects 0.
            ServiceContextInformation serviceInformation = TicketingCore.Companion.getInstance()
                    .getServiceContext(StringsKt.toIntOrNull(serialNumber) != null
                            ? StringsKt.toIntOrNull(serialNumber) : 0);
            String endOperationTime = serviceInformation != null && serviceInformation.endOperationTime != null
                    ? serviceInformation.endOperationTime : "00:00:00";
            AppUtils.parseTime(endOperationTime);

            // Passing null forces a fresh read of the best contract list from the card; the value
            // comes back as a bit string, not hex, and null or empty means the read failed.
            String bestContractListStr = readBestContractList(null, serialNumber);
            if (bestContractListStr == null || bestContractListStr.length() == 0) {
                return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                        new LoadedTariff[0]);
            }

            // The SDK parser takes the bit string returned above; a null parse is treated the same
            // as a failed read.
            CardBestContractList bestContractList = CalypsoModuleSdk.INSTANCE
                    .parseCardBestContractList(bestContractListStr);
            if (bestContractList == null) {
                return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                        new LoadedTariff[0]);
            }

            ArrayList<LoadedTariff> loadedTariffs = new ArrayList<>();
            // Contract i of the list is paired with contract record i+1 and field record i. A
            // contract whose buildLoadedTariff result is null, because it could not be resolved or
            // was filtered out, is skipped without affecting the others. Passing false switches
            // that filter on.
            if (bestContractList.getContractsNumber() > 0) {
                int contractsLength = bestContractList.getContractsNumber();
                for (int i = 0; i < contractsLength; i++) {
                    CardBestContractList.CardSubBestContractList subBestContractList =
                            bestContractList.getSubBestContracts().get(i);
                    // Both records are read as hex and widened to bit strings, the form
                    // buildLoadedTariff takes for its contract and counter arguments.
                    String contractHex = BitStringDecoder.hexToBinaryString(readContractRecordAt(i, serialNumber));
                    String counterHex  = BitStringDecoder.hexToBinaryString(readContractFieldRecord(i, serialNumber));
                    LoadedTariff loaded = buildLoadedTariff(subBestContractList, contractHex, counterHex, serialNumber, false);
                    if (loaded != null) loadedTariffs.add(loaded);
                }
            }
            // An empty list still counts as SUCCESS, e.g. when the card lists no contracts or
            // every contract was filtered out.
            result.setLoadedTariffList(loadedTariffs.toArray(new LoadedTariff[0]));
            result.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                    new LoadedTariff[0]);
        }
    }

    /**
     * Resolves one best-contract entry, with its contract and counter bit strings, into a
     * LoadedTariff. Its info list carries the decoded contract fields, the remaining ticket count
     * and the end instants in milliseconds. Returns null when the contract bits are empty, the SDK
     * cannot parse the contract, the contract names no tariff, the ticketing core does not know
     * the tariff id, the conversion yields no TariffElement, or an exception occurs. With
     * checkLoadedTariff false it also drops flagged, expired or exhausted contracts.
     */
    public static LoadedTariff buildLoadedTariff(
            CardBestContractList.CardSubBestContractList subBestContractList,
            String contractListDataInBinary,
            String binaryCounter,
            String serialNumber,
            boolean checkLoadedTariff
    ) {
        try {
            // An empty contract record yields no tariff; a null one throws here, lands in the
            // catch and also gives null.
            if (contractListDataInBinary.length() == 0) return null;
            ArrayList<InfoElement> tariffInformationList = new ArrayList<>();

            AppUtils.logVerbose("GET OPTIONAL LOADED TARIFF FOR FUNCTION CALLED");

            TicketingCore.companion.getClass();
            ServiceContextInformation serviceInformation = TicketingCore.Companion.getInstance()
                    .getServiceContext(StringsKt.toIntOrNull(serialNumber) != null
                            ? StringsKt.toIntOrNull(serialNumber) : 0);
            String endOperationTime = serviceInformation != null && serviceInformation.endOperationTime != null
                    ? serviceInformation.endOperationTime : "00:00:00";
            // Service end-of-operation time, "00:00:00" when the context or its value is missing;
            // it supplies the time of day for end dates that carry no end time of their own.
            Date operationEndTime = AppUtils.parseTime(endOperationTime);

            // These two entry attributes always lead the info list, ahead of the optional contract
            // fields added below.
            tariffInformationList.add(new InfoElement("contract_type", subBestContractList.getContractListTariffStructure()));
            tariffInformationList.add(new InfoElement("priority_contract", subBestContractList.getContractListTariffPriority()));

            TariffUpdater tariffUpdater = TicketingCore.Companion.getInstance().getTariffRepository();
            TariffDao tariffDao = tariffUpdater != null ? tariffUpdater.tariffCallback : null;
            // When the repository or its tariff callback is missing, an empty catalogue is used,
            // so the SDK still parses the contract but with no known tariffs.
            TariffInfo[] allTariffs = tariffDao != null
                    ? TicketingCore.Companion.getInstance().getTariffInfos(serialNumber) : new TariffInfo[0];
            if (allTariffs == null) allTariffs = new TariffInfo[0];

            ArrayList<MinimizedSdkTariff> minimizedTariffs = new ArrayList<>(allTariffs.length);
            for (TariffInfo tariff : allTariffs) {
                // Each catalogue tariff is reduced to its id and type, with an empty second value,
                // the minimal form parseContractFor receives for matching the contract's tariff.
                minimizedTariffs.add(new MinimizedSdkTariff(tariff.getTariffId(), "", tariff.getType()));
            }
            MinimizedSdkTariff[] minimizedSdkTariffs = minimizedTariffs.toArray(new MinimizedSdkTariff[0]);

            CardContract contractModel = CalypsoModuleSdk.INSTANCE.parseContractFor(
                    subBestContractList, contractListDataInBinary, minimizedSdkTariffs);
            AppUtils.logVerbose("CONTRACTS INFORMATIONS FIRST " + new GsonBuilder().setPrettyPrinting().create().toJson(contractModel));
            if (contractModel == null) return null;

            if (contractModel.getContractProvider() != null) {
                tariffInformationList.add(new InfoElement("contractProvider", contractModel.getContractProvider()));
            }

            // A contract without a tariff is dropped before any more fields are collected.
            if (contractModel.getContractTariff() == null) return null;
            tariffInformationList.add(new InfoElement("contractTariff", contractModel.getContractTariff().getTariffId()));

            TicketingCore.companion.getClass();
            // The tariff id read from the card is looked up again in the ticketing core for this
            // serial number; an unknown id gives null and drops the contract.
            TariffInfo parsedTariff = TicketingCore.Companion.getInstance()
                    .getTariffInfo(
                            contractModel.getContractTariff() != null && contractModel.getContractTariff().getTariffId() != null
                                    ? contractModel.getContractTariff().getTariffId() : "",
                            serialNumber);
            if (parsedTariff == null) return null;
            TariffElement tariff = TariffConverter.convert(parsedTariff).tariffElement;
            if (tariff == null) return null;

            tariffInformationList.add(new InfoElement("contractSerialNumber", contractModel.getContractSerialNumber()));
            if (contractModel.getContractValidityStartDate() != null) {
                tariffInformationList.add(new InfoElement("contractValidityStartDate", contractModel.getContractValidityStartDate()));
            }

            // Hold the parsed end date and the raw end time across the optional blocks below. They
            // stay null and empty when the card gives none, and the end-instant logic branches on
            // exactly those two states.
            Date lastContractValidityEndDate = null;
            String lastContractValidityEndTime = "";
            if (contractModel.getContractValidityEndDate() != null) {
                try {
                    if (contractModel.getContractValidityEndDate().length() > 0) {
                        tariffInformationList.add(new InfoElement("contractValidityEndDate", contractModel.getContractValidityEndDate()));
                        // End dates are day/month/two-digit-year strings read with the configured
                        // French locale, e.g. "31/12/24" parses to 31 December at local midnight.
                        // On a parse failure the info element is already added, but the date stays
                        // null, so later steps treat the contract as having no end date.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", GlobalConfigKt.frenchLocale);
                        lastContractValidityEndDate = sdf.parse(contractModel.getContractValidityEndDate());
                        AppUtils.logVerbose("VALIDITY END DATE FOUND : " + lastContractValidityEndDate);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }

            tariffInformationList.add(new InfoElement("contractStatus", contractModel.getContractStatus()));
            tariffInformationList.add(new InfoElement("contractDataSaleDate", contractModel.getContractDataSaleDate()));
            tariffInformationList.add(new InfoElement("contractDataSaleDevice", contractModel.getContractDataSaleDevice()));
            tariffInformationList.add(new InfoElement("contractDataSaleAgent", contractModel.getContractDataSaleAgent()));
            if (contractModel.getContractDataPassengerTotal() != null) {
                tariffInformationList.add(new InfoElement("contractDataPassengerTotal", contractModel.getContractDataPassengerTotal()));
            }
            if (contractModel.getContractDataSoldX() != null) {
                tariffInformationList.add(new InfoElement("contractDataSoldX", contractModel.getContractDataSoldX()));
            }
            if (contractModel.getContractDataDebitSoldX() != null) {
                tariffInformationList.add(new InfoElement("contractDataDebitSoldX", contractModel.getContractDataDebitSoldX()));
            }
            tariffInformationList.add(new InfoElement("contractDataPayMethod", contractModel.getContractDataPayMethod()));
            tariffInformationList.add(new InfoElement("contractDataPriceAmount", contractModel.getContractDataPriceAmount()));
            tariffInformationList.add(new InfoElement("contractDataReceiptDelivered", contractModel.getContractDataReceiptDelivered()));

            if (contractModel.getContractValidityStartTime() != null) {
                tariffInformationList.add(new InfoElement("contractValidityStartTime", contractModel.getContractValidityStartTime()));
            }
            try {
                if (contractModel.getContractValidityEndTime() != null) {
                    tariffInformationList.add(new InfoElement("contractValidityEndTime", contractModel.getContractValidityEndTime()));
                    // Only a non-null end time is kept; otherwise the empty string makes the end
                    // instant take the service end-of-operation time instead.
                    lastContractValidityEndTime = contractModel.getContractValidityEndTime();
                    AppUtils.logVerbose("VALIDITY END TIME FOUND : " + lastContractValidityEndTime);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }

            // The counter is stored in the info list as the raw bit string, then turned back into
            // hex for the SDK. remaining_tickets is added only when that parse succeeds; otherwise
            // remainingTickets stays 0, which counts as no tickets left for the filter below.
            tariffInformationList.add(new InfoElement("counter", binaryCounter));
            int remainingTickets = 0;
            try {
                CardCounter cardCounter = CalypsoModuleSdk.INSTANCE.parseCounter(0, AppUtils.binaryToHex(binaryCounter));
                remainingTickets = cardCounter != null ? cardCounter.getRemainingCounter() : 0;
                tariffInformationList.add(new InfoElement("remaining_tickets", String.valueOf(remainingTickets)));
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }

            // Statuses 3F, FF, OD and 7F all set the same flag, which is passed as 1 to
            // isTariffStillValid and has there the same effect as a priority of E, C or F.
            boolean contractAutoFilledOrCancel = false;
            if (java.util.Objects.equals(contractModel.getContractStatus(), "3F")
                    || java.util.Objects.equals(contractModel.getContractStatus(), "FF")) {
                contractAutoFilledOrCancel = true;
            } else if (java.util.Objects.equals(contractModel.getContractStatus(), "OD")) {
                contractAutoFilledOrCancel = true;
            } else if (java.util.Objects.equals(contractModel.getContractStatus(), "7F")) {
                contractAutoFilledOrCancel = true;
            }

            Date contractValidityEndDateAndTime;
            // Four cases set the end instant. A sliding subscription whose end date formats as
            // 01/01/97 keeps that date unchanged. A date without an end time gets the service
            // end-of-operation time. A date with an end time gets that time. No date leaves both
            // values null.
            if (TariffTypeEnumKt.tariffIsSlidingSubscription(tariff.getType()) && lastContractValidityEndDate != null
                    && new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(lastContractValidityEndDate).equals("01/01/97")) {
                contractValidityEndDateAndTime = lastContractValidityEndDate;
            } else if (lastContractValidityEndTime.length() == 0 && lastContractValidityEndDate != null) {
                // The date is moved to the start of its day before the operation end time is
                // applied, e.g. 31/12 with an end of operation of 02:30:00 gives 31/12 02:30:00.
                // lastContractValidityEndDate stays at midnight in this case, so the two
                // millisecond elements below differ.
                DateTime joda = new DateTime(new Instant(lastContractValidityEndDate));
                Date newDateMidnight = joda.withTimeAtStartOfDay().toDate();
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.setTime(newDateMidnight);
                calendar.set(Calendar.SECOND, operationEndTime.getSeconds());
                calendar.set(Calendar.MINUTE, operationEndTime.getMinutes());
                calendar.set(Calendar.HOUR, operationEndTime.getHours());
                contractValidityEndDateAndTime = calendar.getTime();
                AppUtils.logVerbose("END VALIDITY DATE AND TIME FOR LOADED TARIFF " + lastContractValidityEndDate + " " + contractValidityEndDateAndTime);
            } else if (lastContractValidityEndDate != null) {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.setTime(lastContractValidityEndDate);
                // The card's end time is parsed once for each field, and both end values take the
                // combined instant, e.g. 31/12 with "08:45:00" gives 31/12 08:45:00 in both.
                calendar.set(Calendar.SECOND, AppUtils.parseTime(lastContractValidityEndTime).getSeconds());
                calendar.set(Calendar.MINUTE, AppUtils.parseTime(lastContractValidityEndTime).getMinutes());
                calendar.set(Calendar.HOUR, AppUtils.parseTime(lastContractValidityEndTime).getHours());
                contractValidityEndDateAndTime = calendar.getTime();
                lastContractValidityEndDate = calendar.getTime();
                AppUtils.logVerbose("END VALIDITY DATE PLUS TIME " + calendar);
            } else {
                contractValidityEndDateAndTime = null;
                lastContractValidityEndDate = null;
            }

            // The first millisecond value becomes a subscription's reported validity end in
            // fetchInUseTariffs, and the second is compared there with the current time. Both are
            // added whenever an end date exists, since every branch above that keeps a date also
            // sets the combined instant.
            if (lastContractValidityEndDate != null) {
                tariffInformationList.add(new InfoElement("contractValidityEndDateAndTimeInMs", String.valueOf(lastContractValidityEndDate.getTime())));
            }
            if (contractValidityEndDateAndTime != null) {
                tariffInformationList.add(new InfoElement("contractValidityEndDateAndTimeInMsForInUseTariffVerification", String.valueOf(contractValidityEndDateAndTime.getTime())));
            }

            // Passes the combined end instant, not the bare date, so for subscriptions the
            // comparison with the current time includes the time of day set above.
            boolean tariffStillValid = isTariffStillValid(
                    tariff, contractValidityEndDateAndTime,
                    contractModel.getPriorityContract(), contractAutoFilledOrCancel ? 1 : 0);

            // Because && binds tighter than ||, a contract is dropped when isTariffStillValid
            // returns true. It is also dropped when it is neither kind of subscription and has 0
            // or fewer tickets left. For example, a non-subscription tariff with remaining_tickets
            // 0 is dropped, while a subscription with 0 is kept unless flagged. checkLoadedTariff
            // true skips the whole check.
            if (!checkLoadedTariff && (tariffStillValid
                    || !TariffTypeEnumKt.tariffIsSubscription(tariff.getType())
                    && !TariffTypeEnumKt.tariffIsSlidingSubscription(tariff.getType())
                    && remainingTickets <= 0)) {
                return null;
            }
            return new LoadedTariff(tariff, false, tariffInformationList);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    /**
     * Returns true when the contract is flagged (priority E, C or F, or an
     * auto-filled/cancelled status) or, for subscriptions, when its end date
     * has passed.
     */
    public static boolean isTariffStillValid(
            TariffElement tariffInfo,
            Date endDate,
            String priorityContract,
            int contractAutoFilledOrCancel
    ) {
        try {
            // In three of the four branches the result depends only on the priority code and the
            // status flag: no end date; a sliding subscription ending on 01/01/97; and any tariff
            // that is neither kind of subscription, whose end date is then ignored.
            if (endDate == null) {
                if (Objects.equals(priorityContract, "E") || Objects.equals(priorityContract, "C")
                        || Objects.equals(priorityContract, "F") || contractAutoFilledOrCancel == 1) return true;
            } else if (TariffTypeEnumKt.tariffIsSlidingSubscription(tariffInfo.getType())
                    && new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(endDate).equals("01/01/97")) {
                if (Objects.equals(priorityContract, "E") || Objects.equals(priorityContract, "C")
                        || Objects.equals(priorityContract, "F") || contractAutoFilledOrCancel == 1) return true;
            } else if (!TariffTypeEnumKt.tariffIsSubscription(tariffInfo.getType())
                    && !TariffTypeEnumKt.tariffIsSlidingSubscription(tariffInfo.getType())) {
                if (Objects.equals(priorityContract, "E") || Objects.equals(priorityContract, "C")
                        || Objects.equals(priorityContract, "F") || contractAutoFilledOrCancel == 1) return true;
            } else {
                // Only a subscription or sliding subscription with an ordinary end date reaches
                // this branch. It also returns true once the current time is past the end instant,
                // e.g. an end of 31/12 08:45 checked at 09:00 that day.
                Date currentDate = new Date();
                Date afterTripDate = new Date(endDate.getTime());
                if (currentDate.after(afterTripDate) || Objects.equals(priorityContract, "E")
                        || Objects.equals(priorityContract, "C")) return true;
                if (Objects.equals(priorityContract, "F") || contractAutoFilledOrCancel == 1) return true;
            }
            return false;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            // A failure, such as a null tariffInfo with a non-null end date, gives false, which
            // buildLoadedTariff treats as not flagged.
            return false;
        }
    }

    // ===================================================================
    // fetchInUseTariffs
    // ===================================================================
    @Override
    public final InUseTariffInfoReturnedData fetchInUseTariffs(
            String bestContractListRecord,
            ArrayList<String> serializedContractListData,
            ArrayList<String> serializedFieldsData,
            String serialNumber,
            String eventRecordCode,
            boolean showAnnuledTariffs
    ) {
        // Starts with an empty InUseTariff that later steps fill. Every path that rejects the
        // event or the contract sets it to null, and only accepted paths set SUCCESS. On rejected
        // paths the execution code stays as the constructor left it, so the null tariff is what
        // marks them.
        InUseTariffInfoReturnedData inUseTariffInfo = new InUseTariffInfoReturnedData();
        inUseTariffInfo.inUseTariff = new InUseTariff();
        try {
            // A caller-supplied event record is used as given; null or empty triggers a read of
            // event record 01 from the card.
            String dataRecord = (eventRecordCode == null || eventRecordCode.length() == 0)
                    ? readEventRecord(serialNumber) : eventRecordCode;
            if (dataRecord == null || dataRecord.length() == 0) {
                inUseTariffInfo.inUseTariff = null;
            } else {
                CardEvent card = CalypsoModuleSdk.INSTANCE.parseCardEvent(dataRecord);
                if (card == null) {
                    inUseTariffInfo.inUseTariff = null;
                } else if (card.getEventContractPointer().length() == 0) {
                    inUseTariffInfo.inUseTariff = null;
                } else {
                    AppUtils.logVerbose("EVENT CONTRACT POINTER " + card.getEventContractPointer());
                    // Collects the event fields that become additionalInfo on success. Optional
                    // fields are added only when the SDK returned them, and callers see them in
                    // the order added here.
                    ArrayList<InfoElement> eventTariffInformationList = new ArrayList<>();
                    eventTariffInformationList.add(new InfoElement("eventDateStamp", card.getEventDateStamp()));
                    eventTariffInformationList.add(new InfoElement("eventTimeStamp", card.getEventTimeStamp()));
                    eventTariffInformationList.add(new InfoElement("mainBitmap", card.getMainBitmap()));
                    eventTariffInformationList.add(new InfoElement("eventCode_MODE", card.getEventCodeTransportType()));
                    eventTariffInformationList.add(new InfoElement("eventCode_TYPE", card.getEventCodeTransactionType()));
                    try {
                        // The event code arrives as a bit string and is stored as its decimal
                        // value, e.g. "00010011" becomes "19". A malformed code is reported and
                        // the field left out, without failing the whole read.
                        String bin = card.getEventCode();
                        CharsKt.checkRadix(2);
                        eventTariffInformationList.add(new InfoElement("eventCode", String.valueOf(Integer.parseInt(bin, 2))));
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    if (card.getEventResult() != null) {
                        eventTariffInformationList.add(new InfoElement("eventCode_RESULT", card.getEventResult()));
                    }
                    eventTariffInformationList.add(new InfoElement("eventServiceProvider", card.getEventServiceProvider()));
                    if (card.getEventLocationId() != null) {
                        eventTariffInformationList.add(new InfoElement("eventLocationID", card.getEventLocationId()));
                    }
                    eventTariffInformationList.add(new InfoElement("eventRouteNumber", card.getEventRouteNumber()));
                    if (card.getEventJourneyRun() != null) {
                        eventTariffInformationList.add(new InfoElement("eventJourneyRun", card.getEventJourneyRun()));
                    }
                    if (card.getEventVehicleId() != null) {
                        eventTariffInformationList.add(new InfoElement("eventVehicleId", card.getEventVehicleId()));
                    }
                    if (card.getEventJourneyInterchanges() != null) {
                        eventTariffInformationList.add(new InfoElement("eventJourneyInterChanges", card.getEventJourneyInterchanges()));
                    }
                    if (card.getEventTotalJourneys() != null) {
                        eventTariffInformationList.add(new InfoElement("eventTotalJourneys", card.getEventTotalJourneys()));
                    }
                    eventTariffInformationList.add(new InfoElement("eventContractPointer", card.getEventContractPointer()));
                    if (card.getEventDataDateFirstStamp() != null) {
                        eventTariffInformationList.add(new InfoElement("eventDataDateFirstStamp", card.getEventDataDateFirstStamp()));
                    }
                    if (card.getEventDataTimeFirstStamp() != null) {
                        eventTariffInformationList.add(new InfoElement("eventDataTimeFirstStamp", card.getEventDataTimeFirstStamp()));
                    }
                    if (card.getEventDataSimulation() != null) {
                        eventTariffInformationList.add(new InfoElement("eventDataSimulation", card.getEventDataSimulation()));
                    }
                    if (card.getEventDataRouteDirection() != null) {
                        eventTariffInformationList.add(new InfoElement("direction", card.getEventDataRouteDirection()));
                    }
                    // Validation dates are copied onto the in-use tariff; the first one is the
                    // starting point for the duration-based end dates computed below.
                    if (card.getFirstValidationDate() != null && inUseTariffInfo.inUseTariff != null) {
                        InUseTariff inUseTariff = inUseTariffInfo.inUseTariff;
                        if (inUseTariff != null) inUseTariff.firstValidationDate = card.getFirstValidationDate();
                    }
                    if (card.getLastValidationDate() != null && inUseTariffInfo.inUseTariff != null) {
                        InUseTariff inUseTariff = inUseTariffInfo.inUseTariff;
                        if (inUseTariff != null) inUseTariff.lastValidationDate = card.getLastValidationDate();
                    }
                    TariffElement tariffInfo;
                    // Without both a best contract list record and serialized contract data,
                    // findTariffElement reads the card itself; otherwise it reuses what the caller
                    // passed. The pointer is parsed as a decimal number, so a non-numeric pointer
                    // throws into the catch and gives the error result.
                    if (bestContractListRecord == null || bestContractListRecord.length() == 0
                            || serializedContractListData == null || serializedContractListData.isEmpty()) {
                        InUseTariff inUseTariff = inUseTariffInfo.inUseTariff;
                        if (inUseTariff != null) {
                            tariffInfo = findTariffElement(serialNumber, Integer.parseInt(card.getEventContractPointer()), null, null);
                            inUseTariff.tariff = tariffInfo;
                        }
                    } else {
                        InUseTariff inUseTariff = inUseTariffInfo.inUseTariff;
                        if (inUseTariff != null) {
                            tariffInfo = findTariffElement(serialNumber, Integer.parseInt(card.getEventContractPointer()), bestContractListRecord, serializedContractListData);
                            inUseTariff.tariff = tariffInfo;
                        }
                    }
                    // Only a tariff that is neither kind of subscription gets a duration-based
                    // validity end here: the first validation time, or now when missing, plus the
                    // tariff's travel duration in minutes. For example, 10:00 plus 90 gives 11:30.
                    if (inUseTariffInfo.inUseTariff != null
                            && inUseTariffInfo.inUseTariff.tariff != null
                            && !TariffTypeEnumKt.tariffIsSlidingSubscription(inUseTariffInfo.inUseTariff.tariff.getType())
                            && inUseTariffInfo.inUseTariff != null
                            && inUseTariffInfo.inUseTariff.tariff != null
                            && !TariffTypeEnumKt.tariffIsSubscription(inUseTariffInfo.inUseTariff.tariff.getType())
                            && inUseTariffInfo.inUseTariff != null) {
                        InUseTariff inUseTariff = inUseTariffInfo.inUseTariff;
                        if (inUseTariff != null) {
                            Date startDate = inUseTariffInfo.inUseTariff != null
                                    && inUseTariffInfo.inUseTariff.firstValidationDate != null
                                    ? inUseTariffInfo.inUseTariff.firstValidationDate : new Date();
                            long validatyEndDateLong = startDate.getTime()
                                    + TimeUnit.MINUTES.toMillis(inUseTariffInfo.inUseTariff != null
                                                    && inUseTariffInfo.inUseTariff.tariff != null
                                            ? inUseTariffInfo.inUseTariff.tariff.getTravelDuration() : 0);
                            Date validatyEndDate = new Date(validatyEndDateLong);
                            inUseTariff.validityEndDate = validatyEndDate;
                        }
                    }

                    // The same duration-based end is computed for every tariff kind and used in
                    // the expiry checks below; with no tariff the duration is 0, so the end equals
                    // the start.
                    Date startDate = inUseTariffInfo.inUseTariff != null
                            && inUseTariffInfo.inUseTariff.firstValidationDate != null
                            ? inUseTariffInfo.inUseTariff.firstValidationDate : new Date();
                    long validatyEndDateLong = startDate.getTime()
                            + TimeUnit.MINUTES.toMillis(inUseTariffInfo.inUseTariff != null
                                    && inUseTariffInfo.inUseTariff.tariff != null
                                    ? inUseTariffInfo.inUseTariff.tariff.getTravelDuration() : 0);
                    Date validatyEndDate = new Date(validatyEndDateLong);

                    // Reuses the supplied best contract list, or reads it again from the card, to
                    // reach the entry the pointer names.
                    String fetchedContractListData = readBestContractList(bestContractListRecord, serialNumber);
                    CardBestContractList bestContractList = CalypsoModuleSdk.INSTANCE
                            .parseCardBestContractList(fetchedContractListData != null ? fetchedContractListData : "");
                    if (bestContractList != null) {
                        int contractPointer = Integer.parseInt(card.getEventContractPointer());
                        // Card pointers count from 1 while list indexes count from 0: pointer 3
                        // selects index 2, and pointer 0 is clamped to index 0. An index past the
                        // end of the list throws into the catch.
                        int cpMinusOne = contractPointer != 0 ? contractPointer - 1 : 0;
                        CardBestContractList.CardSubBestContractList subBestContractList =
                                bestContractList.getSubBestContracts().get(cpMinusOne);
                        String contractListDataInBinary;
                        // Caller-supplied hex is preferred when it has a non-empty entry at that
                        // index; otherwise the contract record is read from the card. The counter
                        // below follows the same rule.
                        if (serializedContractListData != null && serializedContractListData.size() >= cpMinusOne + 1
                                && serializedContractListData.get(cpMinusOne).length() != 0) {
                            contractListDataInBinary = BitStringDecoder.hexToBinaryString(serializedContractListData.get(cpMinusOne));
                        } else {
                            contractListDataInBinary = BitStringDecoder.hexToBinaryString(readContractRecordAt(cpMinusOne, serialNumber));
                        }
                        String binaryCounter;
                        if (serializedFieldsData != null && serializedFieldsData.size() >= cpMinusOne + 1
                                && serializedFieldsData.get(cpMinusOne).length() != 0) {
                            binaryCounter = BitStringDecoder.hexToBinaryString(serializedFieldsData.get(cpMinusOne));
                        } else {
                            binaryCounter = BitStringDecoder.hexToBinaryString(readContractFieldRecord(cpMinusOne, serialNumber));
                        }
                        // checkLoadedTariff true switches off the validity filter, so the contract
                        // comes back even when flagged or expired, and the keep-or-reject decision
                        // is made here instead.
                        LoadedTariff loadedTariff = buildLoadedTariff(subBestContractList, contractListDataInBinary, binaryCounter, serialNumber != null ? serialNumber : "", true);
                        if (loadedTariff != null) {
                            inUseTariffInfo.loadedTariff = loadedTariff;
                            // Subscriptions are judged by the end instants buildLoadedTariff
                            // stored in milliseconds; other tariffs fall through to the
                            // duration-based check further down.
                            if ((inUseTariffInfo.inUseTariff != null
                                            && inUseTariffInfo.inUseTariff.tariff != null
                                            && true == TariffTypeEnumKt.tariffIsSlidingSubscription(inUseTariffInfo.inUseTariff.tariff.getType()))
                                    || (inUseTariffInfo.inUseTariff != null
                                            && inUseTariffInfo.inUseTariff.tariff != null
                                            && true == TariffTypeEnumKt.tariffIsSubscription(inUseTariffInfo.inUseTariff.tariff.getType()))) {
                                String validatyEndDateStringFromServer = "";
                                String validatyEndDateStringFromInUse = "";
                                for (InfoElement infoElementIterator : loadedTariff.tariffInformationList) {
                                    if (Objects.equals(infoElementIterator.label, "contractValidityEndDateAndTimeInMs")) {
                                        validatyEndDateStringFromServer = infoElementIterator.value;
                                    }
                                    if (Objects.equals(infoElementIterator.label, "contractValidityEndDateAndTimeInMsForInUseTariffVerification")) {
                                        validatyEndDateStringFromInUse = infoElementIterator.value;
                                    }
                                }
                                // A subscription with no stored end date cannot be dated, so no
                                // in-use tariff is reported.
                                if (validatyEndDateStringFromServer.length() == 0) {
                                    inUseTariffInfo.inUseTariff = null;
                                } else {
                                    long validatyEndDateFromServerLong = Long.parseLong(validatyEndDateStringFromServer);
                                    AppUtils.logVerbose("VALIDATY END DATE AND TIME IN MS FOUND " + new Date(validatyEndDateFromServerLong));
                                    if (inUseTariffInfo.inUseTariff != null) {
                                        long validatyEndDateLongFromServer = Long.parseLong(validatyEndDateStringFromServer);
                                        Date validatyEndDateFromServer = new Date(validatyEndDateLongFromServer);
                                        // The first stored end instant becomes the reported
                                        // validity end, replacing any value set earlier.
                                        inUseTariffInfo.inUseTariff.validityEndDate = validatyEndDateFromServer;
                                    }
                                    if (validatyEndDateStringFromInUse.length() != 0) {
                                        long validatyEndDateFromInUseLong = Long.parseLong(validatyEndDateStringFromInUse);
                                        Date validatyEndDateInUse = new Date(validatyEndDateFromInUseLong);
                                        // Kept, with SUCCESS, when showAnnuledTariffs is set, or
                                        // when neither the stored end instant nor the
                                        // duration-based end lies before now; otherwise the in-use
                                        // tariff is cleared.
                                        if (showAnnuledTariffs || (true != validatyEndDateInUse.before(new Date()) && true != validatyEndDate.before(new Date()))) {
                                            if (inUseTariffInfo.inUseTariff != null) {
                                                inUseTariffInfo.inUseTariff.additionalInfo = eventTariffInformationList.toArray(new InfoElement[0]);
                                            }
                                            inUseTariffInfo.executionCode = GlobalReturnEnum.SUCCESS.getCode();
                                        } else {
                                            inUseTariffInfo.inUseTariff = null;
                                        }
                                    } else {
                                        // Used when only the first end instant was stored: unless
                                        // showAnnuledTariffs is set, the tariff is rejected when
                                        // either the reported validity end or the duration-based
                                        // end is before now.
                                        if (!showAnnuledTariffs
                                                && ((inUseTariffInfo.inUseTariff != null
                                                        && inUseTariffInfo.inUseTariff.validityEndDate != null
                                                        && true == inUseTariffInfo.inUseTariff.validityEndDate.before(new Date()))
                                                    || (true == validatyEndDate.before(new Date())))) {
                                            inUseTariffInfo.inUseTariff = null;
                                        } else {
                                            if (inUseTariffInfo.inUseTariff != null) {
                                                inUseTariffInfo.inUseTariff.additionalInfo = eventTariffInformationList.toArray(new InfoElement[0]);
                                            }
                                            inUseTariffInfo.executionCode = GlobalReturnEnum.SUCCESS.getCode();
                                        }
                                    }
                                }
                            } else {
                                // Tariffs that are neither kind of subscription follow the same
                                // rule, comparing the duration-based end set earlier and the one
                                // computed above. With showAnnuledTariffs set, an expired tariff
                                // is still returned with SUCCESS.
                                if (!showAnnuledTariffs
                                        && ((inUseTariffInfo.inUseTariff != null
                                                && inUseTariffInfo.inUseTariff.validityEndDate != null
                                                && true == inUseTariffInfo.inUseTariff.validityEndDate.before(new Date()))
                                            || (true == validatyEndDate.before(new Date())))) {
                                    inUseTariffInfo.inUseTariff = null;
                                } else {
                                    if (inUseTariffInfo.inUseTariff != null) {
                                        inUseTariffInfo.inUseTariff.additionalInfo = eventTariffInformationList.toArray(new InfoElement[0]);
                                    }
                                    inUseTariffInfo.executionCode = GlobalReturnEnum.SUCCESS.getCode();
                                }
                            }
                        } else {
                            // No loadable contract behind the pointer means no in-use tariff, even
                            // when the tariff itself was found.
                            inUseTariffInfo.inUseTariff = null;
                        }
                    } else {
                        inUseTariffInfo.inUseTariff = null;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            inUseTariffInfo.executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            // The error result is rebuilt from the code alone, so neither the partly filled tariff
            // nor the loaded contract is returned.
            return new InUseTariffInfoReturnedData(inUseTariffInfo.executionCode);
        }
        return inUseTariffInfo;
    }

    /**
     * Finds the tariff of the best-contract entry whose pointer equals contractPointer, reading
     * the list and the contract record from the card unless the caller supplied them. Returns an
     * empty TariffElement when no entry matches, null when a match's tariff id is unknown to the
     * ticketing core, and whatever it holds so far when an exception occurs. If several entries
     * match, the last one wins.
     */
    public final TariffElement findTariffElement(
            String serialNumber,
            int contractPointer,
            String bestContractListRecord,
            ArrayList<String> serializedContractListData
    ) {
        TariffElement inUseTariff = new TariffElement();
        boolean enableFullAppDebugLogging = GlobalConfigKt.isDebugBuild;
        try {
            ApduResponse apduEvent = new ApduResponse();
            // Supplied list data is wrapped as a successful response so the decoding below is
            // shared with the card path; it must be hex, since it is widened to bits next.
            if (bestContractListRecord == null || bestContractListRecord.length() == 0) {
                SecureElementService.Companion.getClass();
                SecureElementService.Companion.ensureInstance();
                apduEvent = SecureElementService.transmitApdu(serialNumber != null ? serialNumber : "", readRecordHeader + recordNumberOne + tariffRecordCode);
            } else {
                apduEvent = new ApduResponse(CardOperationStatus.SUCCESSFUL_OPERATION, bestContractListRecord);
            }
            String bestContractList = BitStringDecoder.hexToBinaryString(apduEvent.data);
            // The entry count is taken from the start of the list and its text parsed with
            // Integer.parseInt in base 10; a value that is not a number throws into the catch.
            String nbContrat = BitStringDecoder.parseBinaryField(0, 4, bestContractList);
            int nbContractInt = Integer.parseInt(nbContrat);

            // each entry spans 24 bits; its contract pointer is the 5 bits at offset 23
            for (int i = 0; i < nbContractInt; i++) {
                // Entry 0 reads bits 23 to 27 and entry 2 reads bits 71 to 75, each taken as a
                // base-2 number; a list too short for an entry makes substring throw into the
                // catch.
                int startIndex = 23 + (24 * i);
                int endIndex = startIndex + 5;
                String contrat = bestContractList.substring(startIndex, endIndex);
                CharsKt.checkRadix(2);
                int code = Integer.parseInt(contrat, 2);
                if (code == contractPointer) {
                    String contractListDataInBinary;
                    // A serialized entry is used only when the list reaches the pointer, e.g.
                    // pointer 3 needs at least 3 entries and takes index 2. Otherwise record 03 is
                    // read from the card, and a failed read becomes an empty string.
                    if (serializedContractListData != null && !serializedContractListData.isEmpty()
                            && serializedContractListData.size() >= contractPointer) {
                        contractListDataInBinary = serializedContractListData.get(contractPointer - 1);
                    } else {
                        String tempContractList = readContractRecordAt(contractPointer - 1, serialNumber);
                        contractListDataInBinary = tempContractList != null ? tempContractList : "";
                    }
                    // The record as read is hex and is widened to bits here before the tariff id
                    // field is taken from it.
                    String contractListDataInHexa = BitStringDecoder.hexToBinaryString(contractListDataInBinary);
                    int startIndexTariffId = 15;
                    int endIndexTariffId = startIndexTariffId + 1;
                    String binaryTariffToExtract = BitStringDecoder.parseBinaryField(startIndexTariffId, endIndexTariffId, contractListDataInHexa);

                    TicketingCore.companion.getClass();
                    // The extracted field is used directly as the tariff id for the lookup, scoped
                    // to this serial number.
                    TariffInfo inUseInfos = TicketingCore.Companion.getInstance().getTariffInfo(binaryTariffToExtract, serialNumber != null ? serialNumber : "");
                    if (inUseInfos != null) {
                        inUseTariff = TariffConverter.convert(inUseInfos).tariffElement;
                    } else {
                        inUseTariff = null;
                    }
                }
            }
            return inUseTariff;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return inUseTariff;
        }
    }

    /**
     * Reads contract record index+1 and returns its hex data. Returns null when the status is not
     * SUCCESSFUL_OPERATION, the call throws, or index is above 4. Example: index 2 builds "00B2" +
     * "03" + "4C". For indexes 0 to 4, index+1 stays below 16, so the "0" prefix gives two digits.
     */
    public final String readContractRecordAt(int index, String serialNumber) {
        boolean enableFullAppDebugLogging = GlobalConfigKt.isDebugBuild;
        try {
            if (index <= 4) {
                index += 1;
                String bestContractListOneDigit = "0" + Integer.toHexString(index);
                SecureElementService.Companion.getClass();
                SecureElementService.Companion.ensureInstance();
                ApduResponse apduResponse = SecureElementService.transmitApdu(serialNumber != null ? serialNumber : "", readRecordHeader + (index < 16 ? bestContractListOneDigit : Integer.toHexString(index)) + contractRecordCode);
                if (apduResponse.status == CardOperationStatus.SUCCESSFUL_OPERATION) {
                    return apduResponse.data;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    /**
     * Returns the best contract list as a bit string, unlike the other readers, which return hex;
     * gives null on a failed read or an exception. Caller-supplied hex skips the card but goes
     * through the same status check and conversion.
     */
    public final String readBestContractList(String serializedContractListData, String serialNumber) {
        try {
            ApduResponse apduResponse;
            if (serializedContractListData == null || serializedContractListData.length() == 0) {
                SecureElementService.Companion.getClass();
                SecureElementService.Companion.ensureInstance();
                apduResponse = SecureElementService.transmitApdu(serialNumber != null ? serialNumber : "", readRecordHeader + recordNumberOne + tariffRecordCode);
            } else {
                apduResponse = new ApduResponse(CardOperationStatus.SUCCESSFUL_OPERATION, serializedContractListData);
            }
            // a status code of 0 marks a successful operation
            if (apduResponse.status.code == 0) {
                return BitStringDecoder.hexToBinaryString(apduResponse.data);
            }
            return null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    /**
     * Maps contract index 0 to 3 onto its field record command, e.g. index 2 gives "94B2" + "01" +
     * "64". Any other index returns null without touching the card, and the hex data is returned
     * only on SUCCESSFUL_OPERATION.
     */
    public final String readContractFieldRecord(int index, String serialNumber) {
        String contractRecord;
        switch (index) {
            case 0: contractRecord = readRecordSfi + recordNumberOne + contractFieldCodeZero; break;
            case 1: contractRecord = readRecordSfi + recordNumberOne + contractFieldCodeOne; break;
            case 2: contractRecord = readRecordSfi + recordNumberOne + contractFieldCodeTwo; break;
            case 3: contractRecord = readRecordSfi + recordNumberOne + contractFieldCodeThree; break;
            default: return null;
        }
        try {
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            ApduResponse apduResponse = SecureElementService.transmitApdu(serialNumber != null ? serialNumber : "", contractRecord);
            if (apduResponse.status == CardOperationStatus.SUCCESSFUL_OPERATION) {
                return apduResponse.data;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    /**
     * Reads event record 01 with "00B2" + "01" + "44" and returns its hex data, or null on a
     * failed status or an exception; fetchInUseTariffs calls it when no event record was supplied.
     */
    public final String readEventRecord(String serialNumber) {
        boolean enableFullAppDebugLogging = GlobalConfigKt.isDebugBuild;
        try {
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            String recordNumber = "0" + Integer.toHexString(1);
            ApduResponse apduResponse = SecureElementService.transmitApdu(serialNumber != null ? serialNumber : "", readRecordHeader + recordNumber + eventCounterCode);
            if (apduResponse.status != CardOperationStatus.SUCCESSFUL_OPERATION) {
                return null;
            }
            return apduResponse.data;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    // ===================================================================
    // fetchInfoElements
    // ===================================================================
    @Override
    public final InfoElementListReturnedData fetchInfoElements(String serialNumber) {
        // Starts as an error result, so an exception caught at the end still returns
        // GLOBAL_UNKNOWN_ERROR with no elements.
        InfoElementListReturnedData infoElementList = new InfoElementListReturnedData(
                GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        ApduResponse apduResponse;
        try {
            AppUtils.logVerbose("TRYING TO GET ENVIRONMENT FILE FROM MASTER FILE");
            SecureElementService.Companion.getClass();
            SecureElementService.Companion.ensureInstance();
            // A throwing transmit is reduced to a null response, so the failure is handled below
            // in the same way as empty data.
            apduResponse = SecureElementService.transmitApdu(serialNumber != null ? serialNumber : "", readRecordHeader + recordNumberOne + contractEnvRecordCode);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            apduResponse = null;
        }

        try {
            String environmentFileAsHexa;
            try {
                if (apduResponse != null && apduResponse.status == CardOperationStatus.SUCCESSFUL_OPERATION
                        && apduResponse.data != null && apduResponse.data.length() != 0) {
                    AppUtils.logVerbose("SUCCESS TO GET ENVIRONMENT FILE FROM MASTER FILE " + (apduResponse != null ? apduResponse.data : null));
                    environmentFileAsHexa = apduResponse.data;
                } else {
                    AppUtils.logVerbose("FAIL TO GET ENVIRONMENT FILE FROM MASTER FILE");
                    environmentFileAsHexa = "";
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                environmentFileAsHexa = "";
            }

            try {
                // Empty data, whether from a failed status, a null response or an exception, ends
                // here with the error code and no parse attempt.
                if (environmentFileAsHexa.length() == 0) {
                    AppUtils.logVerbose("ENV FILE TO HEXA FROM CACHE IS EMPTY");
                    infoElementList.executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                    return new InfoElementListReturnedData(infoElementList.executionCode);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }

            AppUtils.logVerbose("ENVIRONMENT FILE " + environmentFileAsHexa);
            // The environment hex goes straight to the SDK parser, and a null result is reported
            // as an error.
            CardEventAndHolder cardEventAndHolder = CalypsoModuleSdk.INSTANCE.parseCardEventAndHolder(environmentFileAsHexa);
            if (cardEventAndHolder == null) {
                infoElementList.executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                return new InfoElementListReturnedData(infoElementList.executionCode);
            }

            // Each missing field becomes an empty string, so a successful result always has the
            // same 14 labels in a fixed order, whatever the card contains.
            InfoElement envApplicationVersionNumber = new InfoElement("envApplicationVersionNumber",
                    cardEventAndHolder.getEnvApplicationVersionNumber() != null ? cardEventAndHolder.getEnvApplicationVersionNumber() : "");
            InfoElement bitmapEnv = new InfoElement("bitmapEnv",
                    cardEventAndHolder.getHolderProfileBitmap() != null ? cardEventAndHolder.getHolderProfileBitmap() : "");
            InfoElement envNetWorkID = new InfoElement("envNetWorkID",
                    cardEventAndHolder.getEnvNetworkId() != null ? cardEventAndHolder.getEnvNetworkId() : "");
            InfoElement envApplicationIssuerId = new InfoElement("envApplicationIssuerId",
                    cardEventAndHolder.getEnvApplicationIssuerId() != null ? cardEventAndHolder.getEnvApplicationIssuerId() : "");
            InfoElement envApplicationValidityEndDate = new InfoElement("envApplicationValidityEndDate",
                    cardEventAndHolder.getEnvApplicationValidityEndDate() != null ? cardEventAndHolder.getEnvApplicationValidityEndDate() : "");

            InfoElement holderBirthDate = new InfoElement("holderBirthDate",
                    cardEventAndHolder.getHolderBirthDate() != null ? cardEventAndHolder.getHolderBirthDate() : "");
            InfoElement mainBitmap = new InfoElement("mainBitmap",
                    cardEventAndHolder.getGeneralBitmap() != null ? cardEventAndHolder.getGeneralBitmap() : "");
            InfoElement holderProfileBitmap = new InfoElement("holderProfileBitmap",
                    cardEventAndHolder.getHolderProfileBitmap() != null ? cardEventAndHolder.getHolderProfileBitmap() : "");

            InfoElement nbStatus = new InfoElement("nbStatus",
                    cardEventAndHolder.getStatusNumber() != null ? cardEventAndHolder.getStatusNumber() : "");
            InfoElement holderDataBitmap = new InfoElement("holderDataBitmap",
                    cardEventAndHolder.getHolderDataBitmap() != null ? cardEventAndHolder.getHolderDataBitmap() : "");
            InfoElement holderDataCardStatus = new InfoElement("holderDataCardStatus",
                    cardEventAndHolder.getHolderDataCardStatus() != null ? cardEventAndHolder.getHolderDataCardStatus() : "");
            InfoElement holderDataCommercialID = new InfoElement("holderDataCommercialID",
                    cardEventAndHolder.getHolderDataCommercialID() != null ? cardEventAndHolder.getHolderDataCommercialID() : "");
            InfoElement holderProfileNumber = new InfoElement("holderProfileNumber",
                    cardEventAndHolder.getHolderProfileNumber() != null ? cardEventAndHolder.getHolderProfileNumber() : "");
            InfoElement holderProfileDate = new InfoElement("holderProfileDate",
                    cardEventAndHolder.getHolderProfileDate() != null ? cardEventAndHolder.getHolderProfileDate() : "");

            ArrayList<InfoElement> fetchedInfoElements = new ArrayList<>();
            fetchedInfoElements.add(envApplicationVersionNumber);
            fetchedInfoElements.add(bitmapEnv);
            fetchedInfoElements.add(envNetWorkID);
            fetchedInfoElements.add(envApplicationIssuerId);
            fetchedInfoElements.add(envApplicationValidityEndDate);
            fetchedInfoElements.add(holderBirthDate);

            fetchedInfoElements.add(mainBitmap);
            fetchedInfoElements.add(holderProfileBitmap);
            fetchedInfoElements.add(nbStatus);
            fetchedInfoElements.add(holderDataBitmap);
            fetchedInfoElements.add(holderDataCardStatus);
            fetchedInfoElements.add(holderDataCommercialID);
            fetchedInfoElements.add(holderProfileNumber);
            fetchedInfoElements.add(holderProfileDate);

            // The list is stored only once all elements are built, together with SUCCESS.
            infoElementList.infoElementList = fetchedInfoElements.toArray(new InfoElement[0]);
            infoElementList.executionCode = GlobalReturnEnum.SUCCESS.getCode();
            return infoElementList;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return infoElementList;
    }
}
