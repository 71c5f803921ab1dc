package app.datepicker

import android.view.View

/**
 * Clicks on the payment dialog's buttons: kind 0 pays with the form's values. Kind 1, the TEST-mode
 * button, opens the test cards in ViewActionFunction, which is not in the build yet, so it does nothing.
 */
class ActionClickListener(private val fragment: PaymentDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.presenter?.submit()
        }
    }
}
