/*
 * Implements a payment gateway whose calls run as deferred coroutines on the IO dispatcher in the
 * supplied scope. Payment acceptance and the NewStatus form of order status update each make a
 * blocking Retrofit call through the sales gateway and turn the HTTP response into a Kotlin
 * Result. Both share one error path: the error body is parsed into ErrorResponseType, and its
 * nested exceptionMessage JSON string is parsed a second time into an ExceptionMessage. Receipts
 * and the long form of status update make no call and always return a failure.
 */
package eu.zensarel.rceandroidlibrary.functions.payment.implementation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import eu.zensarel.rceandroidlibrary.errors.ErrorFactory
import eu.zensarel.rceandroidlibrary.functions.payment.PaymentGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.GenericRceException
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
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
 * The scope, web API context and Android context are injected through the interface properties and
 * used on every call; the class holds no other state.
 */
class TisseoPaymentGateway (override var coroutineScope: CoroutineScope,
                            override var contextWebApiInstance: ContextWebApi,
                            override var context: Context
) : PaymentGateway {

    /**
     * Completes with success carrying the response body, or with failure wrapping an RceException
     * built from the error body or from the HTTP status line.
     */
    override suspend fun acceptPaymentAsync(orderId: Int, distributionOfPayments: Array<Payment>): Deferred<Result<ResultPayment?>> =
        coroutineScope.async(Dispatchers.IO) {
            // This default is returned only when the try block throws, because the let block below
            // always produces a value.
            var res: Result<ResultPayment?> = ErrorFactory.create("Unable to execute the function")
            try {
                // Every step is a safe call, so a missing manager or gateway leaves the response
                // null and drops into the error branch rather than throwing.
                res = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)
                    ?.acceptPayment(contextWebApiInstance, orderId, distributionOfPayments)
                    ?.execute().let { response ->
                    if (response != null && response.isSuccessful) {

                        // The body can be null even on success, which is why the result type is
                        // nullable.
                        Result.success(response.body())
                    } else {
                        // Gson returns null for a null or empty error body, so errorResponseType
                        // may be null from here on.
                        var errorResponseType = Gson().fromJson(
                            response?.errorBody()?.string(),
                            ErrorResponseType::class.java
                        )
                        // exceptionMessage holds JSON as a string; only fields marked with Expose
                        // are read from it.
                        if(errorResponseType != null && !errorResponseType.exceptionMessage.isNullOrEmpty()){
                            val exceptionMessageObject = GsonBuilder()
                                .setPrettyPrinting()
                                .excludeFieldsWithoutExposeAnnotation()
                                .create()
                                .fromJson(
                                    errorResponseType.exceptionMessage,
                                    ExceptionMessage::class.java
                                )
                            errorResponseType.exceptionMessageObject = exceptionMessageObject
                        }
                        // A parsed message object wins; otherwise the raw HTTP status is used,
                        // e.g. a 500 with an unparseable body gives ExceptionMessage(500,
                        // "Internal Server Error"), and no response at all gives (-1, "").
                        if(errorResponseType?.exceptionMessageObject != null)
                            Result.failure(RceException(errorResponseType))
                        else
                            Result.failure(RceException(
                                ErrorResponseType(
                                    exceptionMessageObject = ExceptionMessage(
                                        response?.raw()?.code?:-1,
                                        response?.raw()?.message?:"",
                                    )
                                )
                            ))
                    }
                }
            } catch (e: Exception) {
                // The exception is handled by toTreat and not rethrown, so the caller receives the
                // default failure set before the try.
                e.toTreat()
            }
            res
        }



    override suspend fun getReceiptsAsync(id: String): Deferred<Result<GetReceiptsReturnedData>> =
        coroutineScope.async(Dispatchers.IO) {
            // Not backed by a web service call: always fails
            Result.failure(GenericRceException(GetReceiptsReturnedData()))

        }

    /**
     * Every argument is ignored; the result is a failure wrapping an empty
     * UpdateStatusOrderReturnedData.
     */
    override suspend fun updateStatusOrderAsync(
        orderId: Int,
        statusId: Int,
        transactionId: Int,
        transactionInfoElements: Array<InfoElement>,
        uniquePaymentCode: String,
        transactionReference: String,
        statusCode: String,
        statusLabel: String
    ): Deferred<Result<UpdateStatusOrderReturnedData>> =
        coroutineScope.async(Dispatchers.IO) {
            // Not backed by a web service call: always fails
            Result.failure(GenericRceException(UpdateStatusOrderReturnedData()))
        }
    /**
     * Follows the same request and error mapping as acceptPaymentAsync, but calls
     * updateStatusOrder and yields the Int body.
     */
    override suspend fun updateStatusOrderAsync(
        orderId: Int,
        newStatus: NewStatus
    ): Deferred<Result<Int?>> =
        coroutineScope.async(Dispatchers.IO) {
            // Kept only if the request chain throws; every response path replaces it.
            var res: Result<Int?> = ErrorFactory.create("Unable to execute the function")
            try {
                res = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)
                    ?.updateStatusOrder(contextWebApiInstance, orderId, newStatus)
                    ?.execute().let { response ->
                        if (response != null && response.isSuccessful) {

                            Result.success(response.body())
                        } else {
                            // Gson yields null here for a missing or empty error body, which sends
                            // control to the status-code fallback.
                            var errorResponseType = Gson().fromJson(
                                response?.errorBody()?.string(),
                                ErrorResponseType::class.java
                            )
                            if(errorResponseType != null && !errorResponseType.exceptionMessage.isNullOrEmpty()){
                                val exceptionMessageObject = GsonBuilder()
                                    .setPrettyPrinting()
                                    .excludeFieldsWithoutExposeAnnotation()
                                    .create()
                                    .fromJson(
                                        errorResponseType.exceptionMessage,
                                        ExceptionMessage::class.java
                                    )
                                errorResponseType.exceptionMessageObject = exceptionMessageObject
                            }
                            if(errorResponseType?.exceptionMessageObject != null)
                                Result.failure(RceException(errorResponseType))
                            else
                                Result.failure(RceException(
                                    ErrorResponseType(
                                        exceptionMessageObject = ExceptionMessage(
                                            response?.raw()?.code?:-1,
                                            response?.raw()?.message?:"",
                                        )
                                    )
                                ))
                        }
                    }
            } catch (e: Exception) {
                // Swallowed after toTreat, so failures surface only through the returned Result.
                e.toTreat()
            }
            res
        }

}
