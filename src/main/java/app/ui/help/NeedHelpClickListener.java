/*
 * Click handler for the help screen. The action code fixed at construction picks whether a click
 * runs the activity's back handling or opens SupportComponentActivity with the boolean extra
 * "tutoRce" set to true.
 */
package app.ui.help;

import android.content.Intent;
import android.view.View;

import eu.zensarel.nfcniceticket.ui.needHelp.NeedHelpActivity;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class NeedHelpClickListener implements View.OnClickListener  {
    /**
     * Only 0 is treated specially; every other value leads to the support screen.
     */
    public final int action;
    public final NeedHelpActivity activity;

    public NeedHelpClickListener(NeedHelpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Action 0 goes back, any other action opens the support screen
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int value = NeedHelpActivity.initialValue;
                this.activity.onBackPressed();
                return;
            }
            default: {
                int value = NeedHelpActivity.initialValue;

                try {
                    // The new screen is launched from this activity, with "tutoRce" set so the
                    // support screen can tell how it was opened.
                    this.activity.startActivity((new Intent(this.activity, SupportComponentActivity.class)).putExtra("tutoRce", true));
                } catch (Exception ex) {
                    Exception it = ex;
                    // A failed launch is handed to toTreat and swallowed, so the click then does
                    // nothing visible.
                    ExceptionExtensionKt.toTreat(it);
                }
                return;
            }
        }
    }
}
