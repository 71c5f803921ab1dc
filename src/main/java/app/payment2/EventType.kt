/*
 * Serves as the click listener of both buttons of the quit question; paymentSession is optional,
 * so yes with no session only closes the dialog.
 */
package app.payment2

import android.content.DialogInterface

/** The quit-payment question's answers: yes (kind 0) cancels the payment, no (kind 1) only closes the question. */
class EventType(private val dialog: PaymentSession.QuitDialog, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        if (kind == 0) {
            dialog.paymentSession?.cancelPayment()
        }
        dialog.dismiss()
    }
}
