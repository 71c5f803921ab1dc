/*
 * Lets the user choose how many tickets of a tariff's articles to buy before payment. onCreate
 * inflates FormBinding, reads the serialized tariff and fills the title, limit and description
 * texts. It also focuses the number field with the soft keyboard shown, then styles and clears the
 * radio options. Input is passed to helper objects: InputWatcher for text changes,
 * ArticleClickDispatcher for the submit button, EventCallback for radio checks and
 * KeyboardVisibilityListener for layout changes. Each gets this activity and, where needed, the
 * binding. The submit button starts disabled.
 */
package eu.zensarel.nfcniceticket.ui.tariff.articles

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import base.BaseActivity
import app.binding2.FormBinding
import app.ui.click.ArticleClickDispatcher
import click.EventCallback
import click.InputWatcher
import codec.ByteOps
import keyboard.KeyboardVisibilityListener
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.Tariff
import app.binding.ActivityResultHandler
import app.parser.AlertParser

class ArticleNumberSelectionBeforePaymentActivity : BaseActivity() {

    @JvmField var tariff: Tariff? = null
    var hasSelection = false

    companion object {
        const val DEFAULT_INDEX = 0
    }
    lateinit var articleNumberSelectionBeforePaymentActivityBinding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            articleNumberSelectionBeforePaymentActivityBinding = FormBinding.inflate(layoutInflater)
            setContentView(articleNumberSelectionBeforePaymentActivityBinding.rootView)

            // If the extra is not a String, the cast throws and the outer catch skips all the
            // setup below.
            if (intent.hasExtra("tariff")) {
                tariff = ByteOps.deserialize(
                    Tariff::class.java,
                    (intent.getSerializableExtra("tariff") as String)
                ) as Tariff?
            }

            setSupportActionBar(articleNumberSelectionBeforePaymentActivityBinding.toolbar.toolbar)

            AlertParser.parseAlertDescriptions(tariff?.tariffElement?.alerts)
            title = ""

            AlertParser.parsePurchaseAlert(tariff?.tariffElement?.alerts)

            // Errors in this block are caught here, so the radio styling and listeners below still
            // run.
            try {
                val inputField = articleNumberSelectionBeforePaymentActivityBinding.inputField
                val submitButton = articleNumberSelectionBeforePaymentActivityBinding.submitButton

                articleNumberSelectionBeforePaymentActivityBinding.contentLayout.visibility = View.VISIBLE

                // Starts disabled, with empty price and currency arguments.
                submitButton.isEnabled = false
                submitButton.text = getString(
                    R.string.pay_button_text,
                    "",
                    ""
                )
                articleNumberSelectionBeforePaymentActivityBinding.statusText.text = tariff?.tariffElement?.name?.uppercase() ?: ""

                // The upper limit is the number of articles: with 5 articles the arguments are 1
                // and 5. With no articles list, the text null is shown instead.
                articleNumberSelectionBeforePaymentActivityBinding.labelText.text = getString(R.string.enter_number_limit,  "1", "${tariff?.articles?.size}")
                articleNumberSelectionBeforePaymentActivityBinding.errorText.text = ""

                inputField.addTextChangedListener(InputWatcher(0, articleNumberSelectionBeforePaymentActivityBinding, this@ArticleNumberSelectionBeforePaymentActivity))
                // The field gets focus first because the input method shows the keyboard for the
                // focused view.
                inputField.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)

                val articleElement = tariff?.tariffElement
                val overallDescriptionWrapper = AlertParser.parseArticleDescriptions(articleElement?.description)
                val statusTextComposable = overallDescriptionWrapper.titleText
                articleNumberSelectionBeforePaymentActivityBinding.hintText.text = statusTextComposable.value
                articleNumberSelectionBeforePaymentActivityBinding.containerLayout.visibility = View.VISIBLE
                articleNumberSelectionBeforePaymentActivityBinding.footerText.text = overallDescriptionWrapper.endDateText.value

                submitButton.setOnClickListener(ArticleClickDispatcher(0, this@ArticleNumberSelectionBeforePaymentActivity, articleNumberSelectionBeforePaymentActivityBinding))
            } catch (e: Exception) {
                e.toTreat()
            }

            val activeColor = getColor(R.color.whiteColor)
            val inactiveTextColor = getColor(R.color.whiteColor)

            // States are matched in order: pressed, then focused, then the empty default set.
            // Every state maps to the same whiteColor value, since activeColor and
            // inactiveTextColor read the same resource.
            val textStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf()
                ),
                intArrayOf(activeColor, activeColor, activeColor)
            )

            val backgroundStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf()
                ),
                intArrayOf(-1, -1, -1)
            )

            // Every child of optionGroup must be a RadioButton; any other view makes the cast
            // throw, and the outer catch skips the remaining setup. The second setTextColor
            // replaces the plain colour set just before it.
            for (i in 0 until articleNumberSelectionBeforePaymentActivityBinding.optionGroup.childCount) {
                val radioButton = articleNumberSelectionBeforePaymentActivityBinding.optionGroup.getChildAt(i) as RadioButton
                radioButton.setBackgroundResource(R.drawable.ticket_options_label_default)
                radioButton.setTextColor(inactiveTextColor)
                radioButton.setTextColor(textStateList)
            }

            // Cleared before the checked-change listener is attached below, so this clear does not
            // reach EventCallback.
            articleNumberSelectionBeforePaymentActivityBinding.optionGroup.clearCheck()

            articleNumberSelectionBeforePaymentActivityBinding.formLayout.visibility = View.GONE
            articleNumberSelectionBeforePaymentActivityBinding.submitButton.visibility = View.VISIBLE

            // Registered on the root view's tree observer, so it is called on every global layout
            // pass of the window.
            val keyboardListener = KeyboardVisibilityListener(this, ActivityResultHandler(this, 1))
            findViewById<View>(android.R.id.content).rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

            articleNumberSelectionBeforePaymentActivityBinding.optionGroup.setOnCheckedChangeListener(EventCallback(this@ArticleNumberSelectionBeforePaymentActivity, backgroundStateList, textStateList))
        } catch (ex: Exception) {
            ex.toTreat()
        }
    }

    /**
     * Enables the up arrow when the menu is built. On failure it still returns true, so the menu
     * is shown.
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
            // Home is treated as a back press and consumed, and every other item goes to the
            // default handling.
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
