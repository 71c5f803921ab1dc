/*
 * One listener class serves several clicks, chosen by kind; only kind 4 does anything. Any
 * failure, such as target not being an AboutActivity, goes to toTreat instead of escaping the
 * click.
 */
package actions

import android.view.View
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.about.AboutActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Click handlers of the older screens' in-screen pages, told apart by kind. */
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            when (kind) {
                // The about screen's legal mentions: shown in place of the main layout until Back
                // (STATE_APP_RGPD).
                4 -> {
                    val activity = target as AboutActivity
                    // Null layouts are skipped silently; the state and title are still updated.
                    activity.mainLayout?.visibility = View.GONE
                    activity.mentionsLayout?.visibility = View.VISIBLE
                    activity.currentState = 1
                    activity.supportActionBar?.title = activity.getString(R.string.legal_mentions)
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
