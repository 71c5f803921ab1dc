/*
 * One class serves both buttons, with kind chosen at construction. Any other kind does nothing.
 */
package couponlisteners

import android.app.Activity
import android.content.Intent
import android.view.View
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Clicks of the coupon details screen: 0 goes back, 1 applies the coupon and goes on to payment. */
class CouponDetailClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            when (kind) {
                // Leaves the details screen as the system back key would.
                0 -> activity.onBackPressed()
                1 -> {
                    // The screen enables the button again when it comes back (onRestart).
                    view.isEnabled = false
                    view.isClickable = false
                    // The payment choice receives the same tariff with discount and coupon code.
                    activity.startActivity(Intent().setClassName(activity, PAYMENT_CHOICE).putExtras(activity.intent))
                }
            }
        } catch (e: Exception) {
            // Failures such as a missing activity class go to toTreat instead of crashing the
            // click.
            e.toTreat()
        }
    }

    companion object {
        /**
         * Named as a string. setClassName looks it up in the activity's own package, so it must
         * match a declared activity there.
         */
        const val PAYMENT_CHOICE = "eu.zensarel.nfcniceticket.ui.payment.consultation.ConsultationPaiementActivity"
    }
}
