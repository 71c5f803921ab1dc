/*
 * Handles the clicks on the application-invalidated screen, with one listener class serving each
 * button. The action value chooses between closing the screen, closing it and restarting from the
 * splash screen, or opening an e-mail chooser to contact support. Each branch catches any
 * exception and passes it to ExceptionExtensionKt.toTreat, so a failed click does not crash the
 * screen.
 */
package app.service;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.error.applicationinvalidated.ApplicationInvalidatedActivity;
import eu.zensarel.nfcniceticket.ui.splashscreen.SplashscreenComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class InvalidatedActivityClickListener implements View.OnClickListener {
    // 0: close, 1: close and restart from the splash screen, otherwise: contact support by e-mail
    public final int action;
    public final ApplicationInvalidatedActivity activity;

    public InvalidatedActivityClickListener(ApplicationInvalidatedActivity applicationInvalidatedActivity, int i) {
        this.action = i;
        this.activity = applicationInvalidatedActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ApplicationInvalidatedActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = ApplicationInvalidatedActivity.REQUEST_NONE;
                try {
                    activity.finish();
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            case 1:
                int i3 = ApplicationInvalidatedActivity.REQUEST_NONE;
                try {
                    // finish() only schedules the close, so the finishing activity can still start
                    // the splash screen straight after.
                    activity.finish();
                    activity.startActivity(new Intent(activity, SplashscreenComponentActivity.class));
                    return;
                } catch (Exception e2) {
                    ExceptionExtensionKt.toTreat(e2);
                    return;
                }
            default:
                int i4 = ApplicationInvalidatedActivity.REQUEST_NONE;
                try {
                    // A SENDTO intent with a bare mailto: URI limits the choice to e-mail apps.
                    // The recipient and subject go in as extras, and the body is empty.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"help@service.example"});
                    try {
                        // lets the checked exception below be caught
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.send_support_email_subject));
                    } catch (PackageManager.NameNotFoundException e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    intent.putExtra("android.intent.extra.TEXT", "");
                    // The screen is closed before the chooser opens, so returning from the mail
                    // app does not bring it back.
                    activity.finish();
                    activity.startActivity(Intent.createChooser(intent, ""));
                    return;
                } catch (Exception e3) {
                    ExceptionExtensionKt.toTreat(e3);
                    return;
                }
        }
    }
}
