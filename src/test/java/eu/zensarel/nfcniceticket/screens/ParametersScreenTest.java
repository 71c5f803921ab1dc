/*
 * Checks three things about the parameters screen's notification switch: it reflects
 * NotificationManager's enabled state, tapping it starts the system page for this app's
 * notifications, and the switch is read again when the activity returns to the foreground.
 */
package eu.zensarel.nfcniceticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 3: the notification switch mirrors the system setting, opens the app's notification page and follows it on return. */
@RunWith(RobolectricTestRunner.class)
public class ParametersScreenTest {
    @Test
    public void notificationSwitchFollowsTheSystemSetting() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Set before the activity is built, so the switch starts from the disabled state.
        shadowOf(manager).setNotificationsEnabled(false);
        ActivityController<ParametersActivity> controller = Robolectric.buildActivity(ParametersActivity.class).setup();
        Switch toggle = controller.get().findViewById(R.id.notification_settings_switch);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The extra key is the value of Settings.EXTRA_APP_PACKAGE; the page is opened for this
        // app's own package.
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // Notifications allowed in the system page: back on the screen, the switch shows it.
        shadowOf(manager).setNotificationsEnabled(true);
        // The same activity instance goes through pause, stop, restart, start and resume, as on
        // return from the settings page. The switch must pick up the new setting in one of these
        // callbacks, and the toggle reference stays valid because nothing is recreated.
        controller.pause().stop().restart().start().resume();
        assertTrue(toggle.isChecked());
    }
}
