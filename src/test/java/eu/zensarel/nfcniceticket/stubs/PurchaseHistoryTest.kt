/*
 * Checks the purchase history shown after a card is read: a stub sales server holds one receipt
 * for a card serial, NfcViewModel reads that card, and the test polls the view model until an
 * ItemsResult.Success arrives, then checks the single receipt's title and amount.
 */
package eu.zensarel.nfcniceticket.stubs

import android.os.Looper
import app.oneshot.OneShotValue
import app.ticketing.result.ItemsResult
import app.ticketing.result.NfcViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.rce.RceServerStub

/** The purchase history of the card read: the sales service's receipts, amounts in units. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {

    @Test
    fun showsTheReceiptsOfTheCard() {
        val server = RceServerStub.start()
        server.addReceipt("00000000BEEF0031", RceServerStub.Product(31, "Week pass", 1405, 1, 1650, 7), 1, "T-31")

        val viewModel = NfcViewModel()
        viewModel.readCard("00000000BEEF0031")
        var result: Any? = null
        // Up to 400 rounds: each idles the main looper, reads the latest value that errorEvent
        // carries through its OneShotValue wrapper, and sleeps 25 ms if it is not yet a success.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            result = (viewModel.errorEvent.value as OneShotValue<*>).originalValue
            if (result is ItemsResult.Success) break
            Thread.sleep(25)
        }
        // single() throws unless exactly one receipt came back for this card.
        val receipt = (result as ItemsResult.Success).items.single()
        assertEquals("Week pass", receipt.productTitle)
        assertEquals(16.5, receipt.amount, 0.001)
    }
}
