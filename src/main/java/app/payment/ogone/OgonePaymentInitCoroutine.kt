/*
 * Prepares and starts an Ogone card payment from an Activity's Intent. ogonePaymentInit copies the
 * tariff, payment method, article and coupon extras into the PaymentViewModel and posts the
 * loading states. It then selects the tariff through TicketSdkClient and, only if that succeeds,
 * hands the browser details to vM.loadCouponValue to start the transaction.
 * OgonePaymentInitCoroutine captures the same arguments so the function can be passed as a suspend
 * block taking a CoroutineScope. Progress and errors reach the screen only through vM.uiState and
 * vM.navigationEvents.
 */
package app.payment.ogone

import android.content.Intent
import app.network.AppLogger
import app.oneshot.OneShotValue
import codec.ByteOps
import app.ticketing2.TicketSdkClient
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import kotlinx.coroutines.CoroutineScope

@Suppress("ktlint:standard:function-naming")
internal suspend fun ogonePaymentInit(
    intent: Intent,
    vM: PaymentViewModel,
    browserColorDepth: String,
    browserJavaEnabled: String,
    browserJavaScriptEnabled: String,
    browserLanguage: String,
    browserScreenHeight: String,
    browserScreenWidth: String,
    browserTimezone: String,
    browserUserAgent: String,
    activity: OgoneActivity,
) {
    // Tariff extras are expected as serialized strings, and the cast to String throws if the extra
    // holds another type. An absent extra leaves the view model's existing value in place.
    if (intent.hasExtra("tariff")) {
        vM.tariff = (ByteOps.deserialize(Tariff::class.java, intent.getSerializableExtra("tariff") as String) as Tariff)
    }

    if (intent.hasExtra("tariffWithDiscount")) {
        vM.tariffWithDiscount = (ByteOps.deserialize(TariffWithDiscount::class.java, intent.getSerializableExtra("tariffWithDiscount") as String) as TariffWithDiscount)
    }

    if (intent.hasExtra("paymentMethodId")) {
        vM.paymentMethodId = intent.getStringExtra("paymentMethodId").orEmpty()
    }

    if (intent.hasExtra("articleCode")) {
        vM.articleCode = intent.getStringExtra("articleCode").orEmpty()
    }

    if (intent.hasExtra("couponCode")) {
        vM.couponValue = intent.getStringExtra("couponCode").orEmpty()
    }

    vM.uiState.postValue(OneShotValue(LoadingState.INTENT_PARSED))

    vM.uiState.postValue(OneShotValue(LoadingState.LOADING))
    // Posting null clears any pending navigation request before this attempt starts.
    vM.navigationEvents.postValue(OneShotValue(null))

    // Fallback order: an explicit articleCode extra, then the first article of tariff, then the
    // first article of tariffWithDiscount, else an empty code.
    if (vM.articleCode.isEmpty()) {
        vM.articleCode = vM.tariff
            ?.articles
            ?.firstOrNull()
            ?.articleCode ?: vM.tariffWithDiscount?.tariff?.articles?.firstOrNull()?.articleCode ?: ""
    }

    val selectTariffCode = TicketSdkClient.getInstance().selectTariff(vM.articleCode, 1, vM.couponValue)

    // On any non-success code, the error state carries that code and the transaction is not
    // started.
    if (selectTariffCode != GlobalReturnEnum.SUCCESS.code) {
        vM.uiState.postValue(OneShotValue(LoadingState.ERROR.apply { errorCode = selectTariffCode }))
        return
    }

    // A missing or non-numeric id, for example "abc", falls back to 2.
    val paymentMethodId = vM.paymentMethodId.toIntOrNull() ?: 2

    // The browser values are passed through as given, except that the accept header is fixed and
    // the remote address comes from AppLogger. vM.transactionId and vM.authorizationNumber are
    // whatever the view model holds now, and ogonePaymentStatus overwrites them after each status
    // update.
    val browserInfo =
        arrayOf(
            InfoElement("BROWSERACCEPTHEADER", "*/*"),
            InfoElement("BROWSERCOLORDEPTH", browserColorDepth),
            InfoElement("BROWSERJAVAENABLED", browserJavaEnabled),
            InfoElement("BROWSERJAVASCRIPTENABLED", browserJavaScriptEnabled),
            InfoElement("BROWSERLANGUAGE", browserLanguage),
            InfoElement("BROWSERSCREENHEIGHT", browserScreenHeight),
            InfoElement("BROWSERSCREENWIDTH", browserScreenWidth),
            InfoElement("BROWSERTIMEZONE", browserTimezone),
            InfoElement("BROWSERUSERAGENT", browserUserAgent),
            InfoElement("REMOTE_ADDR", AppLogger.remoteAddress(activity.applicationContext)),
        )

    // Lancement de la transaction
    vM.loadCouponValue(
        paymentMethodId,
        300,
        1,
        browserInfo,
        vM.transactionId,
        vM.authorizationNumber,
        vM.couponValue,
    )
}

/** The block that OgoneActivity launches: ogonePaymentInit with the screen's values. */
class OgonePaymentInitCoroutine(
    private val intent: Intent,
    private val vM: PaymentViewModel,
    private val browserColorDepth: String,
    private val browserJavaEnabled: String,
    private val browserJavaScriptEnabled: String,
    private val browserLanguage: String,
    private val browserScreenHeight: String,
    private val browserScreenWidth: String,
    private val browserTimezone: String,
    private val browserUserAgent: String,
    private val activity: OgoneActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and each captured value is forwarded in declaration order.
     */
    override suspend fun invoke(scope: CoroutineScope) = ogonePaymentInit(
        intent, vM, browserColorDepth, browserJavaEnabled, browserJavaScriptEnabled, browserLanguage,
        browserScreenHeight, browserScreenWidth, browserTimezone, browserUserAgent, activity,
    )
}
