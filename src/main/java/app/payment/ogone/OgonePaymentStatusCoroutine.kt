/*
 * Sends a payment status update through TicketSdkClient.updateStatusOrder and turns the reply into
 * screen state. ogonePaymentStatus stores the alias and the returned authorization number and
 * transaction id in the PaymentViewModel. Depending on the return code and the PSP order status,
 * it then posts success, a decline, an error or a web-view request. OgonePaymentStatusCoroutine
 * captures the arguments so the call can run as a suspend block that takes a CoroutineScope.
 */
package app.payment.ogone

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.types.tariff.UpdateStatusOrderPspStatusOrderEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("ktlint:standard:function-naming")
internal suspend fun ogonePaymentStatus(
    vM: PaymentViewModel,
    alias: String,
    session: Int,
    transactionId: Int,
    result: Int,
    infoElts: Array<InfoElement>,
    pspTechAuthPayload: String,
    requestId: String,
) {
    // Cancellation is rethrown; any other exception is handed to toTreat and an error state is
    // posted.
    try {
        // Set before the call, so the alias is kept even if the update throws.
        vM.couponCode = alias
        val apiResult =
            TicketSdkClient.getInstance().updateStatusOrder(
                session,
                transactionId,
                result,
                infoElts,
                pspTechAuthPayload,
                "",
                requestId,
                alias,
            )

        // A null result entity clears both values to empty strings. These are the values
        // ogonePaymentInit later passes to loadCouponValue.
        vM.authorizationNumber = apiResult.first?.authorizationNumber.orEmpty()
        vM.transactionId = apiResult.first?.transactionId.orEmpty()

        if (apiResult.second == GlobalReturnEnum.SUCCESS.code) {
            // Only these four statuses are handled. Any other status on a successful call posts
            // nothing, so the screen keeps its current state.
            when (apiResult.first?.pspOrderStatus) {
                UpdateStatusOrderPspStatusOrderEnum.PAYMENT_ACCEPTED.code -> {
                    vM.uiState.postValue(OneShotValue(LoadingState.SUCCESS))
                    vM.navigationEvents.postValue(OneShotValue(null))
                }

                UpdateStatusOrderPspStatusOrderEnum.PAYMENT_DECLINED.code -> {
                    // errorCode here is the call's return code, which in this branch always equals
                    // the success code.
                    vM.uiState.postValue(OneShotValue(LoadingState.PAIEMENT_DECLINED.apply { errorCode = apiResult.second }))
                    vM.navigationEvents.postValue(OneShotValue(null))
                }

                // Both web-view branches pass the whole result pair, and the mode tells the
                // receiver whether to load a URL or base64 content.
                UpdateStatusOrderPspStatusOrderEnum.PAYMENT_CARD_INFORMATION.code -> {
                    vM.navigationEvents.postValue(
                        OneShotValue(
                            UpdateStatusOrderEntityForWebView(
                                apiResult,
                                WebViewMode.SHOW_WEB_VIEW_AND_LOAD_URL,
                            ),
                        ),
                    )
                }

                UpdateStatusOrderPspStatusOrderEnum.THREE_DS_NEEDED.code -> {
                    vM.navigationEvents.postValue(
                        OneShotValue(
                            UpdateStatusOrderEntityForWebView(
                                apiResult,
                                WebViewMode.SHOW_WEB_VIEW_AND_LOAD_BASE64,
                            ),
                        ),
                    )
                }
            }
        } else {
            // On a non-success return code, navigation is cleared before the error state carrying
            // that code is posted.
            vM.navigationEvents.postValue(OneShotValue(null))
            vM.uiState.postValue(OneShotValue(LoadingState.ERROR.apply { errorCode = apiResult.second }))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The exception is reported through toTreat, then navigation is cleared and the error
        // state is posted without setting a code here.
        e.toTreat()
        vM.navigationEvents.postValue(OneShotValue(null))
        vM.uiState.postValue(OneShotValue(LoadingState.ERROR))
    }
}

/** The block that PaymentViewModel.loadCouponValue launches: ogonePaymentStatus with its values. */
class OgonePaymentStatusCoroutine(
    private val vM: PaymentViewModel,
    private val alias: String,
    private val session: Int,
    private val transactionId: Int,
    private val result: Int,
    private val infoElts: Array<InfoElement>,
    private val pspTechAuthPayload: String,
    private val requestId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, and the captured values are forwarded to ogonePaymentStatus in order.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        ogonePaymentStatus(vM, alias, session, transactionId, result, infoElts, pspTechAuthPayload, requestId)
}
