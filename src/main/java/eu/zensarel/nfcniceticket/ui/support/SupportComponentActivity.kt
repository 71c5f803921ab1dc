/*
 * Hosts the support help screen. onCreate registers a back-press callback, sets the Compose
 * content and starts one of three loaders chosen by intent extras. Each loader runs as a new
 * coroutine on the Default dispatcher in the SupportViewModel's scope, so it survives
 * configuration changes. handleBackPress reads loadingState to pick a loader to start, or finishes
 * the activity.
 */
package eu.zensarel.nfcniceticket.ui.support

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.callbacks.ActivityEventHandler
import app.callbacks.ArticleDetailsLoader
import app.callbacks.ArticlesLoader
import app.callbacks.CategoriesLoader
import app.callbacks.SupportScreenLambda
import app.callbacks.SupportScreenState
import app.callbacks.SupportViewModel
import app.callbacks.TextComposable
import app.ui.theme.AppColors
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupportComponentActivity : ComponentActivity() {
    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val INITIAL_VALUE = 0
    }

    private val supportViewModel: SupportViewModel by viewModels()

    /**
     * The ViewModel is created lazily on the first call, and later calls return the same instance.
     */
    fun getViewModel(): SupportViewModel {
        return supportViewModel
    }

    fun handleBackPress() {
        try {
            // Example: in SHOWING_ARTICLES a back press reloads the categories. In
            // SHOWING_ARTICLE_DETAILS with selectedItem set, it reloads the articles for that
            // item. In any other state, or with no selected item, the activity finishes.
            if (getViewModel().loadingState.value == SupportScreenState.SHOWING_ARTICLES) {
                loadArticles()
            } else if (getViewModel().loadingState.value == SupportScreenState.SHOWING_ARTICLE_DETAILS &&
                getViewModel().selectedItem !== null
            ) {
                val categoryId = getViewModel().selectedItem
                // selectedItem is read again after the null check, and orEmpty keeps the argument
                // a non-null String.
                loadArticleDetails(categoryId.orEmpty())
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            // Passing this as lifecycle owner ties the callback to the activity's lifecycle, so it
            // is removed when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, ActivityEventHandler(this, 0))
            setContent { SupportScreenLambda(this, 0)(currentComposer, 0) }
            // getBooleanExtra returns false when the extra is absent. tutoValidate is tested
            // first, so with both extras set only its article loads. With neither set, the
            // category list loads.
            if (intent.getBooleanExtra("tutoValidate", false) == true) {
                loadArticle(articleId = "57fdff92c697911f2d3250bc")
            } else if (intent.getBooleanExtra("tutoRce", false) == true) {
                loadArticle(articleId = "203")
            } else loadArticles()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_zendesk_2, menu)
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RenderScreen(message: String) {
        TopAppBar(
            { TextComposable(message, 0)(currentComposer, 0) },
            Modifier,
            { SupportScreenLambda(this, 4)(currentComposer, 0) },
            {},
            TopAppBarDefaults.TopAppBarExpandedHeight,
            TopAppBarDefaults.windowInsets,
            TopAppBarColors(Color.White, Color.White, AppColors.accentColor, Color.White, Color.White)
        )
    }

    /**
     * Starts ArticleDetailsLoader for one article id. onCreate uses it for the two tutorial
     * extras.
     */
    fun loadArticle(articleId: String) {
        try {
            val viewModel = getViewModel()
            try {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    ArticleDetailsLoader(viewModel, articleId = articleId)()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Starts ArticlesLoader for the given category id. handleBackPress calls it with selectedItem
     * when leaving article details.
     */
    fun loadArticleDetails(categoryId: String) {
        try {
            val viewModel = getViewModel()
            try {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    ArticlesLoader(viewModel, categoryId = categoryId)()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Starts CategoriesLoader. It is called when no tutorial extra is set and when going back from
     * an article list.
     */
    fun loadArticles() {
        try {
            val viewModel = getViewModel()
            try {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    CategoriesLoader(viewModel)()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
