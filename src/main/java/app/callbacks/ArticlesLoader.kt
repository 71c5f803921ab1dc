package app.callbacks

import app.network.api.ApiClientHolder
import com.google.gson.JsonObject
import eu.zensarel.sdkticketing.library.extensions.toTreat

class ArticlesLoader(private val viewModel: SupportViewModel, private val categoryId: String) {
    suspend operator fun invoke() {
        try {
            // The category opened: back from one of its articles comes back to its list.
            viewModel.selectedItem = categoryId
            viewModel._loadingState.emit(SupportScreenState.LOADING)
            val response = ApiClientHolder.httpSupportGateway.getCategoryArticles(categoryId).execute()

            if (response.isSuccessful) {
                val responseBody = response.body()
                val articles = responseBody?.asJsonObject?.get("articles")?.asJsonObject?.get("items")?.asJsonArray

                // Clears the existing list before the parse, even when the new response has no
                // articles.
                viewModel._errorState.value?.clear()
                val articlesTempList = arrayListOf<JsonObject>()

                for (index in 0 until (articles?.size() ?: 0)) {
                    // Non-object elements in the array are skipped rather than failing the whole
                    // load.
                    articles?.get(index)?.asJsonObject?.let {
                        articlesTempList.add(it)
                    }
                }
                // An empty or missing "items" array emits nothing, leaving the popular articles at its
                // previous value.
                if (articlesTempList.isNotEmpty()){
                    viewModel._errorState.emit(articlesTempList)
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            // Runs on success, error or empty result, so the screen never stays in LOADING.
            viewModel._loadingState.emit(SupportScreenState.SHOWING_ARTICLES)
        }
    }
}
