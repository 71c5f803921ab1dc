/*
 * Shows an order-status error screen with the error code, the current time, the order id and two
 * action buttons. The TicketItem, transaction number, order id and error code are read from the
 * intent. The negative button gets a result launcher registered here, and the positive button
 * dispatches with screen code 14. This activity has no try/catch, so any exception here
 * propagates.
 */
package eu.zensarel.nfcniceticket.ui.rce.error

import android.os.Bundle
import base.BaseActivity
import app.binding.ActivityResultHandler
import app.ui.click.ArticleClickDispatcher
import app.ui.click.ScreenClickDispatcher
import com.google.gson.Gson
import activity.contracts.StartActivityForResultContract
import app.binding2.AbstractDetailBinding
import eu.zensarel.nfcniceticket.R
import app.ticket.model.TicketItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateStatusOrderError510Activity : BaseActivity() {

    private lateinit var binding: AbstractDetailBinding
    @JvmField var itemInfo: TicketItem? = null

    private var dateText: String? = null
    @JvmField var transactionNumber: String? = null
    private var orderId: Int? = null

    companion object {
        private const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned here before any binding field is touched below.
        binding = AbstractDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.lifecycleOwner = this


        itemInfo = Gson().fromJson(
            intent.getStringExtra("ITEM_INFO_WEB_API_EXTRA"),
            TicketItem::class.java
        )

        transactionNumber = intent.extras?.getString("TRANSACTION_NUMBER_EXTRA")
        // This is 0 when the key is absent and null when there are no extras. In the null case,
        // status shows "null".
        orderId = intent.extras?.getInt("ORDER_ID_EXTRA")

        // The pattern gives day/month/year, then "à", then the hour, a literal h (quoted so it is
        // not read as a pattern letter) and the minutes.
        dateText =
            SimpleDateFormat("dd/MM/yyyy \u00e0 HH'h'mm", Locale.FRANCE)
                .format(Date())


        val errorCode =     intent.extras?.getInt("ERROR_CODE")
        // The concatenation renders the nullable Int as is, e.g. "E [null]" without extras or "E
        // [0]" when the key is missing.
        binding.appCode.text="E ["+errorCode+"]"


        binding.time.text = dateText

        binding.status.text = orderId.toString()


        // registerForActivityResult has to be called before the activity is started, which is why
        // it is done in onCreate. Results of launches through it reach the handler built with 27.
        val startForResult = registerForActivityResult(
            StartActivityForResultContract(),
            ActivityResultHandler(this, 27)
        )
        // The dispatcher gets code 4 and the launcher registered above.
        binding.negativeButton.setOnClickListener(
            ArticleClickDispatcher(
                4,
                this,
                startForResult
            )
        )

        binding.positiveButton.setOnClickListener(
            ScreenClickDispatcher(
                this,
                14
            )
        )
    }

}
