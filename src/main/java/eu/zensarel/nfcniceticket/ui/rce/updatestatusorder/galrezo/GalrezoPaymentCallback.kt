/*
 * Turns the payment sheet's callbacks into values of the view model's loadingState.
 */
package eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo

import app.galrezo.PaymentState
import base.BaseActivity
import com.ixleria.sdk.exception.LyraException
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import lyra.callback.PaymentListener
import lyra.callback.PaymentRequest

/** The payment sheet's outcome for the order whose status was updated: success or the error state. */
class GalrezoPaymentCallback(private val viewModel: GalrezoStatusViewModel, private val activity: BaseActivity) : PaymentListener {
    override fun onResponse(response: PaymentRequest) {
        // StateFlow skips a value equal to the current one, so a second success emits nothing
        // unless the state was reset first.
        viewModel.loadingState.value = PaymentState.SUCCESS
    }

    override fun onError(errorMessage: LyraException, paymentErrorResponse: PaymentRequest?) {
        // The code is set on the shared ERROR entry before the state is published, so observers
        // already read it.
        PaymentState.ERROR.code = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        viewModel.loadingState.value = PaymentState.ERROR
    }
}
