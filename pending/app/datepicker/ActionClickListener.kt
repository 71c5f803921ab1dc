package app.datepicker

import android.view.View

/** Clicks on the payment dialog's buttons: kind 0 pays, kind 1 opens the test cards (see ViewActionFunction). */
class ActionClickListener(private val fragment: PaymentDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewActionFunction(fragment, kind).invoke(view)
    }
}
