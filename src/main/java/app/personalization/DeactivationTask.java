/*
 * Runs one deactivation of a card application for the given aid and returns an Integer result
 * code. It builds a SignedKeyRequest from SDK versions, device info, the customer id, a PO
 * challenge and the stored PO certificate, and sends it through PersoApi.invalidate. On a
 * zero-status reply it loads the master file from storage, sets the service for aid to state 3,
 * sets the status flag on its application DF, saves, and sends an "invalidation" step
 * notification. The result is 0 when that notification's status is all zeros, 241 on an HTTP 504
 * from invalidate, and 255 otherwise. The Retrofit calls block the running thread.
 */
package app.personalization;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import app.calypso.DedicatedFile;
import app.calypso.HamCertificate;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;

import app.maptoken.HexUtils;

import app.maptoken.PoChallenge;

import app.maptoken.SecurePrefs;

import app.model.response.ActivationResponseBody;
import app.model.response.InvalidationResponseBody;

import app.payload.SignedKeyRequest;
import app.payload.SignedStepResponse;



import card.model.AidWrapper;
import card.model.Challenge;
import card.model.CertificateSummary;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import network.ApiTimeout;

import app.calypso.api.PersoApi;

import kotlin.ResultKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import kotlin.jvm.functions.Function2;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class DeactivationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used to initialise SecurePrefs, to build the device info and the PO challenge, and to load
     * and save the master file.
     */
    public final Context $context;
    public final String $aid;

    /**
     * Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
     */
    public DeactivationTask(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$aid = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the captured context and aid.
        return new DeactivationTask(this.$context, this.$aid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeactivationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        String aid = this.$aid;
        // Starts at 255, and only the success and 504 branches overwrite it, so every other path,
        // including caught exceptions, returns 255.
        int result = 255;
        try {
            SecurePrefs.init(context);
            SdkVersions sdkVersions = new SdkVersions(SecurePrefs.getString("Provider", "ExampleProvider"),
                    SecurePrefs.getString("ProviderVersion", "1.0.0"), SecurePrefs.getString("1.0", "1.0"));
            DeviceInfo deviceInfo = new DeviceInfo(context.getApplicationContext());
            DedicatedFile applicationFile = null;
            CustomerId customerId = new CustomerId(SecurePrefs.getString("CustomerID", null));
            // Built outside the inner try, so a failure here skips the request entirely and
            // reaches the outer catch.
            byte[] poChallenge = PoChallenge.buildPoChallenge(0, context.getApplicationContext());
            Challenge challenge = new Challenge(HexUtils.bytesToHex(poChallenge));
            CertificateSummary certificateSummary = null;
            SignedKeyRequest signedKeyRequest;
            try {
                AidWrapper aidWrapper = aid.length() > 0 ? new AidWrapper(aid) : null;
                HamCertificate poCertificate = SecurePrefs.getCertificate("PO_KCERT");
                if (poCertificate == null) {
                    // Without the PO certificate the task ends with 255 before any network call.
                    return new Integer(255);
                }
                // Kept outside the try because the step notification reuses it.
                certificateSummary = new CertificateSummary(HexUtils.bytesToHex(poCertificate.getEncoded()));
                signedKeyRequest = new SignedKeyRequest(sdkVersions, deviceInfo, customerId, aidWrapper, challenge, certificateSummary);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                // A failure while building the request is passed to toTreat, and the null request
                // is still handed to invalidate.
                signedKeyRequest = null;
            }
            RetrofitManager companion = RetrofitManager.Companion.getInstance();
            ApiTimeout apiTimeout = ApiTimeout.OGONE_TIMEOUT;
            PersoApi apis = companion.createDefaultApi();
            Call<InvalidationResponseBody> call = apis.invalidate(signedKeyRequest);
            Response<InvalidationResponseBody> response;
            // A null Call leaves response null, which matches no branch, so the result stays 255.
            if (call != null) {
                response = call.execute();
            } else {
                response = null;
            }
            InvalidationResponseBody invalidationBody;
            if (response != null && true == response.isSuccessful() && response.body() != null
                    && (invalidationBody = response.body()) != null && true == invalidationBody.isStatusZero()) {
                // Reads the stored master file rather than ServiceProvider.service; if none is
                // stored the result is 255 even though the server already accepted the
                // invalidation.
                HceMasterFile masterFile = HceMasterFile.HceMasterFileLoader.load(context);
                if (masterFile == null) {
                    return new Integer(255);
                }
                // Both the service and its application file are looked up by the same aid; a
                // missing entry skips those updates, but the save and the notification still run.
                HceService hceService = (HceService) masterFile.getServiceList().get(aid);
                if (hceService != null) {
                    hceService.setState(3);
                }
                HashMap files;
                HceApplicationFile dedicatedFile;
                if (hceService != null && (files = hceService.getApplicationList()) != null) {
                    dedicatedFile = (HceApplicationFile) files.get(aid);
                } else {
                    dedicatedFile = null;
                }
                if (dedicatedFile != null) {
                    applicationFile = dedicatedFile.getApplicationDf();
                }
                if (applicationFile != null) {
                    // Marks the application's DF through setStatusFlag, alongside the service
                    // state change above.
                    applicationFile.setStatusFlag();
                }
                // Persists the state and flag before the server is notified; if saving throws, no
                // notification is sent and the result is 255.
                masterFile.save(context);
                // Here the aid is always wrapped, even when empty, and both numbers are sent as 0
                // with the step label "invalidation".
                Response<ActivationResponseBody> stepResponse = apis.sendNotification(new SignedStepResponse(sdkVersions, deviceInfo, customerId, new AidWrapper(aid), certificateSummary, new Integer(0),
                        "invalidation", new Integer(0))).execute();
                if (stepResponse.isSuccessful() && stepResponse.body() != null) {
                    ActivationResponseBody stepBody = stepResponse.body();
                    if (stepBody != null && true == stepBody.isStatusZero()) {
                        ActivationResponseBody codeBody = stepResponse.body();
                        if (codeBody != null) {
                            String code = codeBody.getStatus();
                            // the step counts as done only when its code is made of zeros
                            if (code != null && code.replace("0", "").length() == 0) {
                                // For example, the code "00" becomes empty after removing zeros
                                // and gives 0; "02" leaves "2" and keeps 255.
                                result = 0;
                            }
                        }
                    }
                }
            } else if (response != null && response.code() == 504) {
                // gateway timeout has its own result code
                result = 241;
            } else if (response != null) {
                // The status code is read but not used, so the result stays 255.
                response.code();
            }
        } catch (Exception e2) {
            // Any exception is passed to toTreat and leaves the initial 255.
            ExceptionExtensionKt.toTreat(e2);
        }
        return new Integer(result);
    }
}
