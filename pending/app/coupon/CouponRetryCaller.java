/*
 * Builds a coupon tariff request from caller credentials and wraps it in a Failsafe retrying call.
 * The service ID is parsed twice, once for the header and once for the login data, and the Context
 * is read from a weak reference each time a call is built. The returned FailsafeCall is only
 * composed here, so nothing is sent until the caller executes or enqueues it.
 */
package app.coupon;

import android.content.Context;

import androidx.lifecycle.f0_2;

import animation.LottieListener;
import api.tariff.TariffApi;
import app.api.dto.CouponRequest;
import app.api.dto.TariffResponse;
import kotlin.jvm.internal.Intrinsics;
import login.LoginHeaderData;
import app.timing.NumberParser;
import retry.RetryEventLogger;

import dev.failsafe.RetryPolicy;
import dev.failsafe.retrofit.FailsafeCall;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public final class CouponRetryCaller {
    public final TariffApi couponGateway;
    /**
     * Weak so this holder does not keep the Context alive; if the Context has been collected,
     * get() returns null and that null goes into the header.
     */
    public final WeakReference contextReference;

    public CouponRetryCaller(TariffApi couponGatewayInterface, WeakReference<Context> contextReference) {
        Intrinsics.checkNotNullParameter(couponGatewayInterface, "couponGatewayInterface");
        Intrinsics.checkNotNullParameter(contextReference, "contextReference");
        this.couponGateway = couponGatewayInterface;
        this.contextReference = contextReference;
    }

    public final FailsafeCall callWithRetry(String serviceID, String coupon, String language, CallerCredentials credentials, LottieListener lottieListener) {
        Intrinsics.checkNotNullParameter(language, "language");
        // Falls back to 0 when the value is not a number
        Integer headerCode = NumberParser.parse(serviceID);
        // Same parse of the same serviceID as the line above; each result is checked for null
        // separately on the next line, so "abc" gives 0 in both places.
        Integer loginCode = NumberParser.parse(serviceID);
        // credentials is dereferenced without a check, so it must not be null, and language is
        // passed into both the header and the login data.
        Call<TariffResponse> requestCoupon = this.couponGateway.fetchTariffListWithCoupon(new CouponRequest(new HeaderForApiCall(Integer.valueOf(headerCode != null ? headerCode.intValue() : 0), language, (Context) this.contextReference.get(), new LoginHeaderData(credentials.getLogin(), credentials.getPassword(), credentials.getPassphrase(), language, null, Integer.valueOf(loginCode != null ? loginCode.intValue() : 0), 16, null), null, 16, null), coupon, lottieListener));
        // With Failsafe, onFailedAttempt runs after each failed attempt and onRetry before each
        // new attempt, and both log through RetryEventLogger with different codes.
        RetryPolicy retryPolicyBuild = f0_2.g(1L, RetryPolicy.builder(), 3).onFailedAttempt(new RetryEventLogger(4)).onRetry(new RetryEventLogger(5)).build();
        Intrinsics.checkNotNullExpressionValue(retryPolicyBuild, "build(...)");
        // The empty array means the retry policy is the only policy composed around requestCoupon.
        FailsafeCall failsafeCallCompose = FailsafeCall.with(retryPolicyBuild, new RetryPolicy[0]).compose(requestCoupon);
        Intrinsics.checkNotNullExpressionValue(failsafeCallCompose, "compose(...)");
        return failsafeCallCompose;
    }
}
