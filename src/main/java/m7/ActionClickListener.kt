/*
 * One listener class serves several buttons. Its kind picks the action, and target is cast to the
 * screen that kind expects. An unmatched kind does nothing. Any exception, a failed cast included,
 * goes to toTreat instead of reaching the click dispatcher.
 */
package m7

import android.content.Intent
import android.view.View
import app.errors.Errors
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import vb.PaymentClickListener

/** Click handlers of the tariff screens, told apart by kind. */
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            when (kind) {
                // The button under a tariff's details buys that tariff.
                24 -> {
                    val activity = target as TariffInformationActivity
                    activity.startActivity(
                        Intent().setClassName(activity, PaymentClickListener.PAYMENT_SCREEN)
                            .putExtra("tariff", activity.tariff?.let { Errors.serialize(it) })
                    )
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
