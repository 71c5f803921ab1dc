/*
 * Runs three basket calls of the sales web service: removing an order item, adding an item, and
 * clearing the basket. Each one runs as a Deferred on the IO dispatcher inside the injected
 * coroutine scope. Each method gets the sales gateway from the RetrofitManager instance for the
 * stored context and ContextWebApi, executes the call synchronously, and on success returns the
 * response body. An unsuccessful response is turned into an RceException carrying an
 * ErrorResponseType. Timeouts and other I/O errors become the INTERNET_CONNEXION_TOO_SLOW code,
 * and any other Exception fails the Result as it was thrown.
 */
package eu.zensarel.rceandroidlibrary.functions.basket.implementation

import android.content.Context

import com.google.gson.Gson

import eu.zensarel.rceandroidlibrary.functions.basket.BasketGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.checkForErrorCodeToReturnForServerErrorReturn
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.ReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.toErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultBasket
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultOrder
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * [BasketGateway] that calls the sales web service through [RetrofitManager].
 */
class RlaBasketGateway(
    override var coroutineScope: CoroutineScope,
    override var contextWebApiInstance: ContextWebApi,
    override var context: Context
) : BasketGateway {


    /**
     * Removes order item orderItemId and yields a ResultDeleteItem built from the response body by
     * toResultDeleteItemFor; callers must await the returned Deferred to get the outcome.
     */
    override suspend fun deleteTariffToBasketAsync(
        orderItemId: Int,
        orderId: Int?
    ): Deferred<Result<ResultDeleteItem?>> {
        // The IO dispatcher is used because execute() blocks the calling thread until the HTTP
        // exchange completes.
        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<ResultDeleteItem?> =
                Result.failure(Exception("Unable to execute the function"))

            // If the RetrofitManager instance or the sales gateway is null, the safe calls leave
            // apiCallResponse null and the code below reports API_UNKNOWN_ERROR with an empty
            // label.
            try {
                // A missing order id is sent as -1
                val apiCallResponse =
                    RetrofitManager.getRetrofitManagerInstance(context)?.getSalesGateway(
                        contextWebApiInstance
                    )?.deleteItemToBasketForRlaBuild(
                        contextWebApiInstance,
                        orderItemId, orderId ?: -1
                    )?.execute()
                // Only a 2xx response returns early; a null body yields a success wrapping null
                // rather than a failure.
                if (apiCallResponse != null && apiCallResponse.isSuccessful) {
                    return@async Result.success(apiCallResponse.body()?.toResultDeleteItemFor(orderItemId))
                }

                // The error body can be read only once, so it is consumed here and nowhere else.
                // Gson returns null for a null or empty string, which sends control to the
                // fallback branch. A body that is not valid JSON throws, and the generic catch
                // below returns that exception as it is.
                val errorDeserialize = Gson().fromJson(
                    apiCallResponse?.errorBody()?.string(), ReturnedData::class.java
                )?.toErrorResponseType()
                // The decoded error is kept only if it carries an exceptionMessageObject. For
                // example, a 503 with an empty body becomes ExceptionMessage(503, ResponseLabel =
                // the HTTP reason phrase).
                val errorType = if (errorDeserialize != null && errorDeserialize.exceptionMessageObject != null) {
                    errorDeserialize
                } else {
                    val exceptionMessageObject = ExceptionMessage(
                        apiCallResponse?.code() ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code,
                        ResponseLabel = apiCallResponse?.message() ?: ""
                    )
                    // The return value, if there is one, is ignored; the call is made on the
                    // message object before that object is wrapped.
                    exceptionMessageObject.checkForErrorCodeToReturnForServerErrorReturn()

                    ErrorResponseType(
                        exceptionMessageObject = exceptionMessageObject
                    )

                }
                result = Result.failure(RceException(errorType))

            } catch (ste: SocketTimeoutException) {
                ste.toTreat()
                val exception =
                    RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
                result = Result.failure(exception)
            } catch (e: IOException) {
                e.toTreat()
                val exception =
                    RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
                result = Result.failure(exception)

            } catch (e: Exception) {
                e.toTreat()
                result = Result.failure(e)
            }
            result
        }
    }



    /**
     * Adds itemInfo to the basket for the given mediaType and yields the resulting ResultOrder.
     * The orderId parameter is not forwarded to the gateway call.
     */
    override suspend fun addTariffToBasketAsync(
        itemInfo: ItemInfoWebApi,
        mediaType: MediaType,
        orderId: Int?
    ): Deferred<Result<ResultOrder?>> {
        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<ResultOrder> =
                Result.failure(Exception("Unable to execute the function"))

            try {
                // The NFC media is identified from NfcManager's current instance, read when the
                // call runs. Without an instance, the serial number is sent as an empty string and
                // the identifier as 0. The delayed-answer token, amount, authorization number and
                // point of issuing are always null for this call.
                val apiCallResponse =
                    RetrofitManager.getRetrofitManagerInstance(context)?.getSalesGateway(
                        contextWebApiInstance
                    )?.addItemToBasket(
                        contextWebApiInstance, itemInfo = itemInfo,
                        mediaSerialNumber = NfcManager.getInstance()?.serialNumber ?: "",
                        mediaUnicityId = NfcManager.getInstance()?.identifier ?: 0,
                        mediaType = mediaType,
                        tokenUUIDDelayedAnswer = null,
                        amount = null,
                        authorizationNumber = null,
                        pointOfIssuing = null
                    )?.execute()
                // A successful response with no body returns a success holding null.
                if (apiCallResponse != null && apiCallResponse.isSuccessful) {
                    return@async Result.success(apiCallResponse.body())
                }

                // This error decoding and fallback works the same way as in
                // deleteTariffToBasketAsync. The error body is consumed here, and JSON that cannot
                // be parsed ends in the generic catch.
                val errorDeserialize = Gson().fromJson(
                    apiCallResponse?.errorBody()?.string(), ReturnedData::class.java
                )?.toErrorResponseType()
                val errorType = if (errorDeserialize != null && errorDeserialize.exceptionMessageObject != null) {
                    errorDeserialize
                } else {
                    val exceptionMessageObject = ExceptionMessage(
                        apiCallResponse?.code() ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code,
                        ResponseLabel = apiCallResponse?.message() ?: ""
                    )
                    exceptionMessageObject.checkForErrorCodeToReturnForServerErrorReturn()

                    ErrorResponseType(
                        exceptionMessageObject = exceptionMessageObject
                    )

                }

                result = Result.failure(RceException(errorType))

            } catch (ste: SocketTimeoutException) {
                ste.toTreat()
                val exception =
                    RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
                result = Result.failure(exception)
            } catch (e: IOException) {
                e.toTreat()
                val exception =
                    RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
                result = Result.failure(exception)

            } catch (e: Exception) {
                e.toTreat()
                result = Result.failure(e)
            }
            result
        }
    }



    /**
     * Empties the basket tied to the current NFC media and yields the updated ResultBasket; it
     * takes no arguments beyond the state held by the gateway.
     */
    override suspend fun clearBasketAsync(): Deferred<Result<ResultBasket?>> {

        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<ResultBasket> =
                Result.failure(Exception("Unable to execute the function"))

            try {
                // The media serial number and identifier fall back to an empty string and 0 when
                // NfcManager has no instance, as in addTariffToBasketAsync.
                val apiCallResponse =
                    RetrofitManager.getRetrofitManagerInstance(context)?.getSalesGateway(
                        contextWebApiInstance
                    )
                        ?.clearBasket(
                            contextWebApiInstance,
                            NfcManager.getInstance()?.serialNumber ?: "",
                            NfcManager.getInstance()?.identifier ?: 0

                        )
                        ?.execute()
                if (apiCallResponse != null && apiCallResponse.isSuccessful) {
                    return@async Result.success(apiCallResponse.body())
                }

                // A missing or empty error body decodes to null and falls back to the HTTP code
                // and message; a null response falls back to API_UNKNOWN_ERROR.
                val errorDeserialize = Gson().fromJson(
                    apiCallResponse?.errorBody()?.string(), ReturnedData::class.java
                )?.toErrorResponseType()
                val errorType = if (errorDeserialize != null && errorDeserialize.exceptionMessageObject != null) {
                    errorDeserialize
                } else {
                    val exceptionMessageObject = ExceptionMessage(
                        apiCallResponse?.code() ?: GlobalReturnEnum.API_UNKNOWN_ERROR.code,
                        ResponseLabel = apiCallResponse?.message() ?: ""
                    )
                    exceptionMessageObject.checkForErrorCodeToReturnForServerErrorReturn()

                    ErrorResponseType(
                        exceptionMessageObject = exceptionMessageObject
                    )

                }
                result = Result.failure(RceException(errorType))

            } catch (ste: SocketTimeoutException) {
                ste.toTreat()
                val exception =
                    RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
                result = Result.failure(exception)
            } catch (e: IOException) {
                e.toTreat()
                val exception =
                    RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
                result = Result.failure(exception)

            } catch (e: Exception) {
                // Non-I/O exceptions are returned unmapped, so callers must handle both
                // RceException and raw exceptions from this Deferred.
                e.toTreat()
                result = Result.failure(e)
            }
            result
        }
    }

}
