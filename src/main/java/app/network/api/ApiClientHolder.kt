/*
 * Process-wide holder of the app's Retrofit clients, plus the RCE library's start-up.
 */
package app.network.api

import android.content.Context
import app.api.ArticleApi
import app.remote.GatewayConfigs
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import gateway.TicketRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's own HTTP clients. The user gateway's address is the setting account.server.url, by default the back end's; the support articles' is support.server.url, by default the help centre's documentation API. */
object ApiClientHolder {
    @JvmField
    internal var httpUserGateway: TicketRemoteDataSource = Retrofit.Builder()
        .baseUrl(System.getProperty("account.server.url", GatewayConfigs.DEFAULT_CONFIG.serverUrl))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(TicketRemoteDataSource::class.java)

    /**
     * Unset until initHelpScout runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var httpSupportGateway: ArticleApi

    /** Creates the RCE library's HTTP client and NFC session on the application's context. */
    @JvmStatic
    fun initRce(context: Context) {
        RetrofitManager.getRetrofitManagerInstance(context.applicationContext)
        NfcManager.initialize(context)
    }

    /**
     * Each call builds a new client that replaces the old one and reads support.server.url at that
     * moment.
     */
    fun initHelpScout() {
        httpSupportGateway = Retrofit.Builder()
            .baseUrl(System.getProperty("support.server.url", "https://docsapi.helpscout.net/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ArticleApi::class.java)
    }
}
