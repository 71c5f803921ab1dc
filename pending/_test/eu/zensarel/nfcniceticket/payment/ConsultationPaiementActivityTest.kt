package eu.zensarel.nfcniceticket.payment

import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import codec.toSerializable
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.payment.consultation.ConsultationPaiementActivity
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity
import eu.zensarel.sdkticketing.types.PaymentMethod
import com.android.minevel.hcemobeepass.HMPTypes.Discount
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffElement
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsultationPaiementActivityTest {
    private fun method(id: String, name: String) = PaymentMethod(id, name, "", "", "", "")

    /** With a coupon, the discounted tariff's methods are listed; choosing card payment opens the web payment. */
    @Test
    fun listsTheMethodsOfTheDiscountedTariffAndOpensTheChosenOne() {
        val tariff = Tariff(price = 10.0, currency = "€", paymentMethodList = arrayOf(method("5", "Carte"), method("3", "QuaviVia"), method("6", "Coupon")))
        tariff.tariffElement = TariffElement().apply { name = "Pass" }
        val discounted = TariffWithDiscount(tariff.copy(paymentMethodList = arrayOf(method("5", "Carte"), method("6", "Coupon"))), Discount().apply { discountedPrice = 7.5 })
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConsultationPaiementActivity::class.java)
            .putExtra("tariffWithDiscount", discounted.toSerializable())
            .putExtra("couponCode", "PROMO")
        val activity = Robolectric.buildActivity(ConsultationPaiementActivity::class.java, intent).setup().get()
        shadowOf(activity.mainLooper).idle()

        val list = activity.findViewById<ListView>(R.id.list_paymentMethod)
        assertEquals(listOf("Carte", "Coupon"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as PaymentMethod).name })
        assertTrue(activity.supportActionBar!!.title.toString().contains("7.50"))

        list.adapter.getView(0, null, list).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OgoneActivity::class.java.name, next.component!!.className)
        assertEquals("5", next.getStringExtra("paymentMethodId"))
        assertEquals("PROMO", next.getSerializableExtra("couponCode"))
        assertTrue(activity.isFinishing)
    }
}
