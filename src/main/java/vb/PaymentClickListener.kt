/*
 * Runs the click action picked by kind on target, which must be of the type that kind expects. A
 * kind with no branch does nothing.
 */
package vb

import android.content.Intent
import android.view.View
import app.errors.Errors
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Click handlers that lead to the payment of a tariff, told apart by kind. */
class PaymentClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            when (kind) {
                // The alert shown before a purchase: its button goes on to the payment screen.
                19 -> {
                    // A target of another type throws ClassCastException here, and the catch hands
                    // it to toTreat instead of letting the click crash.
                    val activity = target as TariffInformationActivity
                    // The screen is named by a class name string, so the compiler does not check
                    // PAYMENT_SCREEN. A null tariff puts a null extra.
                    activity.startActivity(
                        Intent().setClassName(activity, PAYMENT_SCREEN)
                            .putExtra("tariff", activity.tariff?.let { Errors.serialize(it) })
                    )
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        const val PAYMENT_SCREEN = "eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity"
    }
}
