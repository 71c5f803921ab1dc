/*
 * Checks the path from the help screen to one help-centre article. The second help button starts
 * SupportComponentActivity with tutoRce set. That screen, built from the same intent, loads
 * article 203 from a local support server started once for the class. Loading is awaited through
 * the view model's loadingState with AboutScreensTest.awaitValue.
 */
package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import app.callbacks.SupportScreenState;
import app.callbacks.SupportViewModel;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.needHelp.NeedHelpActivity;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.SupportServer;

/** Job 2: the help screen opens the support screen on the card-reading article, which the support screen loads. */
@RunWith(RobolectricTestRunner.class)
public class NeedHelpScreenTest {
    private static final SupportServer server = new SupportServer();

    @BeforeClass
    public static void startHelpCentre() throws Exception {
        // Category c1 holds article 203, named Lire sa carte; the server gets it before it starts,
        // and the test later expects exactly that id and name.
        server.addArticle("c1", "203", "Lire sa carte", "Approchez la carte du téléphone.");
        // Published before the support screen is built in the test.
        System.setProperty("support.server.url", server.start());
    }

    @AfterClass
    public static void stopHelpCentre() {
        server.stop();
    }

    @Test
    public void needHelpOpensSupportOnTheCardReadingArticle() throws Exception {
        // Animations off, as the system setting: the support screen's endless loading animation
        // would otherwise keep Robolectric's looper drawing frames forever.
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        NeedHelpActivity help = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        // performClick returns true only when a click listener ran, so a button without one fails
        // here.
        assertTrue(help.findViewById(R.id.needHelpSecondButton).performClick());
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(SupportComponentActivity.class.getName(), next.getComponent().getClassName());
        // With tutoRce true the support screen starts on the article; SupportScreenTest's empty
        // intents start it on the categories instead.
        assertTrue(next.getBooleanExtra("tutoRce", false));

        SupportComponentActivity support = Robolectric.buildActivity(SupportComponentActivity.class, next).setup().get();
        SupportViewModel viewModel = support.getViewModel();
        // Waits up to about 5 s, idling the main looper, until loadingState reaches
        // SHOWING_ARTICLE_DETAILS.
        AboutScreensTest.awaitValue(viewModel.loadingState::getValue, SupportScreenState.SHOWING_ARTICLE_DETAILS);
        assertEquals("203", viewModel.currentArticleId);
        assertNotNull(viewModel.detailState.getValue());
        // detailState holds the article as a Gson JsonObject, and its name must be the one the
        // server was given.
        assertEquals("Lire sa carte", viewModel.detailState.getValue().get("name").getAsString());

        // Opened on one article (no category chosen), back closes the support screen.
        support.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(support.isFinishing());
    }
}
