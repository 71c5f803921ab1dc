package eu.zensarel.nfcniceticket.utils;

/**
 * The values the HCE pass library is called with: the ticketing service this app uses, the
 * language of its lists and the caller credentials (placeholders, as TicketSdkClient's are).
 */
public class Const {
    public static int serviceID = 1;
    public static String language = "fr";
    public static String LOGIN = "YOUR_LOGIN";
    public static String PASSWORD = "YOUR_PASSWORD";
    public static String PASSPHRASE = "YOUR_PASSPHRASE";
}
