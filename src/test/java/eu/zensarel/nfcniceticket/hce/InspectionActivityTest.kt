/*
 * Checks two things. First, the inspection screen shows the ticket details and the tariff name
 * once its view model's live data holds a ticket in use with the success code. Second, a cancelled
 * SDK look-up that is still waiting on the client's private lock does not release a lock that
 * another caller holds.
 */
package eu.zensarel.nfcniceticket.hce

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.types.tariff.TariffElement
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the inspection report shows the ticket in use that its view model posts. */
@RunWith(RobolectricTestRunner::class)
class InspectionActivityTest {
    @Test
    fun showsTheTicketInUseFromTheViewModel() {
        val activity = Robolectric.buildActivity(InspectionActivity::class.java).setup().get()
        val ticket = InUseTariff(tariff = TariffElement(name = "Ticket 1h30", travelDuration = 90), firstValidationDate = Date())
        // Setting the live data directly leaves the SDK out of the test. The ticket and the
        // success code travel together in one pair.
        activity.viewModel.liveData.value = OneShotValue(Pair(ticket, GlobalReturnEnum.SUCCESS.code))
        // Runs everything queued on the main looper, so the view changes caused by the new value
        // are done before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.inspection_ticket_details_ll).visibility)
        assertEquals("Ticket 1h30", activity.findViewById<TextView>(R.id.inspection_tariff_name_tv).text.toString())
    }

    /** A look-up cancelled while another SDK call holds the client's lock leaves that lock taken: it never had it. */
    @Test
    fun lookUpCancelledWhileWaitingForTheLockLeavesTheHoldersLock() = runBlocking {
        val client = TicketSdkClient()
        // The lock is private, so reflection reaches it. The test takes it first, so the look-up
        // below has to wait for it.
        val lock = TicketSdkClient::class.java.getDeclaredField("sdkMutex").apply { isAccessible = true }.get(client) as Mutex
        lock.lock()
        // UNDISPATCHED runs the look-up at once, up to the point where it suspends on the held
        // lock, so cancelAndJoin cancels it while it waits. If the cancelled waiter unlocked on
        // its way out, isLocked would become false.
        launch(start = CoroutineStart.UNDISPATCHED) { client.getInUseTariff() }.cancelAndJoin()
        assertTrue(lock.isLocked)
    }
}
