package eu.zensarel.nfcniceticket.ui.payment

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.hbb20.CountryCodePicker
import eu.zensarel.nfcniceticket.R
import java.io.Serializable

/**
 * Payment method "3": the phone number and PIN of the QuaviVia account, which the pay button
 * (QuaviViaClickListener) hands to PostPaymentActivity with the tariff and the method.
 */
class QuaviViaActivity : AppCompatActivity() {
    @JvmField var paymentMethodId: String? = null
    @JvmField var tariff: Serializable? = null
    lateinit var phoneNumberEditText: EditText
    lateinit var countryCodePicker: CountryCodePicker
    lateinit var confirmationEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quavivia)
        phoneNumberEditText = findViewById(R.id.quavivia_phone_number)
        countryCodePicker = findViewById(R.id.quavivia_country_code)
        confirmationEditText = findViewById(R.id.quavivia_pin)
        paymentMethodId = intent.getStringExtra("paymentMethodId")
        tariff = intent.getSerializableExtra("tariff")
    }
}
