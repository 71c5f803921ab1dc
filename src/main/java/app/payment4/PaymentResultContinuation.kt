/*
 * Reports a payment outcome to the ticket SDK client and applies the reply to the view model.
 * updateStatusOrder receives the payment id, the amount, a fixed 2, and REMOTE_ADDR, PSP and
 * OSTYPE info elements. It also gets the view model's transaction, authorization and order
 * identifiers, and returns a result paired with a code. Exceptions go to toTreat.
 */
package app.payment4

import androidx.lifecycle.LifecycleOwner as B_2
import app.payment4.PaymentStatus.ERROR
import app.payment4.PaymentStatus.PAYMENT_CANCELED_BY_USER
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.global.InfoElement
import app.ticketing.order.OrderInformation2 as OrderInformation
import eu.zensarel.sdkticketing.types.tariff.UpdateStatusOrderPspStatusOrderEnum
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.network.AppLogger
import app.ticketing2.TicketSdkClient
import app.galrezo.GalrezoPaymentMethod as PayzenPaymentMethod

suspend fun paymentResult(
  selectedPaymentMethod: PayzenPaymentMethod,
  selectedAmountToPay: Int,
  activity: BaseActivity,
  tariffViewModel: TariffViewModel,
  shouldReturnToPrevious: Boolean,
  onRetry: B_2,
  canceledStr: String,
) = try {
  TicketSdkClient.instance.updateStatusOrder(
    selectedPaymentMethod.paymentId,
    selectedAmountToPay,
    2,
    arrayOf(InfoElement("REMOTE_ADDR", AppLogger.remoteAddress(activity.applicationContext)))
        + arrayOf(InfoElement("PSP", "galrezo"), InfoElement("OSTYPE", "android")),
    tariffViewModel.transactionId,
    "",
    tariffViewModel.authorizationNumber,
    tariffViewModel.orderNumber,
  ).let { res ->
    res.takeIf { it.second == GlobalReturnEnum.SUCCESS.code }
        ?.run {
          // The result is cast to order information; a null result is accepted and resets both
          // identifiers to empty strings.
          with(res.first as OrderInformation?) {
            tariffViewModel.apply {
              authorizationNumber = this?.authorizationNumber ?: ""
              transactionId = this?.transactionId ?: ""
            }
            // A declined PSP status ends as a cancel or an error; every other status reloads the
            // tariff.
            if (this?.pspOrderStatus == UpdateStatusOrderPspStatusOrderEnum.PAYMENT_DECLINED.code) {
              // shouldReturnToPrevious selects the plain cancel status; otherwise ERROR is given
              // the fixed code 4114 and canceledStr as its message.
              if (shouldReturnToPrevious)
                tariffViewModel.loadingState.emit(PAYMENT_CANCELED_BY_USER)
              else tariffViewModel.loadingState.emit(
                ERROR.apply { errorCode = 4114;message = canceledStr })
            } else
              tariffViewModel.loadTariff(activity, onRetry)
          }
        }
        ?: if (shouldReturnToPrevious)
          // A non-success code gets the same cancel-or-error choice, but here ERROR carries the
          // returned code.
          tariffViewModel.loadingState.emit(PAYMENT_CANCELED_BY_USER)
        else tariffViewModel.loadingState.emit(
          ERROR.apply { errorCode = res.second;message = canceledStr }
        )
  }
} catch (e: Exception) {
  e.toTreat()
}
