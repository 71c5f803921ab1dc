/*
 * Builds the about activity under Robolectric and checks two things: that its Compose content
 * shows the expected title, menu and bar texts, and that back walks its view model's step down
 * before closing the screen. Text checks walk the Compose semantics tree from the root view.
 * Asynchronous state is waited for by awaitValue, which NeedHelpScreenTest also reuses.
 */
package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import app.sync.ConsentViewModel;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The about screens, started the way the card management screen starts them. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time so posted
     * work and LiveData updates run; if the value never matches, the final assertEquals reports
     * the last one seen. expected must not be null, and boxed numbers compare by type, so an
     * Integer 1 never equals a Long 1.
     */
    static void awaitValue(java.util.function.Supplier<Object> value, Object expected) throws InterruptedException {
        for (int i = 0; i < 250 && !expected.equals(value.get()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, value.get());
    }

    /**
     * Searches depth first: a node matches when its own Text property holds exactly the given
     * string, otherwise any descendant must. A node without a Text property yields null and falls
     * through to its children, since && binds tighter than ||.
     */
    private static boolean showsText(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))
                || node.getChildren().stream().anyMatch(child -> showsText(child, text));
    }

    /** Under its top bar, titled by its view model, the about screen shows its menu. */
    @Test
    public void showsItsMenuUnderItsTopBar() throws Exception {
        AboutComponentActivity activity = Robolectric.buildActivity(AboutComponentActivity.class).setup().get();
        // Lets the first composition and any posted work finish before the semantics tree is read.
        ShadowLooper.idleMainLooper();
        // The Compose root view lies two levels under the content frame; if the layout nests
        // differently the casts throw instead of the test passing on the wrong view.
        RootForTest root = (RootForTest) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The unmerged tree keeps each composable's text on its own node rather than folding it
        // into a clickable parent.
        SemanticsNode screen = root.getSemanticsOwner().getUnmergedRootSemanticsNode();
        assertTrue(showsText(screen, activity.getString(R.string.label_title_home)));
        assertTrue(showsText(screen, activity.getString(R.string.menu_tos)));
        // the bar's title is the view model's
        assertTrue(showsText(screen, activity.getString(R.string.menu_home)));
    }

    /**
     * Step 1 is set on the view model that the activity's store holds for this class, so the
     * screen's back handling sees it. The first back must step down to 0 and keep the activity;
     * the second, at step 0, finishes it.
     */
    @Test
    public void backAtTheSecondStepReturnsToTheFirstThenCloses() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AboutComponentActivity.class);
        AboutComponentActivity activity = Robolectric.buildActivity(AboutComponentActivity.class, intent).setup().get();
        ConsentViewModel viewModel = new ViewModelProvider(activity).get(ConsentViewModel.class);
        viewModel.setStep(1);
        awaitValue(viewModel.step::getValue, 1);

        activity.onBackPressed();
        awaitValue(viewModel.step::getValue, 0);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
