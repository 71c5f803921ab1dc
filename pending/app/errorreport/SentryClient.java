/*
 * Builds the Retrofit sender that posts Sentry envelopes. createSender lazily creates an OkHttp
 * client carrying SentryAuthInterceptor, a Gson instance and a Retrofit instance. It stores each
 * in fields of the given SentryClient so later calls reuse them, then wraps a fresh EnvelopeApi
 * proxy in a SentryExceptionReporter. The static instance field holds the shared client that
 * SentryIssueSync reads.
 */
package app.errorreport;

import android.content.Context;

import callbacks.LoggerCallback;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.prefs.EncryptedPrefs;

import java.lang.ref.WeakReference;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class SentryClient {
    public static final SentryCompanion companion = new SentryCompanion(null);
    /**
     * Must be assigned before SentryIssueSync.syncPendingIssues runs, since that method
     * null-checks it for every stored issue.
     */
    public static SentryClient instance;
    public Gson gson;
    public OkHttpClient httpClient;
    public final WeakReference contextReference;
    public final SentryAuthInterceptor interceptor;
    public Retrofit retrofit;

    public SentryClient(WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, "contextWeakReference");
        this.contextReference = weakReference;
        this.interceptor = new SentryAuthInterceptor();
    }

    /**
     * Each field is built only when null, so the base URL, timeouts and converters are fixed by
     * the first call for this SentryClient.
     */
    public static final SentryExceptionReporter createSender(SentryClient sentryClient) throws KeyStoreException, NoSuchAlgorithmException {
        sentryClient.getClass();
        LoggerCallback logger = new LoggerCallback(27);
        // The logging interceptor is built but never added to the client.
        new HttpLoggingInterceptor(logger);
        Logger.e("CURRENT TIMEOUT IS " + String.valueOf(20L));
        if (sentryClient.httpClient == null) {
            // callTimeout caps the whole call at 20 seconds, on top of the per-phase connect,
            // write and read limits of the same length.
            sentryClient.httpClient = new OkHttpClient.Builder().addInterceptor(sentryClient.interceptor).callTimeout(20L, TimeUnit.SECONDS).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
        }
        OkHttpClient okHttpClient = sentryClient.httpClient;
        Intrinsics.checkNotNull(okHttpClient);
        if (sentryClient.gson == null) {
            sentryClient.gson = new GsonBuilder().setPrettyPrinting().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).excludeFieldsWithoutExposeAnnotation().create();
        }
        Gson gson = sentryClient.gson;
        Intrinsics.checkNotNull(gson);
        if (sentryClient.retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            String string = EncryptedPrefs.getString("SHARED_PREFERENCES_SENTRY_URL");
            // The scalars converter is registered first, so a String body such as the envelope
            // text is sent as-is instead of being encoded by Gson.
            sentryClient.retrofit = builder.baseUrl(string != null ? string : "").client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        Retrofit retrofit = sentryClient.retrofit;
        Intrinsics.checkNotNull(retrofit);
        Object api = retrofit.create(EnvelopeApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return new SentryExceptionReporter((EnvelopeApi) api);
    }
}
