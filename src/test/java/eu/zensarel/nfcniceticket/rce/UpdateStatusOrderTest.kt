/*
 * Tests the screen shown after an order's payment, and defines the waitFor and answer helpers that
 * other RCE tests use. The first test builds a real order through the gateway: ticket, then
 * tariffs, then submitItemInfo, each started in the previous call's callback. It passes the item
 * and the order id to UpdateStatusOrderActivity. Answering the web view's payment page with a
 * redirect shows the success message, and the animation then leads to RCEActivity at the load step
 * with the bought tariff. The second test gives an order the stub does not know and checks the
 * error page and its retry.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.rce.gateway.RceApi
import app.ticketing.order.OrderItem
import app.ticketing2.TicketingSdk
import com.google.gson.Gson
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity
import eu.zensarel.nfcniceticket.ui.rce.error.RCEErrorPageActivity
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.rce.RceServerStub
import java.time.Duration
import java.util.concurrent.CompletableFuture

/** Runs the main thread, where RceApi answers, until done. */
fun waitFor(done: () -> Boolean) {
    // Runs up to 400 rounds of a 25 ms sleep plus 50 ms of looper time, about 10 s of real time,
    // then fails. It returns at once if the condition already holds before the first sleep.
    for (i in 0 until 400) {
        if (done()) return
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    throw AssertionError("timed out")
}

/** RceApi's answer, which comes on the main thread. */
fun <T> CompletableFuture<T>.answer(): T {
    // Completion happens in a callback run on the main looper, so get() is only called once isDone
    // holds and does not block.
    waitFor { isDone }
    return get()
}

// The library keeps the gateways (and their web API context) of its first calls: the paid order
// runs first so that its basket and its payment go through the same context.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class UpdateStatusOrderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    @Suppress("DEPRECATION")
    fun paidOrderOpensTheLoadStepWithItsTariff() {
        val server = RceServerStub.start()
        server.products.add(RceServerStub.Product(11, "Ten trips", 1501, 1, 1450, 30))
        // Uses the SDK's own gateway instance so that the basket and the payment share one
        // context, which is why this test must sort first.
        val rce = TicketingSdk.instance.rceInstance
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Set by hand because no card is read in this test; the pending load lands under this
        // serial.
        NfcManager.getInstance()!!.serialNumber = "00000000BEEF0003"
        val basket = CompletableFuture<Pair<ItemInfoWebApi, OrderItem?>>()
        RceApi.ticket(rce, scope) { _, _, _ ->
            RceApi.tariffs(rce, scope, arrayOf("TransportProduct"), MediaType.Csc) { _, items, _ ->
                val tenTrips = items!!.single { it.productCode == 1501 }
                // The order in the callback may be null; the !! below then fails the test.
                RceApi.submitItemInfo(rce, scope, tenTrips, MediaType.Csc, null) { _, order, _ -> basket.complete(tenTrips to order) }
            }
        }
        val (tenTrips, order) = basket.answer()
        val intent = Intent(app, UpdateStatusOrderActivity::class.java)
            .putExtra("ITEM_INFO_WEB_API_EXTRA", Gson().toJson(tenTrips)).putExtra("ORDER_ID_EXTRA", order!!.orderId)
        val activity = Robolectric.buildActivity(UpdateStatusOrderActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.webView)
        // The payment page is loaded from the stub's psp/pay path under its base URL.
        waitFor { web.lastLoadedUrl == server.baseUrl + "psp/pay" }

        // The payment page sends the rider back to the shop: the order is paid.
        web.webViewClient.shouldOverrideUrlLoading(activity.webView!!, "https://pay.zensarel.com/ok?orderId=${order.orderId}")
        val message = activity.findViewById<TextView>(R.id.tvMessageBeforeLaunch)
        // Waits until the message shows the success string.
        waitFor { message.text.toString() == activity.getString(R.string.message_after_success) }
        // Robolectric does not tell the shown view that it became visible (as the framework does),
        // which lets its success animation run; at its end the card's load step opens.
        activity.findViewById<View>(R.id.successLottieAnimationPayment).onVisibilityAggregated(true)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The pending load is keyed by the serial set on the singleton above.
        assertEquals(listOf("Ten trips"), server.pendingLoads["00000000BEEF0003"]!!.map { it.second.title })
        val load = Robolectric.buildActivity(RCEActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = load.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The load step moves on to the tariff once the card's answers come in, on the main thread.
        waitFor { host.navController.currentDestination?.id == R.id.cardLoadTariffFragment }
        // single() expects the tariff step to be the host's only child fragment by now.
        val step = host.childFragmentManager.fragments.single().requireView()
        assertEquals("Ten trips", step.findViewById<TextView>(R.id.tariffTitle).text.toString())
    }

    @Test
    fun unknownOrderOpensTheRceErrorPageWithRetry() {
        RceServerStub.start()
        val intent = Intent(app, UpdateStatusOrderActivity::class.java)
            .putExtra("ITEM_INFO_WEB_API_EXTRA", "{\"id\":12,\"title\":\"Day ticket\",\"amount\":450}").putExtra("ORDER_ID_EXTRA", 77)
        Robolectric.buildActivity(UpdateStatusOrderActivity::class.java, intent).setup()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        val page = Robolectric.buildActivity(RCEErrorPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The error page title shows code 2 in the "E [n]" form.
        assertEquals("E [2]", page.findViewById<TextView>(R.id.titleErrorView).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.retryErrorButton).visibility)
        // The order id and the item both reach the error page, where retry sends the item again.
        assertEquals(77, page.orderId)
        assertEquals("Day ticket", page.itemInfo!!.title)
        // Retry sends the item again; the stand-in has no such item: the error dialog shows.
        page.findViewById<View>(R.id.retryErrorButton).performClick()
        // Waits on Robolectric's latest dialog and fails with a timeout if none is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
