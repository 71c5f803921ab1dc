/*
 * Groups the values of two alerts: a purchase alert with title, end date, profile label and value,
 * text and button text, and an empty-state alert with its text and a policy link; both holders are
 * created with the bundle.
 */
package elsania;

public class AlertBundle {
    public final PurchaseAlertData purchaseAlertData = new PurchaseAlertData();
    public final EmptyAlert emptyAlert = new EmptyAlert();

    public class PurchaseAlertData {
        public String profileValue;
        public String title;
        public String endDate;
        public String profileLabel;
        public String text;
        public String textButton;
    }

    public class EmptyAlert {
        public String policyLink;
        public String textAlert;

    }
}
