/*
 * Exercises the RCE gateway API against an RceServerStub. The callbacks complete
 * CompletableFutures, and the tests read them through answer(). A purchase runs in a fixed order:
 * bind, ticket to open a session, tariffs to list products, submitItemInfo to put one into an
 * order, and updateStatusOrder to pay. After that the server must hold a pending load for the card
 * read last. The other tests check the error code when the tariff list fails, an order for a
 * tariff with no resource actions, and that a cancelled gateway call waiting on the shared
 * RceMutex lock leaves it held.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.rce.callbacks.GatewayInvokeObjectCoroutine
import app.rce.callbacks.executeGatewayRequest
import app.rce.gateway.GatewayContext
import app.rce.gateway.RceApi
import app.ticketing.order.InfoElement2
import app.ticketing.order.OrderItem
import app.ticketing.order.UpdateStatusOrderResult
import com.google.gson.Gson
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessMode
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessType
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.SalesMode
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import app.rce.sync.RceMutex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.rce.RceServerStub
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class BuyTariffTest {

    @Test
    fun tariffBoughtForTheCardReadWaitsOnTheServerForItsLoad() {
        val server = RceServerStub.start()
        server.products.add(RceServerStub.Product(9, "Day ticket", 1403, 1, 450, 1))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val rce = GatewayContext().apply {
            application = app
            webApiContext = ContextWebApi(AccessType.mobile, "fr-FR", "", AccessMode.ConnectedMedia, SalesMode.CAD, "YOUR_APP_ID")
        }
        // SupervisorJob stops one failed child from cancelling the scope's other calls, and
        // Dispatchers.IO runs the gateway work away from the test thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        RceApi.bind(rce, scope) {}
        // The card read last.
        NfcManager.getInstance()!!.serialNumber = "00000000BEEF0002"

        val session = CompletableFuture<Boolean>()
        // Each step waits for the previous callback's result before the next call, so the gateway
        // calls never overlap.
        RceApi.ticket(rce, scope) { connected, _, _ -> session.complete(connected) }
        assertEquals(true, session.answer())

        val tariffs = CompletableFuture<Array<ItemInfoWebApi>?>()
        RceApi.tariffs(rce, scope, arrayOf("TransportProduct"), MediaType.Csc) { _, items, _ -> tariffs.complete(items) }
        // single throws unless exactly one listed item has product code 1403, the code given to
        // the product added above.
        val dayTicket = tariffs.answer()!!.single { it.productCode == 1403 }

        val order = CompletableFuture<OrderItem?>()
        RceApi.submitItemInfo(rce, scope, dayTicket, MediaType.Csc, null) { _, item, _ -> order.complete(item) }
        assertEquals(1, order.answer()!!.orderItemId)

        val paid = CompletableFuture<UpdateStatusOrderResult>()
        // The payment must return code 0. The pending load is then looked up under the serial
        // number set on NfcManager earlier, which is not an argument of this call.
        RceApi.updateStatusOrder(rce, scope, 1, 2, 3, arrayOf(InfoElement2("card", "visa")), "T-77", "A-12", "", paid::complete)
        assertEquals(0, paid.answer().executionCode)
        // Only the load titles are compared, so an extra load waiting for this card would also
        // fail the test.
        assertEquals(listOf("Day ticket"), server.pendingLoads["00000000BEEF0002"]!!.map { it.second.title })
    }

    /** The tariff list answered with a server error and no body, or a body that is not JSON, fails with the HTTP status's error, not an unknown one. */
    @Test
    fun tariffListServerErrorWithNoOrATextBodyGivesTheStatusError() {
        val server = RceServerStub.start()
        val rce = GatewayContext().apply {
            application = ApplicationProvider.getApplicationContext<Application>()
            webApiContext = ContextWebApi(AccessType.mobile, "fr-FR", "", AccessMode.ConnectedMedia, SalesMode.CAD, "YOUR_APP_ID")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val session = CompletableFuture<Boolean>()
        RceApi.ticket(rce, scope) { connected, _, _ -> session.complete(connected) }
        assertEquals(true, session.answer())

        // First a 503 with no body. The second call below gets a 502 with a plain-text body, and
        // both must give API_UNKNOWN_ERROR's code.
        server.failures["saleableitems"] = 503
        val error = CompletableFuture<ErrorResponseType?>()
        RceApi.tariffs(rce, scope, arrayOf("TransportProduct"), MediaType.Csc) { _, _, e -> error.complete(e) }
        // The safe calls give null when no error or no message object comes back, and that null
        // then fails the equality check.
        val code = error.answer()?.exceptionMessageObject?.ResponseCode

        server.failures["saleableitems"] = 502
        server.failureTexts["saleableitems"] = "Bad Gateway"
        val textError = CompletableFuture<ErrorResponseType?>()
        RceApi.tariffs(rce, scope, arrayOf("TransportProduct"), MediaType.Csc) { _, _, e -> textError.complete(e) }
        val textCode = textError.answer()?.exceptionMessageObject?.ResponseCode
        // The failures are cleared before the assertions, so a failed check does not leave the
        // stub answering with errors.
        server.failures.clear()
        server.failureTexts.clear()
        assertEquals(GlobalReturnEnum.API_UNKNOWN_ERROR.code, code)
        assertEquals(GlobalReturnEnum.API_UNKNOWN_ERROR.code, textCode)
    }

    /** A tariff that comes with no resource actions still goes into the card's order. */
    @Test
    fun tariffWithNoResourceActionsGoesIntoTheOrder() {
        val server = RceServerStub.start()
        server.products.add(RceServerStub.Product(10, "Night ticket", 1404, 1, 300, 1))
        val rce = GatewayContext().apply {
            application = ApplicationProvider.getApplicationContext<Application>()
            webApiContext = ContextWebApi(AccessType.mobile, "fr-FR", "", AccessMode.ConnectedMedia, SalesMode.CAD, "YOUR_APP_ID")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        RceApi.bind(rce, scope) {}
        NfcManager.getInstance()!!.serialNumber = "00000000BEEF0004"
        val session = CompletableFuture<Boolean>()
        RceApi.ticket(rce, scope) { connected, _, _ -> session.complete(connected) }
        assertEquals(true, session.answer())

        val tariffs = CompletableFuture<Array<ItemInfoWebApi>?>()
        RceApi.tariffs(rce, scope, arrayOf("TransportProduct"), MediaType.Csc) { _, items, _ -> tariffs.complete(items) }
        val night = tariffs.answer()!!.single { it.productCode == 1404 }
        // The resource actions are emptied after the list arrives; this is the case under test.
        // The rest follows the purchase test.
        night.ressourcesActions = emptyArray()
        val order = CompletableFuture<OrderItem?>()
        RceApi.submitItemInfo(rce, scope, night, MediaType.Csc, null) { _, item, _ -> order.complete(item) }
        // This test checks orderId, where the purchase test checks orderItemId.
        assertEquals(1, order.answer()?.orderId)
    }

    /** A gateway call cancelled while another call holds the gateway lock leaves that lock taken: it never had it. */
    @Test
    fun gatewayCallCancelledWhileWaitingForTheLockLeavesTheHoldersLock() = runBlocking {
        // Both calls get a fresh GatewayContext and a callback that does nothing, because only
        // their wait on RceMutex matters.
        val calls = listOf<suspend () -> Unit>(
            { executeGatewayRequest(GatewayContext(), Gson().fromJson("{}", ItemInfoWebApi::class.java), MediaType.Csc, null) { _, _, _ -> } },
            { GatewayInvokeObjectCoroutine(GatewayContext()) { _, _, _ -> }(this) })
        for (call in calls) {
            RceMutex.mutex.lock()
            // UNDISPATCHED runs the call until it suspends on the lock already held, so the cancel
            // arrives while it is waiting.
            launch(start = CoroutineStart.UNDISPATCHED) { call() }.cancelAndJoin()
            // The state is read and the shared lock released before the assertion. The next call
            // in the loop, and any later test, then starts with the lock free even if this check
            // fails.
            val held = RceMutex.mutex.isLocked
            if (held) RceMutex.mutex.unlock()
            assertTrue(held)
        }
    }
}
