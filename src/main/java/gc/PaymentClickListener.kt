/*
 * Each row gets its own listener holding its position, and a click selects that row's item id on
 * the activity's view model.
 */
package gc

import android.view.View
import eu.zensarel.nfcniceticket.ui.payment.consultation.ConsultationPaiementActivity

/** Click on a row of the payment-method list (kind 2): chooses that row's method. */
class PaymentClickListener(
    private val activity: ConsultationPaiementActivity,
    private val adapter: ConsultationPaiementActivity.PaymentAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Other kinds do nothing, and a missing item passes a null id.
        if (kind == 2) activity.viewModel.selectPaymentMethod(adapter.getItem(position)?.id)
    }
}
