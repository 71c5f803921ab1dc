/*
 * Runs RceApi.readCard with a CalypsoCardStub, which is handed to NfcManager as soon as the NFC
 * status reports a search for a card. The Robolectric phone reports NFC as present and enabled. In
 * the first test the server holds one pending load for the card. The test checks that the first
 * record in the list under key 9 receives the product code and an end date, and that the card's
 * pending list ends up empty. In the second test the deliverable items request fails with 503, and
 * the test checks the error code.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.test.core.app.ApplicationProvider
import app.rce.gateway.GatewayContext
import app.rce.gateway.RceApi
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessMode
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessType
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.SalesMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.nfc.CalypsoCardStub
import stubs.rce.RceServerStub
import java.time.LocalDate
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class CardLoadTest {

    @Test
    fun writesThePaidTariffOnTheCardPresented() {
        val server = RceServerStub.start()
        val weekly = RceServerStub.Product(8, "Weekly pass", 1302, 1, 1500, 7)
        // The key is the card's eight serial bytes, given below, written in hex, so this load is
        // waiting for this card.
        server.pendingLoads["00000000CAFE0001"] = mutableListOf("load-1" to weekly)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // These two lines make the Robolectric phone report NFC hardware and an enabled adapter.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val rce = GatewayContext().apply {
            application = app
            webApiContext = ContextWebApi(AccessType.mobile, "fr-FR", "", AccessMode.ConnectedMedia, SalesMode.CAD, "YOUR_APP_ID")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        RceApi.bind(rce, scope) {}
        // Kept in its own variable so the test can read back what the load wrote. Each record
        // holds 29 bytes, all zero at the start.
        val contracts = mutableListOf(ByteArray(29))
        val card = CalypsoCardStub(
            byteArrayOf(0, 0, 0, 0, 0xCA.toByte(), 0xFE.toByte(), 0, 1),
            listOf(byteArrayOf(0xA0.toByte(), 0, 0, 4, 4, 1, 0x25, 9, 0x20, 1)),
            mutableMapOf(7 to mutableListOf(ByteArray(29)), 9 to contracts)
        )
        // A plain activity, built and set up, is what readCard is given as its activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = object : NfcUserInterface {
            override fun onNewStatus(nfcStatusCode: NfcStatusCode) {
                // The card tap is simulated here: at the search status the stub's transceive and
                // close are handed to NfcManager.
                if (nfcStatusCode == NfcStatusCode.SEARCHING_FOR_CARD) NfcManager.getInstance()!!.onCardConnected(card::transceive, card::close)
            }
        }
        val load = CompletableFuture<Pair<Boolean, NfcWritingTypeEnum>>()
        RceApi.readCard(activity, rce, scope, ui) { ok, _, _, writing -> load.complete(ok to writing) }

        // ok set to true together with the contract loading type shows that the pending load was
        // written, not only read.
        assertEquals(true to NfcWritingTypeEnum.LOADING_CONTRACT_OPERATION, load.answer())
        val written = contracts[0]
        // The first two bytes are read as a big-endian 16-bit value. For 1302, which is 0x0516,
        // they are 0x05 and 0x16.
        assertEquals(1302, ((written[0].toInt() and 0xFF) shl 8) or (written[1].toInt() and 0xFF))
        // The next two bytes, in the same order, must equal the stub's day count for seven days
        // from today.
        assertEquals(RceServerStub.days(LocalDate.now().plusDays(7)), ((written[2].toInt() and 0xFF) shl 8) or (written[3].toInt() and 0xFF))
        // The expected value is an empty list, not a missing key: the delivered load is removed
        // from the card's list.
        assertEquals(emptyList<Any>(), server.pendingLoads["00000000CAFE0001"])
    }

    /** The loads waiting for the card answered with a server error and no body fail with the HTTP status's error. */
    @Test
    fun deliverablesServerErrorWithNoBodyGivesTheStatusError() {
        val server = RceServerStub.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val rce = GatewayContext().apply {
            application = app
            webApiContext = ContextWebApi(AccessType.mobile, "fr-FR", "", AccessMode.ConnectedMedia, SalesMode.CAD, "YOUR_APP_ID")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        RceApi.bind(rce, scope) {}
        val card = CalypsoCardStub(
            byteArrayOf(0, 0, 0, 0, 0xCA.toByte(), 0xFE.toByte(), 0, 2),
            listOf(byteArrayOf(0xA0.toByte(), 0, 0, 4, 4, 1, 0x25, 9, 0x20, 1)),
            mutableMapOf(7 to mutableListOf(ByteArray(29)), 9 to mutableListOf(ByteArray(29)))
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = object : NfcUserInterface {
            override fun onNewStatus(nfcStatusCode: NfcStatusCode) {
                if (nfcStatusCode == NfcStatusCode.SEARCHING_FOR_CARD) NfcManager.getInstance()!!.onCardConnected(card::transceive, card::close)
            }
        }
        // Set after bind and just before readCard, so that readCard's deliverable items request is
        // answered with 503.
        server.failures["deliverableitems"] = 503
        val error = CompletableFuture<ErrorResponseType?>()
        RceApi.readCard(activity, rce, scope, ui) { _, _, e, _ -> error.complete(e) }
        val code = error.answer()?.exceptionMessageObject?.ResponseCode
        // Cleared before the assertion, so a failed check leaves the stub answering normally.
        server.failures.clear()
        assertEquals(GlobalReturnEnum.API_UNKNOWN_ERROR.code, code)
    }
}
