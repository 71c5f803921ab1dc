/*
 * Checks that AlertParser reads one XML document into its two alerts: the purchase alert with
 * title, end date, profile label, text and button text, and the profile alert with title and end
 * date.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;

import app.parser.AlertParser;
import elsania.ElsaNia;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tariff screens read a tariff's purchase and profile alerts through AlertParser. */
@RunWith(RobolectricTestRunner.class)
public class AlertParserTest {
    @Test
    public void readsPurchaseAndProfileAlerts() {
        // The XML element ProfilLabel ends up in the field profileLabel; the end dates come back
        // as the same strings, not parsed.
        ElsaNia alerts = AlertParser.parsePurchaseAlert("<Alerts><PurchaseAlert><Title>Student</Title>"
                + "<EndDate>2027-06-30</EndDate><ProfilLabel>Student card</ProfilLabel><Text>Proof needed</Text>"
                + "<TextButton>Continue</TextButton></PurchaseAlert>"
                + "<ProfilAlert><Title>Profile</Title><EndDate>2027-01-01</EndDate></ProfilAlert></Alerts>");
        assertEquals("Student", alerts.purchaseAlert.title);
        assertEquals("2027-06-30", alerts.purchaseAlert.endDate);
        assertEquals("Student card", alerts.purchaseAlert.profileLabel);
        assertEquals("Proof needed", alerts.purchaseAlert.text);
        assertEquals("Continue", alerts.purchaseAlert.textButton);
        assertEquals("Profile", alerts.profileAlert.title);
        // The profile alert carries only a title and an end date here, so its other fields are not
        // checked.
        assertEquals("2027-01-01", alerts.profileAlert.endDate);
    }
}
