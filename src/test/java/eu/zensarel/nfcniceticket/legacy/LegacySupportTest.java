/*
 * Tests the older support screen against a SupportServer that is started once for the class. Its
 * address goes into support.server.url, and the test rebuilds the client before using it. rows
 * collects the titles in the screen's list and skips separator views. network sets what
 * ConnectivityManager reports for the active network. close tears the activity down so its posted
 * work does not spill into the next test. One test walks from categories to articles; the other
 * goes offline and expects the error dialog with an empty list.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.api.ApiClientHolder;
import app.ui.flow.ErrorDialogs;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.support.SupportActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import support.SupportServer;

/** The older support screen lists the help centre's categories, and a tapped category's articles. */
@RunWith(RobolectricTestRunner.class)
public class LegacySupportTest {
    private static final SupportServer server = new SupportServer();

    @BeforeClass
    public static void startHelpCentre() throws Exception {
        System.setProperty("support.server.url", server.start());
        // Both categories are added under the same collection id. Only c-2 gets articles, so
        // tapping Validating is what lists them.
        server.addCategory("57c59739c69791083999dce2", "c-1", "Buying a ticket");
        server.addCategory("57c59739c69791083999dce2", "c-2", "Validating");
        server.addArticle("c-2", "a-1", "Validate with NFC", "<p>Hold the phone to the reader</p>");
        server.addArticle("c-2", "a-2", "Validate a card", "<p>Hold the card to the reader</p>");
    }

    @AfterClass
    public static void stopHelpCentre() {
        server.stop();
    }

    /** The titles of the list's rows (the separators between them have none). */
    private static List<String> rows(LinearLayout list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Separators have no R.id.title view, so findViewById returns null and they are
            // skipped; children row, separator, row give two titles.
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The phone's active network, with or without internet access. */
    private static void network(boolean internet) {
        ConnectivityManager manager = (ConnectivityManager) LegacyScreens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Without NET_CAPABILITY_INTERNET the active network reports no internet access, which is
        // how the offline test is set up.
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static void close(ActivityController<SupportActivity> screen) {
        // Full teardown, then an idle, so callbacks posted during destroy run now rather than
        // during the next test.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheCategoriesThenATappedCategorysArticles() throws Exception {
        // The Application built the client before this class set the address: build it again.
        ApiClientHolder.INSTANCE.initHelpScout();
        network(true);
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class).setup();
        LinearLayout list = screen.get().findViewById(R.id.mainLinearLayout);
        // Categories arrive in the background; this waits until at least one titled row exists.
        LegacyScreens.await(() -> !rows(list).isEmpty());
        assertEquals(List.of("Buying a ticket", "Validating"), rows(list));

        list.getChildAt(2).performClick(); // the second row, after the first row's separator
        // Waits for an article title, because the category rows stay in the list until the
        // articles replace them.
        LegacyScreens.await(() -> rows(list).contains("Validate with NFC"));

        // Only c-2's articles remain, in the order they were added.
        assertEquals(List.of("Validate with NFC", "Validate a card"), rows(list));
        // The progress bar is hidden once loading ends.
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar).getVisibility());
        close(screen);
    }

    @Test
    public void offlineOffersToRetry() throws Exception {
        network(false);
        // Cleared so this test's own dialog is the one that gets shown and checked.
        ErrorDialogs.dialog = null; // a dialog another test left open would stand in for this one

        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class).setup();
        // Idling lets the screen's network check run and show its dialog.
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is the error template filled with 0.
        assertEquals(screen.get().getString(R.string.error_dialog_message, 0), shadowOf(dialog).getMessage().toString());
        // Nothing was added to the list.
        assertEquals(0, ((LinearLayout) screen.get().findViewById(R.id.mainLinearLayout)).getChildCount());
        dialog.dismiss();
        close(screen);
    }
}
