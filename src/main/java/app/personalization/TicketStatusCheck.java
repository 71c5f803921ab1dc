/*
 * Fetches a card response for the given aid from PersoApi.requestChallenge and returns its body,
 * or null. It signs the request with stored SDK versions, device info, the customer id and the
 * stored RAM and PO certificates, and passes the token as a second argument. The body is returned
 * only when the HTTP call succeeds and its status is zero. A missing certificate, a failed call or
 * any exception gives null. TicketStatusLauncher runs it on the IO dispatcher, and execute blocks
 * that thread until the reply arrives.
 */
package app.personalization;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import app.calypso.HamCertificate;

import app.maptoken.HexUtils;

import app.maptoken.SecurePrefs;

import app.model.response.CardResponseBody;

import app.payload.SignedCredentialRequest;

import card.model.AidWrapper;
import card.model.CertificateDetails;
import card.model.CertificateSummary;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import network.ApiTimeout;

import android.content.SharedPreferences;

import kotlin.ResultKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class TicketStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $aid;
    /**
     * Passed unchanged as the second argument of requestChallenge; it may be null.
     */
    public final String $token;

    public TicketStatusCheck(Context context, String str, String str2, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, continuation);
        this.$context = context;
        this.$aid = str;
        this.$token = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the captured context, aid and token.
        return new TicketStatusCheck(this.$context, this.$aid, this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TicketStatusCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        String aid = this.$aid;
        String token = this.$token;
        // Stays null unless the success branch below assigns it, so null covers every failure.
        CardResponseBody cardResponseBody = null;
        try {
            SharedPreferences prefs = SecurePrefs.prefs;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // Must run before the getString and getCertificate reads that follow.
            SecurePrefs.init(applicationContext);
            SdkVersions sdkVersions = new SdkVersions(SecurePrefs.getString("Provider", "ExampleProvider"),
                    SecurePrefs.getString("ProviderVersion", "1.0.0"), SecurePrefs.getString("1.0", "1.0"));
            DeviceInfo deviceInfo = new DeviceInfo(context.getApplicationContext());
            CustomerId customerId = new CustomerId(SecurePrefs.getString("CustomerID", null));
            // The aid is always wrapped, even when empty, and no empty-string check is made here.
            AidWrapper aidWrapper = new AidWrapper(aid);
            SignedCredentialRequest signedCredentialRequest;
            try {
                HamCertificate ramCertificate = SecurePrefs.getCertificate("RAM_KCERT");
                if (ramCertificate == null) {
                    // Without the RAM certificate the task returns null before any network call; a
                    // missing PO certificate does the same.
                    return null;
                }
                CertificateDetails certificateDetails = new CertificateDetails(HexUtils.bytesToHex(ramCertificate.getEncoded()));
                HamCertificate poCertificate = SecurePrefs.getCertificate("PO_KCERT");
                if (poCertificate == null) {
                    return null;
                }
                CertificateSummary certificateSummary = new CertificateSummary(HexUtils.bytesToHex(poCertificate.getEncoded()));
                signedCredentialRequest = new SignedCredentialRequest(sdkVersions, deviceInfo, customerId, aidWrapper, certificateDetails, certificateSummary);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                // A failure while building the request is passed to toTreat, and the null request
                // is still sent.
                signedCredentialRequest = null;
            }
            RetrofitManager companion = RetrofitManager.Companion.getInstance();
            ApiTimeout apiTimeout = ApiTimeout.OGONE_TIMEOUT;
            Call<CardResponseBody> call = companion.createDefaultApi().requestChallenge(signedCredentialRequest, token);
            try {
                // Network and parsing errors from this blocking call go to the inner catch and
                // leave the result null.
                Response<CardResponseBody> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    CardResponseBody body = response.body();
                    // A 2xx reply whose status is not zero is treated like a failure and also
                    // gives null.
                    if (body != null && true == body.isStatusZero()) {
                        cardResponseBody = response.body();
                    }
                }
            } catch (Exception e2) {
                ExceptionExtensionKt.toTreat(e2);
            }
        } catch (Exception e3) {
            // Errors raised before the call, such as in SecurePrefs or DeviceInfo, end here and
            // also return null.
            ExceptionExtensionKt.toTreat(e3);
        }
        return cardResponseBody;
    }
}
