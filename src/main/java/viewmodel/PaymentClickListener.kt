package viewmodel

import android.app.Activity
import android.view.View
import app.installation.screen.FinishActivityAction
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Click handlers of the older screens, told apart by kind. */
class PaymentClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            when (kind) {
                // End of installation: the main screen on navigation item 1, in a fresh task.
                10 -> FinishActivityAction(true, target as Activity, false).invoke()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
