/*
 * Checks the welcome screen built by Robolectric. The first test shows that only building the
 * screen, with no interaction, stores "HAS_USER_ALREADY_SEEN_TUTORIAL" as true. The second reaches
 * the Compose root through the content view and searches its unmerged semantics tree by content
 * description. It measures the next button, clicks it through its semantics action, advances the
 * main looper and looks for the back button on the next page.
 */
package eu.zensarel.nfcniceticket.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.ui.welcome.WelcomeComponentActivity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import wallet.prefs.WalletPrefs;

/** Job 2: the welcome screen records that the tutorial was seen, so the next start skips it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void welcomeRecordsSeenTutorial() {
        WalletPrefs prefs = new WalletPrefs(ApplicationProvider.getApplicationContext());
        // Preferences are empty at the start of each Robolectric test, so the flag begins unset.
        assertFalse(prefs.prefs.getBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", false));
        Robolectric.buildActivity(WelcomeComponentActivity.class).setup();
        assertTrue(prefs.prefs.getBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", false));
    }

    /** The next button shows at a size a finger finds and turns to the next page, which offers the back button. */
    @Test
    public void nextButtonTurnsThePage() {
        WelcomeComponentActivity activity = Robolectric.buildActivity(WelcomeComponentActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast assumes the content view's first child hosts the Compose root as its own first
        // child; a different view tree throws ClassCastException.
        RootForTest root = (RootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The first page has no back button, so finding one after the click proves the page
        // changed.
        assertNull(find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Back Button"));
        SemanticsNode next = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Next Button");
        float density = activity.getResources().getDisplayMetrics().density;
        // The thresholds are in dp, converted to pixels: at density 2.0 the button must be at
        // least 64 px high and 96 px wide.
        assertTrue(next.getBoundsInRoot().getHeight() >= 32 * density && next.getBoundsInRoot().getWidth() >= 48 * density);

        // Calls the node's click action from its semantics directly instead of sending a touch
        // event.
        next.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Forty steps of 50 ms advance the main looper's clock by 2 seconds, letting the page
        // change and its recomposition run.
        for (int i = 0; i < 40; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertNotNull(find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Back Button"));
    }

    /**
     * A depth-first search that checks a node before its children and returns the first node whose
     * content descriptions contain the text, or null; nodes without a description yield null from
     * getOrElseNullable and are skipped.
     */
    private static SemanticsNode find(SemanticsNode node, String description) {
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (descriptions != null && descriptions.contains(description)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, description);
            if (found != null) return found;
        }
        return null;
    }
}
