package eu.zensarel.nfcniceticket.stubs

import android.os.Looper
import app.oneshot.OneShotValue
import app.rce.gateway.RceApi
import app.ticketing.order.InfoElement2
import app.ticketing.order.OrderItem
import app.ticketing.order.UpdateStatusOrderResult
import app.ticketing.result.ItemsResult
import app.ticketing.result.NfcViewModel
import app.ticketing2.TicketingSdk
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.rce.RceServerStub
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The purchase history of the card read: an order paid through the sales service shows in it. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {

    @Test
    fun paidOrderShowsInTheHistoryOfTheCard() {
        val server = RceServerStub.start()
        server.products.add(RceServerStub.Product(31, "Week pass", 1405, 1, 1650, 7))
        // The application's own sales context, as the history screen's view model uses it.
        val rce = TicketingSdk.instance.rceInstance
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        RceApi.bind(rce, scope) {}
        NfcManager.getInstance()!!.serialNumber = "00000000BEEF0031"
        val session = CompletableFuture<Boolean>()
        RceApi.ticket(rce, scope) { connected, _, _ -> session.complete(connected) }
        assertEquals(true, session.get(20, TimeUnit.SECONDS))
        val tariffs = CompletableFuture<Array<ItemInfoWebApi>?>()
        RceApi.tariffs(rce, scope, arrayOf("TransportProduct"), MediaType.Csc) { _, items, _ -> tariffs.complete(items) }
        val pass = tariffs.get(20, TimeUnit.SECONDS)!!.single { it.productCode == 1405 }
        val order = CompletableFuture<OrderItem?>()
        RceApi.submitItemInfo(rce, scope, pass, MediaType.Csc, null) { _, item, _ -> order.complete(item) }
        order.get(20, TimeUnit.SECONDS)
        val paid = CompletableFuture<UpdateStatusOrderResult>()
        RceApi.updateStatusOrder(rce, scope, 1, 2, 3, arrayOf(InfoElement2("card", "visa")), "T-31", "A-31", "", paid::complete)
        paid.get(20, TimeUnit.SECONDS)

        val viewModel = NfcViewModel()
        viewModel.readCard("00000000BEEF0031")
        var result: Any? = null
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            result = (viewModel.errorEvent.value as OneShotValue<*>).originalValue
            if (result is ItemsResult.Success) break
            Thread.sleep(25)
        }
        val receipt = (result as ItemsResult.Success).items.single()
        assertEquals("Week pass", receipt.productTitle)
        assertEquals(16.5, receipt.amount, 0.001)
    }
}
