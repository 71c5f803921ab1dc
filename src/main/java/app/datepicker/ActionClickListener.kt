/*
 * Forwards every click to a new ViewActionFunction built from the same fragment and kind, so no
 * state carries over from one click to the next.
 */
package app.datepicker

import android.view.View

/**
 * Clicks on the payment dialog's buttons, run by ViewActionFunction: kind 0 gathers the browser
 * info and pays with the form's values, kind 1 (the TEST-mode button) opens the test-card popup.
 */
class ActionClickListener(private val fragment: PaymentDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewActionFunction(fragment, kind).invoke(view)
    }
}
