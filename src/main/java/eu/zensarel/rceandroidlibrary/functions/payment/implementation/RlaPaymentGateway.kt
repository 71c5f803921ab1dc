/*
 * Sends payment and order-status requests through a sales gateway obtained from RetrofitManager
 * and turns each HTTP outcome into a Kotlin Result. Every method starts an async job on
 * Dispatchers.IO in the supplied coroutineScope, runs the Retrofit call synchronously with
 * execute() and returns the Deferred, which the caller awaits for the outcome. The three mutable
 * properties are read inside each job when it runs, not when it is created. Timeouts and other I/O
 * errors map to INTERNET_CONNEXION_TOO_SLOW, error responses map to RceException, and any other
 * Exception is returned as the failure itself.
 */
package eu.zensarel.rceandroidlibrary.functions.payment.implementation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import eu.zensarel.rceandroidlibrary.functions.payment.PaymentGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toDebug
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.GenericRceException
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.error.checkForErrorCodeToReturnForServerErrorReturn
import eu.zensarel.rceandroidlibrary.shared.entities.error.checkForErrorCodeToReturnForServerErrorReturnForUpdateStatusOrderFunction
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.ReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.toErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.toUpdateStatusOrderResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.GetReceiptsReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.InfoElement
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.NewStatus
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.Payment
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultPayment
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.UpdateStatusOrderReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * contextWebApiInstance is passed both to getSalesGateway and as the first argument of each remote
 * call, while context is used only to get the RetrofitManager instance.
 */
class RlaPaymentGateway(
    override var coroutineScope : CoroutineScope ,
    override var contextWebApiInstance : ContextWebApi ,
    override var context : Context ) : PaymentGateway {

    /**
     * Accepts payment for an order split across the given Payment entries; a successful HTTP
     * response yields Result.success with the body, which may be null.
     */
    override suspend fun acceptPaymentAsync(
        orderId : Int ,
        distributionOfPayments : Array<Payment> ) : Deferred<Result<ResultPayment?>> {
        // The job belongs to coroutineScope, so cancelling that scope also cancels the returned
        // Deferred.
        return coroutineScope.async(Dispatchers.IO) {
            var returnValue : Result<ResultPayment?> = Result.failure(
                Exception(
                    "Unable to execute the function"))
            try {
                // Every link is a safe call, so a missing RetrofitManager instance or gateway
                // leaves response null; that null fails the isSuccessful check and is handled as
                // an error response with no body.
                val response = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)?.acceptPayment(
                        contextWebApiInstance ,
                        orderId ,
                        distributionOfPayments)?.execute()
                if (response?.isSuccessful == true) {
                    returnValue = Result.success(response.body())
                } else {
                    // When the error body is null or empty, Gson returns null, and a body that is
                    // not JSON is taken as null; the fallback below then applies.
                    val errorBody: ErrorResponseType? = try { Gson()
                        .fromJson(response?.errorBody()?.string() , ErrorResponseType::class.java) } catch (e : JsonSyntaxException) { null }

                    // The server nests its detail as a JSON string inside exceptionMessage, so a
                    // second parse turns it into ExceptionMessage, reading only fields marked with
                    // @Expose. This parse has no JsonSyntaxException guard: malformed nested JSON
                    // throws, and the outer generic catch returns that exception as the failure.
                    if ( errorBody != null && errorBody.exceptionMessage.isNullOrEmpty().not() ) {
                        errorBody.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(errorBody.exceptionMessage , ExceptionMessage::class.java)
                    }

                    // A parsed server message is passed through unchanged; otherwise a message is
                    // built from the raw HTTP status. Example: a 503 reply with an empty body
                    // gives ResponseCode 503 and the HTTP reason phrase as label, while a null
                    // response gives API_UNKNOWN_ERROR.code and an empty label.
                    returnValue = Result.failure(
                        if ( errorBody?.exceptionMessageObject != null ) {
                            RceException(errorBody)
                        }else {
                            RceException(
                                ErrorResponseType(exceptionMessageObject = ExceptionMessage(
                                        ResponseCode = response?.raw()?.code ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code ,
                                        ResponseLabel =  response?.raw()?.message ?: ""
                                    ).apply {
                                        // The server-error check runs only on this fallback
                                        // message, never on one parsed from the body.
                                        checkForErrorCodeToReturnForServerErrorReturn()
                                    }
                                ))
                        })
                }
            } catch (socketTimeoutException : java.net.SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so this catch must stay
                // before the IOException one to be reached; both produce the same
                // INTERNET_CONNEXION_TOO_SLOW code.
                socketTimeoutException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (ioException : java.io.IOException) {
                // Covers other transport failures, including I/O errors while reading the error
                // body, mapped to the same code as a timeout.
                ioException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (exception : Exception) {
                // Anything else, including runtime errors thrown by the JSON parsing above, is
                // handed back as the failure value without wrapping.
                exception.toTreat()
                returnValue = Result.failure(exception)
            }
            // The block's last expression becomes the Deferred's value; since the try branches and
            // every catch assign returnValue, an Exception thrown in the try never propagates to
            // await.
            returnValue
        }
    }

    /**
     * Fetches receipts for a media serial number; success needs both an HTTP success and an
     * executionCode of 0 in the body.
     */
    override suspend fun getReceiptsAsync(mediaSerialNumber : String) : Deferred<Result<GetReceiptsReturnedData>> {
        // data is declared without a value and assigned once, only on the success branch, which
        // Kotlin's definite assignment rules allow.
        return coroutineScope.async(Dispatchers.IO) {val data : GetReceiptsReturnedData
            var returnValue : Result<GetReceiptsReturnedData>
            try {
                val response = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)?.getReceipts(
                        contextWebApiInstance ,
                        mediaSerialNumber)?.execute()
                if (response?.isSuccessful == true) {
                    val responseBody = response.body()
                    "GET RECEIPTS : CODE RETURN => ${responseBody?.executionCode}".toDebug()
                    // A null body makes executionCode null, which is not 0, so it falls to the
                    // failure branch. Example: executionCode 12 gives an RceException whose
                    // ResponseCode is 12; a null body gives API_UNKNOWN_ERROR.code.
                    returnValue = if (responseBody?.executionCode == 0) {
                        // The success result is rebuilt with GlobalReturnEnum.SUCCESS.code rather
                        // than the server's 0, keeping only the receipts list from the body.
                        data = GetReceiptsReturnedData(
                            executionCode = GlobalReturnEnum.SUCCESS.code ,
                            receipts = responseBody.receipts ,
                        )
                        Result.success(data)
                    } else {
                        Result.failure(
                            RceException(
                                ErrorResponseType(exceptionMessageObject = ExceptionMessage(
                                        ResponseCode = responseBody?.executionCode ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code
                                    )
                                ))
                        )
                    }
                } else {
                    // Unlike acceptPaymentAsync, the error body is parsed as ReturnedData with no
                    // JsonSyntaxException guard, so a non-JSON body throws and ends in the generic
                    // catch; conversion to ErrorResponseType is done by toErrorResponseType.
                    val errorBody = Gson()
                        .fromJson(response?.errorBody()?.string() , ReturnedData::class.java)
                    returnValue = Result.failure(
                        RceException(
                            errorBody.toErrorResponseType()
                        ))
                }
            } catch (socketTimeoutException : java.net.SocketTimeoutException) {
                // Ordered before the IOException catch because a timeout is an IOException
                // subclass.
                socketTimeoutException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (ioException : java.io.IOException) {
                ioException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (exception : Exception) {
                // Failures not tied to the network, including parse errors on the error body, come
                // back as the raw exception.
                exception.toTreat()
                returnValue = Result.failure(exception)
            }
            returnValue
        }
    }

    /**
     * Reports a payment-step status with its PSP data and returns the order information when the
     * body's executionCode is 0.
     */
    override suspend fun updateStatusOrderAsync(
        paymentMethod : Int ,
        status : Int ,
        pspStep : Int ,
        infoElements : Array<InfoElement> ,
        transactionId : String ,
        reason : String ,
        authorizationNumber : String ,
        couponValue : String,
    ) : Deferred<Result<UpdateStatusOrderReturnedData>> {
        return coroutineScope.async(Dispatchers.IO) {val data : UpdateStatusOrderReturnedData
            // Starts as a GenericRceException failure around an empty
            // UpdateStatusOrderReturnedData; each branch and catch below overwrites it.
            var returnValue : Result<UpdateStatusOrderReturnedData> =
                Result.failure(GenericRceException(UpdateStatusOrderReturnedData()))
            try {
                // The eight parameters are forwarded in declaration order after
                // contextWebApiInstance.
                val response = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)?.updateStatusOrder(
                        contextWebApiInstance ,
                        paymentMethod ,
                        status ,
                        pspStep ,
                        infoElements ,
                        transactionId ,
                        reason ,
                        authorizationNumber ,
                        couponValue)?.execute()
                if (response?.isSuccessful == true) {
                    val responseBody = response.body()
                    ("CODE RETURN => ${responseBody?.executionCode}").toDebug()
                    // Same rule as getReceiptsAsync: only executionCode 0 succeeds, and a null
                    // body or any other code yields an RceException carrying that code or
                    // API_UNKNOWN_ERROR.code.
                    returnValue = if (responseBody?.executionCode == 0) {
                        data = UpdateStatusOrderReturnedData(
                            executionCode = GlobalReturnEnum.SUCCESS.code ,
                            orderInformation = responseBody.orderInformation ,
                        )
                        Result.success(data)
                    } else {
                        Result.failure(
                            RceException(
                                ErrorResponseType(exceptionMessageObject = ExceptionMessage(
                                        ResponseCode = responseBody?.executionCode ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code
                                    )
                                ))
                        )
                    }
                } else {
                    // Error bodies are read as ReturnedData, as in getReceiptsAsync, but mapped by
                    // toUpdateStatusOrderResponseType instead of toErrorResponseType.
                    val errorBody = Gson()
                        .fromJson(response?.errorBody()?.string() , ReturnedData::class.java)
                    returnValue = Result.failure(
                        RceException(
                            errorBody.toUpdateStatusOrderResponseType()))
                }
            } catch (socketTimeoutException : java.net.SocketTimeoutException) {
                // Same mapping as the other methods: timeout first, then other I/O errors, both to
                // INTERNET_CONNEXION_TOO_SLOW.
                socketTimeoutException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (ioException : java.io.IOException) {
                ioException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (exception : Exception) {
                exception.toTreat()
                returnValue = Result.failure(exception)
            }
            returnValue
        }
    }

    /**
     * Moves an order to newStatus; the successful body is an Int? passed through as is, so a
     * success can carry null.
     */
    override suspend fun updateStatusOrderAsync(orderId : Int , newStatus : NewStatus,
    ) : Deferred<Result<Int?>> {
        return coroutineScope.async(Dispatchers.IO) {
            var returnValue : Result<Int?> =
                Result.failure(
                    Exception(
                        "Unable to execute the function"))
            try {
                val response = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)?.updateStatusOrder(
                        contextWebApiInstance ,
                        orderId ,
                        newStatus
                    )?.execute()
                if (response?.isSuccessful == true) {
                    returnValue = Result.success(response.body())
                } else {
                    // The error path mirrors acceptPaymentAsync: an empty or non-JSON body yields
                    // null, and a non-empty exceptionMessage is parsed a second time into
                    // ExceptionMessage.
                    val errorBody: ErrorResponseType? = try { Gson()
                        .fromJson(response?.errorBody()?.string() , ErrorResponseType::class.java) } catch (e : JsonSyntaxException) { null }

                    if ( errorBody != null && errorBody.exceptionMessage.isNullOrEmpty().not() ) {
                        errorBody.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(errorBody.exceptionMessage , ExceptionMessage::class.java)
                    }

                    // Without a parsed server message, the HTTP status code and reason phrase are
                    // used, or API_UNKNOWN_ERROR.code with an empty label when there was no
                    // response at all.
                    returnValue = Result.failure(
                        if ( errorBody?.exceptionMessageObject != null ) {
                            RceException(errorBody)
                        }else {
                            RceException(
                                ErrorResponseType(exceptionMessageObject = ExceptionMessage(
                                        ResponseCode = response?.raw()?.code ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code ,
                                        ResponseLabel =  response?.raw()?.message ?: ""
                                    ).apply {
                                        // Uses the update-status variant of the server-error
                                        // check, the only difference in error handling from
                                        // acceptPaymentAsync.
                                        checkForErrorCodeToReturnForServerErrorReturnForUpdateStatusOrderFunction()
                                    }
                                ))
                        })
                }
            } catch (socketTimeoutException : java.net.SocketTimeoutException) {
                socketTimeoutException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (ioException : java.io.IOException) {
                ioException.toTreat()
                returnValue = Result.failure(
                    RceException(
                        ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
                        )
                    )
                )
            } catch (exception : Exception) {
                // A malformed nested exceptionMessage lands here as a parse exception and is
                // returned unwrapped.
                exception.toTreat()
                returnValue = Result.failure(exception)
            }
            returnValue
        }
    }

}
