/*
 * Walks the card screen from a read card to its buy step, with RceServerStub supplying the
 * products and the NFC adapter's shadow observed for reader mode. Each step is reached by real
 * clicks, and waitFor bridges the background work and main-thread callbacks between steps.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ticketing.result.RceLoadAction
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.rce.RceServerStub
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BuyStepTest {

    /**
     * Runs up to 400 rounds of 25 ms real sleep plus 50 ms of looper time, about 10 s in all,
     * checking before each round; a final idle then flushes what is due. If the condition never
     * holds, the wait just ends and the next assertion fails.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buyStepOfTheDetailsListsTheProductsServedForTheCard() {
        val server = RceServerStub.start()
        server.products.add(RceServerStub.Product(12, "Month pass", 1601, 1, 3900, 30))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The device gets the NFC feature and an enabled default adapter, so the reader button's
        // switch to reader mode can be seen on the adapter's shadow.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(app)
        shadowOf(adapter).setEnabled(true)
        // A plain activity serves only to start RCEActivity; its recorded intent then builds the
        // real screen.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RCEActivity.start(caller, RceLoadAction.READ)
        val activity = Robolectric.buildActivity(RCEActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() requires exactly one fragment in the host at this point.
        host.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.pageReaderCardButton).performClick()
        waitFor { shadowOf(adapter).isInReaderMode }
        holdCard("0000000012345679", LocalDate.of(2031, 5, 31))
        // The card is held only once reader mode is on, and the next click waits until navigation
        // reaches the details step.
        waitFor { host.navController.currentDestination!!.id == R.id.cardDetailsStepFragment }

        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.itemList)
        waitFor { list.childCount > 0 }

        assertEquals(R.id.cardBuyStepFragment, host.navController.currentDestination!!.id)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.iconRowSubtitle).text.toString() }
        // The subtitles, in row order, must equal the titles of everything in the server's product
        // list, not only the product added above.
        assertEquals(server.products.map { it.title }, shown)
    }
}
