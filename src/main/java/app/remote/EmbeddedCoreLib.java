/*
 * Keeps an optional Android context and a language code, and uses them to ask a server whether the
 * front app needs an update. With a context, the constructor sets up RetrofitManager.
 * checkForFrontAppUpdate sets it up again, builds a CheckVersionApi client and runs one blocking
 * call through UpdateCheckService. Every path without a clear update answer yields the UP_TO_DATE
 * code. equals, hashCode and toString use both fields.
 */
package app.remote;

import android.content.Context;

import app.keystore.HceApi;
import app.timing.NumberParser;
import app.updatecheck.UpdateCheckService;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForFrontAppUpdatesResult;
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForUpdateServerResponse;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import network.ApiTimeout;
import versioncheck.CheckVersionApi;

import java.util.Locale;

import retrofit2.Response;

public final class EmbeddedCoreLib {

    public final Context context;

    public final String language;

    public EmbeddedCoreLib() {
        // Mask 3 sets both default bits, so context is null and the language is the device
        // default.
        this(null, null, 3, null);
    }

    public EmbeddedCoreLib(Context context, String str, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of mask replaces context with null, and bit 2 replaces str with the default
        // locale's language. The marker is ignored. Mask 2, for example, keeps the given context
        // and uses the default language.
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? Locale.getDefault().getLanguage() : str);
    }

    public EmbeddedCoreLib(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "language");
        this.context = context;
        this.language = str;
        // With a null context nothing is set up. A setup failure is passed to toTreat, and
        // construction still completes.
        if (context != null) {
            try {
                RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
                return;
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return;
            }
        }
    }

    public final int checkForFrontAppUpdate(String str, CallerCredentials callerCredentials, String str2, String str3) {
        int returnedValue;
        Intrinsics.checkNotNullParameter(str3, "language");
        CheckForFrontAppUpdatesResult checkForFrontAppUpdatesResult = CheckForFrontAppUpdatesResult.UP_TO_DATE;
        returnedValue = checkForFrontAppUpdatesResult.getReturnedValue();
        Context context = this.context;
        if (context == null) {
            return returnedValue;
        }
        try {
            HceApi.Companion.getClass();
            // A device that HceApi reports as rooted gets UP_TO_DATE without any request being
            // made.
            if (HceApi.Companion.isRooted(context)) {
                return returnedValue;
            }
            RetrofitManager.Companion companion = RetrofitManager.Companion;
            // Set up again here so getInstance does not rely on the constructor's call, whose
            // failure was only logged.
            companion.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
            RetrofitManager instance = companion.getInstance();
            ApiTimeout apiTimeout = ApiTimeout.MEDIUM;
            instance.getClass();
            Intrinsics.checkNotNullParameter(apiTimeout, "networkRequestTimeout");
            CheckVersionApi checkVersionApi = (CheckVersionApi) instance.createRetrofit(instance.createOkHttpClient(apiTimeout), instance.getGson()).create(CheckVersionApi.class);
            Intrinsics.checkNotNullExpressionValue(checkVersionApi, "create(...)");
            // When parseIntOrNull returns null, the version is sent as 0.
            Integer appVersion = NumberParser.parseIntOrNull(str2);
            // execute() runs the call on the current thread and blocks until a response arrives or
            // an exception is thrown.
            Response response = new UpdateCheckService(checkVersionApi, instance.getContextWeakReference()).createCustomCall(appVersion != null ? appVersion.intValue() : 0, str, str3, callerCredentials).execute();
            // A null or unsuccessful response is read as up to date.
            if (response == null) {
                return returnedValue;
            }
            if (!response.isSuccessful()) {
                return returnedValue;
            }
            CheckForUpdateServerResponse checkForUpdateServerResponse = (CheckForUpdateServerResponse) response.body();
            // Only a body whose check result equals FRONT_UPDATE_IS_NEEDED's code returns that
            // code. A null body or any other value returns UP_TO_DATE's code.
            return checkForUpdateServerResponse != null && checkForUpdateServerResponse.getCheckVersionResult() == CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED.getReturnedValue() ? CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED.getReturnedValue() : returnedValue;
        } catch (Exception e) {
            // Exceptions, such as network failures, are reported and also end in UP_TO_DATE.
            ExceptionExtensionKt.toTreat(e);
            returnedValue = checkForFrontAppUpdatesResult.getReturnedValue();
            return returnedValue;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmbeddedCoreLib)) {
            return false;
        }
        EmbeddedCoreLib embeddedCoreLib = (EmbeddedCoreLib) obj;
        return Intrinsics.areEqual(this.context, embeddedCoreLib.context) && Intrinsics.areEqual(this.language, embeddedCoreLib.language);
    }

    @Override
    public int hashCode() {
        Context context = this.context;
        return this.language.hashCode() + ((context == null ? 0 : context.hashCode()) * 31);
    }

    @Override
    public String toString() {
        return "EmbeddedCoreLib(context=" + this.context + ", language=" + this.language + ")";
    }
}
