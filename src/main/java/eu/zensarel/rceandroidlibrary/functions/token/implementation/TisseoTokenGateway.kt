/*
 * Implements the token gateway by calling the authentication web service through Retrofit on the
 * IO dispatcher of the supplied coroutine scope. Each method gets the shared RetrofitManager for
 * the context, asks it for an HttpAuthGateway bound to contextWebApiInstance, runs the call
 * synchronously inside the coroutine and wraps the outcome in a Result. Error bodies go through
 * two JSON passes: first into ErrorResponseType, then its exceptionMessage string into
 * ExceptionMessage. getAuthTokenAsync stores the new token in contextWebApiInstance.sessionId,
 * which callers can then pass to checkAuthTokenAsync.
 */
package eu.zensarel.rceandroidlibrary.functions.token.implementation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import eu.zensarel.rceandroidlibrary.auth.infra.httpgateway.HttpAuthGateway
import eu.zensarel.rceandroidlibrary.errors.ErrorFactory
import eu.zensarel.rceandroidlibrary.functions.token.TokenGateway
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

class TisseoTokenGateway(
    override var coroutineScope: CoroutineScope,
    override var contextWebApiInstance: ContextWebApi,
    override var context: Context
):TokenGateway{



    /**
     * Resolves to success with the body's validity flag, or to a failure carrying an RceException;
     * the Deferred is started at once by async.
     */
    override suspend fun checkAuthTokenAsync(sessionId:String): Deferred<Result<Boolean>> {
        return coroutineScope.async(Dispatchers.IO) {
            // Stays as the returned value when any exception is caught below, since result is then
            // never reassigned.
            var result: Result<Boolean> =
                ErrorFactory.errorUnknownTreatment(errorMessage = "Unable to execute the function")
            var sessionIdLocal:String = sessionId
            try{

                val retrofitManager: RetrofitManager? =
                    RetrofitManager.getRetrofitManagerInstance(this@TisseoTokenGateway.context)
                val authGateway: HttpAuthGateway? =
                    retrofitManager?.getAuthGateway(contextWebApiInstance)

                val checkTokenFunction =
                    authGateway?.checkAuthTokenValidity(contextWebApiInstance,sessionIdLocal)


                // Blocks the IO thread until the HTTP exchange finishes; a null manager, gateway
                // or call leaves response null and falls to the failure branch.
                val response = checkTokenFunction?.execute()


                if ( null !=  response && true == response.isSuccessful) {

                    val authTokenStatus = response?.body()

                    // A successful response with an empty body counts as an invalid token rather
                    // than an error.
                    result = Result.success(authTokenStatus ?: false)


                } else {

                    // Build the failure from the error body, or from the HTTP status when the body carries no exception message
                    val gson = Gson()
                    // An empty or non-JSON error body gives a null error instead of throwing, so
                    // the HTTP status fallback below still runs.
                    val error = try { gson.fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }

                    if(error != null && false == error.exceptionMessage.isNullOrEmpty()){
                        // Only fields marked with Expose are read from the nested message; a
                        // malformed nested string throws past the JsonSyntaxException guard into
                        // the outer catch.
                        val compareUser = GsonBuilder().setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation().create()

                        val exceptionMessageObject: ExceptionMessage =
                            compareUser.fromJson(
                                error.exceptionMessage,
                                ExceptionMessage::class.java
                            )

                        error.exceptionMessageObject = exceptionMessageObject

                    }

                    // Without a parsed message object the HTTP status is used, e.g. a 401 becomes
                    // ResponseCode 401 with its reason phrase, and a missing response gives -1 and
                    // an empty label.
                    result = Result.failure(if(null != error?.exceptionMessageObject) RceException(error) else RceException(ErrorResponseType(
                        exceptionMessageObject = ExceptionMessage(
                            ResponseCode = response?.code() ?: -1,
                            ResponseLabel = response?.message() ?: ""
                        )
                    )))

                }

            } catch (e: Exception) {
               // The returned Result is still the default unknown-treatment failure set at the
               // start.
               e.toTreat()

            }
            return@async result
        }
    }

    /**
     * Same request and error flow as checkAuthTokenAsync, but the success value is the token
     * string from the body.
     */
    override suspend fun getAuthTokenAsync(): Deferred<Result<String>> {

        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<String> =
                ErrorFactory.errorUnknownTreatment(errorMessage = "Unable to execute the function")
            try{

                val retrofitManager: RetrofitManager? =
                    RetrofitManager.getRetrofitManagerInstance(this@TisseoTokenGateway.context)
                val authGateway: HttpAuthGateway? =
                    retrofitManager?.getAuthGateway(contextWebApiInstance)

                val checkTokenFunction =
                    authGateway?.getAuthToken(contextWebApiInstance)


                val response = checkTokenFunction?.execute()

                if ( null !=  response && true == response.isSuccessful) {
                    val token = response?.body()

                    // Updates the shared web API context before returning, so later calls that use
                    // contextWebApiInstance carry this token; a null body stores an empty string.
                    contextWebApiInstance.sessionId = token ?: ""

                    result = Result.success(token ?: "")

                } else {

                    // Build the failure from the error body, or from the HTTP status when the body carries no exception message
                    val gson = Gson()
                    // Mirrors the error parsing in checkAuthTokenAsync: unparsable bodies become
                    // null.
                    val error = try { gson.fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }

                    if(error != null && false == error.exceptionMessage.isNullOrEmpty()){
                        val compareUser = GsonBuilder().setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation().create()

                        val exceptionMessageObject: ExceptionMessage =
                            compareUser.fromJson(
                                error.exceptionMessage,
                                ExceptionMessage::class.java
                            )

                        error.exceptionMessageObject = exceptionMessageObject

                    }

                    // Prefers the server's parsed exception message, else builds one from the HTTP
                    // code and message, with -1 and an empty label when no response exists.
                    result = Result.failure(if(null != error?.exceptionMessageObject) RceException(error) else RceException(
                        ErrorResponseType(
                        exceptionMessageObject = ExceptionMessage(
                            ResponseCode = response?.code() ?: -1,
                            ResponseLabel = response?.message() ?: ""
                        )
                    )))

                }

            } catch (e: Exception) {
                e.toTreat()
            }
            return@async result
        }
    }





}
