/*
 * Opens MainActivity on item 1 so that TariffListFragment sits in R.id.mainFragment, then feeds
 * its list in three ways. The tariffs come from the local payment back end, from a current
 * WalletPrefs cache, or from neither, in which case the load fails and an error dialog shows. Taps
 * are checked through Robolectric's application shadow, which records started activities instead
 * of launching them. The Compose-built information screen is read through its semantics tree with
 * texts. The back end is started once for the class, and its tariff list is emptied when the class
 * finishes.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.tariff.ui2.TariffListAdapter;
import app.tariff.ui2.TariffListFragment;
import com.google.gson.JsonParser;
import java.util.List;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.payment.PaymentBackEnd;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationComponentActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import wallet.prefs.WalletPrefs;

/** Job 1: the main screen's tariff tab lists the available tariffs; a tapped single-article tariff goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class TariffListFragmentTest {
    /** The back end's stand-in, whose service 7 the setting sdk.service.id names (set before the Application starts). */
    @BeforeClass
    public static void startBackEnd() throws Exception {
        PaymentBackEnd.start();
    }

    @AfterClass
    public static void stopBackEnd() {
        // PaymentBackEnd.server is static, so the tariff added below would otherwise stay offered
        // to later test classes.
        PaymentBackEnd.server.tariffs.clear();
        PaymentBackEnd.stop();
    }

    /** Job 1 from the back end: the tab lists the service's tariffs; a row's information icon opens the tariff's information. */
    @Test
    public void listsTheBackEndsTariffsAndShowsOnesInformation() throws Exception {
        // One available tariff with a single article of 450 EUR, plus an XML description whose
        // LongDesc text the information screen must show.
        PaymentBackEnd.server.tariffs.add(JsonParser.parseString("{\"tariff-id\":\"T1\",\"name\":\"Day pass\",\"available\":true,\"type\":1,"
                + "\"description\":\"<Desc><LongDesc><Title>About</Title><Text>Unlimited travel for one day</Text></LongDesc></Desc>\","
                + "\"articles\":[{\"article-code\":\"A1\",\"price\":450,\"currency\":\"EUR\",\"nb-of-tickets\":1}]}").getAsJsonObject());
        try {
            // The connection is made before MainActivity is built and undone in finally, even when
            // an assertion fails.
            PaymentBackEnd.connect();
            Application app = ApplicationProvider.getApplicationContext();
            // SELECTED_ITEM_KEY 1 selects the tab hosting TariffListFragment; on any other tab the
            // cast on the next lines would fail.
            Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            TariffListFragment fragment = (TariffListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
            // The list fills asynchronously, so await polls until primaryAdapter holds a row
            // before the count is checked.
            PaymentBackEnd.await(() -> fragment.primaryAdapter.getItemCount() > 0);
            assertEquals(1, fragment.primaryAdapter.getItemCount());
            assertTrue(fragment.binding.recyclerView.isShown());

            RecyclerView list = fragment.binding.recyclerView;
            // A RecyclerView binds no rows until it is measured and laid out: measure(0, 0) passes
            // unspecified specs, and the 480×800 layout gives row 0 room, so
            // findViewHolderForAdapterPosition(0) returns a holder instead of null.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            ((TariffListAdapter.TariffViewHolder) list.findViewHolderForAdapterPosition(0)).binding.imageView.performClick();
            ShadowLooper.idleMainLooper();
            // The information activity is not really started, so the test takes the recorded
            // intent and builds the activity itself from it.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(TariffInformationComponentActivity.class.getName(), next.getComponent().getClassName());
            TariffInformationComponentActivity information = Robolectric.buildActivity(TariffInformationComponentActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            ViewGroup content = information.findViewById(android.R.id.content);
            // The content view's first child is the ComposeView, and its first child is the
            // Compose owner implementing RootForTest; the unmerged root keeps each text in its own
            // node, so texts finds them one by one.
            String texts = texts(((RootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode());
            // This screen's title reads "Information - Day pass", not the older screen's "Details
            // - " form.
            assertTrue(texts, texts.contains("Information - Day pass") && texts.contains("Unlimited travel for one day"));
        } finally {
            PaymentBackEnd.disconnect();
        }
    }

    @Test
    public void listsTheAvailableTariffsAndOpensPaymentForOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The tariffs the SDK fetched less than 20 minutes ago, as the tariff loader caches them.
        new WalletPrefs(app).prefs.edit()
                .putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_TARIFFS", false)
                .putLong("WALLET_TARIFFS_REFRESHED_TIMESTAMP", System.currentTimeMillis() / 1000)
                .putString("walletTariffs", "[{\"tariffElement\":{\"id\":\"1\",\"name\":\"Day pass\"},\"price\":4.5,\"available\":true},"
                        + "{\"tariffElement\":{\"id\":\"2\",\"name\":\"Old pass\"},\"price\":9.0,\"available\":false}]")
                .commit();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TariffListFragment fragment = (TariffListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        RecyclerView list = fragment.binding.recyclerView;
        // Polls up to 500 times 20 ms (about 10 seconds) for the cached tariffs to reach the
        // adapter, idling the main looper each time.
        for (int i = 0; i < 500 && fragment.primaryAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // As in the first test, the list is measured and laid out so that row 0 gets a view
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // Of the two cached tariffs, only the one with available true is expected in the list; the
        // unavailable "Old pass" is left out.
        assertEquals(1, fragment.primaryAdapter.getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Day pass", ((TariffListAdapter.TariffViewHolder) row).binding.subtitleView.getText().toString());
        // A tap on the whole row, unlike the information icon, must start
        // ProceedHCEPaymentComponentActivity.
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ProceedHCEPaymentComponentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tariff load that the SDK refuses (no wallet application here) shows the error dialog with the SDK's code. */
    @Test
    public void refusedLoadShowsTheErrorWithItsCode() throws Exception {
        // This test neither caches tariffs nor connects the back end, so the load the tab starts
        // is expected to fail.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class).putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Polls up to about 10 seconds for a dialog; if none appears, getLatestAlertDialog stays
        // null and the next line throws.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
        // matches needs the whole title to be "Error " followed by an integer that may be
        // negative, since the code's value comes from the SDK.
        assertTrue(title, title.matches("Error -?[0-9]+"));
    }

    /** The texts that a Compose screen's node and those below it show, one a line. */
    static String texts(SemanticsNode node) {
        // A node may carry several texts, so the Text property is a list; getOrElseNullable yields
        // null when the property is absent, and such nodes add nothing of their own.
        StringBuilder out = new StringBuilder();
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) shown.forEach(text -> out.append(text.getText()).append('\n'));
        // Children are visited after the node's own texts, giving depth-first order.
        node.getChildren().forEach(child -> out.append(texts(child)));
        return out.toString();
    }
}
