/*
 * Turns payment server replies into calls on a result listener. onSuccess parses the JSON body,
 * branches on the answer's _type and then on the order status, and ends in a listener call for
 * success, receipt, payment form, 3DS or error. Error answers are stored on the shared analytics
 * object, so a later PSP_099 or PSP_113 refusal reports that stored answer rather than its own.
 * Malformed bodies and unrecognized types or statuses go to ErrorReporter with the session's
 * processing URL and shop name before the listener hears of them. onLyraError handles failed
 * requests, turning timeouts and missing status codes into a no-communication error.
 */
package lyra

import payment.PaymentCallback
import app.payment.PaymentSession
import app.timing.StringUtils2 as StringUtils
import app.payment.PaymentApi
import errors.ErrorReporter
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import errors.ErrorCode
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import payment.ui.PaymentResultHandler

class PaymentResponseHandler(
    private val listener: PaymentResultHandler,
    private val analytics: PaymentApi,
    private val context: PaymentSession
) : PaymentCallback {

    override fun onFlowFinished() {
        this.listener.onFlowFinished()
    }

    public override fun onSuccess(statusCode: Int, serverResponse: String, ecsPaymentId: String) {
        try {
            // A missing key or malformed body anywhere below throws JSONException, which the first
            // catch turns into INVALID_SERVER_RESPONSE.
            val answer = JSONObject(serverResponse)
            val jsonAnswer = answer.getJSONObject("answer")
            val jsonAnswerType = jsonAnswer.getString("_type")

            if (StringUtils.equals(
                    jsonAnswerType,
                    "WebServiceError",
                    false
                )
            ) {
                // optString yields an empty string when errorCode is absent, so such an answer
                // takes this branch and getString below throws, ending in the JSONException
                // handler.
                if (jsonAnswer.optString("errorCode") != "PSP_099" && jsonAnswer.optString(
                        "errorCode"
                    ) != "PSP_113"
                ) {
                    val lyraError = LyraException(
                        jsonAnswer.getString("errorCode"),
                        jsonAnswer.optString("errorMessage"),
                        jsonAnswer.optString("detailedErrorCode"),
                        jsonAnswer.optString("detailedErrorMessage")
                    )
                    // Kept so that a following PSP_099 or PSP_113 refusal can report this answer.
                    this.analytics.answer = jsonAnswer
                    this.listener.onError(lyraError, jsonAnswer.toString(), null)
                } else {
                    val paymentError = LyraMobException(ErrorCode.PAYMENT_REFUSED)
                    // Uses the answer stored by an earlier error, not the current one.
                    val cachedJsonAnswer = PaymentAnalytics
                        .filterAnswer(this.analytics.answer).toString()
                    // An empty object prints as {}; if filtering leaves nothing, the unfiltered
                    // stored answer is sent instead.
                    if (cachedJsonAnswer != JSONObject().toString()) {
                        this.listener.onError(paymentError, cachedJsonAnswer, null)
                    } else {
                        this.listener.onError(
                            paymentError,
                            this.analytics.answer.toString(),
                            null
                        )
                    }
                }
            } else if (StringUtils.equals(
                    jsonAnswerType,
                    "ProcessPaymentAnswer",
                    false
                )
            ) {
                val clientAnswer = jsonAnswer.getJSONObject("clientAnswer")
                val orderStatus = clientAnswer.getString("orderStatus")
                // _reserved is read from the top-level response, not from the answer; when its
                // receipt display flag is true, the receipt path wins over every order status.
                val reserved = answer.optJSONObject("_reserved")
                val receiptObj = reserved?.optJSONObject("receipt")
                // Null when _reserved or receipt is missing; a missing display key gives false, so
                // only an explicit true counts.
                val isReceiptDisplayed = receiptObj?.optBoolean("display")

                if (isReceiptDisplayed == true) {
                    this.listener.onReceiptResponse(serverResponse)
                } else if (orderStatus != "RUNNING" && orderStatus != "PAID" && orderStatus != "PARTIALLY_PAID") {
                    if (orderStatus == "UNPAID") {
                        // Only the first transaction's error fields are used; an empty array
                        // throws JSONException, and a non-object element throws
                        // ClassCastException, which is handled as UNEXPECTED_ERROR.
                        val transaction =
                            clientAnswer.getJSONArray("transactions")[0] as JSONObject
                        this.analytics.answer = jsonAnswer
                        val lyraError =
                            LyraException(
                                transaction.getString("errorCode"),
                                transaction.optString("errorMessage"),
                                transaction.optString("detailedErrorCode"),
                                transaction.optString("detailedErrorMessage")
                            )
                        this.listener.onError(lyraError, jsonAnswer.toString(), null)
                    } else {
                        // For example, status CANCELLED gives "unknown orderStatus 'CANCELLED' on
                        // processPayment".
                        val errorMessage = "unknown orderStatus '" + orderStatus + "' on processPayment"
                        val paymentError = LyraMobException(
                            ErrorCode.UNKNOWN_ORDER_STATUS,
                            errorMessage
                        )
                        ErrorReporter.report(
                            this.analytics, paymentError,
                            this.context.processPaymentUrl,
                            this.context.shopName, serverResponse, statusCode
                        )
                        this.listener.onError(paymentError, jsonAnswer.toString(), null)
                    }
                } else {
                    // The listener gets the filtered answer, not the raw response, with the
                    // incoming status code and payment id.
                    val cleanJsonAnswer = PaymentAnalytics.filterAnswer(
                        jsonAnswer
                    ).toString()
                    this.listener.onPaymentSuccess(statusCode, cleanJsonAnswer, ecsPaymentId)
                }
            } else if (StringUtils.equals(jsonAnswerType, "RedirectRequest", false)) {
                // Both redirect and authentication answers store the payment id in the session's
                // statusMessage before the answer is handed on.
                this.context.statusMessage = ecsPaymentId
                this.listener.onPaymentFormResponse(jsonAnswer.toString())
            } else if (StringUtils.equals(jsonAnswerType, "AuthenticationResponseData", false)) {
                this.context.statusMessage = ecsPaymentId
                this.listener.onThreeDsResponse(jsonAnswer.toString())
            } else {
                // For example, _type Foo gives "answerType 'Foo' not recognized on
                // processPayment".
                val errorMessage = "answerType '" + jsonAnswerType + "' not recognized on processPayment"
                val paymentError = LyraMobException(
                    ErrorCode.INVALID_SERVER_RESPONSE,
                    errorMessage
                )
                ErrorReporter.report(
                    this.analytics,
                    paymentError, this.context.processPaymentUrl,
                    this.context.shopName, serverResponse, statusCode
                )
                this.listener.onError(paymentError, jsonAnswer.toString(), null)
            }
        } catch (e: JSONException) {
            // The raw server text is reported and passed on, since parsing may have failed before
            // jsonAnswer existed.
            val paymentError = LyraMobException(ErrorCode.INVALID_SERVER_RESPONSE, e)
            ErrorReporter.report(
                this.analytics, paymentError,
                this.context.processPaymentUrl,
                this.context.shopName,
                serverResponse, statusCode
            )
            this.listener.onError(paymentError, serverResponse, null)
        } catch (e: Exception) {
            // Exceptions thrown by the listener callbacks inside the try also land in these
            // handlers.
            val paymentError = LyraMobException(ErrorCode.UNEXPECTED_ERROR, e)
            ErrorReporter.report(
                this.analytics, paymentError,
                this.context.processPaymentUrl,
                this.context.shopName, serverResponse, statusCode
            )
            this.listener.onError(paymentError, serverResponse, null)
        }
    }

    public override fun onLyraError(
        exception: LyraException,
        errorResponse: String?,
        responseCode: Int?
    ) {
        val errorCode = exception.errorCode
        val mobErrorCode = ErrorCode.NO_SERVER_COMMUNICATION
        // A SocketTimeoutException cause, for example, is an IOException and so counts as a
        // timeout.
        val isTimeout = errorCode == "MOB_005" || (exception.cause != null && exception.cause is IOException)

        // The original exception is replaced by a NO_SERVER_COMMUNICATION error, so its code and
        // message reach neither the report nor the listener.
        if (isTimeout || responseCode == null) { // communication error case
            val paymentError = LyraMobException(mobErrorCode)
            ErrorReporter.report(
                this.analytics,
                paymentError,
                this.context.processPaymentUrl,
                this.context.shopName, errorResponse, responseCode
            )

            this.listener.onError(paymentError, errorResponse, null)
        } else { // error case with responseCode != null
            // With a response code and no timeout, the original exception is reported and passed
            // on unchanged.
            ErrorReporter.report(
                this.analytics,
                exception, this.context.processPaymentUrl,
                this.context.shopName, errorResponse, responseCode
            )

            this.listener.onError(exception, errorResponse, null)
        }
    }
}
