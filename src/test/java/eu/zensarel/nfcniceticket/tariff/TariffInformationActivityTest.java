/*
 * Builds TariffInformationActivity under Robolectric from an intent carrying a tariff as JSON and
 * reads the title and fields it fills. The full tariff comes in "tariff" with its name, ticket
 * count, price, currency and an XML description. A loaded tariff comes alone in
 * "tariffDescription", and a web item comes in "itemWeb" with showAlertOnly set.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tariff information screen shows the tariff passed as JSON in the "tariff" extra. */
@RunWith(RobolectricTestRunner.class)
public class TariffInformationActivityTest {
    @Test
    public void showsTheTariffDetails() {
        // The description is XML inside the JSON string: the Text of LongDesc is expected in the
        // description field and the Text of ASPolicy in the policy field, and the Title elements
        // do not appear in those fields.
        String tariff = "{\"tariffElement\":{\"name\":\"Day pass\",\"numberOfTickets\":3,\"alerts\":\"\","
                + "\"description\":\"<Desc><LongDesc><Title>About</Title><Text>Unlimited travel for one day</Text></LongDesc>"
                + "<ASPolicy><Title>After-sales</Title><Text>No refund</Text></ASPolicy></Desc>\"},"
                + "\"price\":4.5,\"currency\":\"EUR\"}";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TariffInformationActivity.class)
                .putExtra("tariff", tariff);
        TariffInformationActivity activity = Robolectric.buildActivity(TariffInformationActivity.class, intent).setup().get();

        // The title is "Details - " followed by the tariff name.
        assertEquals("Details - Day pass", activity.getTitle().toString());
        // Price 4.5 shows with two decimals and the currency right after it, with no space:
        // 4.50EUR.
        assertEquals("4.50EUR", ((TextView) activity.findViewById(R.id.txt_prix)).getText().toString());
        // numberOfTickets 3 shows as its plain number.
        assertEquals("3", ((TextView) activity.findViewById(R.id.nomberOfTickets)).getText().toString());
        assertEquals("Unlimited travel for one day", ((TextView) activity.findViewById(R.id.txt_description)).getText().toString());
        assertEquals("No refund", ((TextView) activity.findViewById(R.id.txt_asPolicy)).getText().toString());
    }

    /** A tariff loaded on the card, passed alone, shows its own name and description. */
    @Test
    public void showsTheLoadedTariffsDetails() {
        // Here the tariff object sits under the key "tariff" and has neither price nor ticket
        // count; only the title and description are checked.
        String loaded = "{\"tariff\":{\"name\":\"Day pass\",\"alerts\":\"\","
                + "\"description\":\"<Desc><LongDesc><Title>About</Title><Text>Unlimited travel for one day</Text></LongDesc></Desc>\"}}";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TariffInformationActivity.class)
                .putExtra("tariffDescription", loaded);
        TariffInformationActivity activity = Robolectric.buildActivity(TariffInformationActivity.class, intent).setup().get();

        assertEquals("Details - Day pass", activity.getTitle().toString());
        assertEquals("Unlimited travel for one day", ((TextView) activity.findViewById(R.id.txt_description)).getText().toString());
    }

    /** Before paying for a web item, only its alerts show: the payment view stays, not the details. */
    @Test
    public void paymentModeOfAWebItemKeepsThePaymentView() {
        // The web item's amount 450 is not checked: with showAlertOnly the price block is hidden
        // and the alerts block shown.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TariffInformationActivity.class)
                .putExtra("itemWeb", "{\"title\":\"Day ticket\",\"amount\":450}").putExtra("showAlertOnly", true);
        TariffInformationActivity activity = Robolectric.buildActivity(TariffInformationActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.bloc_price).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bloc_alerts).getVisibility());
    }
}
