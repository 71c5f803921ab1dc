package app.datepicker

import eu.zensarel.nfcniceticket.R
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import app.binding.ActivityResultHandler
import app.common.CurrencyFormatter
import app.payment3.PaymentConstants
import app.payment3.PaymentDataRequest
import app.pay.PaymentDataContract
import app.ui.click.ScreenClickDispatcher
import brand.BrandKey
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import com.ixleria.sdk.exception.LyraMobException
import app.payment7.CardSet
import errors.ErrorCode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.payment6.PaymentSdkComponent
import java.util.Locale
import wallet.WalletPaymentData

class GooglePayFragment : Fragment() {
    lateinit var fragmentContext: Context
    lateinit var googlePayBtn: PayButton
    private var paymentsClient: PaymentsClient? = null
    private lateinit var paymentDataLauncher: ActivityResultLauncher<Any>

    // Payment data is requested only once
    @JvmField var canRequest = true
    private var requestBuilder: PaymentDataRequest? = null

    companion object {
        /** The payment fragment's display mode */
        var headless: Boolean? = false
        /** The payment fragment configuration's holder object */
        lateinit var dna: CardSet
        /** A payment listener for higher order component callbacks */
        lateinit var listener: PaymentListener
    }

    /** Display function */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, state: Bundle?): View? {
        // Reload activity's previous state
        if (state != null) listener.onFormReady(this)

        // Build request
        requestBuilder = PaymentDataRequest().also {
            it.merchantInfo = it.merchantInfo.put("merchantName", dna.shopName)

            // A missing gateway config throws here; the selector only adds this fragment when
            // gatewayConfig is non-null.
            val gatewayConfig = dna.agreement!!
            it.cardParameters = it.cardParameters
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters",
                    JSONObject()
                        .put("gateway", gatewayConfig.gateway)
                        .put("gatewayMerchantId", gatewayConfig.gatewayMerchantId)
                )

            // Keep only the card networks Google Pay supports
            val networks = ArrayList<String>()
            // A null brand list leaves the networks empty, so Google Pay receives an empty network
            // array.
            (dna.brandPriority as List<brand.CardBrand>?)?.forEach { brandKey ->
                val code = brandKey.name
                val brand = try {
                    BrandKey.valueOf(code)
                } catch (e: IllegalArgumentException) {
                    Log.w("SdkLogger", "Brand not recognized by SDK: $code")
                    BrandKey.DEFAULT
                }
                networks.add(brand.name)
            }
            // Brands the SDK cannot name were mapped to DEFAULT above, so this also drops them
            // unless DEFAULT is itself a supported network.
            networks.retainAll(PaymentConstants.CARD_NETWORKS)
            it.allowedCardNetworks = JSONArray(networks)
        }

        // The themed fragment context is also what onFormReady hands back to the selector after
        // recreation.
        fragmentContext = requireContext()

        // Setup payments client and launcher (environment 3 is test, 1 is production)
        val environment = if (dna.mode == "TEST") 3 else 1
        val optionsBuilder = Wallet.WalletOptions.Builder()
        // The accepted values are 0, 1, 2, 3 and 23; this code only ever produces 1 or 3, so the
        // check never throws here.
        if (environment != 0 && environment != 2 && environment != 1 && environment != 23 && environment != 3) {
            throw IllegalArgumentException("Invalid environment value $environment")
        }
        optionsBuilder.setEnvironment(environment)
        paymentsClient = Wallet.getPaymentsClient(fragmentContext, optionsBuilder.build())
        paymentDataLauncher = registerForActivityResult(PaymentDataContract(), GooglePayCallback(this)) as ActivityResultLauncher<Any>

        // If headless mode, just make the payment request at once
        if (headless == true) {
            // After recreation the earlier request is not sent again; only a fresh creation starts
            // one.
            if (state == null)
                requestPaymentData()

            // Headless mode has no view, so the button and the readiness check are skipped.
            return null
        }

        // Inflate the google pay button
        googlePayBtn = LayoutInflater.from(fragmentContext)
            .inflate(R.layout.fragment_gp_button, null as ViewGroup?) as PayButton

        // Build the readiness test request
        val isReadyToPayJson =
            requestBuilder?.let {
                try {
                    // The readiness request is a copy of baseRequest, so adding
                    // allowedPaymentMethods here leaves the shared object untouched.
                    JSONObject(it.baseRequest.toString()).put(
                        "allowedPaymentMethods",
                        JSONArray().put(it.buildCardPaymentMethod())
                    )
                } catch (e: JSONException) {
                    // A JSON failure skips the readiness check but still builds the button.
                    null
                }
            }

        // If request is good, make readiness request
        isReadyToPayJson
            ?.toString()
            ?.let { json ->
                val readyRequest = IsReadyToPayRequest.fromJson(json)

                paymentsClient?.let { client ->
                    client.isReadyToPay(readyRequest)
                }
            }
            ?.addOnCompleteListener(GooglePayCallback(this) as OnCompleteListener<Boolean>)

        // Make the google pay button
        try {
            val options = ButtonOptions.newBuilder()
            options.setButtonType(8)
            options.setCornerRadius(10)
            options.setButtonTheme(1)
            // A null builder yields the text "null" as the payment-method JSON.
            options.setAllowedPaymentMethods(requestBuilder?.let {
                JSONArray().put(
                    it.buildCardPaymentMethod().put("tokenizationSpecification", it.cardParameters)
                )
            }.toString())
            googlePayBtn.initialize(options.build())

            googlePayBtn.setOnClickListener(ScreenClickDispatcher(this, 9))
        } catch (ex: Throwable) {
            // Button setup failures are only logged; the uninflated-option button is still
            // returned.
            LyraMobException(ErrorCode.GOOGLE_PAY_BUTTON_INIT_ERROR, ex).let {
                Log.e(
                    "SdkLogger(${PaymentSdkComponent::class.java})", it.errorMessage, it
                )
            }
        }

        return googlePayBtn
    }

    /** Request the payment data from Google Pay */
    fun requestPaymentData() {
        // Make sure it's not already running (soft check)
        if (canRequest) {
            // The flag is never reset, so a second call on this instance does nothing even if the
            // first request failed.
            canRequest = false

            // Build the payment data request json
            val isEmailRequired = true
            // Shipping address is only requested when the gateway config says so; a missing config
            // means no.
            val shippingAddress = dna.agreement?.enabled ?: false
            val paymentDataJson = requestBuilder?.let {
                val paymentAmount = dna.amount
                val countryCode = dna.country
                val currencyCode = dna.currency

                // Unlike the readiness request, this writes into the shared baseRequest in
                // place.
                it.baseRequest.put(
                    "allowedPaymentMethods",
                    JSONArray().put(
                        it.buildCardPaymentMethod()
                            .put("tokenizationSpecification", it.cardParameters)
                    )
                ).put(
                    "transactionInfo",
                    JSONObject()
                        .put(
                            "totalPrice", CurrencyFormatter.formatAmount(
                                paymentAmount,
                                currencyCode,
                                Locale.US
                            )
                        )
                        .put("totalPriceStatus", "FINAL")
                        .put("countryCode", countryCode)
                        .put("currencyCode", currencyCode)
                ).put(
                    "merchantInfo", it.merchantInfo
                ).put(
                    "shippingAddressRequired", shippingAddress
                ).put(
                    "emailRequired", isEmailRequired
                )
            }

            // Build the payment data request
            // A null builder sends the text "null" as the request JSON.
            val request = com.google.android.gms.wallet.PaymentDataRequest.fromJson(paymentDataJson.toString())

            // Load the payment data and hand the task to the launcher
            val task = paymentsClient?.let { client ->
                client.loadPaymentData(request)
            }
            // Throws when the payments client is null; it is always set in onCreateView before any
            // request.
            task!!.addOnCompleteListener(ActivityResultHandler(paymentDataLauncher, 24) as OnCompleteListener<WalletPaymentData>)
        }
    }
}
