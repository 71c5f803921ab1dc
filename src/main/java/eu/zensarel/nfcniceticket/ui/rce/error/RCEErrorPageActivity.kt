/*
 * Shows an error page built from the launching intent's extras: a title, a message, an action
 * kind, a JSON-encoded item and an order id. bindViews must run after setContentView and before
 * the extras are applied, because the text goes through the nullable view fields it fills.
 * setupButtons runs last because it reads actionType. Each stage catches its own exceptions and
 * passes them to toTreat, so a failure leaves the fields after it unset.
 */
package eu.zensarel.nfcniceticket.ui.rce.error

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import base.BaseActivity
import com.google.gson.Gson
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import nb.ErrorActionClickListener
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import app.ticketing.result.Loading

class RCEErrorPageActivity : BaseActivity() {
    /**
     * Starts out holding Loading.INSTANCE, so an observer gets a value as soon as it subscribes.
     */
    @JvmField val viewModel: MutableLiveData<Loading> =
        MutableLiveData(Loading.INSTANCE)

    /**
     * These stay null until bindViews succeeds, and the safe calls below then do nothing.
     */
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var closeButton: Button? = null
    private var retryButton: Button? = null

    /**
     * Only the exact string "A_RETRY_OR_CLOSE" shows the retry button. Null or any other value
     * hides it.
     */
    @JvmField var actionType: String? = null
    @JvmField var itemInfo: ItemInfoWebApi? = null
    /**
     * Bundle.getInt gives 0 when the key is absent. The field stays null only when the intent has
     * no extras at all.
     */
    @JvmField var orderId: Int? = null

    companion object {
        private const val DEFAULT_INT = 0
    }

    private fun bindViews() {
        try {
            // A cast fails if an id points to another view type. The catch then skips the lines
            // after it, so if this line fails, messageView and both buttons stay null.
            titleView = findViewById<View>(R.id.titleErrorView) as TextView
            messageView = findViewById<View>(R.id.messageErrorView) as TextView
            closeButton = findViewById<View>(R.id.closeErrorButton) as Button
            retryButton = findViewById<View>(R.id.retryErrorButton) as Button
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    private fun setupButtons() {
        try {
            if (actionType == "A_RETRY_OR_CLOSE") {
                retryButton?.visibility = View.VISIBLE
                // The same listener class serves both buttons: 0 is passed for retry and 1 for
                // close.
                retryButton?.setOnClickListener(
                    ErrorActionClickListener(
                        this,
                        0
                    )
                )
            } else {
                retryButton?.visibility = View.GONE
            }

            // Close is wired whatever actionType holds.
            closeButton?.setOnClickListener(
                ErrorActionClickListener(
                    this,
                    1
                )
            )
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_order_logout_error)
            bindViews()

            // Every value below comes from the intent extras, not from saved state.
            val savedInstanceState = intent.extras
            intent.extras

            try {
                messageView?.text = savedInstanceState?.getString("error_txt")
                titleView?.text = savedInstanceState?.getString("error_title")
                actionType =
                    savedInstanceState?.getString("error_action")
                // A missing extra makes Gson return null. Malformed JSON throws and is caught
                // below, which also skips setting orderId.
                itemInfo = Gson().fromJson(
                    intent.getStringExtra("ITEM_INFO_WEB_API_EXTRA"),
                    ItemInfoWebApi::class.java
                )
                orderId =
                    savedInstanceState?.getInt("ORDER_ID_EXTRA")
            } catch (e: Exception) {
                e.toTreat()
            }
            // This sits outside the inner try, so the buttons are set up even when reading the
            // extras failed.
            setupButtons()
        } catch (e: Exception) {
            e.toTreat()
        }

    }
}
