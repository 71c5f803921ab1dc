/*
 * One listener class serves every post-payment button, and kind selects the action.
 */
package hb

import android.content.Intent
import android.view.View
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity

/** Buttons of the screen after a payment: 0 and 2 go back to the main screen, 1 saves the receipt as a PDF. */
class PaymentClickListener(private val activity: PostPaymentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 1, not just 0 and 2, takes the return-to-main branch.
        if (kind == 1) {
            // The chosen document comes back to onActivityResult (request 3235), which writes the receipt.
            val pick = Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/pdf").putExtra(Intent.EXTRA_TITLE, "receipt.pdf")
            activity.startActivityForResult(pick, 3235)
        } else {
            // Finishing the activity and clearing the task means Back cannot return to the payment
            // screens. The main screen becomes the new task root.
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
