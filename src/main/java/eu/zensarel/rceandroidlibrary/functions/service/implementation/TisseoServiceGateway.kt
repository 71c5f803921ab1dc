/*
 * Checks whether a remote common API is available by calling it synchronously through
 * RetrofitManager on the IO dispatcher, and turns the HTTP outcome into a Result. A successful
 * response yields true. Otherwise the error body is parsed as ErrorResponseType, and its
 * exceptionMessage string is parsed a second time into an ExceptionMessage. The failure then
 * carries an RceException built from it, or a generic one holding the raw HTTP code and message.
 */
package eu.zensarel.rceandroidlibrary.functions.service.implementation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import eu.zensarel.rceandroidlibrary.functions.service.ServiceGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TisseoServiceGateway(override var coroutineScope: CoroutineScope,
                                    override var contextWebApiInstance: ContextWebApi,
                                    override var context : Context) :
    ServiceGateway {

    override suspend fun checkServiceAsync(context: Context): Deferred<Result<Boolean?>> {
        return coroutineScope.async(Dispatchers.IO) {
            try {

                // Each link in this chain is null-safe, so a missing manager or gateway leaves
                // response null, which is handled as a failure rather than thrown.
                val response = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getCommonGateway(contextWebApiInstance)
                    ?.checkCommonApiAvailability()?.execute()
                if (response?.isSuccessful == true) {
                    return@async Result.success(true)
                }
                // Gson returns null for a null or empty body, so errorResponseType may be null and
                // falls through to the generic failure below.
                val errorResponseType: ErrorResponseType? =
                    Gson().fromJson<ErrorResponseType>(
                        response?.errorBody()?.string(),
                        ErrorResponseType::class.java
                    )
                if (!errorResponseType?.exceptionMessage.isNullOrEmpty()) {
                    // The nested message is itself a JSON string, and this parser fills only the
                    // ExceptionMessage fields annotated with Expose.
                    val gson =
                        GsonBuilder().setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation().create()
                    val exceptionMessage: ExceptionMessage = gson.fromJson<ExceptionMessage>(
                        errorResponseType?.exceptionMessage,
                        ExceptionMessage::class.java
                    )
                    errorResponseType?.exceptionMessageObject = exceptionMessage
                }
                var responseError: RceException? = null
                if (errorResponseType?.exceptionMessageObject != null) {
                    responseError = RceException(errorResponseType)
                }
               // This is the fallback when no structured error was found: for example, an HTTP 503
               // with message "Service Unavailable" gives code 503, while a null response gives
               // code -1 and an empty label.
               return@async Result.failure<Boolean?>(responseError ?: RceException(errorResponseType = ErrorResponseType(exceptionMessageObject = ExceptionMessage(ResponseCode = response?.raw()?.code?:-1, ResponseLabel = response?.raw()?.message?:""))))
            } catch (ex: Exception) {
                ex.toTreat()
                return@async Result.failure<Boolean?>(ex)
            }
        }
    }
}
