/*
 * One listener class serves several button kinds; only kind 3 has an action, and target must then
 * be an Activity.
 */
package helpers

import android.app.Activity
import android.view.View
import android.widget.Button
import app.installation.screen.FinishActivityAction
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Click handlers of the older screens' action button, told apart by kind. */
class ButtonClickListener(private val button: Button, private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // A target of another type makes the cast throw. The exception is caught and passed to
        // toTreat, so the click then does nothing.
        try {
            when (kind) {
                // The installation's "warn me when finished": the task goes to the back while the
                // installation goes on, as the current installation screen's button does.
                3 -> FinishActivityAction(false, target as Activity, true).invoke()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
