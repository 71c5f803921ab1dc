/*
 * Shows a support FAQ as three screens inside one activity: a list of categories, the articles of
 * one category, and one article rendered as HTML. The navigation methods set the screen state,
 * then either redraw from lists already held in SupportViewModel or ask it to fetch. LiveData
 * observers registered in onStart redraw when results arrive, but the article and articles
 * observers act only if the state still matches the screen that asked. Back walks this state
 * backwards before leaving the activity. A contact button fetches credentials and, when they
 * arrive, opens a mail chooser with a prefilled subject.
 */
package eu.zensarel.nfcniceticket.ui.support

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import cb.NetworkChecker
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import gb.Dialogs
import id.LoadState
import id.SupportViewModel
import kc.ArticleClickListener
import n5.logException
import pb.CategoryClickListener

/**
 * Screen state, ids and view references live in the activity, while fetched lists live in the view
 * model. A recreated activity therefore starts at state 0, and onCreate picks its first screen
 * again.
 */
class SupportActivity : AppCompatActivity() {

    /**
     * Renders the article body as HTML. Only showArticle fills this view and titleView.
     */
    private var descriptionView: WebView? = null
    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Container of the single-article screen. Every list path hides it, and showArticle shows it
     * scrolled to the top.
     */
    private var articleDetail: ScrollView? = null
    /**
     * Holds the rows of the category or article list. Each render clears and rebuilds its
     * children.
     */
    private var mainLayout: LinearLayout? = null
    private var toolbar: Toolbar? = null

    // Which screen is shown: FAQ categories, articles of a category or a single article
    private var state: Int = 0

    /**
     * Holds the id last passed to openArticle, which is the listed category rather than an
     * article. onBackPressed hands it back to openArticle to return from an article to its list.
     */
    private var currentArticleId: String? = null

    // Category id that the articles in the view model were fetched for
    private var articlesCategoryId: String? = null

    // Set when contact is tapped, so only that tap opens the mail chooser
    private var emailRequested: Boolean = false

    /**
     * The viewModels delegate scopes this to the activity, so its LiveData values outlive a
     * configuration change and can be reused by loadFaq and openArticle.
     */
    private val viewModel by viewModels<SupportViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_support)
            toolbar = findViewById(R.id.toolbar)
            articleDetail = findViewById(R.id.article_detail)
            mainLayout = findViewById(R.id.mainLinearLayout)
            setSupportActionBar(toolbar)
            progressBar = findViewById(R.id.progressBar)
            titleView = findViewById(R.id.txt_title)
            descriptionView = findViewById(R.id.txt_description)

            // The tap only sets the flag and asks for credentials. The mail is composed in the
            // supportEmail observer once the view model publishes them.
            findViewById<View>(R.id.contact_us).setOnClickListener {
                emailRequested = true
                viewModel.fetchCredentials(this@SupportActivity)
            }

            // With the tutoValidate extra set to true, the category list is skipped and one fixed
            // article is fetched in the scrolling-article state. Back then reaches
            // super.onBackPressed, because currentArticleId is still null.
            if (intent.getBooleanExtra("tutoValidate", false)) {
                loadArticleById("57fdff92c697911f2d3250bc")
            } else {
                loadFaq()
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_support, menu)
            // The title is reset to the FAQ string whenever the menu is created, whichever screen
            // is showing.
            supportActionBar?.title = resources.getString(R.string.faq)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            logException(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> {
                    // Routed through onBackPressed so that the Up arrow steps back through the FAQ
                    // screens like the Back key.
                    onBackPressed()
                    return true
                }

                R.id.action_home -> {
                    // Opens MainActivity with the bottom navigation extra set to 1. This activity
                    // is not finished here.
                    startActivity(Intent(this, MainActivity::class.java)
                        .putExtra(
                            "BOTTOM_NAVIGATION_SELECTED_ITEM",
                            1
                        ))
                    overridePendingTransition(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    return true
                }
            }
        } catch (e: Exception) {
            logException(e)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        try {
            super.onStart()

            // Observers are added on every onStart and removed in onStop, so each start registers
            // exactly one of each. A newly added LiveData observer also receives the current
            // value, so returning to the activity redraws the current screen.
            viewModel.progress.observe(this@SupportActivity) {
                try {
                    progressBar?.visibility = when (it) {
                        LoadState.LOADING -> View.VISIBLE
                        else -> View.GONE
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }

            viewModel.article.observe(this@SupportActivity) {
                try {
                    // Article results are ignored unless the single-article state is still set, so
                    // a reply arriving after Back does not replace the list.
                    if (state == STATE_ARTICLES_SCROLLING) showArticle(this, it)
                } catch (e: Exception) {
                    logException(e)
                }
            }

            viewModel.articles.observe(this@SupportActivity) {
                try {
                    // Same guard for lists: a result arriving after the user left the article-list
                    // state is not drawn.
                    if (state == STATE_ARTICLES) showArticles()
                } catch (e: Exception) {
                    logException(e)
                }
            }

            viewModel.categories.observe(this@SupportActivity) {
                try {
                    // Unlike the two article observers, this one draws regardless of the current
                    // state.
                    showCategories()
                } catch (e: Exception) {
                    logException(e)
                }
            }

            viewModel.supportEmail.observe(this@SupportActivity) {
                // A null payload does nothing and leaves emailRequested set, so the next non-null
                // value opens the chooser.
                val appInfo = it.payload
                appInfo?.let {
                    // Values redelivered to a fresh observer on onStart are dropped unless contact
                    // was tapped. The flag is cleared before the intent is built, so one tap opens
                    // at most one chooser.
                    if (!emailRequested) return@let
                    emailRequested = false
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("support@helpdesk.example")
                        )
                        try {
                            // The subject format gets the decimal serial number, or an empty
                            // string when it is null, as first argument and the app versionName as
                            // second.
                            if (appInfo.decimalServiceSerialNumber != null) {
                                intent.putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    resources.getString(
                                        R.string.info_i_need_help_subject,
                                        appInfo.decimalServiceSerialNumber,
                                        packageManager.getPackageInfo(packageName, 0).versionName
                                    )
                                )
                            } else {
                                intent.putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    resources.getString(
                                        R.string.info_i_need_help_subject,
                                        "",
                                        packageManager.getPackageInfo(packageName, 0).versionName
                                    )
                                )
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            // Reached only if the package lookup fails. The subject is then left
                            // unset, and the chooser below still opens.
                            logException(e)
                        }
                        intent.putExtra(Intent.EXTRA_TEXT, "")
                        startActivity(Intent.createChooser(intent, ""))
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
            }

        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onStop() {
        try {
            super.onStop()

            // Pairs with the registrations in onStart. Without these removals, every restart would
            // leave the old observers in place.
            viewModel.progress.removeObservers(this)
            viewModel.article.removeObservers(this)
            viewModel.articles.removeObservers(this)
            viewModel.categories.removeObservers(this)
            viewModel.supportEmail.removeObservers(this)
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Switches to the category screen. Non-empty cached categories are drawn at once. Otherwise an
     * offline device gets a retry dialog, and an online one calls fetchCategories, whose result
     * reaches the categories observer.
     */
    fun loadFaq() {
        try {
            state = STATE_FAQ
            articleDetail?.visibility = View.GONE
            val categories: ArrayList<JsonObject>? = viewModel.categories.value
            if (categories != null && categories.isNotEmpty()) {
                showCategories()
                return
            }
            // Only the fetch path sets the title here. The cached path keeps whatever title is
            // showing.
            supportActionBar?.title = resources.getString(R.string.faq)
            if (!NetworkChecker.isOnline(this@SupportActivity)) {
                Dialogs.showRetry(this@SupportActivity, this@SupportActivity, 0, "A_RETRY")
                return
            }
            viewModel.fetchCategories()
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Takes a category id and shows its article list. The state is set first so the articles
     * observer will draw the fetched result.
     */
    fun openArticle(id: String) {
        try {
            state = STATE_ARTICLES
            currentArticleId = id
            articleDetail?.visibility = View.GONE
            val articles: ArrayList<JsonObject>? = viewModel.articles.value
            // Cached articles of the same category are reused here, and no fetch is made then.
            if (articles != null && articles.isNotEmpty() && articlesCategoryId == id) {
                showArticles()
                return
            }
            if (!NetworkChecker.isOnline(this@SupportActivity)) {
                Dialogs.showRetry(this@SupportActivity, this@SupportActivity, 0, "A_RETRY")
                return
            }
            // Set only when a fetch actually starts. An offline attempt keeps the old id, so a
            // later call for the previous category can still reuse its cached list.
            articlesCategoryId = id
            viewModel.fetchArticles(id)
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Never reads a cache: every call fetches the article, which is drawn through the article
     * observer.
     */
    fun loadArticleById(id: String) {
        try {
            // The state is set before the online check. Even after the retry dialog, the activity
            // is therefore in the article state, and Back behaves as from an article.
            state = STATE_ARTICLES_SCROLLING
            if (!NetworkChecker.isOnline(this@SupportActivity)) {
                Dialogs.showRetry(this@SupportActivity, this@SupportActivity, 0, "A_RETRY")
                return
            }
            viewModel.fetchArticle(id)
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Draws only a non-empty list. With an empty or null list, renderArticles is not called, so
     * the previous rows stay in mainLayout.
     */
    fun showArticles() {
        try {
            val articles: ArrayList<JsonObject>? = viewModel.articles.value
            val articlesSize = (articles?.size ?: ZERO)
            if (articlesSize > ZERO)
                renderArticles(viewModel.articles.value)
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Same rule as showArticles: a null or empty category list leaves the existing rows untouched.
     */
    fun showCategories() {
        try {
            val categories: ArrayList<JsonObject>? = viewModel.categories.value
            if ((categories?.size ?: 0) > ZERO) {
                renderCategories(viewModel.categories.value)
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Rebuilds mainLayout from scratch: one row per article, with a one-pixel separator before
     * every row but the first. So n articles give 2n-1 children, for example 3 articles give 5.
     */
    private fun renderArticles(articles: ArrayList<JsonObject>?) {
        if (articles == null) return
        try {
            mainLayout?.removeAllViews()
            val size = articles.size
            for (i in 0 until size) {
                val separator = View(this@SupportActivity)
                separator.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                )
                separator.setBackgroundColor(Color.parseColor("#C1D5E7"))
                if (i > 0) mainLayout?.addView(separator)

                val itemView: View = View.inflate(this@SupportActivity, R.layout.item_support_article, null)

                val title = itemView.findViewById<TextView>(R.id.title)
                val article = articles[i]

                // A missing name field gives an empty title rather than an exception.
                val stringTitle = article.get("name")?.asString ?: ""
                title.text = stringTitle

                // Every row gets a listener built from the whole list. The tag holding the row
                // index is the only per-row value set here.
                itemView.tag = i
                itemView.setOnClickListener(ArticleClickListener(this@SupportActivity, 3, articles))
                mainLayout?.addView(itemView)
            }
            // Restores the visibility that onBackPressed and showArticle turn off.
            mainLayout?.visibility = View.VISIBLE
        } catch (e: Exception) {
            logException(e)
        }

    }

    /**
     * Mirrors renderArticles with the category row layout and CategoryClickListener. For n
     * categories, it likewise adds 2n-1 children.
     */
    private fun renderCategories(categories: ArrayList<JsonObject>?) {
        if (categories == null) return
        try {
            mainLayout?.removeAllViews()
            val size = categories.size
            for (i in 0 until size) {
                val separator = View(this@SupportActivity)
                separator.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                )
                separator.setBackgroundColor(Color.parseColor("#C1D5E7"))
                if (i > 0) mainLayout?.addView(separator)

                val itemView: View = View.inflate(this@SupportActivity, R.layout.item_support, null)

                val title = itemView.findViewById<TextView>(R.id.title)
                val category = categories[i]

                val stringTitle = category.get("name")?.asString ?: ""
                title.text = stringTitle

                itemView.tag = i
                itemView.setOnClickListener(
                    CategoryClickListener(
                        this@SupportActivity,
                        7,
                        categories
                    )
                )
                mainLayout?.addView(itemView)
            }
            mainLayout?.visibility = View.VISIBLE
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onBackPressed() {
        try {
            // The list is hidden first and becomes visible again only when a render runs. With
            // cached data, that happens within the same call.
            mainLayout?.visibility = View.GONE
            if (state == STATE_ARTICLES) {
                loadFaq()
            } else if (state == STATE_ARTICLES_SCROLLING && currentArticleId != null) {
                // For an article opened from a list, this returns to that category's list. The
                // list is reused from cache when the id still matches articlesCategoryId.
                openArticle(currentArticleId ?: "")
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    companion object {
        /**
         * Compared against list sizes in showArticles and showCategories.
         */
        private const val ZERO: Int = 0
        private const val STATE_FAQ: Int = 1
        private const val STATE_ARTICLES: Int = 2
        private const val STATE_ARTICLES_SCROLLING: Int = 3

        /**
         * A static helper that takes the activity explicitly. It swaps the list for the detail
         * view and posts the scroll so it runs after the visibility change. Then it loads the text
         * field as HTML with a null base URL and about:blank as history URL; missing fields become
         * empty strings.
         */
        fun showArticle(activity: SupportActivity, item: JsonObject) {
            try {
                activity.mainLayout?.visibility = View.GONE
                activity.articleDetail?.visibility = View.VISIBLE
                activity.articleDetail?.post {
                    try {
                        activity.articleDetail?.fullScroll(ScrollView.FOCUS_UP)
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
                activity.titleView?.text = item.get("name")?.asString ?: ""
                activity.descriptionView?.loadDataWithBaseURL(
                    null,
                    item.get("text")?.asString ?: "",
                    "text/html",
                    "UTF-8",
                    "about:blank"
                )
            } catch (e: Exception) {
                logException(e)
            }
        }
    }
}
