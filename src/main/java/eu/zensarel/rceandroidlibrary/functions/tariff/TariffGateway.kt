/*
 * Declares the tariff queries: listing items of the given product types for a media type, listing
 * operations pending delivery, and fetching the details of one tariff id. Each suspends and
 * returns a Deferred Result. The item arrays use out variance, so an implementation may return an
 * array of a subtype of ItemWebApi or ItemInfoWebApi. The details call returns an array even for a
 * single id, so callers handle an empty array or one with several entries.
 */
package eu.zensarel.rceandroidlibrary.functions.tariff

import android.content.Context

import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation

import kotlin.Result
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * [function] [domain] Interface definying the standard behaviors and methods for
 * all 'tariff' based Gateways, with methods to implement.
 */
interface TariffGateway {

    /**
     * Holds the coroutine scope, web API context and Android context that the tariff calls below
     * depend on.
     */
    var coroutineScope: CoroutineScope


    var contextWebApiInstance: ContextWebApi


    var context: Context


    /**
     * [function] [domain] Abstract Tariff method:
     *
     * To provide the list of 'Items' information.
     */
    suspend fun getTariffListAsync(productTypes: Array<String>, mediaType: MediaType): Deferred<Result<Array<out ItemWebApi>>>

    /**
     * [function] [domain] Abstract Tariff method:
     *
     * To get the list of PendingOperations data waiting to be delivered.
     */
    suspend fun getDeliverableTariffsAsync(mediaType: MediaType): Deferred<Result<Array<PendingOperation>>>

    /**
     * [function] [domain] Abstract Tariff method:
     *
     * To get Tariff information details for a tariff id.
     */
    suspend fun getTariffInfoAsync(itemId: Int, mediaType: MediaType): Deferred<Result<Array<out ItemInfoWebApi>>>
}
