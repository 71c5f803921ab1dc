/*
 * OkHttp interceptor that copies each outgoing request, sets the X-API-KEY header to a fixed
 * value, and passes the copy down the chain. Using header() replaces any value already there.
 */
package eu.zensarel.rceandroidlibrary.library.webservice;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API key header to every request.
 */
public final class ApiKeyInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request request = chain.request()
                .newBuilder()
                .header("X-API-KEY", "YOUR_API_KEY")
                .build();
        return chain.proceed(request);
    }
}
