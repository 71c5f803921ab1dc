package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action of the onboarding's "get started" button (kind 4): the tutorial is over, so the
 * installation screen opens and the welcome activity finishes.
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
        activity.startActivity(new Intent(activity, InstallationComponentActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}
