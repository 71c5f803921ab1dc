/*
 * Builds and caches the HTTP gateways for the auth, common, sales and data-sales calls. Each
 * public getter lazily wraps a Retrofit service proxy, and each proxy comes from a Retrofit
 * instance built on one shared OkHttpClient and Gson. The auth proxy targets the auth server URL
 * and the others the base server URL. Each level stores its result in a field. A failure is passed
 * to toTreat and leaves that field null, so the getter returns null and a later call tries again.
 * The companion keeps one process-wide instance.
 */
package eu.zensarel.rceandroidlibrary.library.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.rceandroidlibrary.BuildConfig;
import eu.zensarel.rceandroidlibrary.auth.domain.gatewayinterface.AuthGatewayInterface;
import eu.zensarel.rceandroidlibrary.auth.infra.httpgateway.HttpAuthGateway;
import eu.zensarel.rceandroidlibrary.commons.domain.gatewayinterface.CommonGatewayInterface;
import eu.zensarel.rceandroidlibrary.commons.infra.httpgateway.HttpCommonGateway;
import eu.zensarel.rceandroidlibrary.datasales.domain.gatewayinterface.DataSalesGatewayInterface;
import eu.zensarel.rceandroidlibrary.datasales.infra.httpgateway.HttpDataSalesGateway;
import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;
import eu.zensarel.rceandroidlibrary.library.webservice.certificate.CertificateValidator;
import eu.zensarel.rceandroidlibrary.sales.domain.gatewayinterface.SalesGatewayInterface;
import eu.zensarel.rceandroidlibrary.sales.infra.httpgateway.HttpSalesGateway;
import eu.zensarel.rceandroidlibrary.shared.GlobalConfigKt;
import eu.zensarel.rceandroidlibrary.shared.WebServiceConfigKt;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitManager {

    public static final Companion Companion = new Companion(null);
    /**
     * Set on the first getRetrofitManagerInstance call and never replaced afterwards.
     */
    private static RetrofitManager retrofitManagerInstance;
    /**
     * Used to build the CertificateValidator and exposed through getContext.
     */
    private final Context context;
    /**
     * Retrofit service proxies, each created once on first request and reused by later calls.
     */
    private AuthGatewayInterface authGatewayInterface;
    private CommonGatewayInterface commonGatewayInterface;
    private DataSalesGatewayInterface dataSalesGatewayInterface;
    private SalesGatewayInterface salesGatewayInterface;
    private Gson gson;
    /**
     * One client shared by every Retrofit instance, so the TLS setup, interceptors and timeouts
     * are the same for all four services.
     */
    private OkHttpClient okHttpClient;
    /**
     * Created on the first client build and kept for later builds.
     */
    private CertificateValidator certificateValidator;
    /**
     * Gateway wrappers built over the proxies above, each created at most once.
     */
    private HttpAuthGateway authGateway;
    private HttpCommonGateway commonGateway;
    private HttpDataSalesGateway dataSalesGateway;
    private HttpSalesGateway salesGateway;

    public RetrofitManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Creates the auth proxy on first use from a Retrofit bound to the auth server URL. If
     * building throws, the field stays null and null is returned, so the next call retries.
     */
    private AuthGatewayInterface getAuthInterface(ContextWebApi contextWebApiInstance) {
        try {
            Retrofit retrofitInstanceFor;
            if (authGatewayInterface == null && (retrofitInstanceFor = getRetrofitInstanceFor(WebServiceConfigKt.getAuthServerUrl(), contextWebApiInstance)) != null) {
                authGatewayInterface = retrofitInstanceFor.create(AuthGatewayInterface.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return authGatewayInterface;
    }

    /**
     * Same lazy pattern as getAuthInterface, but against the base server URL; it shares the client
     * with every other proxy.
     */
    private CommonGatewayInterface getCommonInterface(ContextWebApi contextWebApiInstance) {
        try {
            Retrofit retrofitInstanceFor;
            if (commonGatewayInterface == null && (retrofitInstanceFor = getRetrofitInstanceFor(WebServiceConfigKt.getBaseServerUrl(), contextWebApiInstance)) != null) {
                commonGatewayInterface = retrofitInstanceFor.create(CommonGatewayInterface.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return commonGatewayInterface;
    }

    /**
     * Same lazy pattern as getCommonInterface, for the data-sales service on the base server URL.
     */
    private DataSalesGatewayInterface getDataSalesInterface(ContextWebApi contextWebApiInstance) {
        try {
            Retrofit retrofitInstanceFor;
            if (dataSalesGatewayInterface == null && (retrofitInstanceFor = getRetrofitInstanceFor(WebServiceConfigKt.getBaseServerUrl(), contextWebApiInstance)) != null) {
                dataSalesGatewayInterface = retrofitInstanceFor.create(DataSalesGatewayInterface.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return dataSalesGatewayInterface;
    }

    /**
     * Pretty printing only changes the JSON that Gson writes, such as request bodies; parsing of
     * responses is unaffected.
     */
    private Gson getGson() {
        try {
            if (gson == null) {
                gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .create();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return gson;
    }

    /**
     * Builds the shared client once; every later call returns the cached client, whatever argument
     * is passed.
     */
    private OkHttpClient getOkHttpClient(ContextWebApi contextWebApiInstance) {
        try {
            if (okHttpClient == null) {
                if (this.certificateValidator == null) {
                    this.certificateValidator = new CertificateValidator(context);
                }
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Zero is not a valid Android resource id, so with it the client keeps OkHttp's
                // default TLS trust settings.
                if (WebServiceConfigKt.getCERT_RAW_RES_ID() != 0) {
                    CertificateValidator certificateValidator = this.certificateValidator;
                    if (certificateValidator != null) {
                        final InputStream inputStream = certificateValidator.trustedCertificatesInputStream(WebServiceConfigKt.getCERT_RAW_RES_ID());
                        // A null stream also leaves the default trust settings in place.
                        if (inputStream != null) {
                            CertificateValidator certificateValidator2 = this.certificateValidator;
                            if (certificateValidator2 != null) {
                                // The validator is prepared from the stream before its trust
                                // manager and socket factory are read. The custom TLS setup is
                                // applied only if both are non-null afterwards.
                                certificateValidator2.prepareCertificateValidator(inputStream);
                            }
                            CertificateValidator certificateValidator3 = this.certificateValidator;
                            if (certificateValidator3 != null &&
                                    certificateValidator3.getTrustManager() != null) {
                                CertificateValidator certificateValidator4 = this.certificateValidator;
                                if ((certificateValidator4 != null ? certificateValidator4.getSslSocketFactory() : null) != null) {
                                    CertificateValidator certificateValidator5 = this.certificateValidator;
                                    Intrinsics.checkNotNull(certificateValidator5);
                                    SSLSocketFactory sslSocketFactory = certificateValidator5.getSslSocketFactory();
                                    Intrinsics.checkNotNull(sslSocketFactory);
                                    CertificateValidator certificateValidator6 = this.certificateValidator;
                                    Intrinsics.checkNotNull(certificateValidator6);
                                    X509TrustManager trustManager = certificateValidator6.getTrustManager();
                                    Intrinsics.checkNotNull(trustManager);
                                    // OkHttp takes the socket factory together with its matching
                                    // trust manager; both come from the same validator.
                                    builder.sslSocketFactory(sslSocketFactory, trustManager);
                                }
                            }
                        }
                    }
                }
                // Application interceptors run in the order added, so ResponseEncodingInterceptor
                // runs first on the request and ApiKeyInterceptor last. The logger therefore
                // prints requests before the X-API-KEY header is set, and prints responses before
                // ResponseEncodingInterceptor rewrites them.
                builder.addInterceptor(new ResponseEncodingInterceptor());
                if (GlobalConfigKt.isDebugModeEnabled()) {
                    final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    builder.addInterceptor(loggingInterceptor);
                }
                // The API key header is added only in the RLA build flavor.
                if (BuildConfig.CURRENT_FLAVOR == FLAVOR.RLA) {
                    builder.addInterceptor(new ApiKeyInterceptor());
                }
                // Connecting and reading each time out after 12 seconds, and writing after 20.
                builder.connectTimeout(12, TimeUnit.SECONDS);
                builder.readTimeout(12, TimeUnit.SECONDS);
                builder.writeTimeout(20, TimeUnit.SECONDS);
                okHttpClient = new OkHttpClient(builder);
            }
        } catch (Exception e) {
            // On failure the field stays null; getRetrofitInstanceFor then throws on the null
            // client, and its caller passes that to toTreat.
            ExceptionExtensionKt.toTreat(e);
        }
        return okHttpClient;
    }

    /**
     * Builds a new Retrofit on every call; caching happens in the callers' fields. Retrofit throws
     * IllegalArgumentException for a base URL whose path does not end in '/', and the callers
     * catch that.
     */
    private Retrofit getRetrofitInstanceFor(String baseUrl, ContextWebApi contextWebApiInstance) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        final Gson gson = getGson();
        // Turns a failed Gson or client build into a NullPointerException, so no Retrofit is built
        // without them.
        Objects.requireNonNull(gson, "gson == null");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        OkHttpClient okHttpClient = getOkHttpClient(contextWebApiInstance);
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);
        final Retrofit build = builder.build();
        return build;
    }

    /**
     * Same lazy pattern as getCommonInterface, for the sales service on the base server URL.
     */
    private SalesGatewayInterface getSalesInterface(ContextWebApi contextWebApiInstance) {
        try {
            Retrofit retrofitInstanceFor;
            if (salesGatewayInterface == null && (retrofitInstanceFor = getRetrofitInstanceFor(WebServiceConfigKt.getBaseServerUrl(), contextWebApiInstance)) != null) {
                salesGatewayInterface = retrofitInstanceFor.create(SalesGatewayInterface.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return salesGatewayInterface;
    }

    /**
     * Wraps the auth proxy in an HttpAuthGateway once. getAuthInterface is called twice, but the
     * second call returns the proxy cached by the first. Returns null while the proxy cannot be
     * built.
     */
    public final HttpAuthGateway getAuthGateway(final ContextWebApi contextWebApiInstance) {
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        try {
            if (authGateway == null && getAuthInterface(contextWebApiInstance) != null) {
                final AuthGatewayInterface authInterface = getAuthInterface(contextWebApiInstance);
                Intrinsics.checkNotNull(authInterface);
                authGateway = new HttpAuthGateway(authInterface);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return authGateway;
    }

    /**
     * Same pattern as getAuthGateway, wrapping the common proxy in an HttpCommonGateway.
     */
    public final HttpCommonGateway getCommonGateway(final ContextWebApi contextWebApiInstance) {
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        try {
            if (commonGateway == null && getCommonInterface(contextWebApiInstance) != null) {
                final CommonGatewayInterface commonInterface = getCommonInterface(contextWebApiInstance);
                Intrinsics.checkNotNull(commonInterface);
                commonGateway = new HttpCommonGateway(commonInterface);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return commonGateway;
    }

    /**
     * Same as Companion.getRetrofitManagerInstance, for the gateways.
     */
    public static RetrofitManager getRetrofitManagerInstance(final Context context) {
        // Delegates to the companion, which creates the shared instance on first use.
        return Companion.getRetrofitManagerInstance(context);
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Same pattern as getAuthGateway, wrapping the data-sales proxy in an HttpDataSalesGateway.
     */
    public final HttpDataSalesGateway getDataSalesGateway(final ContextWebApi contextWebApiInstance) {
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        try {
            if (dataSalesGateway == null && getDataSalesInterface(contextWebApiInstance) != null) {
                final DataSalesGatewayInterface dataSalesInterface = getDataSalesInterface(contextWebApiInstance);
                Intrinsics.checkNotNull(dataSalesInterface);
                dataSalesGateway = new HttpDataSalesGateway(dataSalesInterface);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return dataSalesGateway;
    }

    /**
     * Same pattern as getAuthGateway, wrapping the sales proxy in an HttpSalesGateway.
     */
    public final HttpSalesGateway getSalesGateway(final ContextWebApi contextWebApiInstance) {
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        try {
            if (salesGateway == null && getSalesInterface(contextWebApiInstance) != null) {
                final SalesGatewayInterface salesInterface = getSalesInterface(contextWebApiInstance);
                Intrinsics.checkNotNull(salesInterface);
                salesGateway = new HttpSalesGateway(salesInterface);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return salesGateway;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * The context from the first call is kept for the life of the process; contexts passed in
         * later calls are ignored.
         */
        public final RetrofitManager getRetrofitManagerInstance(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                if (RetrofitManager.retrofitManagerInstance == null) {
                    RetrofitManager.retrofitManagerInstance = new RetrofitManager(context);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            return RetrofitManager.retrofitManagerInstance;
        }
    }

    /**
     * Replaces replacement characters in the response body with '\u00e9' and adds a JSON Content-Type header.
     */
    public static final class ResponseEncodingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            final Request request = chain.request();
            // The response is fetched first, and its body is then rewritten before it goes back up
            // the chain.
            final Response proceed = chain.proceed(request);
            final Response.Builder builder;
            final ResponseBody body = proceed.body();
            // With no body, the response is rebuilt unchanged except for the Content-Type header
            // added below.
            if (body == null) {
                builder = proceed.newBuilder();
                builder.body(null);
            } else {
                MediaType mediaType = body.contentType();
                final String replace = StringsKt.replace(body.string(), "\ufffd", "\u00e9", false);
                // Charset for re-encoding the edited text: UTF-8 unless the content type declares
                // another.
                Charset charset = Charsets.UTF_8;
                if (mediaType != null) {
                    // Returns null when the content type has no charset parameter.
                    Charset charsetItem = mediaType.charset(null);
                    if (charsetItem == null) {
                        // For example "application/json" becomes "application/json;
                        // charset=utf-8". If that text does not parse, the body is built with a
                        // null media type.
                        String mediatype = mediaType + "; charset=utf-8";
                        Intrinsics.checkNotNullParameter(mediatype, "<this>");
                        MediaType temp = null;
                        try {
                            temp = MediaType.get(mediatype);
                        } catch (IllegalArgumentException unused) {
                        }
                        mediaType = temp;
                    } else {
                        // A declared charset, such as ISO-8859-1, is kept and used to encode the
                        // edited text.
                        charset = charsetItem;
                    }
                }
                final Buffer buffer = new Buffer();
                Intrinsics.checkNotNullParameter(charset, "charset");
                // Encodes the edited text into the buffer with the chosen charset. The length
                // given below is the buffer's byte count, not the character count; 'é' is two
                // bytes in UTF-8.
                buffer.writeString(replace, 0, replace.length(), charset);
                builder = proceed.newBuilder();
                builder.body(ResponseBody.create(buffer, mediaType, buffer.size()));
            }
            // addHeader appends, so a Content-Type header already on the response is kept
            // alongside this one.
            builder.addHeader("Content-Type", "application/json; charset=utf-8");
            return builder.build();
        }
    }
}
