/*
 * Confirms a chosen article of a tariff before payment. onCreate inflates the PanelBinding and
 * reads the serialized tariff, articleCode and quantity extras. It then looks up the article whose
 * articleCode matches and shows its ticket count and price in the text views and on the pay
 * button, with description texts from AlertParser. Clicks on the pay button go to
 * ScreenClickDispatcher, and the action bar's up arrow acts as back.
 */
package eu.zensarel.nfcniceticket.ui.tariff.articles

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import base.BaseActivity
import app.binding2.PanelBinding
import app.ui.click.ScreenClickDispatcher
import codec.ByteOps
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.Tariff
import app.parser.AlertParser
import app.payment4.PaymentUtils

class ArticleNumberConfirmationBeforePaymentActivity : BaseActivity() {

    @JvmField var tariff: Tariff? = null
    @JvmField var quantity = 1
    @JvmField var articleCode = ""
    /**
     * Assigned first thing in onCreate, and every later access in this class relies on that.
     */
    lateinit var articleNumberConfirmationBeforePaymentActivityBinding: PanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            articleNumberConfirmationBeforePaymentActivityBinding = PanelBinding.inflate(layoutInflater)
            setContentView(articleNumberConfirmationBeforePaymentActivityBinding.rootView)

            // The extra has to be a String; otherwise the cast throws and the outer catch ends
            // onCreate before the toolbar or any texts are set.
            if (intent.hasExtra("tariff")) {
                tariff = ByteOps.deserialize(
                    Tariff::class.java,
                    (intent.getSerializableExtra("tariff") as String)
                ) as Tariff?
            }

            if (intent.hasExtra("articleCode")) {
                articleCode = intent.getStringExtra("articleCode") ?:""
            }

            if (intent.hasExtra("quantity")) {
                quantity = intent.getIntExtra("quantity", 1)
            }

            setSupportActionBar(articleNumberConfirmationBeforePaymentActivityBinding.toolbar.toolbar)
            title = ""

            try {
                val continueButton = articleNumberConfirmationBeforePaymentActivityBinding.actionButton
                val valueText = articleNumberConfirmationBeforePaymentActivityBinding.valueText
                // When no article matches, or there is no tariff, selectedValue is null and both
                // views show the text null.
                val selectedValue = tariff?.articles?.firstOrNull { it.articleCode == articleCode }?.nbOfTickets
                valueText.text = getString(R.string.selected_tickets_count, selectedValue.toString())
                articleNumberConfirmationBeforePaymentActivityBinding.titleText.text = selectedValue.toString()
                val article = tariff?.articles?.firstOrNull { it.articleCode == articleCode }
                // The subtitle only changes when an article matches; otherwise the layout's own
                // text stays.
                article?.let {
                    articleNumberConfirmationBeforePaymentActivityBinding.subtitleText.text = PaymentUtils.formatPrice(it.price) + " €"
                }

                continueButton.isEnabled = true
                // The price argument is null when no article matches. The currency sign goes in as
                // a separate format argument.
                continueButton.text = getString(
                    R.string.pay_button_text,
                    tariff?.articles?.firstOrNull { it.articleCode == articleCode }?.let {
                        PaymentUtils.formatPrice(it.price)
                    },
                    "€"
                )

                val articleElement = tariff?.tariffElement
                val overallDescriptionWrapper = AlertParser.parseArticleDescriptions(articleElement?.description)
                val statusTextComposable = overallDescriptionWrapper.titleText
                articleNumberConfirmationBeforePaymentActivityBinding.hintText.text = statusTextComposable.value
                articleNumberConfirmationBeforePaymentActivityBinding.labelText.text = overallDescriptionWrapper.endDateText.value

                continueButton.setOnClickListener(ScreenClickDispatcher(this, 0))
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (ex: Exception) {
            ex.toTreat()
        }
    }

    /**
     * Enables the up arrow when the menu is built rather than in onCreate. On failure it still
     * returns true, so the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            return super.onCreateOptionsMenu(menu)
        } catch (e: Exception) {
            e.toTreat()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // Only the home (up) item is handled: it acts as a back press and is reported as
            // consumed.
            return when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }

                else -> {
                    super.onOptionsItemSelected(item)
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return true
    }
}
