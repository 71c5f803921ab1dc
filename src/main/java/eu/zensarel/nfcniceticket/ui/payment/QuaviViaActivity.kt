/*
 * Reads the payment method id and the tariff from the launching intent, finds the phone, country
 * code and PIN fields, and passes itself to three QuaviViaClickListener kinds: 0 pay, 1 help, 2
 * register.
 */
package eu.zensarel.nfcniceticket.ui.payment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.quavivia.QuaviViaClickListener
import com.hbb20.CountryCodePicker
import eu.zensarel.nfcniceticket.R
import java.io.Serializable

/**
 * Payment method "3": the phone number and PIN of the QuaviVia account, which the pay button
 * (QuaviViaClickListener) hands to PostPaymentActivity with the tariff and the method.
 */
class QuaviViaActivity : AppCompatActivity() {
    /**
     * These are public so the click listener can read them; each stays null when the intent lacks
     * its extra.
     */
    @JvmField var paymentMethodId: String? = null
    @JvmField var tariff: Serializable? = null
    /**
     * Set in onCreate; reading any of these views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneNumberEditText: EditText
    lateinit var countryCodePicker: CountryCodePicker
    lateinit var confirmationEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quavivia)
        // The views are found before the listeners are attached, so a click always sees them set.
        phoneNumberEditText = findViewById(R.id.quavivia_phone_number)
        countryCodePicker = findViewById(R.id.quavivia_country_code)
        confirmationEditText = findViewById(R.id.quavivia_pin)
        paymentMethodId = intent.getStringExtra("paymentMethodId")
        tariff = intent.getSerializableExtra("tariff")
        findViewById<View>(R.id.quavivia_pay).setOnClickListener(QuaviViaClickListener(this, 0))
        findViewById<View>(R.id.quavivia_help).setOnClickListener(QuaviViaClickListener(this, 1))
        findViewById<View>(R.id.quavivia_register).setOnClickListener(QuaviViaClickListener(this, 2))
    }
}
