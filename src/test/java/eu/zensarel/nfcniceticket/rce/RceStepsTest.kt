package eu.zensarel.nfcniceticket.rce

import android.app.Activity
import android.app.Application
import android.content.Intent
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
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.nfc.CalypsoCardStub
import stubs.rce.RceServerStub
import java.time.Duration
import java.time.LocalDate

/** The card screen's steps after the card is read: the products, their info, the confirm step, the load's outcome. */
@RunWith(RobolectricTestRunner::class)
class RceStepsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var adapter: NfcAdapter

    @Before
    fun nfcOn() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        adapter = NfcAdapter.getDefaultAdapter(app)
        shadowOf(adapter).setEnabled(true)
    }

    /** The back end of the run, with only the products that the test puts on sale. */
    private fun server() = RceServerStub.start().apply { products.clear() }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(action: RceLoadAction, item: String? = null): NavHostFragment {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RCEActivity.start(caller, action)
        val intent = shadowOf(caller).nextStartedActivity.apply { item?.let { putExtra("ITEM_INFO_WEB_API_EXTRA", it) } }
        val activity = Robolectric.buildActivity(RCEActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun NavHostFragment.shown() = childFragmentManager.primaryNavigationFragment?.view ?: childFragmentManager.fragments.single().requireView()

    private fun NavHostFragment.at() = navController.currentDestination!!.id

    /** Reads the card of the given serial at the reader step; returns the screen's navigation host. */
    private fun readCard(serial: String, endDate: LocalDate): NavHostFragment {
        val server = RceServerStub.start()
        server.cards[serial] = RceServerStub.Card(serial, endDate)
        NfcManager.getInstance()!!.serialNumber = serial
        val host = open(RceLoadAction.READ)
        host.shown().findViewById<View>(R.id.pageReaderCardButton).performClick()
        shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag())
        waitFor { host.at() != R.id.cardReaderStepFragment }
        return host
    }

    /** From the card read to its product list; returns the list once it shows. */
    private fun buyStep(host: NavHostFragment): RecyclerView {
        host.shown().findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.shown().findViewById<RecyclerView>(R.id.itemList)
        waitFor { list.childCount > 0 }
        return list
    }

    @Test
    fun infoOfAProductShowsItsPriceAndPaysForIt() {
        server().products.add(RceServerStub.Product(21, "Week pass", 1701, 1, 1250, 7))
        val host = readCard("0000000012345680", LocalDate.of(2031, 5, 31))
        val list = buyStep(host)

        list.getChildAt(0).findViewById<View>(R.id.iconRowIcon).performClick()
        waitFor { host.at() == R.id.itemInfoFragment }
        assertEquals(R.id.itemInfoFragment, host.at())
        val info = host.shown()
        assertEquals("12.50€", info.findViewById<TextView>(R.id.subtitleView).text.toString())

        info.findViewById<View>(R.id.actionButton).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(ProceedBraleTroComponentActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getStringExtra("ITEM_INFO_WEB_API_EXTRA")!!.contains("\"title\":\"Week pass\""))
    }

    @Test
    fun productTappedIsPaidForAndConfirmedOnlyWithTheTermsAccepted() {
        server().products.add(RceServerStub.Product(22, "Day pass", 1702, 1, 390, 1))
        val host = readCard("0000000012345681", LocalDate.of(2031, 5, 31))
        val list = buyStep(host)

        list.getChildAt(0).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(ProceedBraleTroComponentActivity::class.java.name, pay.component!!.className)
        assertEquals("12345681", pay.getStringExtra(ProceedBraleTroComponentActivity.ITEM_INFO_TRANSACTION_NUMBER_EXTRA))

        host.shown().findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardConfirmBuyStepFragment, host.at())
        val confirm = host.shown()
        assertEquals("3.90 €", confirm.findViewById<TextView>(R.id.headerTripPrice).text.toString())
        val buy = confirm.findViewById<View>(R.id.buyButton)
        assertFalse(buy.isEnabled)
        confirm.findViewById<View>(R.id.checkbox).performClick()
        assertTrue(buy.isEnabled)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardBuyStepFragment, host.at())
    }

    @Test
    fun cardTheBackEndMarksInvalidOpensTheInvalidatedStep() {
        val host = readCard("0000000012345682", LocalDate.of(2020, 1, 31))
        assertEquals(R.id.cardInvalidatedFragment, host.at())
        val message = host.shown().findViewById<TextView>(R.id.messageView)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("The card 12345682 can no longer be loaded.", message.text.toString())
        host.shown().findViewById<View>(R.id.actionButton).performClick()
        assertTrue(host.requireActivity().isFinishing)
    }

    private fun load(card: CalypsoCardStub) = open(RceLoadAction.LOAD, "{\"itemId\":31,\"title\":\"Month pass\",\"amount\":3900}").also { present(it, card) }

    /** The rider holds the card to the phone at the load step. */
    private fun present(host: NavHostFragment, card: CalypsoCardStub) {
        assertEquals(R.id.cardLoadTariffFragment, host.at())
        waitFor { shadowOf(adapter).isInReaderMode }
        Thread { NfcManager.getInstance()!!.onCardConnected(card::transceive, card::close) }.start()
        waitFor { host.at() != R.id.cardLoadTariffFragment }
    }

    private fun monthPassWaitingFor(serial: String) = RceServerStub.Product(31, "Month pass", 1801, 1, 3900, 30).also {
        server().apply { products.add(it); pendingLoads[serial] = mutableListOf("load-31" to it) }
    }

    private fun calypso(last: Int, contracts: MutableList<ByteArray>) = CalypsoCardStub(
        byteArrayOf(0, 0, 0, 0, 0xCA.toByte(), 0xFE.toByte(), 0, last.toByte()),
        listOf(byteArrayOf(0xA0.toByte(), 0, 0, 4, 4, 1, 0x25, 9, 0x20, 1)),
        mutableMapOf(7 to mutableListOf(ByteArray(29).also { it[0] = 0x3F }), 9 to contracts)
    )

    @Test
    fun paidTariffWrittenOnTheCardOpensTheConfirmStep() {
        monthPassWaitingFor("00000000CAFE0031")
        val contracts = mutableListOf(ByteArray(29))
        val host = load(calypso(0x31, contracts))

        assertEquals(R.id.cardLoadConfirmFragment, host.at())
        assertEquals(1801, ((contracts[0][0].toInt() and 0xFF) shl 8) or (contracts[0][1].toInt() and 0xFF))
        val title = host.shown().findViewById<TextView>(R.id.contractsTitle)
        waitFor { title.text.isNotEmpty() }
        assertTrue(title.text.toString(), title.text.toString().startsWith("Contracts of card"))
        // Confirming starts the load flow again, for the next card.
        host.shown().findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardLoadTariffFragment, host.at())
    }

    @Test
    fun cardWithoutTheApplicationFailsAndTryAgainLoadsTheNextCard() {
        monthPassWaitingFor("00000000CAFE0033")
        val host = load(CalypsoCardStub(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x32), listOf(byteArrayOf(0x11, 0x22)), mutableMapOf()))
        assertEquals(R.id.cardLoadFailFragment, host.at())
        assertEquals("[E21]", host.shown().findViewById<TextView>(R.id.errorCode).text.toString())

        host.shown().findViewById<View>(R.id.retryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contracts = mutableListOf(ByteArray(29))
        present(host, calypso(0x33, contracts))
        assertEquals(R.id.cardLoadConfirmFragment, host.at())
        assertEquals(1801, ((contracts[0][0].toInt() and 0xFF) shl 8) or (contracts[0][1].toInt() and 0xFF))
    }
}
