/*
 * Reads a contactless transport card application through an HCE instance and turns its raw records
 * into tariff, validation-event and holder data for the CardInstance API. getLoadedTariffList,
 * getInUseTariffInfo and getInspectionInfo first select the service's HCE instance, then send the
 * SELECT-by-AID command, then issue READ RECORD and counter APDUs through HMPAdvancedFunctions;
 * getHolderInformation skips the instance step. Each hex response is turned into a bit string, and
 * fields are cut out of it by bit offset and width. Optional fields depend on bitmaps that are
 * reversed so that charAt(k) tests bit k, and a running cursor named iter advances by each field's
 * width, so the order of reads must follow the record layout exactly. The public readers report
 * failures as ReturnedData codes instead of throwing: 0xD1 for a refused card select, the APDU
 * code for other select failures, and 0xFF when decoding throws.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.util.Log;

import com.android.minevel.hcemobeepass.HMPTypes.ExecuteAPDUResult;
import com.android.minevel.hcemobeepass.HMPTypes.InUseTariffInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElementListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;
import com.android.minevel.hcemobeepass.shared.HceConcurrencyAccess;
import com.android.minevel.hcemobeepass.usagemodule.GlobalConfig;
import com.android.minevel.hcemobeepass.usagemodule.card.CardValidationCacheManager;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.android.minevel.hcemobeepass.usagemodule.extensions.StringExtensionKt;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Card-specific CardInstance: the constants below fix the AID, the READ RECORD class and
 * instruction bytes, and the one-byte codes appended to each read command, and the overrides hand
 * them to shared CardInstance code.
 */
class NFCNiceTicketInstance extends CardInstance {



     /**
      * AID as hex text; its byte length (24 hex digits / 2 = 12) supplies the data length byte of
      * the select command on the next line.
      */
     protected static final String RLA_AID = "54494C414D4F320000000000";
     /**
      * ISO 7816 SELECT by name: 00 A4 04 00, then getHEXFromInt(12) for the 12-byte AID, then the
      * AID itself. Every reader sends it before any record read, and a 0xD1 execution code for it
      * is reported with the ko_invalidate message.
      */
     protected static final String RLA_SELECT_BY_AID = "00A40400" + HMPUtils.getHEXFromInt(RLA_AID.length() / 2) + RLA_AID;
     protected static final int deltaTimeTokenExp = 10; //10 means token delay is 10 days
     /**
      * Ten days in milliseconds: 10 × 86,400,000 = 864,000,000.
      */
     protected static final long deltaTimeMillisTokenExp = TimeUnit.DAYS.toMillis(deltaTimeTokenExp);
     /**
      * Grace period added to a contract's end date before checkTariffExpired treats it as expired:
      * 24 h + 4 h = 28 h = 100,800,000 ms. The end date parses to 00:00, so a contract ending on
      * day D stays usable until 04:00 on day D+1.
      */
     protected static final long END_SERVICE_DATEMILLIS = TimeUnit.DAYS.toMillis(1)
             + TimeUnit.HOURS.toMillis(4);



    /**
     * Class and instruction bytes of ISO 7816 READ RECORD; callers append a one-byte record number
     * and a one-byte source code, e.g. 00B2 + 01 + 3C in getHolderInformation.
     */
    protected final String READ_RECORD = "00B2";
    /**
     * Prefix for the counter reads in getCounter, which appends REC1 and one of the COUNTER_n
     * codes in the same way as READ_RECORD commands.
     */
    protected final String READ_COUNTER = "94B2";
    /**
     * One-byte record numbers; getCounter uses REC1 for each of its four reads.
     */
    protected final String REC1 = "01";
    protected final String REC2 = "02";
    protected final String REC3 = "03";
    protected final String REC4 = "04";
    protected final String REC5 = "05";
    protected final String REC6 = "06";
    /**
     * Source code for the environment and holder record, exposed through getEnvHolderLid;
     * getHolderInformation sends the same read as the literal 00B2013C.
     */
    protected final String ENV_HOLDER_LID = "3C";
    /**
     * getEventLogAPDU appends this after the record number index+1.
     */
    protected final String EVENT_LOG_LID = "44";
    /**
     * getLoadedTariffList, getTariffByContract and getContractValidityEndDateByContractPointer
     * read record 1 of this source as the literal 00B201F4.
     */
    protected final String CONTRACT_LIST_LID = "F4";
    /**
     * Used by getContractRecord and getContractFileExecuteAPDUString; CONTRACT_EXT on the next
     * line is used by getExtensionContractRecord.
     */
    protected final String CONTRACT = "4C";
    protected final String CONTRACT_EXT = "34";


    protected final String COUNTER = "CC";
    protected final String COUNTER_1 = "54"; //CC-1
    protected final String COUNTER_2 = "5C"; //CC-2
    protected final String COUNTER_3 = "64"; //CC-3
    protected final String COUNTER_4 = "6C"; //CC-4



    protected final String SPECIAL_EVENT_LID = "EC";

    /**
     * Six event log records; getEventLogAPDU maps index i to record i+1.
     */
    @Override
    public int getEventLogRecordNumber() {
        return 6;
    }

    /**
     * Four contract records; getContractRecord maps index i to record i+1.
     */
    @Override
    public int getContractRecordNumber() {
        return 4;
    }

    /**
     * Four counters, matching the four cases handled by getCounter (indexes 0 to 3).
     */
    @Override
    public int getCounterRecordNumber() {
        return 4;
    }

    @Override
    public String getEnvHolderLid() {
        return ENV_HOLDER_LID;
    }

    @Override
    public String getContractListLid() {
        return CONTRACT_LIST_LID;
    }

    @Override
    public String getReadRecordFirstPartCommand() {
        return READ_RECORD;
    }

    /**
     * Command sent by each reader to select the card application before reading records.
     */
    @Override
    public String getSelectCardCommand() {
        return RLA_SELECT_BY_AID;
    }



    /**
     * Only forwards the context to CardInstance; no card access happens here.
     */
    public NFCNiceTicketInstance(Context context) {
        super(context);


    }

    /**
     * Builds the list of usable loaded tariffs for a service. Unless forceDataRefresh is set, a
     * valid cache entry is returned at once; otherwise the HCE instance and card are selected, the
     * contract list record is decoded, and each listed contract's record and counter are read and
     * matched to a TariffElement from cacheManager. Contracts without a known tariff are dropped,
     * and the rest are kept unless expired or exhausted. language and
     * methodCalledToFillValidationDumpData are not referenced in the body.
     */
    @Override
    public TariffDescriptionReturnedData getLoadedTariffList(int serviceId, String language, boolean methodCalledToFillValidationDumpData, boolean forceDataRefresh, Context context) {
        // Filled only on the success path; every early return builds a new object carrying the
        // error ReturnedData and a null list.
        TariffDescriptionReturnedData tariffDescriptionReturnedData = new TariffDescriptionReturnedData();
        try{

            StringExtensionKt.toDebug("getLoadedTariffList called", "VALIDATION CACHE");
            // Either condition forces a card read; the cached object is returned only when the
            // cache is valid and forceDataRefresh is false.
            if(forceDataRefresh ||
                    !CardValidationCacheManager.Companion.getInstance().isCacheValidForLoadedTariff()){
                StringExtensionKt.toDebug("getLoadedTariffList CACHE NOT VALID OR FORCE REFRESH CALLED WITH " +String.valueOf(forceDataRefresh), "VALIDATION CACHE");
            }else{
                StringExtensionKt.toDebug("getLoadedTariffList CACHE VALID", "VALIDATION CACHE");
                return CardValidationCacheManager.Companion.getInstance().getLoadedTariffFromCache();
            }


            //Check card state
            ReturnedData data = HMPReturnedDataBuilder.checkStateFromSelectInstance(
                    HceConcurrencyAccess.INSTANCE
                            .selectHceInstance(cacheManager
                                            .getServiceIdentifierByServiceID(serviceId).instanceId,
                                    MainApp.hce));
            // A non-zero code from instance selection is passed through unchanged with a null
            // tariff list.
            if (data.executionCode != 0) {
                return new TariffDescriptionReturnedData(data, null);
            }
            ExecuteAPDUResult rapdu = HMPAdvancedFunctions.executeAPDU(getSelectCardCommand());
            // 0xD1 from the card select gets the ko_invalidate message; any other non-zero code,
            // checked next, gets ko_getTariff and keeps its original code.
            if (rapdu.executionCode == (byte) 0xD1) {
                ReturnedData returnedData =
                        new ReturnedData((byte) 0xD1, (byte) 0x03, MainApp.libContext.getString(R.string.ko_invalidate));
                return new TariffDescriptionReturnedData(returnedData, null);
            }
            if (rapdu.executionCode != 0) {
                ReturnedData returnedData =
                        new ReturnedData(rapdu.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff));
                return new TariffDescriptionReturnedData(returnedData, null);
            }
            // Runs after both selections succeed and before any record read, on every cache miss
            // or forced refresh.
            CardValidationCacheManager.Companion.getInstance().refreshCache(context);


            // Record 1 of the contract list; when GlobalConfig's usage-test flag is set, a fixed
            // response literal is used in place of the card read.
            rapdu = GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE() ?  new ExecuteAPDUResult((byte) 0x00, "2C24161C241620000000000000000000000000000000000000000000009000") : HMPAdvancedFunctions.executeAPDU("00B201F4");
            // Hex to bits, four bits per hex digit, so every offset below is a bit position in the
            // response.
            String tempt = HMPUtils.hexStringToBinaryString(rapdu.RAPDU);

            //number of contracts
            int nb = Integer.parseInt(HMPUtils.getElementFromBinaryString(tempt, 0, 4));

            // nb came from the first 4 bits, e.g. a leading hex digit 3 gives 0011 and three
            // entries; the entries follow as 24-bit blocks after those 4 bits.
            List<LoadedTariff> loadedTariffs = new ArrayList<>();

            // i is both the entry position in the contract list and the index given to
            // getContractRecord and getCounter, so entry i is paired with contract record i+1 and
            // counter i.
            for (int i = 0; i < nb; i++) {

                // Default when the card holds no end date: the current time, which is never past
                // itself plus 28 h, so such a contract passes both date tests in
                // checkTariffExpired.
                Date dateValidityEndFromCard = new Date() ;
                ArrayList<InfoElement> infoElements = new ArrayList<>();

                // Drops the 4-bit count and cuts the rest into 24-bit entries; tL[i] is entry i.
                String[] tL = HMPUtils.splitStringEvery(tempt.substring(4), 24);
                String iLContent = tL[i];
                // Contract record for entry i as bits; every contract field offset below indexes
                // this string.
                String contractContent = HMPUtils.hexStringToBinaryString(getContractRecord(i));

                // Entry layout within 24 bits: state at 0 (3 bits), order at 3 (4 bits), contract
                // type at 7 (8 bits), priority at 15 (4 bits), and a field at 19 read further down
                // as spendingData; getTariffByContract reads 5 bits at 19 as the contract pointer.
                String state = HMPUtils.getElementFromBinaryString(iLContent, 0, 3);
                String order = HMPUtils.getElementFromBinaryString(iLContent, 3, 4);


                // Type is kept as hex text because the branches below compare it with "20" and
                // "46".
                String typeContract = HMPUtils.binaryToHEX(HMPUtils.getBinaryString(iLContent, 7, 8));
                infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_TYPE, typeContract));
                // Priority as one hex digit; checkTariffExpired treats E, C or F as expired.
                String priorityContract = HMPUtils.binaryToHEX(HMPUtils.getBinaryString(iLContent, 15, 4));


                infoElements.add(new InfoElement(ADDITIONAL_INFO_PRIORITY_CONTRACT, priorityContract));



                // The 7-bit bitmap is reversed so charAt(k) tests bit k from the field's low end;
                // e.g. bits 0010000 become 0000100, so charAt(4) is 1 and the validity block below
                // is read.
                String binaryContractBitmap = HMPUtils.getBinaryString(contractContent, 0, 7);
                String contractBitmap = new StringBuilder(binaryContractBitmap).reverse().toString();


                // Fixed part of the contract record: provider at bit 7 (8 bits), tariff id at 15
                // (16 bits), serial number at 31 (32 bits); optional fields start at bit 63 = 31 +
                // 32.
                String contractProvider = HMPUtils.getElementFromBinaryString(contractContent, 7, 8);
                infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_PROVIDER, contractProvider));


                String contractTariff = HMPUtils.getElementFromBinaryString(contractContent, 15, 16);
                HMPUtils.Log("getLoadedTariffList", "contractTariff =" + contractTariff);
                // Looks the decimal tariff id up for this service; a null result skips the whole
                // contract, including its counter reads.
                TariffElement tariffElement = cacheManager.getTariffElementById(contractTariff, serviceId);

                if (tariffElement != null) {
                    HMPUtils.Log("getLoadedTariffList", "tariff =" + tariffElement);

                    infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_TARIFF, contractTariff));

                    String contractSerialNumber = HMPUtils.getElementFromBinaryString(contractContent, 31, 32);
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_SERIAL_NUMBER, contractSerialNumber));


                    // Cursor for the variable part: each optional field advances iter by its
                    // width, so a missing advance would shift every later field.
                    int iter = 63;
                    if (contractBitmap.charAt(4) == '1') {
                        // Two-bit validity bitmap, reversed: charAt(0) gates a 14-bit start date
                        // and charAt(1) a 14-bit end date that follows it.
                        String contractValidityBitmapData = new StringBuilder(HMPUtils.getBinaryString(contractContent,iter, 2)).reverse().toString();
                        iter+=2;
                        if(contractValidityBitmapData.charAt(0) == '1') {
                            String contractValidityStartDate = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_START_DATE, contractValidityStartDate));;
                            iter +=14;
                        }
                        if(contractValidityBitmapData.charAt(1) == '1') {
                            String dateValidityEnd = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                            // The dd/MM/yy end date is parsed to a Date at 00:00 for the expiry
                            // check, then reparsed and reformatted with a four-digit year for
                            // display.
                            Date d = new SimpleDateFormat("dd/MM/yy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE).parse(dateValidityEnd);
                            dateValidityEndFromCard = new Date(d.getTime());
                            String dateValidityEndStr = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).parse(dateValidityEnd));
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE, dateValidityEndStr));
                            iter +=14;
                        }
                    }
                    // Read whether or not the validity block was present. Status 3F, FF, 0D or 7F
                    // becomes the flag 1 passed to LoadedTariff and checkTariffExpired; any other
                    // value becomes 0.
                    String cStatus = HMPUtils.getHexStringFromBinaryString(contractContent, iter, 8);
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_STATUS, cStatus)); iter+=8;



                    // Type 20 layout after the status: 10-bit data bitmap (reversed), sale date 14
                    // bits, sale device 16 bits as hex, sale agent 8 bits, then by bitmap bit: 5
                    // passenger total (6 bits) and 7 two journey counts (8 and 5 bits).
                    if (typeContract.equals("20")) {
                        String contractDataBitmap =  new StringBuilder(HMPUtils.getBinaryString(contractContent, iter, 10)).reverse().toString(); iter+=10;
                        String contractSaleDate = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DATE, contractSaleDate)); iter+=14;

                        String contractSaleDevice = HMPUtils.getHexStringFromBinaryString(contractContent, iter, 16);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DEVICE, contractSaleDevice));  iter+=16;

                        String contractSaleAgent = HMPUtils.getElementFromBinaryString(contractContent, iter, 8);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_AGENT, contractSaleAgent)); iter+=8;

                        // Bit 5 must be tested before bit 7 because the passenger total precedes
                        // the journey counts in the record.
                        if (contractDataBitmap.charAt(5) == '1') {
                            String passengerTotal = HMPUtils.getElementFromBinaryString(contractContent, iter, 6);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_PASSENGER_TOTAL, passengerTotal)); iter+=6;

                        }

                        if (contractDataBitmap.charAt(7) == '1'){
                            String CEvjourneys =  HMPUtils.getElementFromBinaryString(contractContent, iter, 8);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SOLD_X, CEvjourneys)); iter+=8;
                            String CEvjourneysU = HMPUtils.getElementFromBinaryString(contractContent, iter, 5);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_DEBIT_SOLD_X, CEvjourneysU)); iter+=5;

                        }
                    }else if (typeContract.equals("46")) {
                        // Type 46 layout: 17-bit reversed data bitmap, sale date 14, sale device
                        // 16 kept as raw bits rather than hex, agent 8, payment method 11 as hex,
                        // amount 16, receipt flag 1, then by bitmap bit: 5 passenger total (6), 7
                        // journey counts (8 and 5), 10 start time (11), 11 end time.
                        String contractDataBitmap = new StringBuilder(HMPUtils.getBinaryString(contractContent,iter, 17)).reverse().toString(); iter+=17;
                        String contractSaleDate = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DATE, contractSaleDate));  iter+=14;

                        String contractSaleDevice =  HMPUtils.getBinaryString(contractContent, iter, 16);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DEVICE, contractSaleDevice)); iter+=16;

                        String contractSaleAgent = HMPUtils.getElementFromBinaryString(contractContent, iter, 8);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_AGENT, contractSaleAgent));iter+=8;

                        // Payment method, price amount and receipt flag have no bitmap bit here
                        // and are always read in this order.
                        String pMethod =  HMPUtils.getHexStringFromBinaryString(contractContent, iter, 11);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_PAY_METHOD, pMethod)); iter+=11;

                        String pAmount =  HMPUtils.getElementFromBinaryString(contractContent, iter, 16);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_PRICE_AMOUNT, pAmount)); iter+=16;

                        String receipt = HMPUtils.getElementFromBinaryString(contractContent, iter, 1);
                        infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_RECEIPT_DELIVERED, receipt)); iter+=1;

                        if (contractDataBitmap.charAt(5) == '1') {
                            String passengerTotal = HMPUtils.getElementFromBinaryString(contractContent, iter, 6);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_PASSENGER_TOTAL, passengerTotal)); iter+=6;

                        }

                        if (contractDataBitmap.charAt(6) == '1') {

                        }

                        if (contractDataBitmap.charAt(7) == '1'){
                            String CEvjourneys =  HMPUtils.getElementFromBinaryString(contractContent, iter, 8);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SOLD_X, CEvjourneys)); iter+=8;
                            String CEvjourneysU = HMPUtils.getElementFromBinaryString(contractContent, iter, 5);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_DEBIT_SOLD_X, CEvjourneysU)); iter+=5;

                        }
                        // Bit 10 start time uses the 11-bit compact time format and sits before
                        // the bit 11 end time.
                        if (contractDataBitmap.charAt(10) == '1') {
                            String validityStartTime = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_START_TIME, validityStartTime)); iter+=11;

                        }

                        // End time is the last field read, so iter is not advanced after it.
                        if (contractDataBitmap.charAt(11) == '1') {
                            String validityEndTime = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                            infoElements.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_END_TIME, validityEndTime));

                        }



                    }

                    // The full counter bit string is attached alongside the decoded remaining
                    // count.
                    String counter = ADDITIONAL_INFO_COUNTER;
                    String c = HMPUtils.hexStringToBinaryString(getCounter(i));
                    infoElements.add(new InfoElement(counter, c));
                    // Remaining tickets are the 8 bits starting at bit 16 of the counter, e.g.
                    // bits 16 to 23 of 00000101 give 5. getCounter is called again here, so the
                    // counter is read from the card twice.
                    String remainingTickets = HMPUtils.getElementFromBinaryString(HMPUtils.hexStringToBinaryString(getCounter(i)).substring(16), 0, 8);
                    String remainingTicket = ADDITIONAL_INFO_COUNTER_REMAINING_TICKETS;
                    infoElements.add(new InfoElement(remainingTicket, remainingTickets));

                    String spendingData = HMPUtils.getHexStringFromBinaryString(iLContent, 19, 4);
                    // Under the usage-test flag, no expiry or remaining-ticket filter is applied.
                    if(GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()){
                        LoadedTariff loadedTariFff = new LoadedTariff(tariffElement,
                                tariffElement.name, tariffElement.description,
                                Integer.parseInt(spendingData), false,
                                infoElements.toArray(new InfoElement[0]), (cStatus.equals("3F") || cStatus.equals("FF") || cStatus.equals("0D") || cStatus.equals("7F")  ? 1 : 0));
                        loadedTariffs.add(loadedTariFff);
                        loadedTariFff = new LoadedTariff(tariffElement,
                                tariffElement.name, tariffElement.description,
                                Integer.parseInt(spendingData), false,
                                infoElements.toArray(new InfoElement[0]), (cStatus.equals("3F") || cStatus.equals("FF") || cStatus.equals("0D") || cStatus.equals("7F")  ? 1 : 0));
                        loadedTariffs.add(loadedTariFff);
                    }else {
                        // Otherwise a contract is kept when checkTariffExpired is false and its
                        // tariff is type 3 or 5 or has at least one remaining ticket; e.g. a type
                        // 1 tariff with 0 tickets left is dropped even while its dates are valid.
                        if(!checkTariffExpired(tariffElement, dateValidityEndFromCard, priorityContract, (cStatus.equals("3F") || cStatus.equals("FF") || cStatus.equals("0D") || cStatus.equals("7F")  ? 1 : 0)) && (
                                (tariffElement.type == 3) ||
                        (tariffElement.type == 5) ||
                                (Integer.parseInt(remainingTickets) > 0)
                        )){
                            LoadedTariff loadedTariFff = new LoadedTariff(tariffElement,
                                    tariffElement.name, tariffElement.description,
                                    Integer.parseInt(spendingData), false,
                                    infoElements.toArray(new InfoElement[0]), (cStatus.equals("3F") || cStatus.equals("FF") || cStatus.equals("0D") || cStatus.equals("7F")  ? 1 : 0));
                            loadedTariffs.add(loadedTariFff);
                        }


                    }


                }

            }

            // The list and a zero execution code are set before the cache refresh, so the cache
            // stores a complete success result.
            tariffDescriptionReturnedData.tariffDescriptionList = loadedTariffs.toArray(new LoadedTariff[0]);
            tariffDescriptionReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0x00, null);

            CardValidationCacheManager.Companion.getInstance().refreshCacheFromGetLoadedTariffFunctionWith(tariffDescriptionReturnedData);



        }catch (Exception pe){
            // Any exception, such as a NumberFormatException from a field or a ParseException from
            // the end date, is logged and reported as 0xFF with ko_getTariff; the cache is left as
            // refreshed at the start of this call.
            String sData[] = {"Exception", Log.getStackTraceString(pe)};

        HMPUtils.writeLog("getLoadedTariffList", sData);

            ExceptionExtensionKt.toTreat(pe, "getLoadedTariffList", ExceptionType.UNKNOWN);
            return new TariffDescriptionReturnedData(new ReturnedData((byte) 0xff, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff)), null);
        }

        return tariffDescriptionReturnedData;
    }

    /**
     * Decides expiry from the end date, priority digit and status flag. Non-type-5 tariffs expire
     * once now passes end + 28 h; type 5 tariffs expire that way only when the end date is above a
     * fixed millisecond threshold, so an end date at or below it never expires by date. Failing
     * the date tests, priority E, C or F or status flag 1 marks expiry. Any exception leaves the
     * result false. Example: end date parsed as 00:00 on day D gives a limit of 04:00 on day D+1.
     */
    private boolean checkTariffExpired(TariffElement tariffElement, Date dateValidityEnd,String priorityContract,int cStatus){
        boolean isExpired = false;

        try{
            if(!(tariffElement.type == 5) && new Date().after(new Date(dateValidityEnd.getTime() + END_SERVICE_DATEMILLIS))){
                isExpired = true;
            }
            else if(tariffElement.type == 5 && dateValidityEnd.getTime() > 852073200000L
            &&  new Date().after(new Date(dateValidityEnd.getTime() + END_SERVICE_DATEMILLIS))){
                isExpired = true;
            }
            else if(priorityContract.equals("E")
                    || priorityContract.equals("C")
                    || priorityContract.equals("F")
            || cStatus == 1){
                isExpired = true;
            }
        }catch (Exception ne){
            ExceptionExtensionKt.toTreat(ne, "checkTariffExpired", ExceptionType.UNKNOWN);
        }



        return isExpired;
    }

    /**
     * Decodes event log record 1 into validation details and, when the record carries event data,
     * the first and last validation times, the tariff in use and its validity end. Cache and
     * selection follow getLoadedTariffList, except the instance is selected through
     * MainApp.hce.Select_Instance directly rather than HceConcurrencyAccess. The result is cached
     * only on success.
     */
    @Override
    public InUseTariffInfoReturnedData getInUseTariffInfo(int serviceId, String language, boolean forceDataRefresh, Context context) {
        InUseTariffInfoReturnedData inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData();
        try{
            StringExtensionKt.toDebug("getInUseTariffInfo called", "VALIDATION CACHE");
            if(forceDataRefresh ||
                    !CardValidationCacheManager.Companion.getInstance().isCacheValidForInUseTariff()){
                StringExtensionKt.toDebug("getInUseTariffInfo CACHE IS NOT VALID OR FORCE REFRESH CALLED WITH " +String.valueOf(forceDataRefresh), "VALIDATION CACHE");
            }else{
                StringExtensionKt.toDebug("getInUseTariffInfo CACHE IS VALID", "VALIDATION CACHE");
                return CardValidationCacheManager.Companion.getInstance().getInUseTariffFromCache();
            }

            ReturnedData select_instance_res = HMPReturnedDataBuilder.checkStateFromSelectInstance(MainApp.hce.Select_Instance(cacheManager.getServiceIdentifierByServiceID(serviceId).instanceId));
            if (select_instance_res.executionCode != 0)
            {
                inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(select_instance_res);
                return inUseTariffInfoReturnedData;
            }

            //valide select card
            ExecuteAPDUResult rapdu = HMPAdvancedFunctions.executeAPDU(getSelectCardCommand());
            if (rapdu.executionCode == (byte) 0xD1)
            {
                ReturnedData returnedData = new ReturnedData((byte) 0xD1, (byte) 0x03, MainApp.libContext.getString(R.string.ko_invalidate));
                inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(returnedData);
                return inUseTariffInfoReturnedData;
            }

            if (rapdu.executionCode != 0)
            {
                ReturnedData returnedData = new ReturnedData(rapdu.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff));
                inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(returnedData);
                return inUseTariffInfoReturnedData;
            }

            // Same position as in getLoadedTariffList: after both selections, before any record
            // read.
            CardValidationCacheManager.Companion.getInstance().refreshCache(context);

            ArrayList<InfoElement> infoElements = new ArrayList<>();
            // Event record 1 replaces the select response held in rapdu; getEventLogAPDU gives
            // null when the read fails.
            rapdu.RAPDU = getEventLogAPDU(0);

            String tempt = rapdu.RAPDU;
            tempt = HMPUtils.hexStringToBinaryString(tempt);

            // Fixed head of the event record: date at bit 0 (14 bits), time at 14 (11 bits), a
            // 28-bit main bitmap at 25, so optional fields start at bit 53 = 25 + 28.
            String eventDateStamp = HMPUtils.getStringDate(tempt, 0, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
            infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATE_STAMP, eventDateStamp));
            String eventTimeStamp = HMPUtils.getStringDate(tempt, 14, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
            infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_TIME_STAMP, eventTimeStamp));
            String mainBitmap = HMPUtils.getBinaryString(tempt, 25, 28);
            infoElements.add(new InfoElement(ADDITIONAL_INFO_MAIN_BITMAP, mainBitmap));
            // Reversed so charAt(k) tests bit k; each optional field below is read only when its
            // bit is set and moves iter by its width, in ascending bit order.
            String logBitmap = new StringBuilder(mainBitmap).reverse().toString();
            int iter = 53;
            String eventCode = "";
            if (logBitmap.charAt(2) == '1')
            {
                // Bit 2: 8-bit event type. The byte is recorded as a decimal code, then split into
                // two 4-bit halves stored as bit strings, and eventCode is overwritten with the
                // upper half; e.g. 00110001 gives mode 0011 and type 0001, and eventCode 0011 is
                // later parsed base 2 as 3.
                String eventTypeContent = HMPUtils.getBinaryString(tempt, iter, 8); iter+=8;
                eventCode = HMPUtils.getElementFromBinaryString(eventTypeContent, 0, 8);
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE, eventCode));
                String[] tL = HMPUtils.splitStringEvery(eventTypeContent, 4); //1 byte -> totalLenth is 8
                tL[0] = HMPUtils.getBinaryString(tL[0], 0, 4); tL[1] = HMPUtils.getBinaryString(tL[1], 0, 4);
                eventCode = tL[0];
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_MODE, tL[0]));
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_TYPE, tL[1]));
            }
            if (logBitmap.charAt(3) == '1')
            {
                String eventResult = HMPUtils.getElementFromBinaryString(tempt, iter, 8); iter+=8;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_RESULT, eventResult));
            }

            // Service provider is always present (8 bits), between the bit 3 result and the bit 8
            // location.
            String serviceProvider = HMPUtils.getElementFromBinaryString(tempt, iter, 8); iter+=8;
            infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER, serviceProvider));
            String ticketValidationId = "";
            // Location is stored under the literal key "eventLocationID", while getInspectionInfo
            // uses ADDITIONAL_INFO_EVENT_LOCATION_ID.
            if (logBitmap.charAt(8) == '1')
            {
                ticketValidationId = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement("eventLocationID", ticketValidationId));
            }

            String ticketValidationRouetNumber = "";
            if (logBitmap.charAt(11) == '1')
            {
                ticketValidationRouetNumber = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_ROUTE_NUMBER, ticketValidationRouetNumber));
            }

            String ticketValidationVehicleId = "";
            if (logBitmap.charAt(14) == '1')
            {
                ticketValidationVehicleId = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_VEHICULE_ID, ticketValidationVehicleId));
            }

            if(!eventCode.isEmpty() && !ticketValidationRouetNumber.isEmpty()){
                // Needs the location field as well. If its bit is clear, its string is still
                // empty, parseInt throws, and the whole call returns the 0xFF error.
                ZonePeage zonePeage = getZonePeageByIds(Integer.parseInt(eventCode, 2), Integer.parseInt(ticketValidationRouetNumber), Integer.parseInt(ticketValidationId));
                // The zone found from mode, route number and location adds its display zone and
                // line as two more info elements.
                infoElements.add(new InfoElement(ADDITIONAL_INFO_AFFICHAGE_ZONE_PEAGE, zonePeage.affichageZonePeage));
                infoElements.add(new InfoElement(ADDITIONAL_INFO_LINE_ID, zonePeage.affichageLigne));
            }


            if (logBitmap.charAt(19) == '1')
            {
                String ticketValidationJourneyInterchange = HMPUtils.getElementFromBinaryString(tempt, iter, 8); iter+=8;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE, ticketValidationJourneyInterchange));
            }

            // Bit 21: total journeys, 16 bits.
            if (logBitmap.charAt(21) == '1')
            {
                String ticketValidationTotalJourneys = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS, ticketValidationTotalJourneys));
            }


            // Stays "0" when bit 25 is clear; the 5-bit pointer is matched against the 5-bit
            // pointer field of the contract list entries.
            String eventContractPointer = "0";
            if (logBitmap.charAt(25) == '1')
            {
                eventContractPointer = HMPUtils.getElementFromBinaryString(tempt, iter, 5); iter+=5;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CONTRACT_POINTER, eventContractPointer));
            }

            if (logBitmap.charAt(27) == '1')
            {
                // Bit 27: a 5-bit event data bitmap, reversed; bit 0 first date (14 bits), bit 1
                // first time (11), bit 2 simulation flag (1), bit 4 route direction (2); bit 3
                // consumes no bits.
                String eventDataBitmap = HMPUtils.getBinaryString(tempt, iter, 5); iter+=5;
                eventDataBitmap = new StringBuilder(eventDataBitmap).reverse().toString();
                HMPUtils.Log("getInUseTariffInfo", "eventDataBitmap = " + eventDataBitmap);
                String eventDataValidationFirstDate, eventDataValidationFirstTime;
                eventDataValidationFirstDate = eventDataValidationFirstTime = "";
                if (eventDataBitmap.charAt(0) == '1')
                {
                    eventDataValidationFirstDate = HMPUtils.getStringDate(tempt, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT); iter+=14;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP, eventDataValidationFirstDate));

                }
                if (eventDataBitmap.charAt(1) == '1')
                {
                    eventDataValidationFirstTime = HMPUtils.getStringDate(tempt, iter, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT); iter+=11;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP, eventDataValidationFirstTime));
                }

                // First validation pairs the event date stamp with the first-time field; last
                // validation pairs the same date with the event time.
                inUseTariffInfoReturnedData.firstValidationDate = HMPUtils.getDateCompact(eventDateStamp, eventDataValidationFirstTime);
                inUseTariffInfoReturnedData.lastValidationDate = HMPUtils.getDateCompact(eventDateStamp, eventTimeStamp);
                HMPUtils.Log("getInUseTariffInfo", "contractId = " + Integer.parseInt(eventContractPointer));
                // This logging line also calls getTariffByContract, so the contract list and
                // record are read from the card twice.
                HMPUtils.Log("getInUseTariffInfo", " getTariffByContract(serviceId, Integer.parseInt(eventContractPointer) = " + getTariffByContract(serviceId, Integer.parseInt(eventContractPointer)) );

                // A pointer with no matching entry yields a default TariffElement, whose type and
                // duration then decide the branch below.
                inUseTariffInfoReturnedData.tariff = getTariffByContract(serviceId, Integer.parseInt(eventContractPointer));

                // Types 3 and 5 take the end date from the contract record; other types end
                // duration minutes after first validation, e.g. duration 90 adds 5,400,000 ms.
                if (inUseTariffInfoReturnedData.tariff.type == 3 || inUseTariffInfoReturnedData.tariff.type == 5) {
                    HMPUtils.Log("getInUseTariffInfo", "inUseTariffInfoReturnedData.tariffElement.duration = " + inUseTariffInfoReturnedData.tariff.duration);
                    HMPUtils.Log("getInUseTariffInfo", "TimeUnit.DAYS.toMillis(inUseTariffInfoReturnedData.tariffElement.duration) = " + TimeUnit.DAYS.toMillis(inUseTariffInfoReturnedData.tariff.duration));
                    inUseTariffInfoReturnedData.validityEndDate = new Date(getContractValidityEndDateByContractPointer(Integer.parseInt(eventContractPointer)).getTime());
                } else {
                    inUseTariffInfoReturnedData.validityEndDate = new Date(inUseTariffInfoReturnedData.firstValidationDate.getTime()+ TimeUnit.MINUTES.toMillis(inUseTariffInfoReturnedData.tariff.duration));
                }

                String eventDataSimulation = "";
                // Simulation and direction come after the tariff lookup in code but from the same
                // iter sequence, so their offsets depend on bits 0 and 1 above.
                if (eventDataBitmap.charAt(2) == '1') {
                    eventDataSimulation = HMPUtils.getElementFromBinaryString(tempt, iter, 1); iter+=1;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_SIMULATION, eventDataSimulation));
                }

                String eventDataRouteDirection = "";
                if (eventDataBitmap.charAt(4) == '1') {
                    eventDataRouteDirection = HMPUtils.getElementFromBinaryString(tempt, iter, 2); iter+=2;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_ROUTE_DIRECTION, eventDataRouteDirection));
                }

            }
            HMPUtils.Log("getInUseTariffInfo", "infoElements = " + Arrays.toString(infoElements.toArray()));

            // The whole object, with the info elements and a zero execution code, is then cached
            // for later calls without forceDataRefresh.
            inUseTariffInfoReturnedData.additionalInfo = infoElements.toArray(new InfoElement[infoElements.size()]);
            inUseTariffInfoReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0x00, null);

            CardValidationCacheManager.Companion.getInstance().refreshCacheFromInUseTariffFunctionWith(inUseTariffInfoReturnedData);

        }catch (Exception pe){
            // A new object replaces the partly filled one, so fields set before the failure are
            // not returned; the result carries 0xFF and ko_getTariff.
            String sData[] = {"Exception", Log.getStackTraceString(pe)};

        HMPUtils.writeLog("getInUseTariffInfo", sData);

            ExceptionExtensionKt.toTreat(pe, "getInUseTariffInfo", ExceptionType.UNKNOWN);
            inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(new ReturnedData((byte) 0xff, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff)));
        }
        return inUseTariffInfoReturnedData;
    }

    /**
     * Finds the contract list entry whose 5-bit pointer equals refContractPointer, reads contract
     * record pointer-1 and returns its validity end date parsed at 00:00. When no entry matches,
     * the contract has no end date or anything throws, the current time from the first line is
     * returned, so the result is never null.
     */
    private Date getContractValidityEndDateByContractPointer(int refContractPointer) {
        Date dateResult = new Date();
        try {

            ExecuteAPDUResult rapdu = HMPAdvancedFunctions.executeAPDU("00B201F4");
            HMPUtils.Log("getContractValidityEndDateByContractPointer", "executeAPDUResult =" + rapdu);

            String tempt = HMPUtils.hexStringToBinaryString(rapdu.RAPDU);
            //number of contracts
            int nbOfContracts = Integer.parseInt(HMPUtils.getElementFromBinaryString(tempt, 0, 4));
            HMPUtils.Log("getContractValidityEndDateByContractPointer", "nbOfContracts  = " + nbOfContracts);
            int iter = 0;
            for (int i = 0; i < nbOfContracts; i++) {
                // Entry i starts at bit 4 + 24i and its pointer sits 19 bits in, giving 24i + 23,
                // e.g. 47 for entry 1; the type read 12 bits earlier lands on entry offset 7.
                int temptFirstHalfOne = 24 * i + 23;
                String binaryBcp = HMPUtils.getBinaryString(tempt, temptFirstHalfOne, 5);
                HMPUtils.Log("getContractValidityEndDateByContractPointer", "binaryBcp = " + binaryBcp);
                HMPUtils.Log("getContractValidityEndDateByContractPointer", "refContractPointer  = " + refContractPointer);
                if (Integer.parseInt(binaryBcp, 2) == refContractPointer) {

                    //binary type
                    String binaryType = HMPUtils.getBinaryString(tempt, temptFirstHalfOne - 12, 8);
                    HMPUtils.Log("getContractValidityEndDateByContractPointer", "binaryType = " + binaryType);

                    // Pointer 1 reads contract index 0, i.e. record 1.
                    String contractContent = HMPUtils.hexStringToBinaryString(getContractRecord(refContractPointer - 1));
                    String binaryContractBitmap = HMPUtils.getBinaryString(contractContent, iter, 7); iter+=7;
                    String contractBitmap = new StringBuilder(binaryContractBitmap).reverse().toString();
                    // Steps over the fixed fields getLoadedTariffList reads: provider 8, tariff 16
                    // (logged), serial 32, leaving iter at 63.
                    iter+=8; //contract provider, not used
                    String contractTariff = HMPUtils.getElementFromBinaryString(contractContent, iter, 16); iter+=16;
                    HMPUtils.Log("getContractValidityEndDateByContractPointer", "contractTariff =" + contractTariff);

                    iter+=32; //contract serial number, not used

                    if (contractBitmap.charAt(4) == '1') {
                        String contractValidityBitmapData = new StringBuilder(HMPUtils.getBinaryString(contractContent,iter, 2)).reverse().toString(); iter+=2;
                        if(contractValidityBitmapData.charAt(0) == '1') {
                            //date start validity

                            iter +=14; //No use, ignore
                        }

                        if(contractValidityBitmapData.charAt(1) == '1') {
                            String dateValidityEnd = HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT); //Use

                            // Same parse as getLoadedTariffList, so the end date is 00:00 on that
                            // day.
                            Date d = new SimpleDateFormat("dd/MM/yy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE).parse(dateValidityEnd);

                            dateResult = new Date(d.getTime());

                            HMPUtils.Log("getContractValidityEndDateByContractPointer", "date Result =" + dateResult);

                            iter +=14;

                        }
                        iter+=8; //contract status
                        String contractDataBitmap = new StringBuilder(HMPUtils.getBinaryString(contractContent, iter, 17)).reverse().toString(); iter+=17;
                        iter+=14 + 16 + 8; //sale date, sale device, sale agent
                        if (contractDataBitmap.charAt(5) == '1') {
                            iter+=6;
                        }
                        if (contractDataBitmap.charAt(7) == '1'){
                            iter+=8;
                            iter+=5;
                        }
                        if (contractDataBitmap.charAt(11) == '1') {
                            HMPUtils.getStringDate(contractContent, iter, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                            iter+=11;
                        }
                    }


                }
            }
        }catch (Exception e){
            HMPUtils.Log("getContractValidityEndDateByContractPointer", "error = " + Log.getStackTraceString(e));
            ExceptionExtensionKt.toTreat(e, "getContractValidityEndDateByContractPointer", ExceptionType.UNKNOWN);
        }

        return dateResult;
    }

    /**
     * Deprecated inspection variant of getInUseTariffInfo: same selection and event record
     * decoding but no cache; bit 13 journey run is read and bit 21 total journeys is not; location
     * defaults to "-1"; event type halves are stored as hex; direction uses
     * ADDITIONAL_INFO_DIRECTION; and only tariff type 3 takes its end date from the contract.
     */
    @Override
    @Deprecated
    public InUseTariffInfoReturnedData getInspectionInfo(int serviceId, String language) {

        InUseTariffInfoReturnedData inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData();
        try{
            ReturnedData select_instance_res = HMPReturnedDataBuilder.checkStateFromSelectInstance(HceConcurrencyAccess.INSTANCE.selectHceInstance(cacheManager.getServiceIdentifierByServiceID(serviceId).instanceId, MainApp.hce));
            if (select_instance_res.executionCode != 0)
            {
                inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(select_instance_res);
                return inUseTariffInfoReturnedData;
            }

            //valide select card
            ExecuteAPDUResult rapdu = HMPAdvancedFunctions.executeAPDU(getSelectCardCommand());
            if (rapdu.executionCode == (byte) 0xD1)
            {
                ReturnedData returnedData = new ReturnedData((byte) 0xD1, (byte) 0x03, MainApp.libContext.getString(R.string.ko_invalidate));
                inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(returnedData);
                return inUseTariffInfoReturnedData;
            }

            if (rapdu.executionCode != 0)
            {
                ReturnedData returnedData = new ReturnedData(rapdu.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff));
                inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(returnedData);
                return inUseTariffInfoReturnedData;
            }

            ArrayList<InfoElement> infoElements = new ArrayList<>();
            rapdu.RAPDU = getEventLogAPDU(0);
            String tempt = rapdu.RAPDU;
            tempt = HMPUtils.hexStringToBinaryString(tempt);
            HMPUtils.Log("journalTransport", tempt);

            String eventDateStamp = HMPUtils.getStringDate(tempt, 0, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
            infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATE_STAMP, eventDateStamp));
            String eventTimeStamp = HMPUtils.getStringDate(tempt, 14, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
            infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_TIME_STAMP, eventTimeStamp));
            String mainBitmap = HMPUtils.getBinaryString(tempt, 25, 28);
            infoElements.add(new InfoElement(ADDITIONAL_INFO_MAIN_BITMAP, mainBitmap));
            String logBitmap = new StringBuilder(mainBitmap).reverse().toString();
            HMPUtils.Log("getInspectionInfo", "mainBitmap.reverse = " + logBitmap);
            int iter = 53;
            String eventCode = "";

            if (logBitmap.charAt(2) == '1')
            {
                String eventTypeContent = HMPUtils.getBinaryString(tempt, iter, 8); iter+=8;

                eventCode = HMPUtils.getElementFromBinaryString(eventTypeContent, 0, 8);
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE, eventCode));

                String[] tL = HMPUtils.splitStringEvery(eventTypeContent, 4);
                // Halves become hex digits here, so the zone lookup parses eventCode base 16; 0011
                // gives 3 in both methods.
                tL[0] = HMPUtils.binaryToHEX(tL[0]);
                tL[1] = HMPUtils.binaryToHEX(tL[1]);
                eventCode = tL[0];
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_MODE, tL[0]));
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_TYPE, tL[1]));

            }
            if (logBitmap.charAt(3) == '1')
            {
                String eventResult = HMPUtils.getElementFromBinaryString(tempt, iter, 8); iter+=8;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_RESULT, eventResult));
            }

            String serviceProvider = HMPUtils.getElementFromBinaryString(tempt, iter, 8); iter+=8;
            infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER, serviceProvider));

            // Defaults to "-1" so the zone lookup below can still parse it when bit 8 is clear.
            String ticketValidationId = "-1";
            if (logBitmap.charAt(8) == '1')
            {
                ticketValidationId = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_LOCATION_ID, ticketValidationId));
            }

            String ticketValidationRouetNumber = "";
            if (logBitmap.charAt(11) == '1')
            {
                ticketValidationRouetNumber = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_ROUTE_NUMBER, ticketValidationRouetNumber));
            }

            if(!eventCode.isEmpty() && !ticketValidationRouetNumber.isEmpty()){
                ZonePeage zonePeage = getZonePeageByIds(Integer.parseInt(eventCode, 16), Integer.parseInt(ticketValidationRouetNumber), Integer.parseInt(ticketValidationId));
                infoElements.add(new InfoElement(ADDITIONAL_INFO_AFFICHAGE_ZONE_PEAGE, zonePeage.affichageZonePeage));
                infoElements.add(new InfoElement(ADDITIONAL_INFO_LINE_ID, zonePeage.affichageLigne));
            }

            // Bit 13 journey run (16 bits) is read between route number and vehicle id, keeping
            // ascending bit order.
            if (logBitmap.charAt(13) == '1')
            {
                String ticketValidationJourneyRun = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_RUN, ticketValidationJourneyRun));
            }

            if (logBitmap.charAt(14) == '1')
            {
                String ticketValidationVehicleId = HMPUtils.getElementFromBinaryString(tempt, iter, 16); iter+=16;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_VEHICULE_ID, ticketValidationVehicleId));
            }

            if (logBitmap.charAt(19) == '1')
            {
                String ticketValidationJourneyInterchange = HMPUtils.getElementFromBinaryString(tempt, iter, 8); iter+=8;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE, ticketValidationJourneyInterchange));
            }



            String eventContractPointer = "0";
            if (logBitmap.charAt(25) == '1')
            {
                eventContractPointer = HMPUtils.getElementFromBinaryString(tempt, iter, 5); iter+=5;
                infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_CONTRACT_POINTER, eventContractPointer));
            }
            if (logBitmap.charAt(27) == '1')
            {
                String validationDataBitmapLog = HMPUtils.getBinaryString(tempt, iter, 5); iter+=5;
                HMPUtils.Log("getInspectionInfo", "eventDataBitmap = " + validationDataBitmapLog);
                validationDataBitmapLog = new StringBuilder(validationDataBitmapLog).reverse().toString();
                String eventDataValidationFirstDate =  "";
                String eventDataValidationFirstTime = "";
                if (validationDataBitmapLog.charAt(0) == '1')
                {
                    eventDataValidationFirstDate = HMPUtils.getStringDate(tempt, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT); iter+=14;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP, eventDataValidationFirstDate));
                }

                HMPUtils.Log("getInspectionInfo", "eventDataBitmap.charAt(1) = " + validationDataBitmapLog.charAt(1));
                if (validationDataBitmapLog.charAt(1) == '1')
                {
                    eventDataValidationFirstTime = HMPUtils.getStringDate(tempt, iter, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT); iter+=11;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP, eventDataValidationFirstTime));
                }

                inUseTariffInfoReturnedData.firstValidationDate = HMPUtils.getDateCompact(
                        eventDateStamp,
                        eventDataValidationFirstTime);
                inUseTariffInfoReturnedData.lastValidationDate = HMPUtils.getDateCompact(eventDateStamp, eventTimeStamp);



                inUseTariffInfoReturnedData.tariff = getTariffByContract(serviceId, Integer.parseInt(eventContractPointer));

                // Only type 3 uses the contract end date here; type 5 falls through to first
                // validation plus duration minutes.
                if (inUseTariffInfoReturnedData.tariff.type == 3) {


                    inUseTariffInfoReturnedData.validityEndDate = new Date(
                            getContractValidityEndDateByContractPointer(
                                    Integer.parseInt(eventContractPointer))
                                    .getTime());

                } else {
                    inUseTariffInfoReturnedData.validityEndDate = new Date(inUseTariffInfoReturnedData.
                            firstValidationDate.getTime() +
                            TimeUnit.MINUTES.toMillis(inUseTariffInfoReturnedData.tariff.duration));
                }
                String eventDataValidationSimulation = "";
                if (validationDataBitmapLog.charAt(2) == '1')
                {
                    eventDataValidationSimulation = HMPUtils.getElementFromBinaryString(tempt, iter, 1); iter+=1;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_SIMULATION, eventDataValidationSimulation));
                }


                if (validationDataBitmapLog.charAt(4) == '1')
                {
                    String direction = HMPUtils.getElementFromBinaryString(tempt, iter, 2); iter+=2;
                    infoElements.add(new InfoElement(ADDITIONAL_INFO_DIRECTION, direction));
                }
            }

            inUseTariffInfoReturnedData.additionalInfo = infoElements.toArray(new InfoElement[infoElements.size()]);
            inUseTariffInfoReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0x00, null);

            // Returns straight from the try; nothing is cached.
            return inUseTariffInfoReturnedData;
        }catch (Exception pe){
            String sData[] = {"Exception", Log.getStackTraceString(pe)};

        HMPUtils.writeLog("getInspectionInfo", sData);

            ExceptionExtensionKt.toTreat(pe, "getInspectionInfo", ExceptionType.UNKNOWN);
            return inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData(new ReturnedData((byte) 0xff, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff)));
        }

    }

    /**
     * Returns null; callers must handle a null result.
     */
    @Override
    public ServiceInfoReturnedData getServiceInfo(int serviceId, String language) {


        return null;
    }

    /**
     * Reads the environment and holder record and decodes its fixed fields and bitmap-driven
     * holder fields. Unlike the tariff readers it does not select an HCE instance first, and
     * serviceId is not referenced.
     */
    @Override
    public InfoElementListReturnedData getHolderInformation(int serviceId) {
        InfoElementListReturnedData infoElementListReturnedData = new InfoElementListReturnedData();
        try {
            ExecuteAPDUResult rapdu = HMPAdvancedFunctions.executeAPDU(getSelectCardCommand());
            if (rapdu.executionCode == (byte) 0xD1) {
                ReturnedData returnedData = new ReturnedData((byte) 0xD1, (byte) 0x03, MainApp.libContext.getString(R.string.ko_invalidate));
                return new InfoElementListReturnedData(returnedData);
            }
            if (rapdu.executionCode != 0) {
                ReturnedData returnedData = new ReturnedData(rapdu.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff));
                return new InfoElementListReturnedData(returnedData, null);
            }

            // READ RECORD 01 of the ENV_HOLDER_LID source; a non-zero code returns ko_getTariff
            // with that code.
            ExecuteAPDUResult res = HMPAdvancedFunctions.executeAPDU("00B2013C");
            if (res.executionCode != 0) {
                ReturnedData returnedData = new ReturnedData(res.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff));
                return new InfoElementListReturnedData(returnedData, null);
            }

            // Fixed head: version 6 bits at 0, a 7-bit bitmap at 6 (kept unreversed), network id
            // 24 bits at 13, issuer 8 bits at 37, validity end date 14 bits at 45, ending at bit
            // 59.
            String env = HMPUtils.hexStringToBinaryString(res.RAPDU);

            //Environment and datas
            String envApplicationVersionNumber = HMPUtils.getElementFromBinaryString(env, 0, 6);
            String bitmapEnv = HMPUtils.getBinaryString(env, 6, 7);


            String envNetworkId = HMPUtils.getElementFromBinaryString(env, 13, 24);
            String envApplicationIssuerId = HMPUtils.getElementFromBinaryString(env, 37, 8);
            String envApplicationValidityEndDate = HMPUtils.getStringDate(env, 45, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);


            // Holder part starts at 59 = 45 + 14 with an 8-bit bitmap, reversed so charAt(k) tests
            // bit k; the reversed form is the one returned.
            int iter = 59;

            String mainBitmap = HMPUtils.getBinaryString(env, iter, 8);
            HMPUtils.Log("getHolderInformation", "mainBitmap = " + mainBitmap);
            mainBitmap = new StringBuilder(mainBitmap).reverse().toString();

            iter += 8;
            String birth_date = null;
            // Bit 1: a 2-bit birth date bitmap at 67 as hex; when it equals "1", a 32-bit BCD date
            // at 69 follows and iter moves to 101 = 69 + 32, otherwise only the 2 bits are stepped
            // over. With bit 1 clear, iter stays at 67.
            if (mainBitmap.charAt(1) == '1') {
                String bitMapBirthdate = HMPUtils.getHexStringFromBinaryString(env, 67, 2);
                HMPUtils.Log("getHolderInformation", "bitMapBirthdate = " + bitMapBirthdate);
                if (bitMapBirthdate.equals("1")) {
                    birth_date = HMPUtils.getStringDateBCD(env, 69, 32);
                    HMPUtils.Log("getHolderInformation", "holderBirthDate = " + birth_date);
                    iter = 101;
                } else {
                    iter = 69;
                }
            }
            String IntComponent = null, UserID = null, Date_Delivery = null, Holder_Profile_Bitmap = null;
            // Bit 6: a 4-bit status count; when above 0, a 3-bit profile bitmap (reversed)
            // follows, whose bit 1 gates an 8-bit profile number and a 14-bit date.
            if (mainBitmap.charAt(6) == '1') {

                IntComponent = HMPUtils.getElementFromBinaryString(env, iter, 4);
                iter += 4;
                int nbStatus = Integer.parseInt(IntComponent);
                if (nbStatus > 0) {

                    Holder_Profile_Bitmap = HMPUtils.getBinaryString(env, iter, 3);
                    iter += 3;
                    Holder_Profile_Bitmap = new StringBuilder(Holder_Profile_Bitmap).reverse().toString();
                    if (Holder_Profile_Bitmap.charAt(1) == '1') {

                        UserID = HMPUtils.getElementFromBinaryString(env, iter, 8);
                        iter += 8;

                        Date_Delivery = HMPUtils.getStringDate(env, iter, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                        iter += 14;
                    }
                }
            }
            // Always present after the optional parts: 12-bit holder bitmap (reversed), 4-bit card
            // status, 6-bit provider.
            String HolderBitmap = HMPUtils.getBinaryString(env, iter, 12);
            iter += 12;
            HolderBitmap = new StringBuilder(HolderBitmap).reverse().toString();

            String cardStatus = HMPUtils.getElementFromBinaryString(env, iter, 4);
            iter += 4;

            String serviceProvider = HMPUtils.getElementFromBinaryString(env, iter, 6);
            // Fourteen elements in fixed order; fields whose bits were clear keep a null value in
            // their slot instead of being left out.
            infoElementListReturnedData.infoElementList = new InfoElement[]{
                    new InfoElement(ENV_APPLICATION_VERSION_NUMBER, envApplicationVersionNumber),
                    new InfoElement(BITMAP_ENV, bitmapEnv),
                    new InfoElement(ENV_NETWORK_ID, envNetworkId),
                    new InfoElement(ENV_APPLICATION_ISSUER_ID, envApplicationIssuerId),
                    new InfoElement(ENV_APPLICATION_VALIDITY_END_DATE, envApplicationValidityEndDate),
                    new InfoElement(HOLDER_BIRTHDATE, birth_date),
                    new InfoElement(ADDITIONAL_INFO_MAIN_BITMAP, mainBitmap),
                    new InfoElement(HOLDER_PROFILE_BITMAP, Holder_Profile_Bitmap),
                    new InfoElement(NB_STATUS, IntComponent),
                    new InfoElement(HOLDER_DATA_BITMAP, HolderBitmap),
                    new InfoElement(HOLDER_DATA_CARD_STATUS, cardStatus),
                    new InfoElement(HOLDER_DATA_COMMERCIAL_ID, serviceProvider),
                    new InfoElement(HOLDER_PROFILE_NUMBER, UserID),
                    new InfoElement(HOLDER_PROFILE_DATE, Date_Delivery)};
            infoElementListReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0x00, null);

        } catch (Exception e) {
            String sData[] = {"Exception", Log.getStackTraceString(e)};

        HMPUtils.writeLog("getHolderInformation", sData);

            ExceptionExtensionKt.toTreat(e, "getHolderInformation", ExceptionType.UNKNOWN);
            // Any exception replaces the result with 0xFF, ko_getTariff and a null list.
            infoElementListReturnedData = new InfoElementListReturnedData(new ReturnedData((byte) 0xff, (byte) 0x03, MainApp.libContext.getString(R.string.ko_getTariff)), null);
        }
        return infoElementListReturnedData;
    }

    /**
     * Registers seven AIDs with Android card emulation for the named service component in
     * CATEGORY_OTHER. The entries share one prefix and grow by one trailing zero byte each, from
     * 10 to 16 bytes; the 12-byte one equals RLA_AID. The registered list is read back for the
     * log, and any exception goes to toTreat without being rethrown.
     */
    @Override
    public void registerAIDByApplication(){

        try{
            List<String> aidList = new ArrayList<>();
            aidList.add("54494C414D4F32000000");
            aidList.add("54494C414D4F3200000000");
            aidList.add("54494C414D4F320000000000");
            aidList.add("54494C414D4F32000000000000");
            aidList.add("54494C414D4F3200000000000000");
            aidList.add("54494C414D4F320000000000000000");
            aidList.add("54494C414D4F32000000000000000000");
            CardEmulation mCardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(HMPUtils.context));
            ComponentName mService = new ComponentName(HMPUtils.context.getApplicationContext(),
                    "fr.ask.hcelib.cCardService");
            mCardEmulation.registerAidsForService(mService, CardEmulation.CATEGORY_OTHER, aidList);
            HMPUtils.Log("listAIDRegistered", "registration ! ");
            HMPUtils.Log("listAIDRegistered", "listAID = " +Arrays.toString(mCardEmulation.getAidsForService(mService, CardEmulation.CATEGORY_OTHER).toArray()));

        }catch (Exception ee){
           ExceptionExtensionKt.toTreat(ee, "registerAIDByApplication", ExceptionType.UNKNOWN);
        }

    }

    /**
     * certificate true opens the subscription template raw resource, false the purchase one;
     * serviceId is not referenced. The caller owns the returned stream and must close it.
     */
    @Override
    public InputStream getTemplateFormByServiceId(int serviceId, boolean certificate) {


        return certificate ? MainApp.libContext.getResources().openRawResource(R.raw.rla_form_template_subscription) : MainApp.libContext.getResources().openRawResource(R.raw.rla_form_template_purchase);

    }

    /**
     * Returns contract record index+1 as hex, e.g. index 0 sends 00B2 + getHEXFromInt(1) + 4C.
     * Indexes above 4, non-zero codes and exceptions give null. Under the usage-test flag, indexes
     * 0 and 1 return fixed literals without touching the card, while other indexes still read it.
     */
    @Override
    public String getContractRecord(int index) {

        if(GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()){
            if(index == 0){
                return "CE021CB85AB22D54025444CA0000020870400000000000000000000000F3B99000";

            }else if(index == 1){
                return "CE02177A5913F95E005443900000020808400000000000000000000000752A9000";
            }

        }

        //for now index = 0, 1, 2, 3, 4


        if(index > 4){
            return  null;
        }



        ExecuteAPDUResult apdu;
        try {
            String aapdu = READ_RECORD + HMPUtils.getHEXFromInt(index + 1) + CONTRACT;
            apdu = HMPAdvancedFunctions.executeAPDU(aapdu);

            if (apdu.executionCode == 0) {
                return apdu.RAPDU;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getContractRecord", ExceptionType.UNKNOWN);
            String sData[] = {"Exception", Log.getStackTraceString(e)};

        HMPUtils.writeLog("getContractRecord", sData);

        }


        return null;

    }

    /**
     * Same as getContractRecord but with the CONTRACT_EXT code and no usage-test branch; failures
     * are logged under the getContractRecord tag.
     */
    private String getExtensionContractRecord(int index) {

        //for now index = 0, 1, 2, 3, 4
        if(index > 4){
            return  null;
        }
        ExecuteAPDUResult apdu;
        try {
            String aapdu = READ_RECORD + HMPUtils.getHEXFromInt(index + 1) + CONTRACT_EXT;
            apdu = HMPAdvancedFunctions.executeAPDU(aapdu);

            if (apdu.executionCode == 0) {
                return apdu.RAPDU;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getExtensionContractRecord", ExceptionType.UNKNOWN);
            String sData[] = {"Exception", Log.getStackTraceString(e)};

        HMPUtils.writeLog("getContractRecord", sData);


        }
        return null;

    }

    /**
     * Builds the contract read command only, with no range check; index 3 gives READ_RECORD +
     * getHEXFromInt(4) + CONTRACT.
     */
    @Override
    public String getContractFileExecuteAPDUString(int index) {
        return READ_RECORD + HMPUtils.getHEXFromInt(index+1) + CONTRACT;
    }



    /**
     * Returns event log record index+1 as hex, or null for an index above 6, a non-zero code or an
     * exception. Under the usage-test flag, indexes 0 and 1 both return the same fixed literal.
     */
    @Override
    public String getEventLogAPDU(int index) {

        if(GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE())
        {
            if(index == 0 || index == 1){
                return "8A3CF3D04048E1B0000801501F48084F1479DA000000000000000000009000";
            }
        }

        if(index > 6){
            return  null;
        }

        int j = index+1;

        ExecuteAPDUResult apdu;
        try {
            apdu = HMPAdvancedFunctions.executeAPDU(READ_RECORD + HMPUtils.getHEXFromInt(j) + EVENT_LOG_LID);

            if (apdu.executionCode == 0) {
                return apdu.RAPDU;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getEventLogAPDU", ExceptionType.UNKNOWN);
            String sData[] = {"Exception", Log.getStackTraceString(e)};

        HMPUtils.writeLog("getEventLogAPDU", sData);

        }
        return null;
    }

    /**
     * Resolves the tariff of the contract list entry whose pointer equals refContractPointer by
     * reading contract record pointer-1 and looking up its 16-bit tariff id at bit 15. If several
     * entries match, the last successful lookup wins. When nothing matches, the lookup gives null
     * or anything throws, the freshly built TariffElement is returned instead, so callers can
     * always read type and duration.
     */
    private TariffElement getTariffByContract(int serviceId, int refContractPointer) {
        TariffElement tariffElement = new TariffElement();
        try{

            ExecuteAPDUResult rapdu = GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE() ? new ExecuteAPDUResult((byte) 0x00, "2C24161C241620000000000000000000000000000000000000000000009000") : HMPAdvancedFunctions.executeAPDU("00B201F4");

            HMPUtils.Log("getTariffByContract", "executeAPDUResult  = " + rapdu);
            HMPUtils.Log("getTariffByContract", "executeAPDUResult.RAPDU  = " + rapdu.RAPDU);

            String tempt = HMPUtils.hexStringToBinaryString(rapdu.RAPDU);
            //number of contracts
            int nbOfContracts = Integer.parseInt(HMPUtils.getElementFromBinaryString(tempt, 0, 4));
            HMPUtils.Log("getTariffByContract", "nbOfContracts  = " + nbOfContracts);
            for (int i = 0; i < nbOfContracts; i++){
                // Same entry arithmetic as getContractValidityEndDateByContractPointer: entry i's
                // pointer at 24i + 23, its type at 24i + 11.
                int temptFirstHalfOne = 24 * i + 23;
                String binaryBcp = HMPUtils.getBinaryString(tempt, temptFirstHalfOne, 5);
                HMPUtils.Log("getTariffByContract", "binaryBcp = " + binaryBcp);
                HMPUtils.Log("getTariffByContract", "refContractPointer  = " + refContractPointer);
                if (Integer.parseInt(binaryBcp, 2) == refContractPointer) {
                    String binaryType = HMPUtils.getBinaryString(tempt, temptFirstHalfOne - 12, 8);
                    HMPUtils.Log("getTariffByContract", "binaryType = " + binaryType);
                    String contractContent = HMPUtils.hexStringToBinaryString(getContractRecord(refContractPointer - 1));
                    String contractTariffId = HMPUtils.getElementFromBinaryString(contractContent, 15, 16);
                    HMPUtils.Log("getTariffByContract", "contractTariffId = " + contractTariffId);

                    TariffElement tariffElementById = cacheManager.getTariffElementById(contractTariffId, serviceId);
                    // A null lookup keeps whatever tariffElement held before, either the default
                    // or an earlier match.
                    if (tariffElementById != null) tariffElement = tariffElementById;

                }
            }
        }catch (Exception e){
            HMPUtils.Log("getTariffByContract", "error = " + Log.getStackTraceString(e));
            ExceptionExtensionKt.toTreat(e, "getTariffByContract", ExceptionType.UNKNOWN);
        }
        return tariffElement;
    }

    /**
     * Returns null; callers must not expect a tariff type from this class.
     */
    @Override
    public HMPServiceManagement.TARIFF_TYPE getTypeByTariffID(String tariffId) {
        return null;
    }

    /**
     * Returns null; callers must handle the missing list.
     */
    @Override
    public ArrayList<ZonePeage> getZonePeageArrayList() {
        return null;
    }

    /**
     * Maps index 0 to 3 onto READ_COUNTER + REC1 + COUNTER_1 to COUNTER_4, e.g. index 2 sends 94B2
     * 01 64. Other indexes return null with no card read, and a non-zero code or exception also
     * gives null.
     */
    @Override
    public String getCounter(int index) {
        String aapdu;

        switch (index) {
            case 0: {
                aapdu = READ_COUNTER + REC1 + COUNTER_1;
                break;
            }
            case 1: {
                aapdu = READ_COUNTER + REC1 + COUNTER_2;
                break;
            }
            case 2: {
                aapdu = READ_COUNTER + REC1 + COUNTER_3;
                break;
            }
            case 3: {
                aapdu = READ_COUNTER + REC1 + COUNTER_4;
                break;
            }
            default:
                return null;
        }

        ExecuteAPDUResult apdu;
        try {
            apdu = HMPAdvancedFunctions.executeAPDU(aapdu);

            if (apdu.executionCode == 0) {
                return apdu.RAPDU;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getCounter", ExceptionType.UNKNOWN);
            String sData[] = {"Exception", Log.getStackTraceString(e)};

        HMPUtils.writeLog("getCounter", sData);


        }

        return null;
    }
}
