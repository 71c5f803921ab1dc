/*
 * Declares Retrofit endpoints that read a fixed collection's categories, a category's articles and
 * a single article. Each call sends a JSON accept header and returns the raw Gson JsonElement tree
 * for the caller to parse.
 */
package app.api

import com.google.gson.JsonElement

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ArticleApi {

    @Headers("accept: application/json")
    @GET("collections/57c59739c69791083999dce2/categories")
    fun getCollectionCategories(): Call<JsonElement>

    @Headers("accept: application/json")
    @GET("categories/{idCategory}/articles")
    fun getCategoryArticles(@Path("idCategory") idCategory: String): Call<JsonElement>

    @Headers("accept: application/json")
    @GET("articles/{idArticle}")
    fun getArticle(@Path("idArticle") idArticle: String): Call<JsonElement>

}
