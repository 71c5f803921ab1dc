/*
 * Defers one of four actions and runs it when invoked, choosing the branch by taskId and casting
 * the four captured values to the types that branch needs. Branch 2 hands a callback to a
 * TaskScheduler, and the else branch resolves a type through TypeResolver. Branch 1 runs composer
 * content with a temporarily swapped scope and slot, restoring them afterwards. Branch 0 sends a
 * JSON POST with retries and returns an EventType describing success or failure.
 */
package app.payment

import app.lambdas.ComposerImpl
import app.lambdas.ContentReference
import app.lambdas.SlotCursor
import com.google.android.gms.internal.measurement.T1_2
import com.ixleria.sdk.exception.LyraMobException
import composition.ScopeRef
import errors.ErrorCode
import gateway.PrimaryGatewayClient
import kotlin.jvm.internal.Lambda
import scheduling.ScheduleKey
import scheduling.TaskScheduler
import typesystem.TypeResolver
import typesystem.TypeScope
import ui.ClickListener
import ui.ValidationResult
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.LinkedHashMap
import org.json.JSONObject

// Runs one of several deferred actions, selected by taskId, on the captured values.
class PaymentTask(@JvmField val input: Any?, @JvmField val target: Any?, @JvmField val headers: Any?, @JvmField val body: Any?, @JvmField val taskId: Int): () -> Any?, Lambda<Any?>(0) {
	override fun invoke():Any? {
		return when (taskId) {
			// The captured values become the scheduler, the callback, the schedule key and the
			// gateway client; the branch returns Unit rather than the scheduler's result.
			2 -> {
				(input as TaskScheduler).schedule(target as () -> Any?, headers as ScheduleKey, body as PrimaryGatewayClient)
				Unit
			}

			1 -> {
				val composer = input as ComposerImpl

				val composerState = composer.state
				val scope = target as ScopeRef
				val slot = headers as SlotCursor
				val reference = body as ContentReference

				// Each field changed below is saved first so the outer finally can put the
				// composer back exactly as it was, even when the content throws.
				val previousScope = composerState.scope
				composerState.scope = scope

				val old = composer.currentSlot
				val oldSpIS = composer.savedIndices
				val oldSpSLS = composer.savedStack
				// The saved indices and stack are cleared so the nested content starts without the
				// caller's saved positions.
				composer.savedIndices = null
				composer.savedStack = null

				try {
					composer.currentSlot = slot

					val previousComposing = composerState.active
					try {
						// Composing is switched off only for the duration of the content call, and
						// the inner finally restores the previous flag before the outer restore
						// runs.
						composerState.active = false
						ComposerImpl.invokeContent(composer, reference.content, reference.context, reference.argument)
					}

					finally {
						composerState.active = previousComposing
					}

				} finally {
					composer.currentSlot = old
					composer.savedIndices = oldSpIS
					composer.savedStack = oldSpSLS
					composerState.scope = previousScope
				}
				Unit
			}

			0 -> {
			 // POSTs the JSON body, making up to four attempts
			 val json = body as JSONObject?
			 val client = input as PaymentHttpClient?
			 var str = ""
			 var code = 0
			 var ex: LyraMobException? = null
			 var c: HttpURLConnection? = null
			 var wr: OutputStreamWriter? = null

			 // Only a non-504 error status or a non-timeout exception lets the loop continue, so
			 // at most four requests are sent.
			 for (i in 1..4) {
				 try {
					 // A connection already held by the client is used in preference to opening a
					 // new one on the target URL.
					 c = client!!.connection ?: URL(target as String).openConnection() as HttpURLConnection

					 c.requestMethod = "POST"
					 c.doInput = true
					 c.doOutput = true
					 // Only the connect timeout is set, at 15000 milliseconds.
					 c.connectTimeout = 15 * 1000
					 // set headers
					 for ((k, v) in headers as LinkedHashMap<*, *>) {
						 c.setRequestProperty(k as String?, v as String?)
					 }
					 // open OutputStream
					 val outputStream: OutputStream = c.outputStream
					 val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
					 writer.write(json!!.toString())
					 writer.flush()
					 writer.close()
					 outputStream.close()
					 // read response
					 c.connect()
					 wr = OutputStreamWriter(c.outputStream)
					 // The error stream is read when the connection offers one, otherwise the
					 // normal input stream.
					 val responseStream = c.errorStream ?: c.inputStream
					 val responseCode = c.responseCode
					 // For example, a 201 reply returns a non-error EventType with the body text,
					 // the status and the ecsPaymentId header, or an empty string when that header
					 // is absent.
					 if (responseCode in 200..299) {
						 str = BufferedReader(InputStreamReader(responseStream)).use { T1_2.G(it) }
						 return EventType(
							 false,
							 null,
							 str,
							 c.responseCode,
							 c.getHeaderField("ecsPaymentId") ?: ""
						 )
					 } else if (c.responseCode == 504) {
						 str = BufferedReader(InputStreamReader(responseStream)).use { T1_2.G(it) }
						 ex = LyraMobException(ErrorCode.SERVER_TIMEOUT_ERROR)
						 // A 504 reply ends the loop at once as a server timeout instead of being
						 // retried.
						 return EventType(true, ex, str, c.responseCode)
					 } else {
						 str = BufferedReader(InputStreamReader(responseStream)).use { T1_2.G(it) }
						 ex = LyraMobException(ErrorCode.INVALID_SERVER_RESPONSE)
						 // The status is kept so that, if every attempt fails this way, the final
						 // result reports the last status and body.
						 code = c.responseCode
					 }
				 } catch (ste: SocketTimeoutException) {
					 // A socket timeout also returns immediately, with no body and no status.
					 ex = LyraMobException(ErrorCode.SERVER_TIMEOUT_ERROR, ste)
					 return EventType(true, ex, null, null)
				 } catch (io: Exception) {
					 ex = LyraMobException(ErrorCode.NO_SERVER_COMMUNICATION, io)
					 // a failed attempt clears the status code of an earlier one
					 code = 0
				 } finally {
					 c?.disconnect()
					 wr?.close()
				 }
			 }
			 // Every attempt that does not return assigns ex, so after four failed attempts this
			 // returns the last exception, body text and status code.
			 return EventType(true, ex ?: throw UninitializedPropertyAccessException("lateinit property exception has not been initialized"), str, code)

			}

			else -> TypeResolver.resolve(input as TypeScope, (target as ClickListener).transform(headers as ValidationResult), body as ValidationResult)
		}
	}}
