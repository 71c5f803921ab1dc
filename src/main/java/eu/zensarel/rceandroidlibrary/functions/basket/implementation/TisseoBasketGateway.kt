/*
 * Sends basket requests to a sales web service and turns each HTTP reply into a Kotlin Result.
 * Every method starts an async job on the IO dispatcher in the supplied scope and gets a sales
 * gateway from RetrofitManager for the current contextWebApiInstance. It then runs the call
 * synchronously inside that job. A successful reply becomes a success holding the body. A failed
 * reply becomes an RceException, built from the JSON error body when it can be parsed, otherwise
 * from the raw HTTP status.
 */
package eu.zensarel.rceandroidlibrary.functions.basket.implementation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import eu.zensarel.rceandroidlibrary.errors.ErrorFactory
import eu.zensarel.rceandroidlibrary.functions.basket.BasketGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultBasket
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultOrder
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The three constructor properties are shared, mutable state: every request reads the scope, API
 * context and Android context at the moment it runs.
 */
internal class TisseoBasketGateway(
        override
        var coroutineScope: CoroutineScope
        ,
        override
        var contextWebApiInstance: ContextWebApi
        ,
        override
        var context: Context
        ,
) : BasketGateway {

    /**
     * Adds an item for the given media type to a basket. When orderId is null it is passed through
     * as null.
     */
    override suspend fun addTariffToBasketAsync(
            itemInfo: ItemInfoWebApi,
            mediaType: MediaType,
            orderId: Int?
    ): Deferred<Result<ResultOrder?>> {
        // execute() blocks the thread, so the Retrofit call has to stay inside this IO-dispatched
        // job rather than on the caller's thread.
        return coroutineScope.async(Dispatchers.IO) {
            // This default is returned when no branch below replaces it, for example when an
            // exception escapes the request.
            var result: Result<ResultOrder?> = ErrorFactory.getError(
                "Unable to execute the function"
            )
            try {
                // When RetrofitManager or the gateway is null, response becomes null and control
                // falls to the failure branch. The card serial number defaults to "" and the
                // identifier to 0 when NfcManager has no instance or no value.
                var response = RetrofitManager.getRetrofitManagerInstance(context)?.getSalesGateway(contextWebApiInstance)?.addItemToBasket(
                    contextWebApiInstance,
                    itemInfo,
                    NfcManager.getInstance()?.serialNumber ?: "",
                    NfcManager.getInstance()?.identifier ?: 0,
                    mediaType,

                    null,
                    orderId,
                    null,null,
                )?.execute()
                // isSuccessful covers 2xx status codes. A 2xx reply with an empty body still
                // yields success(null).
                if (response?.isSuccessful == true) {
                    result = Result.success(response.body())
                }
                else
                {
                    // Gson returns null for a null body string, and malformed JSON is mapped to
                    // null, so customError is null in both cases.
                    val customError = try { Gson().fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }
                    // The error body carries a second JSON document as a string. It is decoded
                    // only when non-empty, and only fields marked @Expose are filled. A
                    // JsonSyntaxException thrown here is not caught locally; it reaches the outer
                    // catch instead.
                    if(!customError?.exceptionMessage.isNullOrEmpty()) {
                        customError.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(customError.exceptionMessage, ExceptionMessage::class.java)
                    }
                    // Only a decoded exception message counts as a structured server error.
                    // Everything else takes the fallback below.
                    if(customError?.exceptionMessageObject != null) {
                        result = Result.failure(RceException(customError))
                    }
                    else
                    {
                        // Used when the error body is empty, not JSON or has no parseable exception
                        // message; the HTTP status and reason phrase are wrapped instead, with -1
                        // and an empty message when no raw response exists.
                        result = Result.failure(RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(response?.raw()?.code ?: -1,response?.raw()?.message ?: ""))))
                    }

                }
            }catch (e: Exception){
                // The exception is passed to toTreat and not rethrown, so the caller still
                // receives a Result.
                e.toTreat()
            }
            return@async result
        }
    }

    /**
     * Empties the basket linked to the card. It uses the same NFC defaults and error mapping as
     * the add request.
     */
    override suspend fun clearBasketAsync(
    ): Deferred<Result<ResultBasket?>> {
        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<ResultBasket?> = ErrorFactory.getError(
                "Unable to execute the function"
            )
            try {
                var response = RetrofitManager.getRetrofitManagerInstance(context)?.getSalesGateway(contextWebApiInstance)?.clearBasket(
                    contextWebApiInstance,
                    NfcManager.getInstance()?.serialNumber ?: "",
                    NfcManager.getInstance()?.identifier ?: 0
                )?.execute()
                // A successful reply's body, possibly null, becomes the new basket state.
                if (response?.isSuccessful == true) {
                    result = Result.success(response.body())
                }
                else
                {
                    // The same two-stage decode as in the add request: an outer ErrorResponseType,
                    // then its embedded exception message.
                    val customError = try { Gson().fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }
                    if(!customError?.exceptionMessage.isNullOrEmpty()) {
                        customError.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(customError.exceptionMessage, ExceptionMessage::class.java)
                    }
                    if(customError?.exceptionMessageObject != null) {
                        result = Result.failure(RceException(customError))
                    }
                    else
                    {
                        // When there is no response at all, this builds ExceptionMessage(-1, "").
                        result = Result.failure(RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(response?.raw()?.code ?: -1,response?.raw()?.message ?: ""))))
                    }

                }
            }catch (e: Exception){
                e.toTreat()
            }
            return@async result
        }
    }

    /**
     * Removes one order item. Unlike the other requests, it sends no card data.
     */
    override suspend fun deleteTariffToBasketAsync(
        orderItemId: Int,
        orderId: Int?
    ): Deferred<Result<ResultDeleteItem?>> {
        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<ResultDeleteItem?> = ErrorFactory.getError(
                "Unable to execute the function"
            )
            try {
                // A null orderId is sent as -1. For example, deleting item 7 with no order calls
                // deleteItemToBasket(context, 7, -1).
                var response = RetrofitManager.getRetrofitManagerInstance(context)?.getSalesGateway(contextWebApiInstance)?.deleteItemToBasket(
                    contextWebApiInstance,
                    orderItemId,
                    orderId ?: -1
                )?.execute()
                if (response?.isSuccessful == true) {
                    result = Result.success(response.body())
                }
                else
                {
                    val customError = try { Gson().fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }
                    if(!customError?.exceptionMessage.isNullOrEmpty()) {
                        customError.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(customError.exceptionMessage, ExceptionMessage::class.java)
                    }
                    if(customError?.exceptionMessageObject != null) {
                        result = Result.failure(RceException(customError))
                    }
                    else
                    {
                        result = Result.failure(RceException(ErrorResponseType(exceptionMessageObject = ExceptionMessage(response?.raw()?.code ?: -1,response?.raw()?.message ?: ""))))
                    }

                }
            }catch (e: Exception){
                e.toTreat()
            }
            // The value returned here is whichever Result was last assigned in this job.
            return@async result
        }
    }

}
