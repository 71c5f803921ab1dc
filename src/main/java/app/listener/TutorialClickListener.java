/*
 * Handles clicks on the validation tutorial screen according to action. Action 0 acts like a back
 * press, and any other value opens SupportComponentActivity with the tutoValidate extra set to
 * true. An Exception from either branch goes to toTreat, so it does not escape onClick.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import eu.zensarel.nfcniceticket.ui.others.TutoValidationActivity;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class TutorialClickListener implements View.OnClickListener {
    public final int action;
    public final TutoValidationActivity activity;

    public TutorialClickListener(TutoValidationActivity tutoValidationActivity, int i) {
        this.action = i;
        this.activity = tutoValidationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TutoValidationActivity tutoValidationActivity = this.activity;
        // Any action other than 0, not just 1, takes the default branch.
        switch (i) {
            case 0:
                try {
                    tutoValidationActivity.onBackPressed();
                    break;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    break;
                }
            default:
                try {
                    // The activity itself serves as the Context for the Intent and as the starter,
                    // so the click runs while that activity is alive.
                    tutoValidationActivity.startActivity(new Intent(tutoValidationActivity, SupportComponentActivity.class).putExtra("tutoValidate", true));
                    break;
                } catch (Exception e2) {
                    ExceptionExtensionKt.toTreat(e2);
                    break;
                }
        }
    }
}
