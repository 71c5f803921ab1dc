/*
 * Loads the support categories, drops three fixed ids and publishes the rest to the view model's
 * content state. LOADING is emitted before the request, and SHOWING_CATEGORIES after it on every
 * exit path.
 */
package app.callbacks

import app.network.api.ApiClientHolder
import com.google.gson.JsonObject
import eu.zensarel.sdkticketing.library.extensions.toTreat

class CategoriesLoader(private val viewModel: SupportViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel._loadingState.emit(SupportScreenState.LOADING)
            val response = ApiClientHolder.httpSupportGateway.getCollectionCategories().execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                val categories = responseBody?.asJsonObject?.getAsJsonObject("categories")?.getAsJsonArray("items")

                // Empties the list held in the content state in place before the new list replaces
                // it.
                viewModel._contentState.value?.clear()
                val categoriesTemp = arrayListOf<JsonObject>()
                // A missing categories array counts as size zero, so the loop is skipped and an
                // empty list is emitted.
                for (index in 0 until (categories?.size() ?: 0)) {
                    // Some categories are excluded from the list by their id
                    if (categories?.get(index)?.asJsonObject?.get("id")?.asString != "57c5978dc69791083999dcec" &&
                        categories?.get(index)?.asJsonObject?.get("id")?.asString != "57c59739c69791083999dce3" &&
                        categories?.get(index)?.asJsonObject?.get("id")?.asString != "5cac41cc2c7d3a154461ea4c"
                    ) {
                        categories?.get(index)?.asJsonObject?.let {
                            categoriesTemp.add(it)
                        }
                    }
                }
                // Emitted even when empty, so an empty reply replaces the previous categories.
                viewModel._contentState.emit(categoriesTemp)
            }
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            viewModel._loadingState.emit(SupportScreenState.SHOWING_CATEGORIES)
        }
    }
}
