/*
 * Declares payment and order-status operations for a coroutine gateway: accepting a payment split
 * across Payment entries, listing receipts for a media serial number, and updating an order's
 * status. Each suspends and returns a Deferred whose Result carries the value or the failure, and
 * callers await it before reading the outcome.
 */
package eu.zensarel.rceandroidlibrary.functions.payment

import android.content.Context

import kotlin.Result

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.GetReceiptsReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.InfoElement
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.NewStatus
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.Payment
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultPayment
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.UpdateStatusOrderReturnedData
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Payment and order-status operations; each suspends and yields a Deferred Result holding the
 * value or its failure.
 */
interface PaymentGateway {

    /**
     * The Result's success value is nullable, so a successful payment may still carry no
     * ResultPayment.
     */
    suspend fun acceptPaymentAsync(orderId: Int, distributionOfPayments: Array<Payment>): Deferred<Result<ResultPayment?>>

    /**
     * The success value here is non-null, so a successful Result always holds a
     * GetReceiptsReturnedData.
     */
    suspend fun getReceiptsAsync(mediaSerialNumber: String): Deferred<Result<GetReceiptsReturnedData>>
    /**
     * Two overloads share this name: this one takes a NewStatus and yields an Integer, and the
     * other takes raw fields and yields UpdateStatusOrderReturnedData, so changing argument types
     * can switch which one is called.
     */
    suspend fun updateStatusOrderAsync(orderId: Int, newStatus: NewStatus): Deferred<Result<Int?>>
    /**
     * Several String arguments are adjacent and share a type, so swapping them still compiles.
     */
    suspend fun updateStatusOrderAsync(paymentMethod: Int, status: Int, pspStep: Int, infoElements: Array<InfoElement>, transactionId: String, reason: String, authorizationNumber: String, couponValue: String): Deferred<Result<UpdateStatusOrderReturnedData>>

    /**
     * Shared mutable state for the async operations, which must be set before they run.
     */
    var contextWebApiInstance: ContextWebApi

    var context: Context

    var coroutineScope: CoroutineScope

}
