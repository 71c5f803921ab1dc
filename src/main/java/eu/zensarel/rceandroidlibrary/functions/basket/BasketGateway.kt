/*
 * Declares the basket operations a coroutine gateway offers: clearing the basket, adding a tariff
 * to an order and deleting an order item. Each call suspends and returns a Deferred, so callers
 * await it and then inspect the Result, whose success value may itself be null. The add call takes
 * the tariff's item info and media type, and both add and delete take a nullable order id.
 */
package eu.zensarel.rceandroidlibrary.functions.basket

import android.content.Context

import kotlin.Result

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultBasket
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultOrder
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Basket operations for a coroutine caller; each async method suspends and hands back a Deferred
 * whose Result carries either the value or the failure.
 */
interface BasketGateway {

    /**
     * Returns Object because, as a suspend function seen from Java, it may return the
     * coroutine-suspended marker instead of the Deferred.
     */
    suspend fun clearBasketAsync(): Deferred<Result<ResultBasket?>>
    /**
     * sourceItemRef is a boxed Integer, so callers may pass null where no source item applies.
     */
    suspend fun addTariffToBasketAsync(itemInfo: ItemInfoWebApi, mediaType: MediaType, orderId: Int?): Deferred<Result<ResultOrder?>>
    /**
     * itemIndex is nullable while orderId is not; the order is always required.
     */
    suspend fun deleteTariffToBasketAsync(orderItemId: Int, orderId: Int?): Deferred<Result<ResultDeleteItem?>>

    /**
     * The context, Android Context and scope are mutable properties, so they must be set before
     * the async calls use them.
     */
    var contextWebApiInstance: ContextWebApi

    var context: Context

    /**
     * The scope in which implementations can start the work behind each returned Deferred.
     */
    var coroutineScope: CoroutineScope

}
