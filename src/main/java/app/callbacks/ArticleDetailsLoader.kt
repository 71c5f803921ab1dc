/*
 * Fetches one support article by id and publishes its "article" JSON object to the view model's
 * detail state. LOADING is emitted before the request.
 */
package app.callbacks

import app.network.api.ApiClientHolder
import eu.zensarel.sdkticketing.library.extensions.toTreat

class ArticleDetailsLoader(private val viewModel: SupportViewModel, private val articleId: String) {
    suspend operator fun invoke() {
        try {
            viewModel._loadingState.emit(SupportScreenState.LOADING)
            // Set before the request, so the id stays recorded even when the fetch fails.
            viewModel.currentArticleId = articleId
            val article = ApiClientHolder.httpSupportGateway.getArticle(articleId).execute()
            if (article.isSuccessful) {
                val responseBody = article.body()
                val articleJsonObject =
                    responseBody?.asJsonObject?.get("article")?.asJsonObject
                if (articleJsonObject != null) {
                    viewModel._detailState.emit(articleJsonObject)
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            // Runs on every exit path, so the screen always leaves LOADING. A failed fetch still
            // shows the details state with the previous detail value.
            viewModel._loadingState.emit(SupportScreenState.SHOWING_ARTICLE_DETAILS)
        }
    }
}
