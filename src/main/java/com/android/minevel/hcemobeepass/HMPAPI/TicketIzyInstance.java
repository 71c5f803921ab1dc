/*
 * Reads and decodes the records of one transport card application emulated over NFC host card
 * emulation: its contract list, contract records, counters, event log and environment/holder
 * record. Each read method first selects the service's HCE instance through HceConcurrencyAccess
 * (getHolderInformation skips this step). It then sends the SELECT-by-AID command, issues READ
 * RECORD commands, turns each hex response into a bit string and walks it with a running offset,
 * reading a field only when its bitmap or flag bit says it is present. getLoadedTariffList and
 * getInUseTariffInfo first consult the CardValidationCacheManager singleton and refill it after a
 * successful decode. getInspectionInfo reads the same event log without the cache and also
 * resolves display labels from the getZonePeageArrayList table. When GlobalConfig's
 * WANT_TO_TEST_MODULE_USAGE flag is on, several reads return fixed hex responses written in the
 * code instead of sending commands to the card.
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

import fr.ask.hcelib.cInterfaceSSE;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Card-specific implementation of CardInstance. The context goes to the superclass, and
 * cacheManager plus the ADDITIONAL_INFO_* and HOLDER_* keys used throughout are inherited from it.
 * cacheManager maps a service id to its HCE instance and a tariff id to a TariffElement.
 */
class TicketIzyInstance extends CardInstance {

    /**
     * The application identifier as 32 hex characters, i.e. 16 bytes. registerAIDByApplication
     * registers exactly this string as the longest of its seven AIDs, each shorter one being a
     * prefix of it.
     */
    final protected static String TLSE_AID = "A000000404012509160154495A590000";
    /**
     * Built once at class load: the SELECT header, then the AID byte count (32 hex characters / 2
     * = 16) converted by HMPUtils.getHEXFromInt, then the AID itself. Every read path sends this
     * before its READ RECORD commands. A result code of -47 from it is reported with the
     * ko_invalidate message, any other non-zero code with ko_getTariff.
     */
    final protected static String TLSE_SELECT_BY_AID = "00A40400" + HMPUtils.getHEXFromInt(TLSE_AID.length() / 2) + TLSE_AID;
    protected final static int deltaTimeTokenExp = 10;
    /**
     * TimeUnit.DAYS.toMillis(10) = 864,000,000 milliseconds.
     */
    protected final static long deltaTimeMillisTokenExp = TimeUnit.DAYS.toMillis(deltaTimeTokenExp);
    /**
     * Grace period after a contract end date: 1 day + 4 hours = 28 hours = 100,800,000 ms. The end
     * date is parsed as midnight at the start of its day, so getLoadedTariffList keeps a contract
     * unexpired until 04:00 on the day after its end date.
     */
    protected final static long END_SERVICE_DATEMILLIS =  TimeUnit.DAYS.toMillis(1) + TimeUnit.HOURS.toMillis(4);

    /**
     * Command prefix for reading a numbered record. Callers append the record number and then a
     * file byte, e.g. READ_RECORD + "01" + CONTRACT_LIST_LID reads record 1 of the contract list
     * file.
     */
    protected final String READ_RECORD = "00B2";
    /**
     * Same layout as READ_RECORD but with a different first byte. getCounter is the only method
     * that uses it, and it always asks for record 1.
     */
    protected final String READ_COUNTER = "94B2";
    protected final String REC1 = "01";
    protected final String REC2 = "02";
    protected final String REC3 = "03";
    protected final String REC4 = "04";
    protected final String REC5 = "05";
    protected final String REC6 = "06";
    /**
     * File bytes sent as the last part of each read command. Contract records, contract extensions
     * and event log entries are numbered records inside one file. Each of the four counters sits
     * in its own file (COUNTER_1 to COUNTER_4) and is read as record 1.
     */
    protected final String ENV_HOLDER_LID = "3C";
    protected final String EVENT_LOG_LID = "44";
    protected final String CONTRACT_LIST_LID = "F4";
    protected final String CONTRACT = "4C";
    protected final String CONTRACT_EXT = "34";
    protected final String COUNTER = "CC";
    protected final String COUNTER_1 = "54";
    protected final String COUNTER_2 = "5C";
    protected final String COUNTER_3 = "64";
    protected final String COUNTER_4 = "6C";
    protected final String SPECIAL_EVENT_LID = "EC";


    /**
     * Only passes the context to CardInstance; no card command is sent until a read method runs.
     */
    public TicketIzyInstance(Context context) {
        super(context);
    }

    @Override
    public String getSelectCardCommand() {
        return TLSE_SELECT_BY_AID;
    }

    @Override
    public ArrayList<ZonePeage> getZonePeageArrayList() {
        // Builds a new list on every call, so a caller can change the returned list without
        // affecting later calls. getInspectionInfo reaches the entries through getZonePeageByIds.
        // It passes three values from the event log: the event code mode (a hex nibble parsed to
        // an int), the route number and the location id (-1 when the log has none). It then reads
        // affichageZonePeage and affichageLigne from the entry found. The list is not sorted, and
        // several labels recur with different numbers.
        return new ArrayList<>(Arrays.asList(
        new ZonePeage(1,105,"105",-1,null),
        new ZonePeage(1,106,"106",-1,null),
        new ZonePeage(1,109,"109",-1,null),
        new ZonePeage(1,11,"11",-1,null),
        new ZonePeage(1,10,"10",-1,null),
        new ZonePeage(1,64,"64",-1,null),
        new ZonePeage(1,110,"110",-1,null),
        new ZonePeage(1,111,"111",-1,null),
        new ZonePeage(1,112,"112",-1,null),
        new ZonePeage(1,113,"113",-1,null),
        new ZonePeage(1,114,"114",-1,null),
        new ZonePeage(1,115,"115",-1,null),
        new ZonePeage(1,116,"116",-1,null),
        new ZonePeage(1,117,"117",-1,null),
        new ZonePeage(1,118,"118",-1,null),
        new ZonePeage(1,119,"119",-1,null),
        new ZonePeage(1,12,"12",-1,null),
        new ZonePeage(1,120,"120",-1,null),
        new ZonePeage(1,13,"13",-1,null),
        new ZonePeage(1,14,"14",-1,null),
        new ZonePeage(1,15,"15",-1,null),
        new ZonePeage(1,150,"150",-1,null),
        new ZonePeage(1,17,"17",-1,null),
        new ZonePeage(1,18,"18",-1,null),
        new ZonePeage(1,19,"19",-1,null),
        new ZonePeage(1,20,"20",-1,null),
        new ZonePeage(1,201,"201",-1,null),
        new ZonePeage(1,202,"202",-1,null),
        new ZonePeage(1,204,"204",-1,null),
        new ZonePeage(1,205,"205",-1,null),
        new ZonePeage(1,21,"21",-1,null),
        new ZonePeage(1,23,"23",-1,null),
        new ZonePeage(1,26,"26",-1,null),
        new ZonePeage(1,27,"27",-1,null),
        new ZonePeage(1,29,"29",-1,null),
        new ZonePeage(1,30,"30",-1,null),
        new ZonePeage(1,31,"31",-1,null),
        new ZonePeage(1,32,"32",-1,null),
        new ZonePeage(1,33,"33",-1,null),
        new ZonePeage(1,34,"34",-1,null),
        new ZonePeage(1,35,"35",-1,null),
        new ZonePeage(1,36,"36",-1,null),
        new ZonePeage(1,37,"37",-1,null),
        new ZonePeage(1,38,"38",-1,null),
        new ZonePeage(1,39,"39",-1,null),
        new ZonePeage(1,40,"40",-1,null),
        new ZonePeage(1,41,"41",-1,null),
        new ZonePeage(1,42,"42",-1,null),
        new ZonePeage(1,43,"43",-1,null),
        new ZonePeage(1,44,"44",-1,null),
        new ZonePeage(1,45,"45",-1,null),
        new ZonePeage(1,46,"46",-1,null),
        new ZonePeage(1,47,"47",-1,null),
        new ZonePeage(1,48,"48",-1,null),
        new ZonePeage(1,49,"49",-1,null),
        new ZonePeage(1,50,"50",-1,null),
        new ZonePeage(1,51,"51",-1,null),
        new ZonePeage(1,52,"52",-1,null),
        new ZonePeage(1,53,"53",-1,null),
        new ZonePeage(1,54,"54",-1,null),
        new ZonePeage(1,55,"55",-1,null),
        new ZonePeage(1,56,"56",-1,null),
        new ZonePeage(1,57,"57",-1,null),
        new ZonePeage(1,58,"58",-1,null),
        new ZonePeage(1,59,"59",-1,null),
        new ZonePeage(1,60,"60",-1,null),
        new ZonePeage(1,61,"61",-1,null),
        new ZonePeage(1,63,"63",-1,null),
        new ZonePeage(1,65,"65",-1,null),
        new ZonePeage(1,66,"66",-1,null),
        new ZonePeage(1,67,"67",-1,null),
        new ZonePeage(1,69,"69",-1,null),
        new ZonePeage(1,70,"70",-1,null),
        new ZonePeage(1,71,"71",-1,null),
        new ZonePeage(1,72,"72",-1,null),
        new ZonePeage(1,73,"73",-1,null),
        new ZonePeage(1,74,"74",-1,null),
        new ZonePeage(1,75,"75",-1,null),
        new ZonePeage(1,76,"76",-1,null),
        new ZonePeage(1,77,"77",-1,null),
        new ZonePeage(1,78,"78",-1,null),
        new ZonePeage(1,79,"79",-1,null),
        new ZonePeage(1,80,"80",-1,null),
        new ZonePeage(1,81,"81",-1,null),
        new ZonePeage(1,82,"82",-1,null),
        new ZonePeage(1,83,"83",-1,null),
        new ZonePeage(1,84,"84",-1,null),
        new ZonePeage(1,87,"87",-1,null),
        new ZonePeage(1,88,"88",-1,null),
        new ZonePeage(1,24,"AERO",-1,null),
        new ZonePeage(1,262,"CIMTR",-1,null),
        new ZonePeage(1,1,"L1",-1,null),
        new ZonePeage(1,835,"Bus relais A’",-1,null),
        new ZonePeage(1,2,"L2",-1,null),
        new ZonePeage(1,6,"L6",-1,null),
        new ZonePeage(1,7,"L7",-1,null),
        new ZonePeage(1,8,"L8",-1,null),
        new ZonePeage(1,86,"NOCT",-1,null),
        new ZonePeage(1,293,"SCOL1",-1,null),
        new ZonePeage(1,275,"SCOL10",-1,null),
        new ZonePeage(1,276,"SCOL11",-1,null),
        new ZonePeage(1,277,"SCOL12",-1,null),
        new ZonePeage(1,278,"SCOL13",-1,null),
        new ZonePeage(1,279,"SCOL14",-1,null),
        new ZonePeage(1,282,"SCOL15",-1,null),
        new ZonePeage(1,287,"SCOL16",-1,null),
        new ZonePeage(1,288,"SCOL17",-1,null),
        new ZonePeage(1,289,"SCOL18",-1,null),
        new ZonePeage(1,290,"SCOL19",-1,null),
        new ZonePeage(1,280,"SCOL2",-1,null),
        new ZonePeage(1,291,"SCOL20",-1,null),
        new ZonePeage(1,292,"SCOL21",-1,null),
        new ZonePeage(1,294,"SCOL23",-1,null),
        new ZonePeage(1,295,"SCOL24",-1,null),
        new ZonePeage(1,284,"SCOL3",-1,null),
        new ZonePeage(1,283,"SCOL4",-1,null),
        new ZonePeage(1,281,"SCOL5",-1,null),
        new ZonePeage(1,271,"SCOL6",-1,null),
        new ZonePeage(1,272,"SCOL7",-1,null),
        new ZonePeage(1,273,"SCOL8",-1,null),
        new ZonePeage(1,274,"SCOL9",-1,null),
        new ZonePeage(4,1005,"T1",-1,null),
        new ZonePeage(4,1006,"T2",-1,null),
        new ZonePeage(1,28,"VILLE",-1,"Navette Centre Ville"),
        new ZonePeage(3,1001,"A",24,"Argoulets"),
        new ZonePeage(3,1001,"A",73,"Argoulets Maintenance"),
        new ZonePeage(3,1001,"A",23,"Arènes"),
        new ZonePeage(3,1001,"A",25,"Bagatelle"),
        new ZonePeage(3,1001,"A",27,"Balma-Gramont"),
        new ZonePeage(3,1001,"A",37,"Basso-Cambo"),
        new ZonePeage(3,1001,"A",26,"Bellefontaine"),
        new ZonePeage(3,1001,"A",28,"Capitole Asc"),
        new ZonePeage(3,1001,"A",29,"Capitole Pri."),
        new ZonePeage(3,1001,"A",30,"Esquirol Asc"),
        new ZonePeage(3,1001,"A",31,"Esquirol Pri."),
        new ZonePeage(3,1001,"A",32,"Fontaine-Lestang"),
        new ZonePeage(3,1001,"A",33,"Jaurès"),
        new ZonePeage(3,1001,"A",52,"Jaurès Corresp."),
        new ZonePeage(3,1001,"A",53,"Jaurès Corresp."),
        new ZonePeage(3,1001,"A",34,"Jolimont Asc"),
        new ZonePeage(3,1001,"A",35,"Jolimont Pri."),
        new ZonePeage(3,1001,"A",36,"Marengo"),
        new ZonePeage(3,1001,"A",38,"Mermoz"),
        new ZonePeage(3,1001,"A",39,"Mirail-Université"),
        new ZonePeage(3,1001,"A",40,"Patte d'Oie"),
        new ZonePeage(3,1001,"A",41,"Reynerie"),
        new ZonePeage(3,1001,"A",42,"Roseraie"),
        new ZonePeage(3,1001,"A",43,"Saint-Cyprien"),
        new ZonePeage(3,1001,"A",67,"Métro TEST LA"),
        new ZonePeage(3,905,"A",10,"PKA Argoulets"),
        new ZonePeage(3,902,"A",8,"PKA Arènes1"),
        new ZonePeage(3,903,"A",9,"PKA Arènes2"),
        new ZonePeage(3,906,"A",12,"PKA Balma-Gramont"),
        new ZonePeage(3,900,"A",14,"PKA Basso-Cambo1"),
        new ZonePeage(3,901,"A",15,"PKA Basso-Cambo2"),
        new ZonePeage(3,904,"A",13,"PKA Jolimont"),
        new ZonePeage(3,1002,"B",45,"Barrière Paris"),
        new ZonePeage(3,1002,"B",44,"Borderouge"),
        new ZonePeage(3,1002,"B",46,"Canal Midi"),
        new ZonePeage(3,1002,"B",47,"Carmes"),
        new ZonePeage(3,1002,"B",48,"Compans-Cafarelli"),
        new ZonePeage(3,1002,"B",49,"Empalot"),
        new ZonePeage(3,1002,"B",50,"F. Verdier"),
        new ZonePeage(3,1002,"B",54,"Jaurès"),
        new ZonePeage(3,1002,"B",52,"Jaurès Corresp."),
        new ZonePeage(3,1002,"B",53,"Jaurès Corresp."),
        new ZonePeage(3,1002,"B",51,"Jeanne d'Arc"),
        new ZonePeage(3,1002,"B",55,"LaVache"),
        new ZonePeage(3,1002,"B",56,"Minimes"),
        new ZonePeage(3,1002,"B",57,"Palais Justice"),
        new ZonePeage(3,1002,"B",58,"Pharmacie"),
        new ZonePeage(3,1002,"B",59,"Ramonville Bor."),
        new ZonePeage(3,1002,"B",60,"Ramonville Bus"),
        new ZonePeage(3,1002,"B",61,"Rangueil"),
        new ZonePeage(3,1002,"B",63,"Saouzelong"),
        new ZonePeage(3,1002,"B",62,"St Agne"),
        new ZonePeage(3,1002,"B",64,"St Michel"),
        new ZonePeage(3,1002,"B",65,"Trois Cocus"),
        new ZonePeage(3,1002,"B",66,"Universite"),
        new ZonePeage(3,1002,"B",68,"Métro TEST LB"),
        new ZonePeage(3,910,"B",17,"PKB Borderouge"),
        new ZonePeage(3,911,"B",18,"PKB LaVache"),
        new ZonePeage(3,912,"B",19,"PKB Ramonville"),
        new ZonePeage(3,1002,"B",16,"PKB TEST"),
        new ZonePeage(3,1003,"C",1,"Arènes"),
        new ZonePeage(3,1003,"C",2,"Colomiers"),
        new ZonePeage(3,1003,"C",3,"Lardennes"),
        new ZonePeage(3,1003,"C",4,"Ramassiers"),
        new ZonePeage(3,1003,"C",5,"Saint-Martin"),
        new ZonePeage(3,1004,"D",-1,null),
        new ZonePeage(8,920,"P+R",71,"Parc Relais Castanet Tolosan"),
        new ZonePeage(8,921,"P+R",72,"Parc Relais Ribaute"),
        new ZonePeage(15,999,"VELO",69,"Parc Vélo Argoulets"),
        new ZonePeage(15,999,"VELO",76,"Parc Vélo Argoulets Maintenance"),
        new ZonePeage(15,999,"VELO",74,"Parc Vélo Arènes"),
        new ZonePeage(15,999,"VELO",70,"Parc Vélo Balma-Gramont"),
        new ZonePeage(15,999,"VELO",75,"Parc Vélo Basso-Cambo"),
        new ZonePeage(15,999,"VELO",78,"Parc Vélo Borderouge"),
        new ZonePeage(15,999,"VELO",77,"Parc Vélo Ramonville"),
        new ZonePeage(15,999,"VELO",79,"Parc Vélo UPS"),
        new ZonePeage(15,-1,"VELO",20,"Vélo Capitole"),
        new ZonePeage(15,-1,"VELO",21,"Vélo Matabiau"),
        new ZonePeage(15,-1,"VELO",22,"Vélo TEST"),
        new ZonePeage(8,913,"VELO",80,"Métronum"),
        new ZonePeage(8,-1,"VELO",11,"PK ARG Mtce")

        ));
    }

    /**
     * Lists the contracts whose tariff cacheManager knows for this service, each as a LoadedTariff
     * carrying every decoded field as an InfoElement. Unless forceDataRefresh is true, a valid
     * cache returns its stored result before any card access. A failed instance selection returns
     * its own ReturnedData. A failed SELECT returns -47 with ko_invalidate, or its own code with
     * ko_getTariff. Any exception becomes code -1 with ko_getTariff and a null list.
     */
    @Override
    public TariffDescriptionReturnedData getLoadedTariffList(int serviceId, String language, boolean methodCalledToFillValidationDumpData, boolean forceDataRefresh, Context context) {

        TariffDescriptionReturnedData tariffDescriptionReturnedData = new TariffDescriptionReturnedData();
        ReturnedData returnedData;
        ExecuteAPDUResult executeAPDUResult;
        String binaryNbOfContracts;
        String contractBlock;
        String contractRecord;
        String binaryContractRecord;
        String binaryContractList;

        String binaryBcp;
        String binaryType;
        String contractTypeHex;

        int i;
        int exceptionCode;

        // Receives only the contracts that pass the expiry and counter filters at the end of the
        // loop; its array form becomes tariffDescriptionList.
        ArrayList<LoadedTariff> loadedTariffList = new ArrayList<>();

        try {

            StringExtensionKt.toDebug("getLoadedTariffList called", "VALIDATION CACHE");
            // The cache is only read here. refreshCache after the selections and
            // refreshCacheFromGetLoadedTariffFunctionWith at the end fill it, so a forced refresh
            // still updates it for later non-forced calls.
            if(!forceDataRefresh && CardValidationCacheManager.Companion.getInstance().isCacheValidForLoadedTariff()) {
                StringExtensionKt.toDebug("getLoadedTariffList CACHE VALID", "VALIDATION CACHE");
                return CardValidationCacheManager.Companion.getInstance().getLoadedTariffFromCache();
            }else {
                StringExtensionKt.toDebug("getLoadedTariffList CACHE NOT VALID OR FORCE REFRESH CALLED WITH "+forceDataRefresh, "VALIDATION CACHE");
            }

            // Selects the HCE instance registered for this service through its instanceId. A
            // non-zero execution code from checkStateFromSelectInstance ends the call with that
            // ReturnedData and no list.
            cInterfaceSSE.SELECT_INSTANCE selectInstance = HceConcurrencyAccess.INSTANCE.selectHceInstance(cacheManager.getServiceIdentifierByServiceID(serviceId).instanceId, MainApp.hce);
            returnedData = HMPReturnedDataBuilder.checkStateFromSelectInstance(selectInstance);
            if(returnedData.executionCode != 0)return new TariffDescriptionReturnedData(returnedData, null);

            // The application must be selected before any READ RECORD in it. -47 is singled out so
            // the caller shows ko_invalidate; every other non-zero code is passed on with
            // ko_getTariff.
            executeAPDUResult = HMPAdvancedFunctions.executeAPDU(TLSE_SELECT_BY_AID);
            if(executeAPDUResult.executionCode == -47)return new TariffDescriptionReturnedData(new ReturnedData((byte) -47, (byte) 3, MainApp.libContext.getString(R.string.ko_invalidate)), null);
            if(executeAPDUResult.executionCode != 0)return new TariffDescriptionReturnedData(new ReturnedData(executeAPDUResult.executionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)), null);

            // The cache is refreshed only after both selections succeed and before any record is
            // read.
            CardValidationCacheManager.Companion.getInstance().refreshCache(context);

            //read the contract list record
            executeAPDUResult.RAPDU = (GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()) ?  "2C24161C241620000000000000000000000000000000000000000000009000" : HMPAdvancedFunctions.executeAPDU(READ_RECORD + "01" + CONTRACT_LIST_LID).RAPDU;
            // The contract list record becomes one bit string: 4 bits of contract count, then one
            // 24-bit block per contract. With the WANT_TO_TEST_MODULE_USAGE flag on, the RAPDU
            // comes from the fixed hex string above instead of a card read.
            binaryNbOfContracts = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            int lengthBinaryNbOfContracts = 4;

            // The count field is 4 bits wide, so at most 15 contracts can be announced. The value
            // from getElementFromBinaryString is parsed as a decimal number, as it is for every
            // numeric field in this class.
            int nbOfContracts = Integer.parseInt(HMPUtils.getElementFromBinaryString(binaryNbOfContracts, 0, lengthBinaryNbOfContracts));
            if(nbOfContracts > 0){
                // Dropping the 4 count bits puts block i at bits 24*i to 24*i+23 of the remainder.
                // If the count exceeds the blocks present, reading contractListArray[i] throws and
                // the whole call returns code -1.
                binaryContractList = binaryNbOfContracts.substring(lengthBinaryNbOfContracts);
                String[] contractListArray = HMPUtils.splitStringEvery(binaryContractList, 24);
                for(i = 0; i< nbOfContracts; i++) {
                    // A fresh list for each contract, so no field of one contract ends up in the
                    // next LoadedTariff.
                    ArrayList<InfoElement> additionalInfoElementsArrayList = new ArrayList<>();
                    contractBlock = contractListArray[i];

                    //contract record
                    contractRecord = getContractRecord(i);
                    // Contract i of the list is paired with card record i+1 through
                    // getContractRecord(i). getTariffByContract and
                    // getContractValidityEndDateByContractPointer instead read record pointer-1,
                    // using the 5-bit pointer stored in the list block.
                    binaryContractRecord = HMPUtils.hexStringToBinaryString(contractRecord);

                    int binaryAntiPassBack_Index = 0;
                    int binaryAntiPassBack_Length = 3;
                    // Each 24-bit list block is cut at fixed positions: bits 0-2 here, bits 3-6
                    // next, the 8-bit type at 7-14, and 4 bits at 15-18 that become the int
                    // argument of LoadedTariff. The last 5 bits (19-23) are what the pointer
                    // lookups compare with a contract pointer.
                    String binaryCardStatus = HMPUtils.getElementFromBinaryString(contractBlock, binaryAntiPassBack_Index, binaryAntiPassBack_Length);

                    //refContractPointer
                    int binaryBcpIndex = 3;
                    int binaryBcpLength = 4;
                    binaryBcp = HMPUtils.getElementFromBinaryString(contractBlock, binaryBcpIndex, binaryBcpLength);

                    //type
                    int binaryTypeIndex = 7;
                    int binaryTypeLength = 8;
                    binaryType = HMPUtils.getBinaryString(contractBlock, binaryTypeIndex, binaryTypeLength);
                    // The 8 type bits become a hex string. It is compared below with "20" and
                    // "46", which choose how the contract data is decoded and also take part in
                    // the expiry exception.
                    contractTypeHex = HMPUtils.binaryToHEX(binaryType);
                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_TYPE, contractTypeHex));

                    //Contract Provider
                    int binaryContractProviderIndex = 0;
                    int binaryContractProviderLength = 7;
                    // The first 7 bits of the contract record are flags. Reversing them puts the
                    // rightmost bit at index 0, so charAt(4) below tests the fifth bit from the
                    // right.
                    String binaryContractProvider = HMPUtils.getBinaryString(binaryContractRecord, binaryContractProviderIndex, binaryContractProviderLength);
                    String reverseContractProvider = new StringBuilder(binaryContractProvider).reverse().toString();
                    // The value stored as the provider is the separate 8-bit field at bits 7-14,
                    // not the 7 flag bits just read.
                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_PROVIDER, HMPUtils.getElementFromBinaryString(binaryContractRecord, 7, 8)));

                    //CONTRACT_Tariff
                    int binaryContractTariffIndex = 15;
                    int binaryContractTariffLength = 16;
                    // Bits 15-30 hold the tariff id as a decimal string; the same bits and the
                    // same lookup are used in getTariffByContract.
                    String binaryContractTariff = HMPUtils.getElementFromBinaryString(binaryContractRecord, binaryContractTariffIndex, binaryContractTariffLength);
                    HMPUtils.Log("getLoadedTariffList", "contractTariff =" + binaryContractTariff);

                    // The lookup is scoped to serviceId, so the same tariff bits can resolve
                    // differently for another service. In the null branch that follows, nothing is
                    // added and no counter is read for this contract.
                    TariffElement tariffElement = cacheManager.getTariffElementById(binaryContractTariff, serviceId);

                    if(tariffElement == null){
                        //unknown tariff, the contract is skipped
                    }else {
                        additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_TARIFF, binaryContractTariff));

                        //Contract Serial number
                        int binaryContractContractSerialNumberIndex = 31;
                        int binaryContractContractSerialNumberLength = 32;
                        // Bits 31-62. From here on a running offset starting at 63 replaces fixed
                        // positions, because the following fields are present or absent depending
                        // on flags.
                        String binaryContractContractSerialNumber = HMPUtils.getElementFromBinaryString(binaryContractRecord, binaryContractContractSerialNumberIndex, binaryContractContractSerialNumberLength);
                        additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_SERIAL_NUMBER, binaryContractContractSerialNumber));

                        int offset = 63;
                        boolean contractExpired = false;
                        // If the fifth flag from the right is set, a 2-bit validity flag field
                        // follows. Otherwise there are no validity dates, contractExpired stays
                        // false and the status is read right at bit 63.
                        switch (reverseContractProvider.charAt(4)) {
                            case '0':
                                break;
                            case '1':
                                String contractValidityFlag = HMPUtils.getBinaryString(binaryContractRecord, offset, 2);
                                offset = offset + 2;
                                // After reversal, index 0 announces a 14-bit start date and index
                                // 1 a 14-bit end date, in that order. Each date that is present
                                // moves the offset by 14, so an end date alone starts at bit 65,
                                // and one following a start date starts at bit 79.
                                String reverseContractValidityFlag = new StringBuilder(contractValidityFlag).reverse().toString();
                                switch (reverseContractValidityFlag.charAt(0)) {
                                    case '0':
                                        break;
                                    case '1':
                                        String binaryValidityStartDate = HMPUtils.getStringDate(binaryContractRecord, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                                        // getStringDate yields a dd/MM/yy string. It is parsed
                                        // again with a French locale and formatted as dd/MM/yyyy,
                                        // so the stored value carries a four-digit year.
                                        additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_START_DATE, new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE).format(new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).parse(binaryValidityStartDate))));
                                        offset = offset + 14;
                                }
                                switch (reverseContractValidityFlag.charAt(1)) {
                                    case '0':
                                        break;
                                    case '1':
                                        String binaryEndDate = HMPUtils.getStringDate(binaryContractRecord, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                                        offset = offset + 14;
                                        // Parsing with SimpleDateFormat gives midnight at the
                                        // start of the end day, in the default time zone.
                                        Date endDate = new Date(new SimpleDateFormat("dd/MM/yy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE).parse(binaryEndDate).getTime());
                                        HMPUtils.Log("getLoadedTariffList", "new Date().after(date) = " + new Date().after(endDate));
                                        HMPUtils.Log("getLoadedTariffList", "date = "+ endDate);

                                        // The contract is first marked expired; either of the two
                                        // conditions below clears the mark.
                                        contractExpired = true;

                                        // One exact combination of type "46", tariff "3200" and a
                                        // fixed end-date string is always treated as unexpired,
                                        // whatever the current time.
                                        if(contractTypeHex.equals("46") && binaryContractTariff.equals("3200") && binaryEndDate.equals("01/01/97")){
                                            contractExpired = false;
                                        }else if(new Date().after(new Date(endDate.getTime() + END_SERVICE_DATEMILLIS)) == false){
                                            contractExpired = false;
                                        }

                                        additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE, new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE).format(new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).parse(binaryEndDate))));
                                }
                                break;
                        }

                        // The 8-bit status comes right after the optional validity block, so its
                        // position depends on the flags above. It sits at bit 63 with no validity
                        // block, at 65 with flags but no dates, at 79 with one date and at 93 with
                        // both.
                        String binaryStatus = HMPUtils.getHexStringFromBinaryString(binaryContractRecord, offset, 8);
                        additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_STATUS, binaryStatus));
                        offset = offset + 8;

                        //Contract Data
                        switch (contractTypeHex) {
                            case "20":

                                // Type "20" has 10 sell-rule flags. Sale date (14 bits), sale
                                // device (16 bits, stored as hex) and agent (8 bits) are always
                                // read. Reversed flag 5 adds a 6-bit passenger count, and flag 7
                                // adds an 8-bit quantity followed by a 5-bit debit field.
                                String binarySellRuleFlags = HMPUtils.getBinaryString(binaryContractRecord, offset, 10);
                                offset = offset + 10;
                                String reverseSellRuleFlags = new StringBuilder(binarySellRuleFlags).reverse().toString();
                                //SalesDate
                                String binarySalesDate = HMPUtils.getStringDate(binaryContractRecord, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DATE, binarySalesDate));
                                offset = offset + 14;
                                String binarySalesDevice = HMPUtils.getHexStringFromBinaryString(binaryContractRecord, offset, 16);
                                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DEVICE, binarySalesDevice));
                                offset = offset + 16;
                                String binarySalesAgentId = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 8);
                                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_AGENT, binarySalesAgentId));
                                offset = offset + 8;
                                // Flags are tested in ascending order because each present field
                                // moves the offset for the next one; reordering these checks would
                                // shift every later field.
                                if (reverseSellRuleFlags.charAt(5) == '0') {
                                    //Pass Occurrence
                                } else {
                                    String binaryPassengerOccurrences = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 6);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_PASSENGER_TOTAL, binaryPassengerOccurrences));
                                    offset = offset + 6;
                                }
                                if (reverseSellRuleFlags.charAt(7) == '0') {
                                    //Counter
                                } else {
                                    String binarySoldX = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 8);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SOLD_X, binarySoldX));
                                    offset = offset + 8;
                                    String binaryDebitSoldX = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 5);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_DEBIT_SOLD_X, binaryDebitSoldX));
                                    offset = offset + 5;
                                }
                                break;
                            case "46":

                                // Type "46" uses 17 flag bits and the same always-read fields,
                                // except that the sale device is stored as a raw bit string.
                                // Besides flags 5 and 7, it reads flag 11 (11-bit end time), flag
                                // 12 (14-bit inhibition date) and flag 15 (16-bit journey count),
                                // in that order.
                                String binarySellRuleFlags1 = HMPUtils.getBinaryString(binaryContractRecord, offset, 17);
                                offset = offset + 17;
                                String reverseSellRuleFlags1 = new StringBuilder(binarySellRuleFlags1).reverse().toString();
                                //SalesDate
                                String binarySalesDate1 = HMPUtils.getStringDate(binaryContractRecord, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DATE, binarySalesDate1));
                                offset = offset + 14;
                                String binarySalesDevice1 = HMPUtils.getBinaryString(binaryContractRecord, offset, 16);
                                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_DEVICE, binarySalesDevice1));
                                offset = offset + 16;
                                String binarySalesAgentId1 = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 8);
                                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SALE_AGENT, binarySalesAgentId1));
                                offset = offset + 8;
                                if (reverseSellRuleFlags1.charAt(5) == '0') {
                                    //Pass Occurrence
                                } else {
                                    String binaryPassOccurrences = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 6);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_PASSENGER_TOTAL, binaryPassOccurrences));
                                    offset = offset + 6;
                                }
                                if (reverseSellRuleFlags1.charAt(7) == '0') {
                                    //Counter
                                } else {
                                    String binarySoldX = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 8);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_SOLD_X, binarySoldX));
                                    offset = offset + 8;
                                    String binaryDebitSold = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 5);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_DEBIT_SOLD_X, binaryDebitSold));
                                    offset = offset + 5;
                                }
                                if (reverseSellRuleFlags1.charAt(11) == '0') {
                                    //Validity End Time
                                } else {
                                    String binaryValidityEndTime = HMPUtils.getStringDate(binaryContractRecord, offset, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_END_TIME, binaryValidityEndTime));
                                    // A compact time takes 11 bits and a compact date 14; the
                                    // offset steps here follow those widths.
                                    offset = offset + 11;
                                }
                                if (reverseSellRuleFlags1.charAt(12) == '0') {
                                    //Validity End Date Inhibition
                                } else {
                                    String binaryEndInhibitionDate = HMPUtils.getStringDate(binaryContractRecord, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_DATA_END_INHIBITION_DATE, binaryEndInhibitionDate));
                                    offset = offset + 14;
                                }
                                if (reverseSellRuleFlags1.charAt(15) == '0') {
                                    //Journeys Nb
                                } else {
                                    String binaryJourneysNb = HMPUtils.getElementFromBinaryString(binaryContractRecord, offset, 16);
                                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_CONTRACT_VALIDITY_JOURNEYS, binaryJourneysNb));
                                    offset = offset + 16;
                                }

                        }

                        //counter
                        String counterRecord = getCounter(i);
                        // Counter i is read from its own file through getCounter, which returns
                        // null for indices above 3. The whole counter record is kept as a bit
                        // string under the COUNTER key.
                        String binaryCounterRecord = HMPUtils.hexStringToBinaryString(counterRecord);
                        additionalInfoElementsArrayList.add(new InfoElement(COUNTER, binaryCounterRecord));

                        // The remaining-ticket count is bits 16-23 of the counter record, read as
                        // a decimal string. For example, bits 16-23 equal to 00000101 give "5".
                        // The counter is fetched from the card a second time for this instead of
                        // reusing binaryCounterRecord.
                        String formattedRemainingTicket = HMPUtils.getElementFromBinaryString(HMPUtils.hexStringToBinaryString(getCounter(i)).substring(16), 0, 8);
                        additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_COUNTER_REMAINING_TICKETS, formattedRemainingTicket));

                        int binaryCfIndex = 15;
                        int binaryCfLength = 4;
                        // Bits 15-18 of the list block are taken as one hex digit and then parsed
                        // by Integer.parseInt as a decimal number for the LoadedTariff int
                        // argument, e.g. 0111 gives "7" and then 7.
                        String binaryCf = HMPUtils.getHexStringFromBinaryString(contractBlock, binaryCfIndex, binaryCfLength);

                        boolean statusEnableForProcessing = false;
                        // Only status hex "13" marks the contract as enabled for processing,
                        // passed to LoadedTariff as 1; any other status is passed as 0.
                        if(binaryStatus.equals("13")){
                            statusEnableForProcessing = true;
                        }

                        // With the WANT_TO_TEST_MODULE_USAGE flag on, every contract whose tariff
                        // is known is listed, whether expired or not and whatever its counter.
                        if (GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()) {
                            loadedTariffList.add(new LoadedTariff(tariffElement, tariffElement.name, tariffElement.description, Integer.parseInt(binaryCf), false, (new ArrayList<>(additionalInfoElementsArrayList)).toArray(new InfoElement[0]), statusEnableForProcessing ? 1 : 0));
                        }else{
                            // Both branches drop expired contracts and keep type-3 tariffs
                            // whatever the counter. Other tariffs need a remaining count of at
                            // least 0 when filling validation dump data, and strictly above 0
                            // otherwise, so a contract with 0 tickets left appears only in the
                            // dump.
                            if(methodCalledToFillValidationDumpData){//we add all the info element in the LoadedTariff obj
                                if(contractExpired == false && (tariffElement.type == 3 || Integer.parseInt(formattedRemainingTicket) >= 0)) {
                                    loadedTariffList.add(new LoadedTariff(tariffElement, tariffElement.name, tariffElement.description, Integer.parseInt(binaryCf), false, (new ArrayList<>(additionalInfoElementsArrayList)).toArray(new InfoElement[0]), statusEnableForProcessing ? 1 : 0));
                                }
                            }else{
                                if(contractExpired == false && (tariffElement.type == 3 || Integer.parseInt(formattedRemainingTicket) > 0)) {
                                    loadedTariffList.add(new LoadedTariff(tariffElement, tariffElement.name, tariffElement.description, Integer.parseInt(binaryCf), false, (new ArrayList<>(additionalInfoElementsArrayList)).toArray(new InfoElement[0]), statusEnableForProcessing ? 1 : 0));
                                }
                            }
                        }
                    }
                }
            }
            // Success is code 0, with an empty array when the count is 0 or no contract qualifies.
            // The result is then stored in the cache for the next non-forced call.
            tariffDescriptionReturnedData.tariffDescriptionList  = loadedTariffList.toArray(new LoadedTariff[0]);
            tariffDescriptionReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
            CardValidationCacheManager.Companion.getInstance().refreshCacheFromGetLoadedTariffFunctionWith(tariffDescriptionReturnedData);
            return tariffDescriptionReturnedData;
        } catch (Exception e) {

            // Any exception lands here, whether from a null or short response, a bad number or a
            // date parse. It is logged and passed to toTreat, and the caller gets code -1 and no
            // list.
            HMPUtils.writeLog("getLoadedTariffList", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "getLoadedTariffList", ExceptionType.UNKNOWN);
            exceptionCode = -1;
            return new TariffDescriptionReturnedData(new ReturnedData((byte) exceptionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)), null);
        }
    }

    /**
     * Decodes event log record 1 (index 0) into InfoElements. When the entry carries event data,
     * it also resolves the tariff from the logged contract pointer and derives the first
     * validation, last validation and validity end dates. The cache check, selection steps and
     * error codes match getLoadedTariffList, and only a successful decode is written to the cache.
     */
    @Override
    public InUseTariffInfoReturnedData getInUseTariffInfo(int serviceId, String language, boolean forceDataRefresh, Context context){

        InUseTariffInfoReturnedData inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData();
        int exceptionCode;
        ReturnedData selectionReturnedData;
        ExecuteAPDUResult executeAPDUResult;
        ArrayList<InfoElement> additionalInfoElementsArrayList = new ArrayList<>();
        int offset;

        try {

            StringExtensionKt.toDebug("getInUseTariffInfo called", "VALIDATION CACHE");
            if(!forceDataRefresh && CardValidationCacheManager.Companion.getInstance().isCacheValidForInUseTariff()) {
                StringExtensionKt.toDebug("getInUseTariffInfo CACHE IS VALID", "VALIDATION CACHE");
                return CardValidationCacheManager.Companion.getInstance().getInUseTariffFromCache();
            }else{
                StringExtensionKt.toDebug("getInUseTariffInfo CACHE IS NOT VALID OR FORCE REFRESH CALLED WITH "+forceDataRefresh, "VALIDATION CACHE");
            }

            // Same instance selection as the other read methods: a non-zero code returns the
            // selection result with no tariff data.
            cInterfaceSSE.SELECT_INSTANCE selectInstance = HceConcurrencyAccess.INSTANCE.selectHceInstance(cacheManager.getServiceIdentifierByServiceID(serviceId).instanceId, MainApp.hce);
            selectionReturnedData = HMPReturnedDataBuilder.checkStateFromSelectInstance(selectInstance);
            if(selectionReturnedData.executionCode != 0)return new InUseTariffInfoReturnedData(selectionReturnedData);

            // -47 from the SELECT becomes ko_invalidate and any other failure ko_getTariff, both
            // with severity 3.
            executeAPDUResult = HMPAdvancedFunctions.executeAPDU(TLSE_SELECT_BY_AID);
            if(executeAPDUResult.executionCode == -47)return new InUseTariffInfoReturnedData(new ReturnedData((byte) -47, (byte) 3, MainApp.libContext.getString(R.string.ko_invalidate)));
            if(executeAPDUResult.executionCode != 0)return new InUseTariffInfoReturnedData(new ReturnedData(executeAPDUResult.executionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));

            // The cache is refreshed only after both selections succeed and before the event log
            // is read.
            CardValidationCacheManager.Companion.getInstance().refreshCache(context);

            //Get the first event log record
            executeAPDUResult.RAPDU = getEventLogAPDU(0);

            // Fixed header of the entry: date at bits 0-13, time at bits 14-24, then a 28-bit
            // bitmap at bits 25-52. Each optional field from bit 53 on is present only if its
            // bitmap bit is set. The offset advances only for the positions handled below, in
            // ascending order.
            String binaryAPDU = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            //Event Date Stamp
            int offsetDatePos = 0;
            // The date and time are kept as strings and later become lastValidationDate when the
            // entry carries event data.
            String datestampValue = HMPUtils.getStringDate(binaryAPDU, offsetDatePos, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
            additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATE_STAMP, datestampValue));

            //Event Time Stamp
            offset = 14;
            String timestampValue = HMPUtils.getStringDate(binaryAPDU, offset, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
            additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_TIME_STAMP, timestampValue));

            //Bitmap
            offset = 25;
            int bitmapValueLength = 28;
            String bitMapValue = HMPUtils.getBinaryString(binaryAPDU, offset, bitmapValueLength);
            additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_MAIN_BITMAP, bitMapValue));
            // Reversed so that charAt(k) tests bit k counted from the right end of the bitmap.
            String reverseBitMapValue = new StringBuilder(bitMapValue).reverse().toString();

            offset = 53;
            if (reverseBitMapValue.charAt(2) == '1') {
                String valueEventCode = HMPUtils.getBinaryString(binaryAPDU, offset, 8);
                // The 8-bit event code is stored whole as a decimal string and also split into its
                // high nibble (mode) and low nibble (type) in hex. For example, bits 0011 0010
                // give code "50", mode 3 and type 2.
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE, HMPUtils.getElementFromBinaryString(valueEventCode, 0, 8)));

                String[] eventCodeTab = HMPUtils.splitStringEvery(valueEventCode, 4);
                eventCodeTab[0] = HMPUtils.getHexStringFromBinaryString(eventCodeTab[0], 0, 4);
                eventCodeTab[1] = HMPUtils.getHexStringFromBinaryString(eventCodeTab[1], 0, 4);

                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_MODE, eventCodeTab[0]));
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_TYPE, eventCodeTab[1]));
                offset = offset + 8;
            }
            if (reverseBitMapValue.charAt(3) == '1') {
                String valueEventResult = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 8);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_RESULT, valueEventResult));
                offset = offset + 8;
            }
            // The service provider byte is read whatever the bitmap says. It sits right after the
            // code and result when they are present, e.g. at bits 69-76 when bits 2 and 3 are set.
            String valueEventServiceProvider = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 8);
            additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER, valueEventServiceProvider));
            offset = offset + 8;
            // Location, route, journey run and vehicle are 16-bit fields, interchange is 8 bits
            // and total journeys 16 bits. For example, with bits 2, 3, 8 and 11 set, the location
            // spans bits 77-92 and the route number bits 93-108.
            if (reverseBitMapValue.charAt(8) == '1') {
                String eventEventLocationId = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 16);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_LOCATION_ID, eventEventLocationId));
                offset = offset + 16;
            }

            if (reverseBitMapValue.charAt(11) == '1') {
                String eventRouteNumber = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 16);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_ROUTE_NUMBER, eventRouteNumber));
                offset = offset + 16;
            }

            if (reverseBitMapValue.charAt(13) == '1') {
                String eventJourneyRun = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 16);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_RUN, eventJourneyRun));
                offset = offset + 16;
            }

            if (reverseBitMapValue.charAt(14) == '1') {
                String eventVehicleID = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 16);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_VEHICULE_ID, eventVehicleID));
                offset = offset + 16;
            }

            if (reverseBitMapValue.charAt(19) == '1') {
                String eventJourneyInterchange = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 8);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE, eventJourneyInterchange));
                offset = offset + 8;
            }
            if (reverseBitMapValue.charAt(21) == '1') {
                //Total Journeys
                String eventTotalJourneys = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 16);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS, eventTotalJourneys));
                offset = offset + 16;
            }

            // "0" is kept when the bitmap has no contract pointer; it is then passed as 0 to
            // getTariffByContract.
            String contractPointer = "0";
            if (reverseBitMapValue.charAt(25) == '1') {
                contractPointer = HMPUtils.getElementFromBinaryString(binaryAPDU, offset, 5);
                additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_CONTRACT_POINTER, contractPointer));
                offset = offset + 5;
            }
            if (reverseBitMapValue.charAt(27) == '1') {
                // A 5-bit event data flag field. Its fields start right after it and are tracked
                // in the local i, so offset is not moved past this point.
                String binaryEventData = HMPUtils.getBinaryString(binaryAPDU, offset, 5);
                String reverseEventData = new StringBuilder(binaryEventData).reverse().toString();
                int i = offset + 5;
                String firstStampEVDate = "";
                if (reverseEventData.charAt(0) == '1') {
                    firstStampEVDate = HMPUtils.getStringDate(binaryAPDU, i, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP, firstStampEVDate));
                    i = i + 14;
                }
                String firstStampEVTime = "";
                if (reverseEventData.charAt(1) == '1') {
                    firstStampEVTime = HMPUtils.getStringDate(binaryAPDU, i, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP, firstStampEVTime));
                    i = i + 11;
                }

                // getDateCompact combines a date string and a time string. A first-stamp field
                // that is absent is passed as an empty string.
                inUseTariffInfoReturnedData.firstValidationDate = HMPUtils.getDateCompact(firstStampEVDate, firstStampEVTime);
                inUseTariffInfoReturnedData.lastValidationDate = HMPUtils.getDateCompact(datestampValue, timestampValue);

                //get the tariff by contract
                inUseTariffInfoReturnedData.tariff = getTariffByContract(serviceId, Integer.parseInt(contractPointer));

                // getTariffByContract never returns null because it falls back to a new
                // TariffElement, so type can always be read here. Type 3 takes the end date stored
                // in the matching contract record. Every other type ends duration minutes after
                // the first validation, e.g. duration 90 gives firstValidationDate + 5,400,000 ms.
                if(inUseTariffInfoReturnedData.tariff.type == 3) {
                    // and compute the validity end date
                    HMPUtils.Log("getInUseTariffInfo", "inUseTariffInfoReturnedData.tariffElement.duration = " + inUseTariffInfoReturnedData.tariff.duration);
                    HMPUtils.Log("getInUseTariffInfo", "TimeUnit.DAYS.toMillis(inUseTariffInfoReturnedData.tariffElement.duration) = " + TimeUnit.DAYS.toMillis(inUseTariffInfoReturnedData.tariff.duration));
                    // getContractValidityEndDateByContractPointer returns the current time when it
                    // finds no end date or fails, so validityEndDate then equals the moment of the
                    // call.
                    inUseTariffInfoReturnedData.validityEndDate = new Date(getContractValidityEndDateByContractPointer(Integer.parseInt(contractPointer)).getTime());
                }else{
                    inUseTariffInfoReturnedData.validityEndDate = new Date(inUseTariffInfoReturnedData.firstValidationDate.getTime() + TimeUnit.MINUTES.toMillis(inUseTariffInfoReturnedData.tariff.duration));
                }


                // Simulation (1 bit) and then direction (2 bits) follow the first stamps; only
                // flags 0, 1, 2 and 4 of the event data are decoded.
                if (reverseEventData.charAt(2) == '1') {
                    String eventDataSimultaion = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 1);
                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_SIMULATION, eventDataSimultaion));
                    i++;
                }
                if (reverseEventData.charAt(4) == '1') {
                    String eventDataRouteDirection = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 2);
                    additionalInfoElementsArrayList.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_ROUTE_DIRECTION, eventDataRouteDirection));
                }
            }
            HMPUtils.Log("getInUseTariffInfo", "infoElements = " + Arrays.toString(additionalInfoElementsArrayList.toArray()));
            // When the event data bit is clear, tariff and the three dates keep whatever the
            // no-argument constructor gave them, and only the InfoElements are filled.
            inUseTariffInfoReturnedData.additionalInfo = additionalInfoElementsArrayList.toArray(new InfoElement[additionalInfoElementsArrayList.size()]);
            inUseTariffInfoReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
            // Only this success path writes the decoded result to the cache; the error returns
            // above leave it as refreshCache set it.
            CardValidationCacheManager.Companion.getInstance().refreshCacheFromInUseTariffFunctionWith(inUseTariffInfoReturnedData);
            return inUseTariffInfoReturnedData;
        } catch (Exception e) {

            // Any exception is logged, passed to toTreat and returned as code -1 with
            // ko_getTariff.
            HMPUtils.writeLog("getInUseTariffInfo", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "getInUseTariffInfo", ExceptionType.UNKNOWN);
            exceptionCode = -1;
            return new InUseTariffInfoReturnedData(new ReturnedData((byte) exceptionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));
        }
    }

    /**
     * Decodes the same event log record with the same bit offsets as getInUseTariffInfo, but never
     * reads or writes the validation cache and does not call refreshCache. It also adds the zone
     * and line labels found through getZonePeageArrayList. The event code nibbles are converted
     * with binaryToHEX, and the direction field is stored under ADDITIONAL_INFO_DIRECTION.
     */
    @Override
    public InUseTariffInfoReturnedData getInspectionInfo(int serviceId, String language){
        InUseTariffInfoReturnedData inUseTariffInfoReturnedData = new InUseTariffInfoReturnedData();
        ArrayList<InfoElement> inspectionInfoElement = new ArrayList<>();
        int i;
        ZonePeage zonePeage;

        try {
            // Instance selection and SELECT failures map to the same codes and messages as in the
            // other read methods.
            ReturnedData selectionData = HMPReturnedDataBuilder.checkStateFromSelectInstance(HceConcurrencyAccess.INSTANCE.selectHceInstance(cacheManager.getServiceIdentifierByServiceID(serviceId).instanceId, MainApp.hce));
            if(selectionData.executionCode != 0)return new InUseTariffInfoReturnedData(selectionData);

            ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(TLSE_SELECT_BY_AID);
            if(executeAPDUResult.executionCode == -47)return new InUseTariffInfoReturnedData(new ReturnedData((byte) -47, (byte) 3, MainApp.libContext.getString(R.string.ko_invalidate)));
            if(executeAPDUResult.executionCode != 0)return new InUseTariffInfoReturnedData(new ReturnedData(executeAPDUResult.executionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));

            //Get the journal Transport
            executeAPDUResult.RAPDU = getEventLogAPDU(0);

            // Header layout as in getInUseTariffInfo: date at bits 0-13, time at 14-24, 28-bit
            // bitmap at 25-52, optional fields from bit 53.
            String binaryAPDU = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            HMPUtils.Log("journalTransport", binaryAPDU);
            //Event Date Stamp
            int offsetDatePos = 0;
            String datestampValue = HMPUtils.getStringDate(binaryAPDU, offsetDatePos, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
            inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATE_STAMP, datestampValue));

            //Event Time Stamp
            int offsetTimePos = 14;
            String timestampValue = HMPUtils.getStringDate(binaryAPDU, offsetTimePos, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
            inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_TIME_STAMP, timestampValue));

            //Bitmap
            int offset = 25;
            int bitmapValueLength = 28;
            String bitMapValue = HMPUtils.getBinaryString(binaryAPDU, offset, bitmapValueLength);
            inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_MAIN_BITMAP, bitMapValue));
            i = 53;
            String reverseBitMapValue = new StringBuilder(bitMapValue).reverse().toString();
            String valueEventCodeMode = "";
            String valueEventRouteNumber = "";
            // Defaults used when a field is absent. An empty mode or route number disables the
            // zone lookup, while a missing location id still allows it and is passed as -1.
            String valueEventLocationId = "-1";
            String firstStampEVDate = "";
            String firstStampEVTime = "";
            if (reverseBitMapValue.charAt(2) == '1') {
                String valueEventCode = HMPUtils.getBinaryString(binaryAPDU, i, 8);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE, HMPUtils.getElementFromBinaryString(valueEventCode, 0, 8)));
                String[] eventCodeTab = HMPUtils.splitStringEvery(valueEventCode, 4);
                // The mode is the high nibble of the event code in hex and is parsed back with
                // radix 16 for the zone lookup. For example, nibble 1010 gives a hex digit that
                // becomes 10.
                eventCodeTab[0] = HMPUtils.binaryToHEX(eventCodeTab[0]);
                eventCodeTab[1] = HMPUtils.binaryToHEX(eventCodeTab[1]);
                valueEventCodeMode = eventCodeTab[0];
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_MODE, eventCodeTab[0]));
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_CODE_TYPE, eventCodeTab[1]));
                i = i +8;

            }
            if (reverseBitMapValue.charAt(3) == '1') {
                //Event result (Event Code related)
                String valueEventResult = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 8);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_RESULT, valueEventResult));
                i = i + 8;
            }
            //Provider Id
            String valueEventServiceProvider = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 8);
            inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER, valueEventServiceProvider));

            // The provider byte is read whatever the bitmap says, so i always moves by 8 here.
            i = i + 8;
            if (reverseBitMapValue.charAt(8) == '1') {
                //Location Id
                valueEventLocationId = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 16);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_LOCATION_ID, valueEventLocationId));
                i = i + 16;
            }

            if (reverseBitMapValue.charAt(11) == '1') {
                //Route Number
                valueEventRouteNumber = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 16);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_ROUTE_NUMBER, valueEventRouteNumber));
                i = i + 16;
            }
            //Get the toll zone from the table

            if(!valueEventCodeMode.isEmpty() && !valueEventRouteNumber.isEmpty()) {
                // The lookup runs before the later fields are decoded and does not move i. The
                // route number and location id are decimal strings and are parsed as such.
                zonePeage = getZonePeageByIds(Integer.parseInt(valueEventCodeMode, 16), Integer.parseInt(valueEventRouteNumber), Integer.parseInt(valueEventLocationId));
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_AFFICHAGE_ZONE_PEAGE, zonePeage.affichageZonePeage));
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_LINE_ID, zonePeage.affichageLigne));
            }

            if (reverseBitMapValue.charAt(13) == '1') {
                //Journey Run
                String eventJourneyRun = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 16);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_RUN, eventJourneyRun));
                i = i + 16;
            }

            if (reverseBitMapValue.charAt(14) == '1') {
                //Vehicle Id
                String eventVehicleID = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 16);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_VEHICULE_ID, eventVehicleID));
                i = i + 16;
            }

            if (reverseBitMapValue.charAt(19) == '1') {
                //Journey Interchange
                String eventJourneyInterchange = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 8);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE, eventJourneyInterchange));
                i = i + 8;
            }
            if (reverseBitMapValue.charAt(21) == '1') {
                //Total Journeys
                String eventTotalJourneys = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 16);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS, eventTotalJourneys));
                i = i + 16;
            }
            // "0" is kept when the bitmap has no contract pointer; it is then passed as 0 to
            // getTariffByContract.
            String contractPointer = "0";
            if (reverseBitMapValue.charAt(25) == '1') {
                contractPointer = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 5);
                inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_CONTRACT_POINTER, contractPointer));
                i = i + 5;
            }
            if (reverseBitMapValue.charAt(27) == '1') {
                String binaryEventData = HMPUtils.getBinaryString(binaryAPDU, i, 5);
                String reverseEventData = new StringBuilder(binaryEventData).reverse().toString();
                // Unlike getInUseTariffInfo, the offset variable itself moves past the 5 event
                // data flag bits; the fields that follow are read from the same position either
                // way.
                i = i +5;

                if (reverseEventData.charAt(0) == '1') {
                    firstStampEVDate = HMPUtils.getStringDate(binaryAPDU, i, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                    inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP, firstStampEVDate));
                    i = i + 14;
                }
                if (reverseEventData.charAt(1) == '1') {
                    firstStampEVTime = HMPUtils.getStringDate(binaryAPDU, i, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                    inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP, firstStampEVTime));
                    i = i + 11;
                }
                // Same date and validity-end rules as getInUseTariffInfo: type 3 uses the contract
                // record end date, any other type the first validation plus duration minutes.
                inUseTariffInfoReturnedData.firstValidationDate = HMPUtils.getDateCompact(firstStampEVDate, firstStampEVTime);
                inUseTariffInfoReturnedData.lastValidationDate = HMPUtils.getDateCompact(datestampValue, timestampValue);
                inUseTariffInfoReturnedData.tariff = getTariffByContract(serviceId, Integer.parseInt(contractPointer));
                if(inUseTariffInfoReturnedData.tariff.type == 3)
                    inUseTariffInfoReturnedData.validityEndDate = new Date(getContractValidityEndDateByContractPointer(Integer.parseInt(contractPointer)).getTime());
                else inUseTariffInfoReturnedData.validityEndDate = new Date(inUseTariffInfoReturnedData.firstValidationDate.getTime() + TimeUnit.MINUTES.toMillis(inUseTariffInfoReturnedData.tariff.duration));

                if (reverseEventData.charAt(2) == '1') {
                    String eventDataSimulation = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 1);
                    inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_EVENT_DATA_SIMULATION, eventDataSimulation));
                    i++;
                }
                if (reverseEventData.charAt(4) == '1') {
                    String eventDataDirection = HMPUtils.getElementFromBinaryString(binaryAPDU, i, 2);
                    inspectionInfoElement.add(new InfoElement(ADDITIONAL_INFO_DIRECTION, eventDataDirection));
                }
            }
            // Success returns code 0; nothing is written to the cache on this path.
            inUseTariffInfoReturnedData.additionalInfo = inspectionInfoElement.toArray(new InfoElement[inspectionInfoElement.size()]);
            inUseTariffInfoReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
            return inUseTariffInfoReturnedData;
        } catch (Exception e) {

            // Any exception is logged, passed to toTreat and returned as code -1 with
            // ko_getTariff.
            HMPUtils.writeLog("getInspectionInfo", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "getInspectionInfo", ExceptionType.UNKNOWN);
            int exceptionCode = -1;
            return new InUseTariffInfoReturnedData(new ReturnedData((byte) exceptionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));
        }
    }


    /**
     * Finds the contract list block whose last 5 bits equal refContractPointer, reads card record
     * refContractPointer (index refContractPointer - 1) and returns its validity end date as
     * midnight of that day, with no 28-hour grace. The result starts as the current time, which is
     * returned when no block matches, the record has no end date, or a step throws. The card is
     * always read, whatever the WANT_TO_TEST_MODULE_USAGE flag says.
     */
    private Date getContractValidityEndDateByContractPointer(int refContractPointer){

        //get the contract list
        Date date = new Date();
        ExecuteAPDUResult executeAPDUResult;
        try {
            // No SELECT is sent here; both callers in this class have already selected the
            // application before reaching this read.
            executeAPDUResult = HMPAdvancedFunctions.executeAPDU(READ_RECORD + "01" + CONTRACT_LIST_LID);
            HMPUtils.Log("getContractValidityEndDateByContractPointer", "executeAPDUResult =" + executeAPDUResult);
            String binaryNbOfContracts = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            int nbOfContracts = Integer.parseInt(HMPUtils.getElementFromBinaryString(binaryNbOfContracts, 0, 4));
            HMPUtils.Log(" ", "nbOfContracts  = " + nbOfContracts);
            //record offset, kept across the contracts of the list
            int i1 = 0;
            for (int i = 0; i < nbOfContracts; i++) {
                // Block i covers bits 4+24*i to 27+24*i of the list, so 24*i+23 starts its last 5
                // bits, e.g. bits 47-51 for i = 1. The type read at 11+24*i is the same block
                // offset 7 that getLoadedTariffList uses.
                int index = 24 * i + 23;
                int length = 5;
                String binaryBcp = HMPUtils.getBinaryString(binaryNbOfContracts, index, length);
                HMPUtils.Log("getContractValidityEndDateByContractPointer", "binaryBcp = " + binaryBcp);
                HMPUtils.Log("getContractValidityEndDateByContractPointer", "refContractPointer  = " + refContractPointer);

                if (Integer.parseInt(binaryBcp, 2) == refContractPointer) {
                    index = 11 + (24 * i);
                    length = 8;
                    // Contract Type
                    String binaryType = HMPUtils.getBinaryString(binaryNbOfContracts, index, length);
                    HMPUtils.Log("getContractValidityEndDateByContractPointer", "binaryType = " + binaryType);

                    //contract record
                    String contractRecord = getContractRecord(refContractPointer - 1);
                    String binaryContractRecord = HMPUtils.hexStringToBinaryString(contractRecord);
                    //Contract Provider
                    String binaryContractProvider = HMPUtils.getBinaryString(binaryContractRecord, i1, 7);
                    i1 = i1 + 7;
                    String reverseContractProvider = new StringBuilder(binaryContractProvider).reverse().toString();
                    //CONTRACT_Tariff
                    String binaryContractTariff = HMPUtils.getElementFromBinaryString(binaryContractRecord, i1 + 8, 16);
                    HMPUtils.Log("getContractValidityEndDateByContractPointer", "contractTariff =" + binaryContractTariff);

                    //skip tariff and serial number
                    i1 = i1 + 8 + 16 + 32;


                    // Only the end date is kept; a start date, when flagged, is skipped by moving
                    // i1 by 14 bits.
                    switch (reverseContractProvider.charAt(4)) {
                        case '0':
                            //No Contract Validity
                            break;
                        case '1':
                            String contractValidityFlag = HMPUtils.getBinaryString(binaryContractRecord, i1, 2);
                            i1 = i1 + 2;
                            String reverseContractValidityFlag = new StringBuilder(contractValidityFlag).reverse().toString();
                            switch (reverseContractValidityFlag.charAt(0)) {
                                case '0':
                                    //No Contract Validity Start Date
                                    break;
                                case '1':
                                    i1 = i1 + 14;
                            }
                            switch (reverseContractValidityFlag.charAt(1)) {
                                case '0':
                                    //No Contract Validity End Date
                                    break;
                                case '1':
                                    String binaryEndDate = HMPUtils.getStringDate(binaryContractRecord, i1, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                                    // Parsed with the default date-format locale into midnight of
                                    // the end day; unlike getLoadedTariffList, the date is not
                                    // formatted again and no grace period is added.
                                    date = new SimpleDateFormat("dd/MM/yy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE).parse(binaryEndDate);
                                    HMPUtils.Log("getContractValidityEndDateByContractPointer", "date Result =" + date);
                                    i1 = i1 + 14;
                            }
                            // From here the walk only moves i1 over the status, sell-rule flags
                            // and sale fields of the type "46" layout. The returned date is
                            // already settled at this point.
                            i1 = i1 + 8;
                            String binarySellRuleFlags = HMPUtils.getBinaryString(binaryContractRecord, i1, 17);
                            i1 = i1 + 17;
                            String reverseSellRuleFlags = new StringBuilder(binarySellRuleFlags).reverse().toString();

                            //SalesDate
                            i1 = i1 + 14;

                            i1 = i1 + 16;

                            //Agent Id
                            i1 = i1 + 8;

                            if (reverseSellRuleFlags.charAt(5) == '1') {
                                //Pass Occurrence
                                i1 = i1 + 6;
                            }

                            if (reverseSellRuleFlags.charAt(7) == '1') {
                                //Counter
                                i1 = i1 + 8;
                                i1 = i1 + 5;
                            }
                            if (reverseSellRuleFlags.charAt(11) == '1') {
                                String binaryValidityEndTime = HMPUtils.getStringDate(binaryContractRecord, i1, HMPAdvancedFunctions.DATE_TYPES.Time_COMPACT);
                                i1 = i1 + 11;
                            }
                    }
                }
            }
        }catch (Exception e) {

            // Errors are logged and passed to toTreat without being rethrown, so the caller still
            // gets a Date: the current time, or an end date parsed before the failure.
            HMPUtils.Log("getContractValidityEndDateByContractPointer", "error = " + Log.getStackTraceString(e));
            ExceptionExtensionKt.toTreat(e, "getContractValidityEndDateByContractPointer", ExceptionType.UNKNOWN);
        }
        return date;
    }

    /**
     * Resolves the TariffElement of the contract whose list block ends with refContractPointer,
     * reading tariff bits 15-30 of card record refContractPointer. It never returns null. An empty
     * TariffElement comes back when no block matches, cacheManager does not know the tariff id, or
     * a step throws. If several blocks match, the last known tariff wins.
     */
    private TariffElement getTariffByContract(int serviceId, int refContractPointer){
        TariffElement tariffElementResult = new TariffElement();
        try {
            String binaryNbOfContracts;

            // Unlike getContractValidityEndDateByContractPointer, this honours the
            // WANT_TO_TEST_MODULE_USAGE flag with the same fixed contract list response as
            // getLoadedTariffList, so both methods decode the same list.
            if(GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()){
                ExecuteAPDUResult executeAPDUResult = new ExecuteAPDUResult((byte)0, "2C24161C241620000000000000000000000000000000000000000000009000");
                binaryNbOfContracts = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            }else{
                ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(READ_RECORD + "01" + CONTRACT_LIST_LID);
                binaryNbOfContracts = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            }

            // 4-bit contract count, read as a decimal number, as in getLoadedTariffList.
            int nbOfContracts = Integer.parseInt(HMPUtils.getElementFromBinaryString(binaryNbOfContracts, 0, 4));
            HMPUtils.Log("getTariffByContract", "nbOfContracts  = " + nbOfContracts);
            for (int i = 0; i < nbOfContracts; i++) {
                int index = 24 * i + 23;
                int length = 5;
                String binaryBcp = HMPUtils.getBinaryString(binaryNbOfContracts, index, length);
                HMPUtils.Log("getTariffByContract", "binaryBcp = " + binaryBcp);
                HMPUtils.Log("getTariffByContract", "refContractPointer  = " + refContractPointer);
                if (Integer.parseInt(binaryBcp, 2) == refContractPointer) {
                    index = 11 + (24 * i);
                    length = 8;
                    String binaryType = HMPUtils.getBinaryString(binaryNbOfContracts, index, length);
                    HMPUtils.Log("getTariffByContract", "binaryType = " + binaryType);
                    // Pointer 1 selects index 0, which getContractRecord reads as card record 1.
                    // With the WANT_TO_TEST_MODULE_USAGE flag on, indices 0 and 1 return fixed
                    // records.
                    String contractRecord = getContractRecord(refContractPointer - 1);
                    String binaryContractRecord = HMPUtils.hexStringToBinaryString(contractRecord);
                    int i1 = 15;
                    int i2 = 16;
                    //CONTRACT_Tariff
                    String binaryContractTariffId = HMPUtils.getElementFromBinaryString(binaryContractRecord, i1, i2);
                    HMPUtils.Log("getTariffByContract", "contractTariffId = " + binaryContractTariffId);
                    TariffElement tariffElementById = cacheManager.getTariffElementById(binaryContractTariffId, serviceId);
                    if (tariffElementById != null) tariffElementResult = tariffElementById;
                }
            }
        }catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "getTariffByContract", ExceptionType.UNKNOWN);
        }
        return tariffElementResult;
    }

    /**
     * Decodes record 1 of the environment/holder file into seventeen InfoElements in a fixed
     * order, with null values for every optional field that is absent. Unlike the other read
     * methods, it sends the SELECT without first selecting the HCE instance for serviceId, and it
     * reads no cache. A failed SELECT or read returns ko_invalidate for -47 and ko_getTariff
     * otherwise; any exception returns -1.
     */
    @Override
    public InfoElementListReturnedData getHolderInformation(int serviceId) {

        InfoElementListReturnedData infoElementListReturnedData = new InfoElementListReturnedData();
        String binaryEnvironment;
        String bictmapReverse;
        String binaryHolderProfileBitmap;
        String binaryHolderDataBitmap;
        String holderDataBitmap;
        String env_Application_Version_Number;
        String env_Bitmap_Env;
        String env_Network_Id;
        String env_Application_Issuer_Id;
        String env_Application_Validity_End_Date;
        String holder_Birthdate;
        String mainBitmap;
        String nbStatus;
        String holder_Profile_Number_1;
        String holder_Profile_Date_1;
        String holder_Profile_Number_2;
        String holder_Profile_Date_2;
        String holder_Profile_Bitmap;
        String holder_Data_Card_STatus;
        String holder_Data_Residence;
        String holder_Data_Commerical_ID;
        /**
         * Get environnement data
         */
        try {
        ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(TLSE_SELECT_BY_AID);
            if(executeAPDUResult.executionCode == -47)return new InfoElementListReturnedData(new ReturnedData((byte) -47, (byte) 3, MainApp.libContext.getString(R.string.ko_invalidate)));
            if(executeAPDUResult.executionCode != 0)return new InfoElementListReturnedData(new ReturnedData(executeAPDUResult.executionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)), null);

            executeAPDUResult = HMPAdvancedFunctions.executeAPDU(READ_RECORD + "01" + ENV_HOLDER_LID);
            // A failed record read returns its code with ko_getTariff before any field is decoded.
            if (executeAPDUResult.executionCode != 0) return new InfoElementListReturnedData(new ReturnedData(executeAPDUResult.executionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)), null);

            // Fixed environment part: version (6 bits), environment bitmap (7 bits, kept raw),
            // network id (24 bits), issuer id (8 bits) and a 14-bit validity end date, which
            // brings offset to 59.
            binaryEnvironment = HMPUtils.hexStringToBinaryString(executeAPDUResult.RAPDU);
            int offset = 0;
            int length = 6;
            env_Application_Version_Number = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, length);
            offset = offset + 6;
            length = 7;
            env_Bitmap_Env = HMPUtils.getBinaryString(binaryEnvironment, offset, length);
            offset = offset + 7;
            length = 24;
            env_Network_Id = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, length);
            offset = offset + 24;
            length = 8;
            env_Application_Issuer_Id = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, length);
            offset = offset + 8;
            env_Application_Validity_End_Date = HMPUtils.getStringDate(binaryEnvironment, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
            offset = offset + 14;
            //by default at null
            holder_Data_Residence = null;
            holder_Birthdate = null;

            //Holder data
            //Holder_Birthdate if it exist
            mainBitmap = HMPUtils.getBinaryString(binaryEnvironment, offset, 8);
            HMPUtils.Log("getHolderInformation", "mainBitmap = " + mainBitmap);
            offset = offset + 8;
            String reverseBitmap = new StringBuilder(mainBitmap).reverse().toString();
            //Holder birthdate
            holder_Profile_Number_1 = null;
            holder_Profile_Date_1 = null;
            holder_Profile_Number_2 = null;
            holder_Profile_Date_2 = null;
            holder_Profile_Bitmap = null;
            nbStatus = null;
            if (reverseBitmap.charAt(1) == '1') {
                // Bit 1 announces a 2-bit birth date flag field. Only the hex value "1" means a
                // 32-bit BCD birth date follows, moving offset from 67 to 69 and then 101. Any
                // other value leaves the birth date null and uses only the 2 flag bits.
                String bitMapBirthdate = HMPUtils.getHexStringFromBinaryString(binaryEnvironment, offset, 2);
                offset = offset + 2;
                HMPUtils.Log("getHolderInformation", "bitMapBirthdate = " + bitMapBirthdate);
                switch (bitMapBirthdate) {
                    case "1":
                        holder_Birthdate = HMPUtils.getStringDateBCD(binaryEnvironment, offset, 32);
                        offset = offset + 32;
                        HMPUtils.Log("getHolderInformation", "holderBirthDate = " + holder_Birthdate);
                        break;
                    default:
                        break;
                }
            }
            //profile
            //Holder Profile Bitmap
            if (reverseBitmap.charAt(6) == '1') {
                // Bit 6 announces a 4-bit status count. A count of 0 ends the profile section
                // there. Otherwise a 3-bit profile bitmap (returned reversed) selects profile 1
                // and profile 2, each an 8-bit number plus a 14-bit date, i.e. 22 bits per
                // profile.
                nbStatus = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, 4);
                offset = offset + 4;
                if (Integer.parseInt(nbStatus) > 0) {
                    binaryHolderProfileBitmap = HMPUtils.getBinaryString(binaryEnvironment, offset, 3);
                    offset = offset + 3;
                    bictmapReverse = new StringBuilder(binaryHolderProfileBitmap).reverse().toString();
                    holder_Profile_Bitmap = bictmapReverse;
                    // Profile 1
                    if (bictmapReverse.charAt(1) == '1') {
                        holder_Profile_Number_1 = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, 8);
                        offset = offset + 8;
                        holder_Profile_Date_1 = HMPUtils.getStringDate(binaryEnvironment, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                        offset = offset + 14;
                    }
                    // Profile 2
                    if (bictmapReverse.charAt(2) == '1') {
                        holder_Profile_Number_2 = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, 8);
                        offset = offset + 8;
                        holder_Profile_Date_2 = HMPUtils.getStringDate(binaryEnvironment, offset, HMPAdvancedFunctions.DATE_TYPES.Date_COMPACT);
                        offset = offset + 14;
                    }
                }
            }

            //Holder Data
            binaryHolderDataBitmap = HMPUtils.getBinaryString(binaryEnvironment, offset, 12);
            offset = offset + 12;
            holderDataBitmap = new StringBuilder(binaryHolderDataBitmap).reverse().toString();
            holder_Data_Card_STatus = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, 4);
            offset = offset + 4;
            if (holderDataBitmap.charAt(2) == '1') {
                holder_Data_Residence = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, 17);
                offset = offset + 17;
            }
            holder_Data_Commerical_ID = HMPUtils.getElementFromBinaryString(binaryEnvironment, offset, 6);

            // The order of this array is fixed. Fields that are absent are stored as null values,
            // so consumers have to accept InfoElements whose value is null.
            infoElementListReturnedData.infoElementList = new InfoElement[]{new InfoElement(ENV_APPLICATION_VERSION_NUMBER, env_Application_Version_Number),
                    new InfoElement(BITMAP_ENV, env_Bitmap_Env),
                    new InfoElement(ENV_NETWORK_ID, env_Network_Id),
                    new InfoElement(ENV_APPLICATION_ISSUER_ID, env_Application_Issuer_Id),
                    new InfoElement(ENV_APPLICATION_VALIDITY_END_DATE, env_Application_Validity_End_Date),
                    new InfoElement(HOLDER_BIRTHDATE, holder_Birthdate),
                    new InfoElement(ADDITIONAL_INFO_MAIN_BITMAP, reverseBitmap),
                    new InfoElement(HOLDER_PROFILE_BITMAP, holder_Profile_Bitmap),
                    new InfoElement(NB_STATUS, nbStatus),
                    new InfoElement(HOLDER_DATA_BITMAP, holderDataBitmap),
                    new InfoElement(HOLDER_DATA_CARD_STATUS, holder_Data_Card_STatus),
                    new InfoElement(HOLDER_DATA_RESIDENCE, holder_Data_Residence),
                    new InfoElement(HOLDER_DATA_COMMERCIAL_ID, holder_Data_Commerical_ID),
                    new InfoElement(HOLDER_PROFILE_NUMBER_1, holder_Profile_Number_1),
                    new InfoElement(HOLDER_PROFILE_DATE_1, holder_Profile_Date_1),
                    new InfoElement(HOLDER_PROFILE_NUMBER_2, holder_Profile_Number_2),
                    new InfoElement(HOLDER_PROFILE_DATE_2, holder_Profile_Date_2)};
            infoElementListReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
            return infoElementListReturnedData;
        }catch (Exception e) {

            HMPUtils.writeLog("getHolderInformation", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, "getHolderInformation", ExceptionType.UNKNOWN);
            int exceptionCode = -1;
            return new InfoElementListReturnedData(new ReturnedData((byte) exceptionCode, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)), null);
        }
    }


    /**
     * Registers with Android's CardEmulation the full AID plus six shorter prefixes of it, 10 to
     * 16 bytes long, for the hcelib card service in the "other" category. registerAidsForService
     * replaces any list previously registered for that service and category, so calling this again
     * re-applies the same seven AIDs. Exceptions are passed to toTreat and not rethrown.
     */
    @Override
    public void registerAIDByApplication (){
        try{
            List<String> listAID = new ArrayList<>();

            listAID.add("A0000004040125091601");
            listAID.add("A000000404012509160154");
            listAID.add("A00000040401250916015449");
            listAID.add("A000000404012509160154495A");
            listAID.add("A000000404012509160154495A59");
            listAID.add("A000000404012509160154495A5900");
            listAID.add("A000000404012509160154495A590000");


            CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(HMPUtils.context));
            // The service is named by a class-name string inside this application's package,
            // resolved through the application context held by HMPUtils.
            ComponentName componentName = new ComponentName(HMPUtils.context.getApplicationContext(), "fr.ask.hcelib.cCardService");
            cardEmulation.registerAidsForService(componentName, "other", listAID);

            HMPUtils.Log("listAIDRegistered", "registration ! ");
            // Reads the registration back from CardEmulation and logs it.
            HMPUtils.Log("listAIDRegistered", "listAID = " + Arrays.toString(cardEmulation.getAidsForService(componentName, "other").toArray()));

        }catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "registerAIDByApplication", ExceptionType.UNKNOWN);
        }
    }

    /**
     * Returns a raw resource stream chosen by the certificate flag alone: the subscription
     * template when true, the purchase template otherwise. serviceId plays no part in the choice,
     * and the caller has to close the returned stream.
     */
    @Override
    public InputStream getTemplateFormByServiceId(int serviceId, boolean certificate) {

        if(certificate){
            return MainApp.libContext.getResources().openRawResource(R.raw.tisseo_form_template_subscription);
        }else{
            return MainApp.libContext.getResources().openRawResource(R.raw.tisseo_form_template_purchase);
        }
    }



    /**
     * Returns null for any tariff id.
     */
    @Override
    public HMPServiceManagement.TARIFF_TYPE getTypeByTariffID(String tariffId) {
        return null;
    }

    /**
     * Four contract records, matching indices 0-3 of getContractRecord.
     */
    @Override
    public int getContractRecordNumber(){
        return 4;
    }

    /**
     * Reads contract record contractRecordNumber + 1 of the contract file, e.g. index 0 sends
     * READ_RECORD + record 1 + CONTRACT. It returns null for indices above 4, for a non-zero
     * result code, or on exception. With the WANT_TO_TEST_MODULE_USAGE flag on, indices 0 and 1
     * return fixed hex records without a card read, and other indices still go to the card.
     */
    @Override
    public String getContractRecord(int contractRecordNumber){

        if(GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()){

            ExecuteAPDUResult executeAPDUResult;
            if(contractRecordNumber == 0){
                executeAPDUResult = new ExecuteAPDUResult((byte)0, "CE021CB85AB22D54025444CA0000020870400000000000000000000000F3B99000");
                return executeAPDUResult.RAPDU;
            }
            if(contractRecordNumber == 1){
                executeAPDUResult = new ExecuteAPDUResult((byte)0, "CE02177A5913F95E005443900000020808400000000000000000000000752A9000");
                return executeAPDUResult.RAPDU;
            }
        }

        if(contractRecordNumber > 4)return null;

        try {
            ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(READ_RECORD + HMPUtils.getHEXFromInt(contractRecordNumber + 1) + CONTRACT);
            if (executeAPDUResult.executionCode != 0) {
                return null;
            }
            return executeAPDUResult.RAPDU;
        }catch (Exception e) {

            ExceptionExtensionKt.toTreat(e, "getContractRecord", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getContractRecord", new String[]{"Exception", Log.getStackTraceString(e)});
            return null;
        }
    }


    /**
     * Same indexing and null rules as getContractRecord, but on the contract extension file and
     * with no fixed responses for the WANT_TO_TEST_MODULE_USAGE flag.
     */
    private String getExtensionContractRecord(int contractRecordNumber){
        if(contractRecordNumber > 4)return null;
        try {
            ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(getReadRecordFirstPartCommand() + HMPUtils.getHEXFromInt(contractRecordNumber + 1) + CONTRACT_EXT);
            if (executeAPDUResult.executionCode != 0) {
                return null;
            }
            return executeAPDUResult.RAPDU;
        } catch (Exception e) {

            ExceptionExtensionKt.toTreat(e, "getExtensionContractRecord", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getContractRecord", new String[]{"Exception", Log.getStackTraceString(e)});
            return null;
        }
    }

    /**
     * Returns null for every service and language.
     */
    @Override
    public ServiceInfoReturnedData getServiceInfo(int serviceId, String language){
        return null;
    }

    /**
     * Builds, without sending it, the same read command that getContractRecord sends for this
     * index.
     */
    @Override
    public String getContractFileExecuteAPDUString(int contractRecordNumber){
        return READ_RECORD + HMPUtils.getHEXFromInt(contractRecordNumber + 1) + CONTRACT;
    }

    /**
     * Maps indices 0-3 to the four counter files and reads record 1 of the chosen file with the
     * READ_COUNTER prefix. Any other index, a non-zero result code or an exception yields null.
     * getLoadedTariffList relies on counter i belonging to contract i of the list.
     */
    @Override
    public String getCounter(int counterNumber){
        String counterLID;
        switch (counterNumber){
            case 0:
                counterLID = COUNTER_1;
                break;
            case 1:
                counterLID = COUNTER_2;
                break;
            case 2:
                counterLID = COUNTER_3;
                break;
            case 3:
                counterLID = COUNTER_4;
                break;
            default:
                return null;
        }
        try {
            ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(READ_COUNTER + "01" + counterLID);
            if(executeAPDUResult.executionCode != 0)return null;
            else return executeAPDUResult.RAPDU;
        }catch (Exception e){

            ExceptionExtensionKt.toTreat(e, "getCounter", ExceptionType.UNKNOWN);
            return null;
        }
    }

    /**
     * Four counters, the indices getCounter accepts.
     */
    @Override
    public int getCounterRecordNumber(){
        return 4;
    }

    /**
     * The shared read prefix that getEventLogAPDU and getExtensionContractRecord build their
     * commands from.
     */
    @Override
    public String getReadRecordFirstPartCommand(){
        return READ_RECORD;
    }

    /**
     * Reads event log record eventLogRecord + 1; index 0 is the entry that getInUseTariffInfo and
     * getInspectionInfo decode. Indices above 6 return null without a command, as do a non-zero
     * result code and an exception. With the WANT_TO_TEST_MODULE_USAGE flag on, indices 0 and 1
     * both return the same fixed hex entry.
     */
    @Override
    public String getEventLogAPDU(int eventLogRecord){

        if(GlobalConfig.INSTANCE.getWANT_TO_TEST_MODULE_USAGE()){
            if(eventLogRecord == 0 || eventLogRecord == 1)return  "8A3CF3D04048E1B0000801501F48084F1479DA000000000000000000009000";
        }

        if(eventLogRecord > 6)return null;
        else{
            try {
                ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(getReadRecordFirstPartCommand() + HMPUtils.getHEXFromInt(eventLogRecord + 1) + EVENT_LOG_LID);
                if (executeAPDUResult.executionCode != 0) {
                    return null;
                }
                return executeAPDUResult.RAPDU;
            }catch (Exception e) {

                ExceptionExtensionKt.toTreat(e, "getEventLogAPDU", ExceptionType.UNKNOWN);
                HMPUtils.writeLog("getEventLogAPDU", new String[]{"Exception", Log.getStackTraceString(e)});
                return null;
            }
        }
    }

    /**
     * Reports six event log records, while getEventLogAPDU sends commands for indices 0 through 6.
     */
    @Override
    public int getEventLogRecordNumber() {
        return 6;
    }

    /**
     * Returns the file byte that getHolderInformation uses in its read command.
     */
    @Override
    public String getEnvHolderLid(){
        return ENV_HOLDER_LID;
    }

    /**
     * Returns the file byte that the contract list reads in this class use.
     */
    @Override
    public String getContractListLid(){
        return CONTRACT_LIST_LID;
    }
}
