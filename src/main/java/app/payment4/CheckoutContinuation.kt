/*
 * Runs one checkout attempt. It always emits LOADING first. If busyState is false, it then emits
 * the status for choosing a payment method without the CGV checked. Otherwise it asks the ticket
 * SDK client to select the tariff by the view model's article code, quantity and order number.
 * Exceptions go to toTreat instead of propagating.
 */
package app.payment4

import androidx.lifecycle.LifecycleOwner as B_2
import app.payment4.PaymentStatus.ERROR
import app.payment4.PaymentStatus.LOADING
import app.payment4.PaymentStatus.USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ticketing2.TicketSdkClient
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.galrezo.GalrezoPaymentMethod as PayzenPaymentMethod

suspend fun checkout(
  tariffViewModel: TariffViewModel,
  activity: BaseActivity,
  selectedPaymentMethod: PayzenPaymentMethod,
  onRetry : B_2,
) = try {

  tariffViewModel.loadingState.emit(LOADING)
  if (!tariffViewModel.busyState.value)
    tariffViewModel.loadingState
        .emit(USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV)
  else
    TicketSdkClient.instance.selectTariff(
      tariffViewModel.articleCode,
      tariffViewModel.quantity,
      tariffViewModel.orderNumber,
    ).let { code ->
      if (code == GlobalReturnEnum.SUCCESS.code)
        // Only the success code continues to payment verification; any other code sets errorCode
        // on the single ERROR status object, which is then emitted.
        tariffViewModel.verifyPayment(
          selectedPaymentMethod,
          activity,
          onRetry
        )
      else
        tariffViewModel.loadingState.emit(ERROR.apply { this.errorCode = code })
    }
} catch (e: Exception) {
  e.toTreat()
}
