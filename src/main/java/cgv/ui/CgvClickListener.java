/*
 * Handles clicks for a CGVActivity. One action records acceptance in WalletPrefs and closes the
 * activity with RESULT_OK; any other action hands off to onBackPressed.
 */
package cgv.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import wallet.prefs.WalletPrefs;

/**
 * One listener class serves two buttons: action 1 accepts, every other value goes back.
 */
public final class CgvClickListener implements View.OnClickListener {

    public final int action;
    public final CGVActivity activity;

    public CgvClickListener(CGVActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        CGVActivity activity = this.activity;
        switch (i) {
            case 1:
                CGVActivity.Companion acceptCompanion = CGVActivity.Companion;

                // The editor may be null. In that case the acceptance flag is not stored, yet the
                // activity still returns RESULT_OK.
                SharedPreferences.Editor editor = new WalletPrefs(activity).editor;
                if (editor != null) {
                    editor.putBoolean("CGV_ACCEPTED_KEY", true);
                }
                if (editor != null) {
                    // commit writes synchronously, so the flag is persisted before finish runs.
                    editor.commit();
                }

                try {
                    // setResult comes before finish so that the caller receives RESULT_OK;
                    // exceptions from either call go to toTreat.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;

            default:
                CGVActivity.Companion backCompanion = CGVActivity.Companion;
                activity.onBackPressed();
        }
    }
}
