/*
 * Rewrites each outgoing request with an Accept header for JSON. It also sets the chain's connect,
 * write and read timeouts, in seconds, from the RetrofitManager.
 */
package interceptor

import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the JSON accept header and runs each call with the manager's latest timeouts. */
class HeaderInterceptor(private val manager: RetrofitManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any Accept value already on the request instead of adding a second one.
        val request = chain.request().newBuilder().header("Accept", "application/json").build()
        // The timeouts are read from the manager on every call, so a change there applies from the
        // next request. The write timeout takes connectTimeout, not readTimeout.
        return chain.withConnectTimeout(manager.connectTimeout.toInt(), TimeUnit.SECONDS)
            .withWriteTimeout(manager.connectTimeout.toInt(), TimeUnit.SECONDS)
            .withReadTimeout(manager.readTimeout.toInt(), TimeUnit.SECONDS)
            .proceed(request)
    }
}
