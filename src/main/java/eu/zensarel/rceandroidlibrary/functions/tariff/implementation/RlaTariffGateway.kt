/*
 * Fetches tariff data from the sales web service: deliverable pending operations, the detail of
 * one item, and a list of saleable items filtered by product type. Each public method starts an
 * async job on Dispatchers.IO in the injected scope and takes the same path. It gets the Retrofit
 * manager singleton and its sales gateway, reads the serial number and identifier from the NFC
 * manager, and runs the call synchronously inside that job. It then turns the response or any
 * exception into a Result. The only state used is the three constructor properties, and no call
 * order between the methods is required.
 */
package eu.zensarel.rceandroidlibrary.functions.tariff.implementation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import eu.zensarel.rceandroidlibrary.functions.tariff.TariffGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toDebug
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.error.checkForErrorCodeToReturnForServerErrorReturn
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.ReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.error.rla.toErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.internal.ItemWebApiRla
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Implements TariffGateway with mutable properties, so the scope, ContextWebApi or Context can be
 * swapped between calls and the next call picks up the new values. Each method returns a Deferred
 * that async starts at once, and callers await it to read the Result.
 */
class RlaTariffGateway(
    override var coroutineScope: CoroutineScope,
    override var contextWebApiInstance: ContextWebApi,
    override var context: Context
) : TariffGateway {

    /**
     * Returns the operations that can be delivered for the given media type, with an empty array
     * when the server sends no body.
     */
    override suspend fun getDeliverableTariffsAsync(mediaType: MediaType): Deferred<Result<Array<PendingOperation>>> = coroutineScope.async(
        Dispatchers.IO) {
        // Default failure result, never returned
        Result.failure<Array<PendingOperation>>(Exception("Unable to execute the function"))
        // The value of this try/catch is the last expression of the async block, so it becomes the
        // Deferred's result. If the Retrofit manager, the sales gateway or the built call is null,
        // the chain yields null and !! throws a NullPointerException, which the generic catch
        // returns as a failure.
        try {
            RetrofitManager.getRetrofitManagerInstance(context)?.run {
                    getSalesGateway(contextWebApiInstance)?.run {
                        // NfcManager.getInstance() may be null; in that case the request is sent
                        // with an empty serial number and identifier 0.
                        with(NfcManager.getInstance()) {
                            deliverableItems(
                                contextWebApiInstance,
                                this?.serialNumber ?: "",
                                this?.identifier ?: 0,
                                mediaType = mediaType
                            )?.execute()?.run {
                                // On a 2xx status the body is serialized back to JSON only for the
                                // debug log, and then it is read again for the result.
                                if (isSuccessful) {
                                    "GSON RECEIVED DELIVERABLE ITEMS ${
                                        Gson().toJson(body())
                                    }".toDebug()
                                    // A successful response with a null body gives Result.success
                                    // with an empty array, never a failure.
                                    Result.success(body() ?: arrayOf<PendingOperation>())
                                } else {
                                    // Only a JsonSyntaxException is absorbed here. An IOException
                                    // while reading the error body reaches the IOException catch
                                    // below.
                                    val errorBodyReturnedData = try { Gson().fromJson(this.errorBody()?.string(), ReturnedData::class.java) } catch (e: JsonSyntaxException) { null }
                                    val errorResponseType = errorBodyReturnedData?.toErrorResponseType()
                                    // If the server supplied a structured message, it is passed
                                    // through as is. Otherwise (an empty or non-JSON body gives null)
                                    // an error is built from the HTTP status code and reason phrase.
                                    if (errorResponseType?.exceptionMessageObject != null) {
                                        Result.failure(RceException(errorResponseType))
                                    } else {
                                        // Create a correct error object
                                        val exceptionMessage = ExceptionMessage(this.raw().code, this.raw().message)
                                        // Runs on exceptionMessage before it is wrapped, so
                                        // anything it sets on the object is carried into the
                                        // RceException.
                                        exceptionMessage.checkForErrorCodeToReturnForServerErrorReturn()
                                        Result.failure(RceException(ErrorResponseType(null, exceptionMessage)))
                                    }

                                }
                            }

                        }
                    }
                }!!
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so it must be caught before the
            // IOException branch to be handled here. Both branches return the same
            // INTERNET_CONNEXION_TOO_SLOW code.
            e.toTreat()
            Result.failure(
                RceException(
                    ErrorResponseType(
                        null,
                        ExceptionMessage(
                            GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code
                        )
                    )
                )
            )
        } catch (e: IOException) {
            // Any other I/O failure, such as a refused connection or an unreachable host, is
            // reported with the same slow-connection code as a timeout.
            e.toTreat()
            Result.failure(
                RceException(
                    ErrorResponseType(
                        null,
                        ExceptionMessage(
                            GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code
                        )
                    )
                )
            )
        } catch (e: Exception) {
            // Catches everything else, including the NullPointerException from !! and runtime
            // errors in the response handling, and returns the original exception unchanged inside
            // the failure.
            e.toTreat()
            Result.failure(e)
        }
    }

    /**
     * Returns the detail records for one item, identified by itemId, for the given media type. It
     * uses the same flow as getDeliverableTariffsAsync but has no debug logging of the body.
     */
    override suspend fun getTariffInfoAsync(itemId: Int, mediaType: MediaType): Deferred<Result<Array<ItemInfoWebApi>>> = coroutineScope.async(
        Dispatchers.IO) {
        // Default failure result, never returned
        Result.failure<Array<ItemInfoWebApi>>(Exception("Unable to execute the function"))
        try {
            RetrofitManager.getRetrofitManagerInstance(context)?.run {
                    getSalesGateway(contextWebApiInstance)?.run {
                        // As above, a missing NFC instance sends an empty serial number and
                        // identifier 0.
                        with(NfcManager.getInstance()) {
                            getSalesSaleableItemsDetail(
                                contextWebApiInstance,
                                itemId,
                                this?.serialNumber ?: "",
                                this?.identifier ?: 0,
                                mediaType = mediaType
                            )?.execute()?.run {
                                if (isSuccessful) {
                                    // A null body on success becomes an empty array.
                                    Result.success(body() ?: arrayOf<ItemInfoWebApi>())
                                } else {
                                    // Error bodies are parsed the same way as for deliverable
                                    // items. A structured server message is passed through, and
                                    // otherwise the HTTP code and reason are used.
                                    val errorBodyReturnedData = try { Gson().fromJson(errorBody()?.string(), ReturnedData::class.java) } catch (e: JsonSyntaxException) { null }
                                    val errorResponseType = errorBodyReturnedData?.toErrorResponseType()
                                    if (errorResponseType?.exceptionMessageObject != null) {
                                        Result.failure(RceException(errorResponseType))
                                    } else {
                                        // Create a correct error object
                                        val exceptionMessage = ExceptionMessage(raw().code, this.raw().message)
                                        // As in the other methods, this runs before the message is
                                        // wrapped into RceException.
                                        exceptionMessage.checkForErrorCodeToReturnForServerErrorReturn()
                                        Result.failure(RceException(ErrorResponseType(null, exceptionMessage)))
                                    }
                                }
                            }

                        }
                    }
                }!!
        } catch (e: SocketTimeoutException) {
            // A timeout is checked before the general IOException branch and is given the
            // slow-connection code.
            e.toTreat()
            Result.failure(
                RceException(
                    ErrorResponseType(
                        null,
                        ExceptionMessage(
                            GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code
                        )
                    )
                )
            )
        } catch (e: IOException) {
            // Other I/O errors also map to INTERNET_CONNEXION_TOO_SLOW.
            e.toTreat()
            Result.failure(
                RceException(
                    ErrorResponseType(
                        null,
                        ExceptionMessage(
                            GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code
                        )
                    )
                )
            )
        } catch (e: Exception) {
            // Unexpected exceptions, including the null-chain NullPointerException, are returned
            // unchanged.
            e.toTreat()
            Result.failure(e)
        }
    }

    /**
     * Returns saleable items restricted to productTypes for the given media type, converted from
     * the service's ItemWebApiRla shape to the public ItemWebApi.
     */
    override suspend fun getTariffListAsync(productTypes: Array<String>,mediaType: MediaType): Deferred<Result<Array<ItemWebApi>>> = coroutineScope.async(
        Dispatchers.IO) {
        // Default failure result, never returned
        Result.failure<Array<ItemWebApi>>(Exception("Unable to execute the function"))
        try {
            RetrofitManager.getRetrofitManagerInstance(context)?.run {
                    getSalesGateway(contextWebApiInstance)?.run {
                        with(NfcManager.getInstance()) {
                            // productTypes is passed as a named argument to the gateway call
                            // exactly as the caller supplied it.
                            getSalesSaleableItemsForRla(
                                contextWebApiInstance,
                                this?.serialNumber ?: "",
                                this?.identifier ?: 0,
                                mediaType = mediaType,
                                productTypes = productTypes
                            )?.execute()?.run {

                                if (isSuccessful) {
                                    // Each ItemWebApiRla is converted one by one, so three
                                    // received elements give three ItemWebApi objects in the same
                                    // order. A null body gives an empty array.
                                    Result.success((body() ?: arrayOf<ItemWebApiRla>()).map { element->
                                        element.toItemWebApi()
                                    }.toTypedArray())
                                } else {
                                    // The conversion is skipped on error, and failures are built
                                    // exactly as in the other two methods.
                                    val errorBodyReturnedData = try { Gson().fromJson(errorBody()?.string(), ReturnedData::class.java) } catch (e: JsonSyntaxException) { null }
                                    val errorResponseType = errorBodyReturnedData?.toErrorResponseType()
                                    if (errorResponseType?.exceptionMessageObject != null) {
                                        Result.failure(RceException(errorResponseType))
                                    } else {
                                        // Create a correct error object
                                        val exceptionMessage = ExceptionMessage(this.raw().code, this.raw().message)
                                        // Runs before wrapping, so its changes to the message
                                        // reach the caller.
                                        exceptionMessage.checkForErrorCodeToReturnForServerErrorReturn()
                                        Result.failure(RceException(ErrorResponseType(null, exceptionMessage)))
                                    }

                                }
                            }
                        }
                    }
                }!!
        } catch (e: SocketTimeoutException) {
            // A timeout is handled before IOException because it is a subclass of it.
            e.toTreat()
            Result.failure(
                RceException(
                    ErrorResponseType(
                        null,
                        ExceptionMessage(
                            GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code
                        )
                    )
                )
            )
        } catch (e: IOException) {
            // Other network I/O errors give the same slow-connection code.
            e.toTreat()
            Result.failure(
                RceException(
                    ErrorResponseType(
                        null,
                        ExceptionMessage(
                            GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code
                        )
                    )
                )
            )
        } catch (e: Exception) {
            // Any other exception is returned unchanged as the failure.
            e.toTreat()
            Result.failure(e)
        }
    }
}
