/*
 * Lets the payment web view drive its presenter: report outcomes and DCC answers, toggle its own
 * visibility, set the process state and close the flow.
 */
package payment.ui

import androidx.fragment.app.DialogFragment
import app.payment4.PaymentStatus

/** The payment form presenter as the payment web view reports to it. */
interface AppServices : ValidationResult {
    fun onError(message: String)
    fun onCancel()
    fun setWebViewVisible(visible: Boolean)
    fun onResult()
    fun setProcessState(state: PaymentStatus)
    fun getPaymentView(): DialogFragment
    fun finish()
    fun onDccResponse(response: String)
    fun onDccAnswer(answer: String)
}
