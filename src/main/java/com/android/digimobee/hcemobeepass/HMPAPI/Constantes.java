package com.android.minevel.hcemobeepass.HMPAPI;

import android.util.Log;

import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.shared.HceConcurrencyAccess;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.android.minevel.hcemobeepass.usagemodule.extensions.StringExtensionKt;

import java.util.Arrays;
import java.util.Locale;

/**
 * Constant values and methods used globally.
 */
public class Constantes {

    /**
     * Never assigned here, so it is false at class load, and the DEBUG_MODE-based constants below
     * take their non-debug values.
     */
    protected static boolean DEBUG_MODE;

    protected static final boolean ROOT_DEBUG = false;

    //TAG of the class. To add before logs.
    private static String TAG = "Constantes";

    protected static final String SENDER_IDS_FCM_ASK = ROOT_DEBUG ? "YOUR_FCM_SENDER_ID_A" : "YOUR_FCM_SENDER_ID_B";

    protected static final String SENDER_IDS_FCM_HCEMOBEEPASS_TICKETEASY = ROOT_DEBUG ? "YOUR_FCM_SENDER_ID_C" : "YOUR_FCM_SENDER_ID_D";

    protected static final String SENDER_IDS_FCM_HCEMOBEEPASS_NFCNICETICKET = !ROOT_DEBUG ? "YOUR_FCM_SENDER_ID_E" : "YOUR_FCM_SENDER_ID_C";

    //enable locale log messages
    protected static boolean LOG = false;
    protected static boolean LOG_ZENSAREL = false;

    protected static String LANGUAGE_DEFAULT = Locale.FRANCE.toString();
    
    protected static Locale LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE = Locale.FRANCE;

    /**
     * Read from the device locale once, at class load.
     */
    protected static String LANGUAGE_WS_ENGINE_DEFAULT = Locale.getDefault().toString();

    //flag to send the servers logs.
    protected static boolean ENABLE_SERVER_LOGGING = DEBUG_MODE;

    /**
     * Fixed at class initialisation; changing DEBUG_MODE later does not switch the endpoint.
     * The system property gsnfc.url points it elsewhere (the local stand-in in tests).
     */
    protected static final String WS_GSNFC = System.getProperty("gsnfc.url", DEBUG_MODE ?
        "https://soap-server.example/preprod/gsnfc/services/soap"
        :
        "https://soap-server.example/prod/gsnfc/services/soap");

    protected static final String TLSE_REQUESTFORREGISTRATION_URL = DEBUG_MODE ? "8021/HCETests_Registration" : "8030/HCE_Registration";

    protected static final String RLA_REQUESTFORREGISTRATION_URL = DEBUG_MODE ? "8023/HCE" : "8030/HCE_Registration";

    /*
    ** Default date format.
     */
    protected static final String SHORT_DATE_FORMAT = "yyyy-MM-dd";
    protected static final String LONG_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    
    protected static final String SHORT_DATE_FORMAT_SLASHED = "dd/MM/yy";

    public static final int TLSE_SERVICE_ID = 163;
    public static final int RLA_SERVICE_ID = 164;


    /**
     * Milliseconds since the Unix epoch for that date.
     */
    protected static final long TIMEMILLIS1011997 = 852073200000L; //value of 01st Jan 1997 (CET)

    //Timer value for usage.
    protected static final long TIMER_USAGE = 10000; //10 sec.

    /**
     * Method to retrieve serial number of the card (last part) for which have been made processing.
     * (When a 9000 status comes from a select instance.)
     *
     * @return Serial number in Hexadecimal of the card which has been selected.
     */
    public static String getLastPartOfSerialNumberWithCardAlreadySelected() {

        try {
            // Keeps the last six bytes of the serial number in their original order: reverse, take
            // the first six, reverse back. Example: bytes 01..08 give 03 04 05 06 07 08. A serial
            // shorter than six bytes is zero-padded at the end by copyOfRange.
            byte[] tempSerialNumber = MainApp.hce.GetSelectedInstanceSN();
            reverse(tempSerialNumber);
            byte[] tempSerialNumber2 = Arrays.copyOfRange(tempSerialNumber, 0, 6);
            reverse(tempSerialNumber2);

            StringExtensionKt.toDebug("GET SELECTED SERIAL NUMBER " + HMPUtils.bytesToHex(tempSerialNumber2), "test cache");

            return HMPUtils.bytesToHex(tempSerialNumber2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, TAG, ExceptionType.UNKNOWN);
            // An empty string signals failure to callers.
            return "";
        }
    }

    /**
     * Reverses in place; null is ignored, and empty or single-byte arrays stay unchanged.
     */
    public static void reverse(byte[] array) {
        if (
                array == null
            ) {
            return;
        }

        try {
            int i = 0;
            int j = array.length - 1;
            byte tmp;
            while (j > i) {
                tmp = array[j];
                array[j] = array[i];
                array[i] = tmp;
                j--;
                i++;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "reverse", ExceptionType.UNKNOWN);
        }
    }

    /**
     * Method to retrieve serial number in Hexadecimal of the card linked to the service for which serviceID parameter is set.
     *
     * @param serviceID : Integer : ID of the service on which we want the serial number of its linked smart card.
     * @return Serial number in Hexadecimal of the card.
     */
    public static String getFullSerialNumber(int serviceID) {

        String result = "";
        CacheManager cacheManager;
        String instanceID;

        try {
            cacheManager = new CacheManager(MainApp.libContext);
            // Selects the service's instance first, so afterward the selected card belongs to
            // serviceID. The serial number is read only when the select returns executionCode 0,
            // otherwise the result is "".
            instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;

            //@Status.OK
            if (HMPReturnedDataBuilder.checkStateFromSelectInstance(
                    HceConcurrencyAccess.INSTANCE.selectHceInstance(instanceID, MainApp.hce)).executionCode == 0) {
                byte[] tmp = MainApp.hce.GetSelectedInstanceSN();
                result = HMPUtils.bytesToHex(tmp);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, TAG, ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getFullSerialNumber", new String[]{"Exception", Log.getStackTraceString(e)});
        }
        return result;
    }

    /**
     * Method to retrieve serial number in Hexadecimal of the card (full) for which have been made processing.
     * (When a 9000 status comes from a select instance.)
     *
     * @return Serial number in Hexadecimal of the card which has been selected.
     */
    public static String getFullSerialNumberWithCardAlreadySelected() {
        try {
            return HMPUtils.bytesToHex(MainApp.hce.GetSelectedInstanceSN());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, TAG, ExceptionType.UNKNOWN);
            return "";
        }
    }


    /**
     * Only the two known services have a version; any other id gives "".
     */
    protected static String getVersionByServiceID(int serviceID){
        String result = "";
        switch (serviceID){
            case TLSE_SERVICE_ID: case RLA_SERVICE_ID:
                result = "0.1";
                break;
            default:
                break;
        } return result;
    }
}
