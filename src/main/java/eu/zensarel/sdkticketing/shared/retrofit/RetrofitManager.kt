/*
 * Builds and caches the OkHttp client and Retrofit instances behind the SDK's HTTP gateways. A
 * process-wide instance is created by initWith and read by getInstance. Each companion factory
 * builds a client for its timeout, gets a Retrofit from createRetrofit with the shared Gson,
 * creates the API interface and wraps it with the manager's weak context. The single client is
 * rebuilt only when the requested timeout changes. Each rebuild marks both cached Retrofit
 * instances outdated, so they are rebuilt with the new client on their next use.
 */
package eu.zensarel.sdkticketing.shared.retrofit

import network.ApiTimeout
import eu.zensarel.sdkticketing.acknowledge.infra.httpgateway.HttpAcknowledgeGateway as AccountService
import app.calypso.api.PersoApi
import logging.LineLogger
import retry.CardOperationCallFactory
import api.payment.PaymentApi
import eu.zensarel.sdkticketing.coupon.domain.gatewayinterface.CouponGatewayInterface as TariffApi
import api2.ServiceApi
import app.keystore.RsaConstants
import app.ticketing4.TicketingApiClient
import app.util.AppUtils
import androidx.annotation.Keep
import android.content.Context
import eu.zensarel.sdkticketing.coupon.infra.httpgateway.HttpCouponGateway as EventService
import elvavio.ElvaVioApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cardupdate.CardUpdateService
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.baseUrl
import eu.zensarel.sdkticketing.shared.isLoggingEnabled
import eu.zensarel.sdkticketing.validation.domain.gatewayinterface.ValidationGatewayInterface
import eu.zensarel.sdkticketing.validation.infra.httpgateway.HttpValidationGateway
import interceptor.HeaderInterceptor
import java.lang.ref.WeakReference
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import eu.zensarel.sdkticketing.acknowledge.domain.gatewayinterface.AcknowledgeGatewayInterface as ExecutionResultApi

/**
 * Gestion de la construction les services Retrofit
 *
 */
class RetrofitManager(val contextWeakReference: WeakReference<Context>) {


    @Keep
    companion object {
        /**
         * Holds only a weak reference to the context; initWith replaces the instance once that
         * context has been collected.
         */
        private var instance : RetrofitManager? = null

        fun getInstance(): RetrofitManager {
            // Throws NullPointerException if initWith has not yet stored an instance.
            return instance!!
        }
        @JvmName("initWith\$SSE_niceWalletClientPlatformProductionRelease")
        internal fun initWith(context: Context) {
            try {
                // Vérifier si l’instance a déjà été initialisée et si elle contient une référence valide
                if (instance != null && instance!!.contextWeakReference.get() != null) {
                    return  // Déjà initialisé, sortie du bloc
                }
                // Sinon, initialiser manager
                instance =
                    RetrofitManager(WeakReference<Context>(context))
            } catch (e: Exception) {
                // On failure the exception is handled and any previous instance stays as it was.
                e.toTreat()
            }
        }

        /**
         * The five factories below all request ApiTimeout.MEDIUM and share the manager's caches,
         * so calling one right after a call with another timeout rebuilds the client.
         */
        @JvmStatic
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun createAccountService(manager: RetrofitManager): AccountService {
            val okHttpClient = manager.createOkHttpClient(ApiTimeout.MEDIUM)
            val retrofit = manager.createRetrofit(okHttpClient, manager.getGson())
            val api = retrofit.create(ExecutionResultApi::class.java)
            return AccountService(api, manager.contextWeakReference)
        }

        @JvmStatic
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun createTicketService(manager: RetrofitManager): CardOperationCallFactory {
            val okHttpClient = manager.createOkHttpClient(ApiTimeout.MEDIUM)
            val retrofit = manager.createRetrofit(okHttpClient, manager.getGson())
            val api = retrofit.create(PaymentApi::class.java)
            return CardOperationCallFactory(api, manager.contextWeakReference)
        }

        @JvmStatic
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun createEventService(manager: RetrofitManager): EventService {
            val okHttpClient = manager.createOkHttpClient(ApiTimeout.MEDIUM)
            val retrofit = manager.createRetrofit(okHttpClient, manager.getGson())
            val api = retrofit.create(TariffApi::class.java)
            return EventService(api, manager.contextWeakReference)
        }

        @JvmStatic
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun createPaymentService(manager: RetrofitManager): TicketingApiClient {
            val okHttpClient = manager.createOkHttpClient(ApiTimeout.MEDIUM)
            val retrofit = manager.createRetrofit(okHttpClient, manager.getGson())
            val api = retrofit.create(ServiceApi::class.java)
            return TicketingApiClient(api, manager.contextWeakReference)
        }

        @JvmStatic
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun createCardService(manager: RetrofitManager): CardUpdateService {
            val okHttpClient = manager.createOkHttpClient(ApiTimeout.MEDIUM)
            val retrofit = manager.createRetrofit(okHttpClient, manager.getGson())
            val api = retrofit.create(ElvaVioApi::class.java)
            return CardUpdateService(api, manager.contextWeakReference)
        }
    }

    /**
     * Built lazily by getGson and kept for the manager's lifetime.
     */
    private var gson: Gson? = null
    /**
     * gsonRetrofit targets baseUrl with the custom Gson; defaultRetrofit targets
     * RsaConstants.defaultAlias with a default Gson converter.
     */
    var gsonRetrofit: Retrofit? = null
    var defaultRetrofit: Retrofit? = null
    var okHttpClient: OkHttpClient? = null
    /**
     * All three always hold the seconds of the last requested ApiTimeout; callTimeout also serves
     * as the key that decides whether the client must be rebuilt.
     */
    var callTimeout: Long = 0
    var connectTimeout: Long = 0
    var readTimeout: Long = 0

    /**
     * Both flags start true so that the first use builds the Retrofit instance, and they are set
     * true again each time the client is rebuilt.
     */
    private var gsonRetrofitOutdated = true
    private var defaultRetrofitOutdated = true


    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun createDefaultApi(): PersoApi {
        // Asking for HIGHEST after a MEDIUM call rebuilds the shared client. The next MEDIUM call
        // rebuilds it again and invalidates both Retrofit caches.
        val timeout = ApiTimeout.HIGHEST
        val okHttpClient = createOkHttpClient(timeout)
        if (defaultRetrofit == null || defaultRetrofitOutdated) {
            defaultRetrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(RsaConstants.defaultAlias)
                .client(okHttpClient)
                .build()
            defaultRetrofitOutdated = false
        }
        return defaultRetrofit!!.create(PersoApi::class.java)

    }



    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun createOkHttpClient(timeout: ApiTimeout ): OkHttpClient {
        AppUtils.logVerbose("TIMEOUT TO SET IS ${timeout.seconds}")
        // The timeout fields are updated on every call, and the client is rebuilt whenever the
        // requested timeout differs from the one the current client was built with.
        val timeoutChanged = callTimeout != timeout.seconds
        callTimeout = timeout.seconds
        connectTimeout = timeout.seconds
        readTimeout = timeout.seconds
        if (okHttpClient == null || timeoutChanged) {
            val builder = OkHttpClient.Builder()
            // Added before the header interceptor, so it sees each request before
            // HeaderInterceptor runs and each response after it.
            if(isLoggingEnabled) {
                val logging = HttpLoggingInterceptor(LineLogger(20))
                logging.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(logging)
            }
            okHttpClient =
                builder.addInterceptor(headerInterceptor)
                    .callTimeout(
                        callTimeout,
                        TimeUnit.SECONDS
                    ) // This try to limit the entire call time
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS) // Set connect timeout
                    .writeTimeout(
                        connectTimeout,
                        TimeUnit.SECONDS
                    )   // Set write timeout (applies for POST/PUT Time to send data as well receive in some case)
                    .readTimeout(readTimeout, TimeUnit.SECONDS) // Set read timeout
                    .build()
            // Forces createRetrofit and createDefaultApi to rebuild, so no cached Retrofit keeps
            // using the replaced client.
            gsonRetrofitOutdated = true
            defaultRetrofitOutdated = true
        }
        return okHttpClient!!
    }

    /**
     * Created once per manager and added to every client it builds; it receives the manager
     * itself.
     */
    private val headerInterceptor = HeaderInterceptor(this)


    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        // While the cache is current, the cached Retrofit is returned and the okHttpClient and
        // gson arguments are not used.
        if (gsonRetrofit == null || gsonRetrofitOutdated) {
            gsonRetrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            gsonRetrofitOutdated = false
        }
        return gsonRetrofit!!
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun getValidationApiService(networkRequestTimeout: ApiTimeout): HttpValidationGateway =
        HttpValidationGateway(createRetrofit(createOkHttpClient(networkRequestTimeout), getGson())
            .create(ValidationGatewayInterface::class.java), contextWeakReference)

    fun getGson(): Gson {
        if (gson == null) {
            gson = GsonBuilder()
                .setPrettyPrinting() // Optionnel, pour formater la sortie JSON
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .create()
        }

        return gson!!
    }
}
