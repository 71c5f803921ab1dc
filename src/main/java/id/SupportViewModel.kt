/*
 * Adapts the Flow-based support view model to LiveData for the older screen. Each LiveData mirrors
 * one of its states, and each fetch runs a loader against that model on a background coroutine, so
 * results arrive through those LiveData. The mail request works apart from this: application
 * information is gathered into a fresh UI-state holder and posted as a SupportEmail whose payload
 * can be taken once.
 */
package id

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import android.app.Activity
import app.callbacks.ApplicationInfoEmitter
import app.callbacks.ArticleDetailsLoader
import app.callbacks.ArticlesLoader
import app.callbacks.CategoriesLoader
import app.callbacks.SupportScreenState
import app.callbacks.UiStateViewModel
import com.google.gson.JsonObject
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The older support screen's view model: LiveData views over the current screen's support state and its loaders. */
class SupportViewModel : ViewModel() {
    /**
     * The loaders write into this one instance and the LiveData below read from it, so both sides
     * must share this same object.
     */
    private val support = app.callbacks.SupportViewModel()

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val progress: LiveData<SupportScreenState> = support.loadingState.asLiveData()
    val categories: LiveData<ArrayList<JsonObject>> = support.contentState.asLiveData()
    val articles: LiveData<ArrayList<JsonObject>> = support.errorState.asLiveData()
    /**
     * filterNotNull stops null detail states from reaching observers, so article only ever holds a
     * loaded article.
     */
    val article: LiveData<JsonObject> = support.detailState.filterNotNull().asLiveData()
    val supportEmail = MutableLiveData<SupportEmail>()

    /**
     * Loaders run on Dispatchers.Default inside viewModelScope, so they stop when the view model
     * is cleared. Their results come back only through the LiveData above.
     */
    fun fetchCategories() {
        viewModelScope.launch(Dispatchers.Default) { CategoriesLoader(support)() }
    }

    fun fetchArticles(categoryId: String) {
        viewModelScope.launch(Dispatchers.Default) { ArticlesLoader(support, categoryId)() }
    }

    fun fetchArticle(articleId: String) {
        viewModelScope.launch(Dispatchers.Default) { ArticleDetailsLoader(support, articleId)() }
    }

    /** The application information for the support mail, as the contact screen reads it. */
    fun fetchCredentials(activity: Activity) {
        // Each call makes a fresh holder, which ApplicationInfoEmitter fills. Its state value is
        // read only after the emitter returns. postValue is needed because this code runs on an IO
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val information = UiStateViewModel()
            ApplicationInfoEmitter(information)()
            supportEmail.postValue(SupportEmail(information.state.value))
        }
    }
}

/** One request for the support mail: its payload is handed out once, then null (a screen observing it again sends no second mail). */
class SupportEmail(private var information: ApplicationInformation?) {
    /**
     * Reading payload returns the held information and sets it to null in the same step, so any
     * second read gives null.
     */
    val payload: ApplicationInformation?
        get() = information.also { information = null }
}
