/*
 * Adds Sentry authentication and JSON content headers to every request passing through an OkHttp
 * chain. Each call re-reads the client name, client version, public key and secret key from
 * EncryptedPrefs, so values saved there take effect on the next request without rebuilding the
 * client. A missing value becomes an empty string.
 */
package app.errorreport;

import androidx.lifecycle.f0_2;

import app.prefs.EncryptedPrefs;

import kotlin.jvm.internal.Intrinsics;

import strings.StringFormatter;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SentryAuthInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Chain chain) {
        SentryCompanion sentryCompanion = SentryClient.companion;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        String string = EncryptedPrefs.getString("SHARED_PREFERENCES_LIBRARY_NAME");
        if (string == null) {
            string = "";
        }
        String string2 = EncryptedPrefs.getString("SHARED_PREFERENCES_LIBRARY_VERSION_NAME");
        if (string2 == null) {
            string2 = "";
        }
        String string3 = EncryptedPrefs.getString("SHARED_PREFERENCES_SENTRY_KEY");
        if (string3 == null) {
            string3 = "";
        }
        String string4 = EncryptedPrefs.getString("SHARED_PREFERENCES_SENTRY_SECRET_KEY");
        if (string4 == null) {
            string4 = "";
        }
        // The header text runs from the protocol version and the client name and version through
        // the key and secret; with name "app" and version "1.0" it contains sentry_client=app/1.0.
        StringBuilder authHeader = StringFormatter.concat("Sentry sentry_version=7,  sentry_client=", string, "/", string2, ",  sentry_key=");
        return chain.proceed(requestBuilder.addHeader("X-Sentry-Auth", f0_2.p(authHeader, string3, ",  sentry_secret=", string4)).addHeader("Content-Type", "application/json").addHeader("Accept", "application/json").build());
    }
}
