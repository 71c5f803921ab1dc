/*
 * Consumes only the done action of kind 0. Everything else is left to the system.
 */
package coupon

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import eu.zensarel.nfcniceticket.R

/** The keyboard's done action on the coupon field submits the coupon like the submit button (kind 0). */
class CouponEditorActionListener(private val activity: Activity, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false lets the editor handle other actions, such as next, in the default way.
        if (kind != 0 || actionId != EditorInfo.IME_ACTION_DONE) return false
        // With no submit button on the screen nothing is clicked, yet the action still counts as
        // handled.
        activity.findViewById<View>(R.id.submit_button)?.performClick()
        return true
    }
}
