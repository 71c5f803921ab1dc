/*
 * A click action passed to Compose as a Java Function0. finish always runs, so every kind closes
 * the activity. Only kind 4 first starts InstallationComponentActivity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions that leave an activity, by kind: 1, the about menu's home entry and the
 * data-protection screen's back button, closes the activity and so returns to the screen before;
 * 4, the onboarding's "get started" button, opens the installation screen and finishes the
 * welcome activity.
 */
public final class ActivityNavigator implements Function0 {
    public final Activity activity;
    public final int kind;

    public ActivityNavigator(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 4) {
            // The installation screen starts before finish, so it takes over while the finished
            // welcome activity leaves the back stack. Back therefore does not return to the
            // welcome screen.
            activity.startActivity(new Intent(activity, InstallationComponentActivity.class));
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
