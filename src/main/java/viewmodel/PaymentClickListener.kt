/*
 * Runs the click action picked by kind. Kind 0 switches AboutActivity to its personal data page
 * and starts the service-context load; kind 10 finishes installation through FinishActivityAction;
 * other kinds do nothing.
 */
package viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.installation.screen.FinishActivityAction
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.about.AboutActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Click handlers of the older screens, told apart by kind. */
class PaymentClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            when (kind) {
                // The about screen's personal data entry: its RGPD page (STATE_APP_RGPD), whose
                // address comes with the service context.
                0 -> {
                    val activity = target as AboutActivity
                    // The null-safe calls do nothing when the layout or the action bar is missing.
                    activity.mainLayout?.visibility = View.GONE
                    activity.currentState = 1
                    activity.supportActionBar?.title = activity.getString(R.string.personal_data)
                    // ViewModelProvider returns the view model kept for this activity, creating it
                    // on first use.
                    ViewModelProvider(activity)[AboutViewModel::class.java].loadServiceContext()
                }
                // End of installation: the main screen on navigation item 1, in a fresh task.
                10 -> FinishActivityAction(true, target as Activity, false).invoke()
            }
        } catch (e: Exception) {
            // A target of the wrong type fails its cast and lands here.
            e.toTreat()
        }
    }
}
