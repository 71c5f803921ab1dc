/*
 * Fetches tariff data from a sales web service in three ways: details for one item, writable
 * tariffs filtered by product type, and deliverable pending operations. Each method starts an
 * async job on the IO dispatcher in the injected coroutine scope. It builds a sales call from the
 * context web API instance and the NFC card's serial number and identifier, then runs it
 * synchronously. A success body becomes the result, while a failure is parsed from the error body
 * or falls back to the HTTP status. Exceptions are handed to toTreat.
 */
package eu.zensarel.rceandroidlibrary.functions.tariff.implementation

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import eu.zensarel.rceandroidlibrary.errors.ErrorFactory
import eu.zensarel.rceandroidlibrary.functions.tariff.TariffGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import kotlinx.coroutines.Dispatchers

/**
 * The three constructor values are mutable overrides of TariffGateway, and every call reads them
 * afresh, so reassigning them affects later requests.
 */
class TisseoTariffGateway internal constructor(
    override var coroutineScope: CoroutineScope,
    override var contextWebApiInstance: ContextWebApi,
    override var context: Context
) :
    TariffGateway {

    /**
     * Requests the available tariff information.
     *
     * @param mediaType (Optional)  Type of media to which the tariff may be written.
     * @return response: `Array<out ItemInfoWebApi>`
     */
    override suspend fun getTariffInfoAsync(
        itemId: Int,
        mediaType: MediaType
    ): Deferred<Result<Array<out ItemInfoWebApi>>> = coroutineScope.async(Dispatchers.IO) {
        // The method returns this preset value if any step throws before one of the branches below
        // reassigns result.
        var result: Result<Array<out ItemInfoWebApi>> = ErrorFactory.create("Unable to execute the function")
        try {
            // If no manager is returned, the safe calls leave response null, and the method fails
            // with code -1 and an empty message.
            val retrofitManager = RetrofitManager.getRetrofitManagerInstance(context)
            // Without an NfcManager instance, the request still goes out, with an empty serial
            // number and identifier 0.
            val getSalesGateway = retrofitManager?.getSalesGateway(contextWebApiInstance)?.getSalesSaleableItemsDetail(
                contextWebApiInstance,
                itemId,
                NfcManager.instance?.serialNumber ?: "",
                NfcManager.instance?.identifier ?: 0,
                mediaType
            )
            // execute blocks the calling thread, which is why the job runs on Dispatchers.IO;
            // network exceptions land in the outer catch.
            val response = getSalesGateway?.execute()

            // Retrofit counts only 2xx codes as successful, and a successful call with no body
            // yields an empty array.
            if (response != null && response.isSuccessful) {
                result = Result.success(response.body() ?: arrayOf())
            } else {
                // errorBody().string() consumes the stream, so the error body is read only once,
                // here.
                val errorResponseType =
                    try { Gson().fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }

                // Gson.fromJson returns null for a null or empty error body, such as when no call
                // was made, and a body that is not JSON is taken as null; the failure then falls
                // back to the HTTP status below.
                if (errorResponseType != null && !errorResponseType.exceptionMessage.isNullOrEmpty()) {
                    // exceptionMessage carries JSON text that is parsed a second time, keeping
                    // only @Expose fields. A JsonSyntaxException here is not caught locally, so
                    // the outer catch leaves the preset result in place.
                    val exceptionMessage: ExceptionMessage =
                        GsonBuilder().setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation().create().fromJson(
                                errorResponseType.exceptionMessage,
                                ExceptionMessage::class.java
                            )
                    errorResponseType.exceptionMessageObject = exceptionMessage
                }

                // For example, a 404 with an empty body leaves errorResponseType null, so the
                // error becomes ExceptionMessage(404, status message).
                val error = if (errorResponseType?.exceptionMessageObject != null) {
                    RceException(errorResponseType)
                } else {
                    RceException(
                        ErrorResponseType(
                            exceptionMessageObject = ExceptionMessage(
                                response?.raw()?.code ?: -1, response?.raw()?.message ?: ""
                            )
                        )
                    )
                }
                result = Result.failure(error)
            }
        } catch (e: Exception) {
            // toTreat gets the exception; if it returns, the method yields whatever result held.
            e.toTreat()
        }
        // As the last expression of the async block, result is the value the Deferred completes
        // with.
        result
    }


    /**
     * Requests the writable tariffs.
     *
     * @param productTypes (Optional)  Product types.
     * @param mediaType (Optional)  Type of media to which the tariff may be written.
     * @return response: `Array<out ItemWebApi>`
     */
    override suspend fun getTariffListAsync(
        productTypes: Array<String>,
        mediaType: MediaType
    ): Deferred<Result<Array<out ItemWebApi>>> = coroutineScope.async(Dispatchers.IO) {
        var result: Result<Array<out ItemWebApi>> = ErrorFactory.create("Unable to execute the function")
        try {
            val retrofitManager = RetrofitManager.getRetrofitManagerInstance(context)
            // This call takes no item id, and productTypes is passed last, after the card identity
            // and media type.
            val getSalesGateway = retrofitManager?.getSalesGateway(contextWebApiInstance)?.getTariffListRequest(
                contextWebApiInstance,
                NfcManager.instance?.serialNumber ?: "",
                NfcManager.instance?.identifier ?: 0,
                mediaType,
                productTypes
            )
            // This is a blocking call like the one in getTariffInfoAsync, and IO exceptions go to
            // the catch below.
            val response = getSalesGateway?.execute()

            if (response != null && response.isSuccessful) {
                // A null body on success is turned into an empty array instead of an error.
                result = Result.success(response.body() ?: arrayOf())
            } else {
                // A null, empty or non-JSON error body gives null, and the failure then falls back
                // to the HTTP status below.
                val errorResponseType =
                    try { Gson().fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }

                // A parsed body with a null or empty exceptionMessage skips the nested parse,
                // which sends it to the status fallback.
                if (errorResponseType != null && !errorResponseType.exceptionMessage.isNullOrEmpty()) {
                    val exceptionMessage: ExceptionMessage =
                        GsonBuilder().setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation().create().fromJson(
                                errorResponseType.exceptionMessage,
                                ExceptionMessage::class.java
                            )
                    errorResponseType.exceptionMessageObject = exceptionMessage
                }

                // The parsed server error is used only when the nested message was decoded.
                // Otherwise the HTTP code and message are used, with -1 and an empty string when
                // no response exists.
                val error = if (errorResponseType?.exceptionMessageObject != null) {
                    RceException(errorResponseType)
                } else {
                    RceException(
                        ErrorResponseType(
                            exceptionMessageObject = ExceptionMessage(
                                response?.raw()?.code ?: -1, response?.raw()?.message ?: ""
                            )
                        )
                    )
                }
                // The failure carries an RceException in both branches, so callers can rely on
                // that type for service errors.
                result = Result.failure(error)
            }
        } catch (e: Exception) {
            // Failures thrown from the request or from JSON parsing end here.
            e.toTreat()
        }
        result
    }


    /**
     * Requests the deliverable tariffs.
     *
     * @param mediaType (Optional)  Type of media to which the tariff may be written.
     * @return response: `Array<out PendingOperation>`
     */
    override suspend fun getDeliverableTariffsAsync(
        mediaType: MediaType
    ): Deferred<Result<Array<PendingOperation>>> = coroutineScope.async(Dispatchers.IO) {
        var result: Result<Array<PendingOperation>> = ErrorFactory.create("Unable to execute the function")
        try {
            val retrofitManager = RetrofitManager.getRetrofitManagerInstance(context)
            // Deliverable items are looked up by card identity and media type only.
            val getSalesGateway = retrofitManager?.getSalesGateway(contextWebApiInstance)?.deliverableItems(
                contextWebApiInstance,
                NfcManager.instance?.serialNumber ?: "",
                NfcManager.instance?.identifier ?: 0,
                mediaType
            )
            val response = getSalesGateway?.execute()

            if (response != null && response.isSuccessful) {
                // Unlike the other two methods, this result type is the invariant
                // Array<PendingOperation>, so arrayOf() infers that element type.
                result = Result.success(response.body() ?: arrayOf())
            } else {
                // A null, empty or non-JSON error body gives null, and the failure then falls back
                // to the HTTP status below.
                val errorResponseType =
                    try { Gson().fromJson(response?.errorBody()?.string(), ErrorResponseType::class.java) } catch (e: JsonSyntaxException) { null }

                if (errorResponseType != null && !errorResponseType.exceptionMessage.isNullOrEmpty()) {
                    val exceptionMessage: ExceptionMessage =
                        GsonBuilder().setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation().create().fromJson(
                                errorResponseType.exceptionMessage,
                                ExceptionMessage::class.java
                            )
                    errorResponseType.exceptionMessageObject = exceptionMessage
                }

                // This uses the same choice as the other methods: the decoded server message if
                // present, or else the raw HTTP status.
                val error = if (errorResponseType?.exceptionMessageObject != null) {
                    RceException(errorResponseType)
                } else {
                    RceException(
                        ErrorResponseType(
                            exceptionMessageObject = ExceptionMessage(
                                response?.raw()?.code ?: -1, response?.raw()?.message ?: ""
                            )
                        )
                    )
                }
                result = Result.failure(error)
            }
        } catch (e: Exception) {
            // An exception here, as in the methods above, leaves result at the ErrorFactory value.
            e.toTreat()
        }
        // This value completes the Deferred that getDeliverableTariffsAsync returns.
        result
    }
}
