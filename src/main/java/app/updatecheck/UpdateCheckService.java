/*
 * Builds retrying Retrofit calls to a version-check gateway. Each method packs the caller's
 * credentials, language and version code into an ApplicationInfoForApiCall. It then wraps that in
 * a HeaderForApiCall with the weakly held Context, gets a Call from the gateway and composes it
 * with a Failsafe retry policy. The two methods differ in the gateway method used and in the fifth
 * ApplicationInfoForApiCall argument: the shared config's versionName or the caller's
 * customHeaderKey. The returned FailsafeCall is not executed here; running it is left to the
 * caller.
 */
package app.updatecheck;

import app.remote.GatewayConfigs;

import android.content.Context;

import java.time.Duration;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall;
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall;

import dev.failsafe.Policy;
import dev.failsafe.RetryPolicy;
import dev.failsafe.retrofit.FailsafeCall;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForUpdateServerResponse;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import versioncheck.CheckVersionApi;

import retry.RetryEventLogger;

public final class UpdateCheckService {

    public final CheckVersionApi gateway;
    /**
     * get returns null once the Context has been collected, and that null is then passed on to
     * HeaderForApiCall.
     */
    public final WeakReference contextRef;

    public UpdateCheckService(CheckVersionApi checkForUpdatesGatewayInterface, WeakReference<Context> contextReference) {
        Intrinsics.checkNotNullParameter(checkForUpdatesGatewayInterface, "checkForUpdatesGatewayInterface");
        Intrinsics.checkNotNullParameter(contextReference, "contextReference");
        this.gateway = checkForUpdatesGatewayInterface;
        this.contextRef = contextReference;
    }

    /**
     * credentials has no explicit null check; a null value fails with NullPointerException at
     * getLogin.
     */
    public final FailsafeCall createCall(int versionCode, String language, CallerCredentials credentials) {
        Intrinsics.checkNotNullParameter(language, "language");
        String username = credentials.getLogin();
        String password = credentials.getPassword();
        String token = credentials.getPassphrase();
        // Despite the variable name, the value placed here is the versionName of
        // GatewayConfigs.DEFAULT_CONFIG.
        String deviceId = GatewayConfigs.DEFAULT_CONFIG.versionName;
        Integer num = Integer.valueOf(versionCode);
        ApplicationInfoForApiCall params = new ApplicationInfoForApiCall(username, password, token, language, deviceId, num);
        HeaderForApiCall header = new HeaderForApiCall(Integer.valueOf(versionCode), language, (Context) this.contextRef.get(), params);
        Call<CheckForUpdateServerResponse> call = this.gateway.checkVersion(header);
        // Configures 3 retries and a duration of 1, in seconds. A call can
        // therefore be attempted up to 4 times.
        int maxRetries = 3;
        long maxDuration = 1;
        RetryEventLogger failedAttemptLogger = new RetryEventLogger(8);
        RetryEventLogger retryLogger = new RetryEventLogger(9);
        // maxDuration is used as the delay between attempts, not as a time limit. Four failed
        // attempts therefore spend about 3 s waiting, one second before each of the 3 retries.
        RetryPolicy policy = RetryPolicy.builder().withDelay(Duration.ofSeconds(maxDuration)).withMaxRetries(maxRetries).onFailedAttempt(failedAttemptLogger).onRetry(retryLogger).build();
        Intrinsics.checkNotNullExpressionValue(policy, "build(...)");
        // The empty extra-policy array makes the retry policy the only policy applied to the call.
        FailsafeCall result = FailsafeCall.with(policy, (Policy[])new RetryPolicy[0]).compose(call);
        Intrinsics.checkNotNullExpressionValue(result, "compose(...)");
        return result;
    }

    public final FailsafeCall createCustomCall(int versionCode, String customHeaderKey, String language, CallerCredentials credentials) {
        Intrinsics.checkNotNullParameter(language, "language");
        String username = credentials.getLogin();
        String password = credentials.getPassword();
        String token = credentials.getPassphrase();
        Integer num = Integer.valueOf(versionCode);
        // customHeaderKey takes the slot that createCall fills with the config's versionName.
        ApplicationInfoForApiCall params = new ApplicationInfoForApiCall(username, password, token, language, customHeaderKey, num);
        HeaderForApiCall header = new HeaderForApiCall(Integer.valueOf(versionCode), language, (Context) this.contextRef.get(), params);
        Call<CheckForUpdateServerResponse> call = this.gateway.checkVersionWithHeader(header);
        int maxRetries = 3;
        long maxDuration = 1;
        // These logger arguments differ from the 8 and 9 used in createCall, so the two methods'
        // retry events are logged through different loggers.
        RetryEventLogger failedAttemptLogger2 = new RetryEventLogger(10);
        RetryEventLogger retryLogger2 = new RetryEventLogger(11);
        RetryPolicy policy = RetryPolicy.builder().withDelay(Duration.ofSeconds(maxDuration)).withMaxRetries(maxRetries).onFailedAttempt(failedAttemptLogger2).onRetry(retryLogger2).build();
        Intrinsics.checkNotNullExpressionValue(policy, "build(...)");
        FailsafeCall result = FailsafeCall.with(policy, (Policy[])new RetryPolicy[0]).compose(call);
        Intrinsics.checkNotNullExpressionValue(result, "compose(...)");
        return result;
    }
}
