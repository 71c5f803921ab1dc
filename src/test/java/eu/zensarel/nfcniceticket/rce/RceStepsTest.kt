/*
 * Drives the card screen under Robolectric against the sales back end that RceServerStub runs on
 * this machine, with Calypso cards presented through NfcManager. The flow tests first turn NFC on
 * in the shadow adapter. They then open RCEActivity from the intent its start() builds and wait
 * for reader mode. Next they connect a card on a background thread and poll the main looper until
 * the navigation host leaves the current step. Each test sets the back end's products and pending
 * loads through server(), which first empties the product list of the shared server. Assertions
 * read the current destination id and the views of the step the host shows.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.media.model.ContractInfo
import app.payment4.PaymentStatus
import app.payment6.PaymentSdkComponent
import app.tariff.TariffAdapter
import app.ticketing.result.RceLoadAction
import eu.zensarel.nfcniceticket.payment.ProceedHCEPaymentTest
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
import stubs.nfc.CalypsoCardStub
import stubs.rce.RceServerStub
import java.time.Duration
import java.time.LocalDate

/**
 * Listed as the only application of the cards that holdCard and calypso build; the card in the
 * failing load test lists a different one instead.
 */
private val APPLICATION = byteArrayOf(0xA0.toByte(), 0, 0, 4, 4, 1, 0x25, 9, 0x20, 1)

/** A record of big-endian 16-bit words (dates in days from 1997-01-01, as the card keeps them). */
internal fun record(vararg words: Int) = ByteArray(29).also { r ->
    words.forEachIndexed { i, w -> r[i * 2] = (w shr 8).toByte(); r[i * 2 + 1] = w.toByte() }
}

/** The rider holds a Calypso card of this serial (16 hex digits) to the phone, once its reader waits for one. */
internal fun holdCard(serial: String, endDate: LocalDate, contract: ByteArray = ByteArray(29)) {
    // Parses the 16 hex digits in pairs into the card's 8-byte id: "0000000012345678" gives 00 00
    // 00 00 12 34 56 78, and a shorter string throws from substring.
    val id = ByteArray(8) { serial.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    // Files are keyed by short file id. File 7 holds one environment record whose first word is
    // endDate as a day count, and file 9 holds the given contract record.
    val card = CalypsoCardStub(id, listOf(APPLICATION), mutableMapOf(7 to mutableListOf(record(RceServerStub.days(endDate))), 9 to mutableListOf(contract)))
    // Connects the card on a new thread so the test thread stays free to run the main looper in
    // waitFor while the card's commands go back and forth with the server; callers first wait for
    // reader mode.
    Thread { NfcManager.getInstance()!!.onCardConnected(card::transceive, card::close) }.start()
}

/** The card screen's steps after the card is read: the products, their info, the confirm step, the load's outcome. */
@RunWith(RobolectricTestRunner::class)
class RceStepsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var adapter: NfcAdapter

    @Before
    fun nfcOn() {
        // The shadow package manager must report NFC before getDefaultAdapter is asked, so that it
        // returns an adapter; the enabled flag then lets the screen turn reader mode on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        adapter = NfcAdapter.getDefaultAdapter(app)
        shadowOf(adapter).setEnabled(true)
    }

    /** The back end of the run, with only the products that the test puts on sale. */
    private fun server() = RceServerStub.start().apply { products.clear() }

    /**
     * Polls done up to 400 times, sleeping 25 ms of real time for the card and HTTP threads and
     * advancing the main looper 50 ms so delayed posts run too. It never fails on timeout, after
     * about 10 s of sleeping; the caller's next assertion does.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // A last idle runs the work posted by whatever made done true, before the caller reads
        // views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the card screen in the given mode the way the app does: RCEActivity.start runs from a
     * blank activity, and the intent it started is replayed into a new RCEActivity, with item, if
     * given, added as the web item JSON extra.
     */
    private fun open(action: RceLoadAction, item: String? = null): NavHostFragment {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RCEActivity.start(caller, action)
        val intent = shadowOf(caller).nextStartedActivity.apply { item?.let { putExtra("ITEM_INFO_WEB_API_EXTRA", it) } }
        val activity = Robolectric.buildActivity(RCEActivity::class.java, intent).setup().get()
        // Lets the navigation graph reach its start destination before the host is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /**
     * The view of the step on screen: the primary navigation fragment's, or else that of the only
     * child fragment, since single() throws when there are none or several.
     */
    private fun NavHostFragment.shown() = childFragmentManager.primaryNavigationFragment?.view ?: childFragmentManager.fragments.single().requireView()

    /**
     * Destination id of the current step; the !! throws if the graph has not been set.
     */
    private fun NavHostFragment.at() = navController.currentDestination!!.id

    /** The rider holds a card of the given serial to the reader step (with its contract record); returns the screen's navigation host. */
    private fun readCard(serial: String, endDate: LocalDate, contract: ByteArray = ByteArray(29)): NavHostFragment {
        // Makes sure the shared server exists and rce.base.url is set before the screen starts;
        // unlike server() it leaves the product list as the test set it.
        RceServerStub.start()
        val host = open(RceLoadAction.READ)
        // The reader button on the first step starts reading; the card is connected only once the
        // shadow adapter is in reader mode.
        host.shown().findViewById<View>(R.id.pageReaderCardButton).performClick()
        waitFor { shadowOf(adapter).isInReaderMode }
        holdCard(serial, endDate, contract)
        // The read is done when navigation leaves the reader step, whichever step the back end's
        // answer leads to.
        waitFor { host.at() != R.id.cardReaderStepFragment }
        return host
    }

    @Test
    fun cardHeldToTheReaderStepIsReadAndItsDetailsShown() {
        // Product code 1201 matches the first word of the contract record below, so the back end
        // titles the card's contract "Monthly pass".
        server().products.add(RceServerStub.Product(7, "Monthly pass", 1201, 1, 4500, 30))
        val end = LocalDate.now().plusDays(20)
        // The contract record is product code 1201, end of validity 20 days ahead as a day count,
        // then network 1, in the order the back end reads them back.
        val host = readCard("0000000012345678", LocalDate.of(2031, 5, 31), record(1201, RceServerStub.days(end), 1))
        assertEquals(R.id.cardDetailsStepFragment, host.at())
        val details = host.shown()
        // Only the last 8 digits of the serial appear in the summary.
        assertEquals("Card no. 12345678", details.findViewById<TextView>(R.id.summaryText).text.toString())
        // Uses the JVM's default short date style, so the expected text follows the run's locale;
        // java.sql.Date.valueOf turns a LocalDate into a Date that DateFormat accepts.
        val shortDate = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT)
        assertTrue(details.findViewById<TextView>(R.id.expiryText).text.toString().contains(shortDate.format(java.sql.Date.valueOf("2031-05-31"))))
        val contracts = details.findViewById<RecyclerView>(R.id.cardList)
        // Contract rows bind only after the card details come back, so the list is polled before
        // its first row is read.
        waitFor { contracts.childCount > 0 }
        assertEquals("Monthly pass", contracts.getChildAt(0).findViewById<TextView>(R.id.tariffTitle).text.toString())
        assertEquals(shortDate.format(java.sql.Date.valueOf(end)), contracts.getChildAt(0).findViewById<TextView>(R.id.tariffValidityDate).text.toString())
    }

    @Test
    fun contractRowIsTheSameItemWhenOnlyItsSoldCountChanges() {
        // Rows are the same item by contractId alone: sold going from 2 to 1 keeps the item but
        // changes its contents, while contractId 6 makes another item.
        val diff = TariffAdapter.TariffDiffCallback()
        val before = ContractInfo(contractId = 5, priceAmount = 4500, sold = 2, profil = false)
        assertTrue(diff.areItemsTheSame(before, ContractInfo(contractId = 5, priceAmount = 4500, sold = 1, profil = false)))
        assertFalse(diff.areContentsTheSame(before, ContractInfo(contractId = 5, priceAmount = 4500, sold = 1, profil = false)))
        assertFalse(diff.areItemsTheSame(before, ContractInfo(contractId = 6, priceAmount = 4500, sold = 2, profil = false)))
    }

    /** From the card read to its product list; returns the list once it shows. */
    private fun buyStep(host: NavHostFragment): RecyclerView {
        // The details step's action button leads to the product list, whose rows fill only after
        // the saleable items come back over HTTP.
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

        // The icon in the row opens the item's info step rather than the payment; the next test
        // taps the whole row.
        list.getChildAt(0).findViewById<View>(R.id.iconRowIcon).performClick()
        waitFor { host.at() == R.id.itemInfoFragment }
        assertEquals(R.id.itemInfoFragment, host.at())
        val info = host.shown()
        // Amount 1250 is in hundredths and shows as 12.50€ with no space, unlike the confirm
        // step's 3.90 €.
        assertEquals("12.50€", info.findViewById<TextView>(R.id.subtitleView).text.toString())

        info.findViewById<View>(R.id.actionButton).performClick()
        // The pay button starts the payment screen through the application, so the intent is taken
        // from the application's shadow; its item extra holds the product as JSON.
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(ProceedBraleTroComponentActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getStringExtra("ITEM_INFO_WEB_API_EXTRA")!!.contains("\"title\":\"Week pass\""))
    }

    @Test
    fun productTappedIsPaidForAndConfirmedOnlyWithTheTermsAccepted() {
        server().products.add(RceServerStub.Product(22, "Day pass", 1702, 1, 390, 1))
        val host = readCard("0000000012345681", LocalDate.of(2031, 5, 31))
        val list = buyStep(host)

        // Tapping the row itself starts payment at once; the transaction number extra is the
        // serial's last 8 digits.
        list.getChildAt(0).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(ProceedBraleTroComponentActivity::class.java.name, pay.component!!.className)
        assertEquals("12345681", pay.getStringExtra(ProceedBraleTroComponentActivity.ITEM_INFO_TRANSACTION_NUMBER_EXTRA))

        // The list step's action button then opens the confirm step, where price 390 in hundredths
        // shows as 3.90 €.
        host.shown().findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardConfirmBuyStepFragment, host.at())
        val confirm = host.shown()
        assertEquals("3.90 €", confirm.findViewById<TextView>(R.id.headerTripPrice).text.toString())
        val buy = confirm.findViewById<View>(R.id.buyButton)
        // Buying stays disabled until the terms checkbox is ticked; after buying, the host is back
        // at the buy step.
        assertFalse(buy.isEnabled)
        confirm.findViewById<View>(R.id.checkbox).performClick()
        assertTrue(buy.isEnabled)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardBuyStepFragment, host.at())
    }

    /** The first element of the Compose screen that matches. */
    private fun find(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Depth-first, a parent before its children, so the first match in screen order is
        // returned, or null when none matches.
        fun find(node: SemanticsNode): SemanticsNode? = if (match(node)) node else node.children.firstNotNullOfOrNull { find(it) }
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // The Compose root is taken as the first child of the content view's first child; the cast
        // throws if that view is not a RootForTest. The unmerged tree keeps texts inside merged
        // buttons reachable.
        return find(((content.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * True when any of the node's text entries equals text exactly; getOrElseNullable gives null
     * instead of throwing for nodes without text.
     */
    private fun text(text: String): (SemanticsNode) -> Boolean = { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true }

    /** Taps the first element of the Compose screen that matches, or that holds one that matches. */
    private fun tap(activity: Activity, match: (SemanticsNode) -> Boolean) {
        var node = find(activity, match)
        // Climbs from the match to the nearest node with a click action, since texts sit inside
        // their clickable element; with no such node the !! below throws.
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun productTappedIsOrderedForTheCardAndPaidForWithTheChosenMethod() {
        // Product 23 costs 250 hundredths, shown later as 2.50 EUR in the card form.
        val server = server().apply { products.add(RceServerStub.Product(23, "Night pass", 1703, 1, 250, 1)) }
        val host = readCard("0000000012345683", LocalDate.of(2031, 5, 31))
        // Tapping the product queues the payment intent; the payment activity is built from it
        // below.
        buyStep(host).getChildAt(0).performClick()
        // The card payment SDK's card payments go to its stand-in (set paid by the test), its static files (BIN ranges) to this back end.
        val cards = ProceedHCEPaymentTest.cardServer().apply { setPaid(true) }
        System.setProperty("payment.static.eu.url", server.baseUrl)
        // The SDK's session is a static shared across tests; it is cleared before the payment
        // screen is built.
        PaymentSdkComponent.session = null
        val pay = Robolectric.buildActivity(ProceedBraleTroComponentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first element with a toggle state is tapped, then the NORMAL choice; tap idles the
        // main looper after each.
        tap(pay) { it.config.contains(SemanticsProperties.ToggleableState) }
        tap(pay, text("NORMAL"))
        // The product went into the card's order, whose payment the back end answers with the card form's token.
        val form = ProceedHCEPaymentTest.typeACard(pay)
        // The back end's additem answers orderId 1 for every item, and the view model keeps it.
        assertEquals(1, pay.viewModel.orderId)
        assertEquals("2.50 EUR", form.requireView().findViewById<TextView>(R.id.payment_dialog_amount).text.toString())
        form.payBtn.performClick()
        // The payment completes over HTTP on other threads, so the status is polled; the card
        // server is stopped only afterwards.
        waitFor { pay.viewModel.status.value == PaymentStatus.SUCCESS }
        cards.stop()
        // Paid: the back end holds the product for the card, and the screen says so and leads on to reading the card.
        assertEquals(listOf("Night pass"), server.pendingLoads["0000000012345683"]!!.map { it.second.title })
        assertTrue(find(pay, text("Paiement accepté")) != null)
        tap(pay, text("Read the card by NFC"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RCEActivity::class.java.name, next.component!!.className)
        // The next screen is the card screen again, started in READ mode.
        assertEquals(RceLoadAction.READ.value, next.getIntExtra(RCEActivity.EXTRA_MODE, 0))
    }

    @Test
    fun cardTheBackEndMarksInvalidOpensTheInvalidatedStep() {
        // The environment's end of validity lies in the past, so mediaDetails answers isInvalid
        // true and the screen goes to the invalidated step.
        val host = readCard("0000000012345682", LocalDate.of(2020, 1, 31))
        assertEquals(R.id.cardInvalidatedFragment, host.at())
        val message = host.shown().findViewById<TextView>(R.id.messageView)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("The card 12345682 can no longer be loaded.", message.text.toString())
        host.shown().findViewById<View>(R.id.actionButton).performClick()
        // Its action button closes the whole screen.
        assertTrue(host.requireActivity().isFinishing)
    }

    /**
     * Opens the screen in LOAD mode with a paid web item in its extra, then presents the card;
     * itemId 31 is the product that monthPassWaitingFor puts on sale.
     */
    private fun load(card: CalypsoCardStub) = open(RceLoadAction.LOAD, "{\"itemId\":31,\"title\":\"Month pass\",\"amount\":3900}").also { present(it, card) }

    /** The rider holds the card to the phone at the load step. */
    private fun present(host: NavHostFragment, card: CalypsoCardStub) {
        // A card is presented only at the load step; this assertion also checks that a retry came
        // back to it.
        assertEquals(R.id.cardLoadTariffFragment, host.at())
        waitFor { shadowOf(adapter).isInReaderMode }
        Thread { NfcManager.getInstance()!!.onCardConnected(card::transceive, card::close) }.start()
        // Done when the host leaves the load step, for the confirm or the fail step.
        waitFor { host.at() != R.id.cardLoadTariffFragment }
    }

    /**
     * Puts product 31 on a freshly emptied product list and stores a paid load for the serial,
     * which askOperation hands to a Write operation for that card.
     */
    private fun monthPassWaitingFor(serial: String) = RceServerStub.Product(31, "Month pass", 1801, 1, 3900, 30).also {
        server().apply { products.add(it); pendingLoads[serial] = mutableListOf("load-31" to it) }
    }

    /**
     * The card id ends with the byte last, which tests pass to match the serial that
     * monthPassWaitingFor used. Byte 0x3F in the environment record makes its first word 0x3F00
     * days. contracts is the caller's own list, so the written record is read from it afterwards.
     */
    private fun calypso(last: Int, contracts: MutableList<ByteArray>) = CalypsoCardStub(
        byteArrayOf(0, 0, 0, 0, 0xCA.toByte(), 0xFE.toByte(), 0, last.toByte()),
        listOf(APPLICATION),
        mutableMapOf(7 to mutableListOf(ByteArray(29).also { it[0] = 0x3F }), 9 to contracts)
    )

    @Test
    fun paidTariffWrittenOnTheCardOpensTheConfirmStep() {
        monthPassWaitingFor("00000000CAFE0031")
        val contracts = mutableListOf(ByteArray(29))
        val host = load(calypso(0x31, contracts))

        assertEquals(R.id.cardLoadConfirmFragment, host.at())
        // Reads the contract record's first big-endian word, where the server writes the product
        // code: 1801 is stored as 0x07 0x09.
        assertEquals(1801, ((contracts[0][0].toInt() and 0xFF) shl 8) or (contracts[0][1].toInt() and 0xFF))
        val title = host.shown().findViewById<TextView>(R.id.contractsTitle)
        // The title is filled after the screen reads the card's contracts, so it is polled until
        // not empty; the assertion message shows the actual text.
        waitFor { title.text.isNotEmpty() }
        assertTrue(title.text.toString(), title.text.toString().startsWith("Contracts of card"))
        val written = host.shown().findViewById<RecyclerView>(R.id.contractList)
        waitFor { written.childCount > 0 }
        assertEquals("Month pass", written.getChildAt(0).findViewById<TextView>(R.id.tariffTitle).text.toString())
        // Confirming starts the load flow again, for the next card.
        host.shown().findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cardLoadTariffFragment, host.at())
    }

    @Test
    fun cardWithoutTheApplicationFailsAndTryAgainLoadsTheNextCard() {
        monthPassWaitingFor("00000000CAFE0033")
        // This card lists another application, has no files, and its serial is not the one with
        // the pending load; the fail step shows code E21.
        val host = load(CalypsoCardStub(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x32), listOf(byteArrayOf(0x11, 0x22)), mutableMapOf()))
        assertEquals(R.id.cardLoadFailFragment, host.at())
        assertEquals("[E21]", host.shown().findViewById<TextView>(R.id.errorCode).text.toString())

        // Retry returns to the load step, where the card with the pending load is then presented.
        host.shown().findViewById<View>(R.id.retryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contracts = mutableListOf(ByteArray(29))
        present(host, calypso(0x33, contracts))
        assertEquals(R.id.cardLoadConfirmFragment, host.at())
        assertEquals(1801, ((contracts[0][0].toInt() and 0xFF) shl 8) or (contracts[0][1].toInt() and 0xFF))
    }
}
