/*
 * Keeps the pass library's call settings as public static fields that any code can read or
 * reassign at run time.
 */
package eu.zensarel.nfcniceticket.utils;

/**
 * The values the HCE pass library is called with: the ticketing service this app uses (164, the
 * library's NFC_NICE_TICKET service, the one its card instance reads), the
 * language of its lists and the caller credentials (placeholders, as TicketSdkClient's are).
 */
public class Const {
    /**
     * The fields are not final, so Java callers read the current value rather than a copy fixed at
     * compile time.
     */
    public static int serviceID = 164;
    public static String language = "fr";
    public static String LOGIN = "YOUR_LOGIN";
    public static String PASSWORD = "YOUR_PASSWORD";
    public static String PASSPHRASE = "YOUR_PASSPHRASE";
}
