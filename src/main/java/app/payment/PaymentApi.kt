/*
 * Runs each POST on a new thread with 30 second connect and read timeouts and posts the outcome to
 * the main looper, so handler methods run on the main thread. Any HTTP status reaches
 * onPaymentResult with its body and payment id; a timeout or other I/O failure reaches
 * onPaymentError with an error code.
 */
package app.payment

import com.ixleria.sdk.exception.LyraMobException
import errors.ErrorCode
import errors.ErrorReporter
import android.os.Handler
import android.os.Looper
import session.PaymentErrorHandler
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import org.json.JSONObject

/**
 * The payment server's REST client: posts a JSON body off the main thread and hands the answer
 * (or the failure) to the handler on the main thread. It is also the error reporter the answer handlers report through.
 */
class PaymentApi : ErrorReporter() {

    private val main = Handler(Looper.getMainLooper())

    /** The last refused or failed processPayment answer, reported again when a later refusal comes without one. */
    var answer = JSONObject()

    fun post(url: String, body: JSONObject, headers: Map<*, *>, handler: PaymentErrorHandler) {
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                headers.forEach { (k, v) -> connection.setRequestProperty(k.toString(), v.toString()) }
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                val code = connection.responseCode
                // Statuses from 400 up are read from the error stream, which can be null; the
                // answer is then an empty string, as it is for a missing ecs-payment-id header.
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                // This local shadows the answer property, which post never writes.
                val answer = stream?.bufferedReader()?.use { it.readText() } ?: ""
                val paymentId = connection.getHeaderField("ecs-payment-id") ?: ""
                main.post { handler.onPaymentResult(code, answer, paymentId) }
            } catch (e: SocketTimeoutException) {
                main.post { handler.onPaymentError(LyraMobException(ErrorCode.SERVER_TIMEOUT_ERROR), null, null) }
            } catch (e: IOException) {
                main.post { handler.onPaymentError(LyraMobException(ErrorCode.NO_SERVER_COMMUNICATION), null, null) }
            }
        }.start()
    }

    companion object {
        private const val TIMEOUT_MS = 30000
    }
}
