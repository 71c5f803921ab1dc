/*
 * Opens two screens of the card flow in Robolectric. The first starts RCEActivity in read mode
 * through its start helper and replays the captured intent. After the main looper settles, it
 * checks that navigation lands on the card reader step. The second launches the order-error screen
 * with its extras and walks the view tree to collect the texts it shows.
 */
package eu.zensarel.nfcniceticket.rce

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity
import eu.zensarel.nfcniceticket.ui.rce.error.UpdateStatusOrderError510Activity
import eu.zensarel.nfcniceticket.ui.rce.reader.CardReaderStepFragment
import app.ticketing.result.RceLoadAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RceScreensTest {

    @Test
    fun readModeOpensTheCardReaderStep() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RCEActivity.start(caller, RceLoadAction.READ)
        // start() only records the intent on the caller's shadow. Building RCEActivity from that
        // intent keeps the extras start() set.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(RCEActivity::class.java, intent).setup().get()
        // Fragment and navigation work is posted to the main looper. Idling it lets that work run
        // before the host is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.cardReaderStepFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.fragments.single() is CardReaderStepFragment)
    }

    @Test
    fun orderError510ScreenShowsTheCodeAndTheOrder() {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("eu.zensarel.nfcniceticket", UpdateStatusOrderError510Activity::class.java.name)
            .putExtra("ERROR_CODE", 510).putExtra("ORDER_ID_EXTRA", 42).putExtra("TRANSACTION_NUMBER_EXTRA", "T-77")
        val activity = Robolectric.buildActivity(UpdateStatusOrderError510Activity::class.java, intent).setup().get()
        val texts = mutableListOf<String>()
        // Walks the view tree depth-first and collects every TextView's text, descending into
        // every ViewGroup.
        fun collect(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        // The collected texts are the failure message, so a miss shows everything that was found.
        assertTrue(texts.toString(), texts.contains("E [510]") && texts.contains("42"))
        assertEquals("T-77", activity.transactionNumber)
    }
}
