package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import app.sync.ConsentViewModel;
import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The about screens, started the way the card management screen starts them. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    static void awaitValue(java.util.function.Supplier<Object> value, Object expected) throws InterruptedException {
        for (int i = 0; i < 250 && !expected.equals(value.get()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, value.get());
    }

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
