/*
 * Reaches the card's buy step the same way BuyStepTest does, then navigates straight to the
 * add-to-basket step and taps its only tariff. The server's product list is cleared first, so the
 * one Year pass row is the whole list. The tap must start the payment activity with the tariff's
 * data and the transaction number the step was opened with.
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
import eu.zensarel.nfcniceticket.ui.rce.buy.CardBuyStepFragmentDirections
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.rce.RceServerStub
import java.time.Duration
import java.time.LocalDate

/** The card screen's add-to-basket step (nav_read's action_selectTariff from the buy step): the card's tariffs on sale, one tapped is paid for. */
@RunWith(RobolectricTestRunner::class)
class CardAddTariffToBasketTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs up to 400 rounds of 25 ms sleep and 50 ms of looper time, about 10 s, then one final
     * idle. It ends silently if the check never holds, leaving the failure to the next assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the view of the fragment the host currently shows, and throws if the host has no
     * primary navigation fragment yet.
     */
    private fun NavHostFragment.shown() = childFragmentManager.primaryNavigationFragment!!.requireView()

    @Test
    fun tariffTappedInTheBasketStepIsPaidFor() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(app)
        shadowOf(adapter).setEnabled(true)
        val serial = "0000000012345690"
        // Clearing first drops any products the stub already held, so the Year pass is the only
        // one offered.
        RceServerStub.start().apply {
            products.clear()
            products.add(RceServerStub.Product(41, "Year pass", 1901, 1, 29900, 365))
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RCEActivity.start(caller, RceLoadAction.READ)
        val activity = Robolectric.buildActivity(RCEActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.shown().findViewById<View>(R.id.pageReaderCardButton).performClick()
        waitFor { shadowOf(adapter).isInReaderMode }
        holdCard(serial, LocalDate.of(2031, 5, 31))
        waitFor { host.navController.currentDestination!!.id == R.id.cardDetailsStepFragment }
        host.shown().findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val products = host.shown().findViewById<RecyclerView>(R.id.itemList)
        waitFor { products.childCount > 0 }

        // The buy step's entitlement units open this step under the unit's serial number.
        host.navController.navigate(CardBuyStepFragmentDirections.actionSelectTariff("12345690"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardAddTariffToBasketFragment, host.navController.currentDestination!!.id)
        val list = host.shown().findViewById<RecyclerView>(R.id.itemList)
        waitFor { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Year pass", row.findViewById<TextView>(R.id.iconRowSubtitle).text.toString())
        // The row title shows the price with two decimals and the euro sign.
        assertEquals("299.00 €", row.findViewById<TextView>(R.id.iconRowTitle).text.toString())

        row.performClick()
        // The payment activity is read from the application's record of started activities.
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(ProceedBraleTroComponentActivity::class.java.name, pay.component!!.className)
        // The tariff travels as a JSON-style string, checked only for its title field; the
        // transaction number must equal the serial passed to navigate.
        assertTrue(pay.getStringExtra(ProceedBraleTroComponentActivity.ITEM_INFO_WEB_API_EXTRA)!!.contains("\"title\":\"Year pass\""))
        assertEquals("12345690", pay.getStringExtra(ProceedBraleTroComponentActivity.ITEM_INFO_TRANSACTION_NUMBER_EXTRA))
    }
}
