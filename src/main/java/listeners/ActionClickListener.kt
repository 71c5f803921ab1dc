/*
 * Dispatches a click by kind. Only kind 1 opens anything, the read-only terms screen; every other
 * kind does nothing.
 */
package listeners

import android.app.Activity
import android.view.View
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Click handlers that open another screen, told apart by kind. */
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any exception, including a failed cast of target to Activity, goes to toTreat instead of
        // escaping the click.
        try {
            when (kind) {
                // The about screen's terms entry: the terms screen, read-only.
                1 -> CGVActivity.openReadOnly(target as Activity)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
