package eu.zensarel.nfcniceticket.payment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.SdkBackendServer

@RunWith(RobolectricTestRunner::class)
class PostPaymentActivityTest {
    /** After an accepted payment the tariff of that transaction is loaded and its summary shown. */
    @Test
    fun showsTheLoadedTariffOfThePaidTransaction() {
        val server = SdkBackendServer()
        System.setProperty("sdk.server.url", server.start())
        // The back end knows the transaction only once the test has recorded it as paid.
        server.orders["T1"] = 0
        val intent = Intent(ApplicationProvider.getApplicationContext(), PostPaymentActivity::class.java)
            .putExtra("EXTRA_TRANSACTION_ID", "T1")
        val activity = Robolectric.buildActivity(PostPaymentActivity::class.java, intent).setup().get()
        shadowOf(activity.mainLooper).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lytContent).visibility)
        assertEquals("Pass T1", activity.findViewById<TextView>(R.id.tvPastille).text.toString())
        assertEquals("7.50€", activity.findViewById<TextView>(R.id.tvAmount).text.toString())
        server.stop()
    }
}
