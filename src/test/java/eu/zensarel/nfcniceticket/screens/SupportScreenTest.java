/*
 * Runs the support screen against a local help-centre server started once for the class, with
 * three categories in one collection, one of which the screen must hide. opened() rebuilds the
 * help-centre client before each screen. await() polls the view model's loadingState, so each
 * navigation step can be chained on the screen it returns. The tests check the listed categories
 * and the back navigation from an article through its category's list.
 */
package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.callbacks.SupportScreenState;
import app.callbacks.SupportViewModel;
import app.network.api.ApiClientHolder;
import com.google.gson.JsonObject;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.SupportServer;

/** The support screen lists the help centre's categories of the app's collection, less the ones it hides. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreenTest {
    private static final SupportServer server = new SupportServer();

    @BeforeClass
    public static void startHelpCentre() throws Exception {
        // The address is published first; categories are then added to the running server.
        System.setProperty("support.server.url", server.start());
        // Arguments are the collection id, the category id and its name; all three categories
        // share one collection.
        server.addCategory("57c59739c69791083999dce2", "c-1", "Buying a ticket");
        // This category's id is one the screen hides, so showsTheCollectionsCategories expects
        // only the other two names.
        server.addCategory("57c59739c69791083999dce2", "5772115a587ded717247b2e0", "Hidden");
        server.addCategory("57c59739c69791083999dce2", "c-2", "Validating");
    }

    @AfterClass
    public static void stopHelpCentre() {
        server.stop();
    }

    /** Opens the screen with the given intent and waits until it shows the given state. */
    private static SupportViewModel open(Intent intent, SupportScreenState shown) throws InterruptedException {
        return await(opened(intent), shown).getViewModel();
    }

    private static SupportComponentActivity opened(Intent intent) {
        // The Application built the client before this class set the address: build it again.
        ApiClientHolder.INSTANCE.initHelpScout();
        return Robolectric.buildActivity(SupportComponentActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), and returns the screen so the next step can
     * be called on it; enum states compare by identity.
     */
    private static SupportComponentActivity await(SupportComponentActivity screen, SupportScreenState shown) throws InterruptedException {
        for (int i = 0; i < 400 && screen.getViewModel().loadingState.getValue() != shown; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown, screen.getViewModel().loadingState.getValue());
        return screen;
    }

    /** Back from an article of a category returns to that category's articles, then to the categories. */
    @Test
    public void backFromAnArticleReturnsToItsCategory() throws Exception {
        // The article is added on the shared server, so it stays there for any test run after this
        // one.
        server.addArticle("c-1", "a-1", "Which ticket", "Any ticket.");
        SupportComponentActivity screen = await(opened(new Intent()), SupportScreenState.SHOWING_CATEGORIES);
        // the category's row, then the article's row, as the screen's taps call them
        await(screen, SupportScreenState.SHOWING_CATEGORIES).loadArticleDetails("c-1");
        await(screen, SupportScreenState.SHOWING_ARTICLES).loadArticle("a-1");
        await(screen, SupportScreenState.SHOWING_ARTICLE_DETAILS).handleBackPress();
        await(screen, SupportScreenState.SHOWING_ARTICLES);
        // The category's articles are read from errorState, and its first entry must be the
        // article just opened.
        assertEquals("Which ticket", screen.getViewModel().errorState.getValue().get(0).get("name").getAsString());
        screen.handleBackPress();
        await(screen, SupportScreenState.SHOWING_CATEGORIES);
        // After two backs the screen is on its categories and still open, unlike a screen opened
        // straight on an article, where one back finishes it.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void showsTheCollectionsCategories() throws Exception {
        SupportViewModel model = open(new Intent(), SupportScreenState.SHOWING_CATEGORIES);
        List<String> names = new ArrayList<>();
        for (JsonObject category : model.contentState.getValue()) {
            names.add(category.get("name").getAsString());
        }
        // Server order is kept and the hidden category is dropped.
        assertEquals(List.of("Buying a ticket", "Validating"), names);
    }
}
