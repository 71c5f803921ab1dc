/*
 * Holds the purchase-alert fields that XMLParser fills from a tariff's alerts XML; the alert
 * object is created with the holder, so the parser assigns its fields without null checks.
 */
package eu.zensarel.nfcniceticket.utils.XML;

/** A tariff's alerts XML: the alert shown before a purchase (all fields null when there is none). */
public class XMLTariffAlerts {
    public static class PurchaseAlert {
        public String title;
        public String text;
        public String endDate;
        public String profilLabelTitle;
        public String textButton;
    }

    public PurchaseAlert purchaseAlert = new PurchaseAlert();
}
