/*
 * Holds the state of one payment session and builds its server URLs from the form token. When
 * constructed, it runs resolveApiHost three times to set processPaymentUrl, baseUrl and
 * payloadInfosUrl, so a token without a registered https host makes the constructor throw. The
 * mutable JSON and string fields hold request and response data for callers to fill in and read.
 */
package app.payment

import android.util.Log
import app.common.EndpointConfig
import com.ixleria.sdk.exception.LyraMobException
import errors.ErrorCode
import errors.ErrorReason
import org.json.JSONArray
import org.json.JSONObject
import app.payment6.PaymentSdkComponent

class PaymentSession (@JvmField val publicKey: String,@JvmField val formToken: String, @JvmField val mode: String = "TEST", apiRestVersion:String, jSessionId:String, @JvmField val shopName: String, @JvmField val options: HashMap<String, Any> = HashMap()) {

    // Looks up the secure API host registered for the first two characters of the form token.
    fun resolveApiHost(): String {
        // A token shorter than two characters yields no prefix, which leads to the not-exist error
        // below.
        val prefix = formToken.takeIf { it.length >= 2 }?.substring(0, 2)
        var endpoint: String? = null
        if (prefix != null) {
            val config = EndpointConfig.endpoints
            // When the endpoint configuration is empty, or no item's prefix matches, endpoint
            // stays null.
            if (config.length() != 0) {
                val items = config.get("items") as JSONArray
                for (i in 0 until items.length()) {
                    val item = items.getJSONObject(i)
                    if (item.optString("prefix") == prefix) {
                        endpoint = item.getJSONObject("endpoint").optString("api")
                        break
                    }
                }
            }
        }
        // Both failure cases are logged and then thrown as UNEXPECTED_ERROR, with a reason that
        // tells a missing host apart from a non-https one.
        return when (endpoint) {
            null -> {
                val e = LyraMobException(ErrorCode.UNEXPECTED_ERROR, ErrorReason.DOMAIN_HOST_NOT_EXIST)
                Log.e("SdkLogger(" + PaymentSdkComponent::class.java.toString() + ")", "Unexpected error", e)
                throw e
            }
            else -> {
                if (endpoint.startsWith("https://", true)) {
                    endpoint
                } else {
                    val e = LyraMobException(ErrorCode.UNEXPECTED_ERROR, ErrorReason.DOMAIN_HOST_NOT_SECURE)
                    Log.e("SdkLogger(" + PaymentSdkComponent::class.java.toString() + ")", "Unexpected error", e)
                    throw e
                }
            }
        }
    }
    /** The current payment request's form values, extra values and SDK error code; reset after an error. */
    @JvmField var formData = JSONObject()
    @JvmField var extraData = JSONObject()
    @JvmField var sdkErrorCode = ""
    /** The device (browser) details the pay button gathers; sent as the request's "device". */
    @JvmField var browserInfo = JSONObject()

   @JvmField val processPaymentUrl = (resolveApiHost() + "/" + "api-payment/###API_VERSION###/Charge/Public/ProcessPayment/2".replace("###API_VERSION###", apiRestVersion))
       .let { a ->  if (jSessionId.isNotEmpty()) "$a;jsessionid=$jSessionId" else a  }

   /**
    * The host is resolved again here rather than reused from the field above, so it is looked up
    * three times in total.
    */
   @JvmField val baseUrl = resolveApiHost()


  @JvmField val payloadInfosUrl = (resolveApiHost() + "/" + "api-payment/###API_VERSION###/Charge/Public/GetPayloadInfos".replace("###API_VERSION###", apiRestVersion))
      .let { aa ->  if (jSessionId.isNotEmpty()) "$aa;jsessionid=$jSessionId" else aa  }

    /**
     * Holds the payload, info and parameter JSON, starting empty, for callers to fill in.
     */
    @JvmField var payloadJson = JSONObject()
    @JvmField var infoJson = JSONObject()
    @JvmField var paramsJson = JSONObject()
    @JvmField var statusMessage:String = ""
}
