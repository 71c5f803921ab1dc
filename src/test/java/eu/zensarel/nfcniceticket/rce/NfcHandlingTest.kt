/*
 * Checks two parts of the library's NFC wiring as the app's manifest resolves it. The transparent
 * activity finishes as soon as it is created. A tag-discovered broadcast aimed at this package
 * resolves to exactly one receiver, the library's NfcTagDiscoveredBroadcast.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Application
import android.content.Intent
import android.nfc.NfcAdapter
import androidx.test.core.app.ApplicationProvider
import eu.zensarel.rceandroidlibrary.library.nfc.broadcast.NfcTagDiscoveredBroadcast
import eu.zensarel.rceandroidlibrary.ui.NfcTransparentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NfcHandlingTest {

    @Test
    fun transparentActivityClosesAtOnceAndTagsReachTheLibraryReceiver() {
        assertTrue(Robolectric.buildActivity(NfcTransparentActivity::class.java).create().get().isFinishing)

        val app = ApplicationProvider.getApplicationContext<Application>()
        // Setting the package limits the query to this app's receivers, so receivers declared by
        // other packages do not count.
        val receivers = app.packageManager.queryBroadcastReceivers(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).setPackage(app.packageName), 0)
        assertEquals(listOf(NfcTagDiscoveredBroadcast::class.java.name), receivers.map { it.activityInfo.name })
    }
}
