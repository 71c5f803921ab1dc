/*
 * Shows the articles of one tariff in a vertical list so that one can be picked before
 * confirmation. onCreate decodes the tariff from the launching intent and runs its alerts through
 * AlertParser. It then writes the tariff's uppercased name into the header and hands a copy of its
 * articles to an ArticleAdapter that is built when the activity is constructed. The toolbar's up
 * arrow, turned on when the options menu is created, goes back. Each step is wrapped so that an
 * exception is passed to toTreat instead of leaving the method.
 */
package eu.zensarel.nfcniceticket.ui.tariff.articles

import app.parser.AlertParser
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.ArticleAdapter
import app.ui.click.ArticleSelectedCallback
import base.BaseActivity
import codec.decode
import app.binding2.ListHeaderBinding
import app.binding2.ScrollFormBinding
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.Tariff

class ArticleSelectionBeforeConfirmationActivity : BaseActivity() {
    private lateinit var articleSelectionBeforeConfirmationBinding: ListHeaderBinding

    @JvmField var tariff: Tariff? = null

    /**
     * Built at construction, before onCreate, so the two ArticleSelectedCallback instances, told
     * apart only by 0 and 1, hold this activity from the start.
     */
    private val adapter: ArticleAdapter = ArticleAdapter(ArticleSelectedCallback(this, 0), ArticleSelectedCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            articleSelectionBeforeConfirmationBinding = ScrollFormBinding(null, layoutInflater.inflate(R.layout.activity_article_selection_before_confirmation, null, false))
            setContentView(articleSelectionBeforeConfirmationBinding.root)
            // Without this extra, tariff stays null, and the later safe calls leave the header and
            // the list without tariff data.
            if (intent.hasExtra("tariff")) {
                val serializedTariff = intent.getSerializableExtra("tariff") as String
                tariff = serializedTariff.decode()
            }

            setSupportActionBar(articleSelectionBeforeConfirmationBinding.toolbar.toolbar)
            AlertParser.parseAlertDescriptions(tariff?.tariffElement?.alerts)
            title = ""
            AlertParser.parsePurchaseAlert(tariff?.tariffElement?.alerts)
            try {
                with(articleSelectionBeforeConfirmationBinding) {
                    recyclerView.let {
                        titleText.text = tariff?.tariffElement?.name.toString().uppercase()
                        it.layoutManager = LinearLayoutManager(this@ArticleSelectionBeforeConfirmationActivity)
                        val dividerItemDecoration = DividerItemDecoration(this@ArticleSelectionBeforeConfirmationActivity, DividerItemDecoration.VERTICAL)
                        it.addItemDecoration(dividerItemDecoration)
                        it.adapter = adapter
                        // toMutableList gives the adapter its own list rather than the tariff's
                        // articles collection; a null tariff or article list submits null.
                        adapter.submitList(tariff?.articles?.toMutableList())
                    }
                }
            } catch (ex: Exception) {
                toTreat(ex)
            }
        } catch (ex: Exception) {
            toTreat(ex)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            return super.onCreateOptionsMenu(menu)
        } catch (ex: Exception) {
            toTreat(ex)
        }
        // Reached only after an exception was handled; the menu is then still reported as shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            return when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed();
                    true;
                }
                else -> super.onOptionsItemSelected(item)
            }
        } catch (ex: Exception) {
            toTreat(ex)
        }

        // Reached only after an exception was handled; the event is then reported as consumed.
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
