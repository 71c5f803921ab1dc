/*
 * Reads a stubbed card end to end through the gateway and then asks for its media details. The
 * server stub gets one product and the gateway is bound. The session is opened with ticket(), and
 * readCard starts only when that reports a connection; the card is joined once the library says it
 * is searching. The read writes nothing and reports NO_WRITING. mediaDetails then returns what the
 * library decoded: the serial, the card's end date from the record under key 7, and the contract
 * under key 9, named after the server's product of code 1201. The local record and hex helpers
 * build the card's bytes.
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
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessMode
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessType
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.SalesMode
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class CardReadTest {

    @Test
    fun readsTheCardPresentedAndShowsItsContract() {
        // Product code 1201 ties the server's title "Monthly pass" to the contract word the card
        // carries.
        RceServerStub.start().products.add(RceServerStub.Product(7, "Monthly pass", 1201, 1, 4500, 30))
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val rce = GatewayContext().apply {
            application = app
            webApiContext = ContextWebApi(AccessType.mobile, "fr-FR", "", AccessMode.ConnectedMedia, SalesMode.CAD, "YOUR_APP_ID")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        RceApi.bind(rce, scope) {}
        // Key 7 holds one record whose first word is the card's end date in days. Key 9 holds a
        // contract whose first two words are the code 1201 and the contract's end date.
        val card = CalypsoCardStub(
            byteArrayOf(0, 0, 0, 0, 0x12, 0x34, 0x56, 0x78),
            listOf(hex("A0000004040125006901")),
            mutableMapOf(
                7 to mutableListOf(record(RceServerStub.days(LocalDate.of(2031, 5, 31)))),
                9 to mutableListOf(record(1201, RceServerStub.days(LocalDate.of(2030, 1, 31)), 1))
            )
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = object : NfcUserInterface {
            override fun onNewStatus(nfcStatusCode: NfcStatusCode) {
                // The rider holds the card to the phone when asked to.
                if (nfcStatusCode == NfcStatusCode.SEARCHING_FOR_CARD) NfcManager.getInstance()!!.onCardConnected(card::transceive, card::close)
            }
        }
        val read = CompletableFuture<Pair<Boolean, NfcWritingTypeEnum>>()
        // readCard starts inside ticket's callback so that the session exists first. If ticket
        // reports no connection, the future never completes and answer() fails with a timeout.
        RceApi.ticket(rce, scope) { connected, _, _ ->
            if (connected) RceApi.readCard(activity, rce, scope, ui) { ok, _, _, reason -> read.complete(ok to reason) }
        }
        // No load is pending for this serial on the stub, and the read reports that it wrote
        // nothing.
        assertEquals(true to NfcWritingTypeEnum.NO_WRITING, read.answer())

        val details = CompletableFuture<MediaManager?>()
        RceApi.mediaDetails(rce, scope) { _, media, _ -> details.complete(media) }
        val media = details.answer()!!.mediaInfoWebApiDetails!!
        assertEquals("0000000012345678", media.mediaSerialNumber)
        // The day counts written into the records come back as ISO local date-times at midnight.
        assertEquals("2031-05-31T00:00:00", media.expirationDate)
        assertEquals("Monthly pass", media.contractInfo.single().titleProduct)
        assertEquals("2030-01-31T00:00:00", media.contractInfo.single().endPeriod)
        // The serial also remains on the NfcManager singleton after the read.
        assertTrue(NfcManager.getInstance()!!.serialNumber == "0000000012345678")
    }

    /**
     * Packs each Int as a big-endian 16-bit word from byte 0 on, dropping higher bits. For
     * example, 1201 (0x04B1) gives 0x04, 0xB1. A fifteenth word would index past the 29 bytes and
     * throw.
     */
    private fun record(vararg words: Int) = ByteArray(29).also { r ->
        words.forEachIndexed { i, w -> r[i * 2] = (w shr 8).toByte(); r[i * 2 + 1] = w.toByte() }
    }

    /**
     * Takes two hex digits per byte. An odd length drops the last digit, and a non-hex pair throws
     * NumberFormatException.
     */
    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
