/*
 * Runs one activation of a card application for the given aid and returns an Integer result code.
 * It builds a signed verification request from stored SDK versions, device info, the customer id
 * and two stored certificates, then sends it through PersoApi.instantiate. On a zero-status reply
 * it builds an HceApplicationFile from the response, registers it as an HceService in the shared
 * ServiceProvider.service master file, moves that service to state 2, and sends an "instantiation"
 * step notification. The result is 0 when that notification's status is all zeros, 241 on an HTTP
 * 504 from the first call, and 255 in every other case. The Retrofit calls use blocking execute(),
 * so the body holds its thread for the whole run.
 */
package app.personalization;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import app.calypso.HceApplicationFile;
import app.calypso.HamCertificate;
import app.calypso.HceMasterFile;
import app.calypso.HceService;

import app.maptoken.HexUtils;

import app.maptoken.SecurePrefs;

import app.model.response.ActivationResponseBody;
import app.model.response.PersonalizationResponseBody;

import app.payload.SignedStepResponse;
import app.payload.SignedVerificationRequest;

import app.services.ServiceProvider;



import card.model.AidWrapper;
import card.model.CertificateDetails;
import card.model.CertificateSummary;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.DfDescriptor;
import card.model.SdkVersions;

import network.ApiTimeout;

import android.content.SharedPreferences;

import app.calypso.api.PersoApi;

import kotlin.ResultKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class ActivationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used to initialise SecurePrefs, to build DeviceInfo, and to reach the master file through
     * ServiceProvider and updateServiceState.
     */
    public final Context $context;
    /**
     * Also serves as the new service's id and as the key passed to updateServiceState; an empty
     * value only drops the aid from the verification request.
     */
    public final String $aid;

    public ActivationTask(Context context, String str, Continuation continuation) {
        // Arity 2 matches the Function2 shape of (CoroutineScope, Continuation) that invoke
        // receives.
        super(2, continuation);
        this.$context = context;
        this.$aid = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start needs a fresh instance bound to its own continuation, so the captured context
        // and aid are copied into it.
        return new ActivationTask(this.$context, this.$aid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((ActivationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result; the body has no suspension
        // point, so this only checks the initial resume.
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        String aid = this.$aid;
        int result;
        try {
            SharedPreferences prefs = SecurePrefs.prefs;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // Must run before any getString or getCertificate call below, since those read from
            // SecurePrefs.
            SecurePrefs.init(applicationContext);
            String provider = SecurePrefs.getString("Provider", "ExampleProvider");
            String providerVersion = SecurePrefs.getString("ProviderVersion", "1.0.0");
            String version = SecurePrefs.getString("1.0", "1.0");
            SdkVersions sdkVersions = new SdkVersions(provider, providerVersion, version);
            Context deviceContext = context.getApplicationContext();
            DeviceInfo deviceInfo = new DeviceInfo(deviceContext);
            Response response = null;
            // Passed on unchanged even when no customer id is stored and the default null is
            // returned.
            String customerIdValue = SecurePrefs.getString("CustomerID", null);
            CustomerId customerId = new CustomerId(customerIdValue);
            CertificateSummary certificateSummary = null;
            SignedVerificationRequest verificationRequest;
            try {
                // An empty aid gives a null AidWrapper instead of wrapping the empty string.
                AidWrapper aidWrapper = aid.length() > 0 ? new AidWrapper(aid) : null;
                HamCertificate ramCertificate = SecurePrefs.getCertificate("RAM_KCERT");
                if (ramCertificate == null) {
                    // Without the RAM certificate the task ends with 255 before any network call.
                    return new Integer(255);
                }
                String ramCertificateHex = HexUtils.bytesToHex(ramCertificate.getEncoded());
                CertificateDetails certificateDetails = new CertificateDetails(ramCertificateHex);
                HamCertificate poCertificate = SecurePrefs.getCertificate("PO_KCERT");
                if (poCertificate == null) {
                    return new Integer(255);
                }
                String poCertificateHex = HexUtils.bytesToHex(poCertificate.getEncoded());
                // Declared outside the try because the step notification further down reuses it.
                certificateSummary = new CertificateSummary(poCertificateHex);
                verificationRequest = new SignedVerificationRequest(sdkVersions, deviceInfo, customerId, aidWrapper, certificateDetails, certificateSummary);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                // A failure while building the request is passed to toTreat, and the null request
                // is still handed to instantiate.
                verificationRequest = null;
            }
            RetrofitManager companion = RetrofitManager.Companion.getInstance();
            ApiTimeout apiTimeout = ApiTimeout.OGONE_TIMEOUT;
            PersoApi apis = companion.createDefaultApi();
            Call<PersonalizationResponseBody> call = apis.instantiate(verificationRequest);
            // A null Call leaves response null, which drops to the final branch and gives 255.
            if (call != null) {
                response = call.execute();
            }
            PersonalizationResponseBody verificationBody;
            // Success needs an HTTP 2xx code, a non-null body and a zero status in that body;
            // anything else falls to the 504 check.
            if (response != null && true == response.isSuccessful() && response.body() != null
                    && (verificationBody = (PersonalizationResponseBody) response.body()) != null && true == verificationBody.isStatusZero()) {
                PersonalizationResponseBody responseBody = (PersonalizationResponseBody) response.body();
                if (responseBody == null) {
                    return new Integer(255);
                }
                DfDescriptor descriptor = responseBody.getAppData().getFileStructure();
                HashMap<String, HceApplicationFile> files = new HashMap<>();
                String certificateValue = responseBody.getCardInfo().getStartupInformation();
                String aidValue = responseBody.getDetails().getAid();
                String hamCertValue = responseBody.getFlags().getAid();
                // The new file is built from the response's startup information, its details aid,
                // its flags aid and its file structure.
                HceApplicationFile dedicatedFile = new HceApplicationFile(certificateValue, aidValue, hamCertValue, descriptor);
                String fileAid = dedicatedFile.getAid();
                // The file is keyed by its own aid; when that aid is null the map stays empty and
                // the service carries no application file.
                if (fileAid != null) {
                    try {
                        files.put(fileAid, dedicatedFile);
                    } catch (Exception e2) {
                        ExceptionExtensionKt.toTreat(e2);
                    }
                }
                String masterName;
                // Takes the auth PO serial number from the master file already in memory, or an
                // empty name when none is set.
                if (ServiceProvider.service != null) {
                    Context serviceContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(serviceContext, "getApplicationContext(...)");
                    masterName = ServiceProvider.getService(serviceContext).getAuthPoSerialNumber();
                } else {
                    masterName = "";
                }
                String snHeader = SecurePrefs.getString("SN Header", "");
                // The service starts with the literal 1 as its state, and updateServiceState moves
                // it to 2 further down.
                HceService hceService = new HceService(aid, 1, masterName, snHeader, files);
                // With no master file in memory, a new one is made holding only this service;
                // otherwise the service is added to the existing one.
                if (ServiceProvider.service == null) {
                    HashMap<String, HceService> services = new HashMap<>();
                    services.put(hceService.getId(), hceService);
                    HceMasterFile hceMasterFile = new HceMasterFile(services);
                    try {
                        ServiceProvider.service = hceMasterFile;
                    } catch (Exception e3) {
                        ExceptionExtensionKt.toTreat(e3);
                    }
                } else {
                    Context serviceContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(serviceContext, "getApplicationContext(...)");
                    ServiceProvider.getService(serviceContext).putService(hceService);
                }
                Context stateContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(stateContext, "getApplicationContext(...)");
                try {
                    // Loads the stored master file only if none is set; a load error goes to
                    // toTreat, and the checkNotNull below then throws into the outer catch.
                    if (ServiceProvider.service == null) {
                        ServiceProvider.service = HceMasterFile.HceMasterFileLoader.load(stateContext.getApplicationContext());
                    }
                } catch (Exception e4) {
                    ExceptionExtensionKt.toTreat(e4);
                }
                HceMasterFile masterFile = ServiceProvider.service;
                Intrinsics.checkNotNull(masterFile);
                // Requires the non-null master file checked just above.
                masterFile.updateServiceState(2, aid, context);
                AidWrapper responseAid = responseBody.getDetails();
                // Both numbers are sent as 0 together with the step label "instantiation".
                Integer counter = new Integer(0);
                Integer index = new Integer(0);
                // A failure here reaches the outer catch and gives 255, even though the service is
                // already registered and its state has already been updated.
                Response<ActivationResponseBody> stepResponse = apis.sendNotification(new SignedStepResponse(sdkVersions, deviceInfo, customerId, responseAid, certificateSummary, counter, "instantiation", index))
                        .execute();
                ActivationResponseBody stepBody;
                ActivationResponseBody codeBody;
                String code;
                // the step counts as done only when its code is made of zeros
                if (stepResponse.isSuccessful() && stepResponse.body() != null && (stepBody = stepResponse.body()) != null
                        && true == stepBody.isStatusZero() && (codeBody = stepResponse.body()) != null && (code = codeBody.getStatus()) != null
                        && code.replace("0", "").length() == 0) {
                    // For example, the code "000" becomes empty after removing zeros and yields 0,
                    // while "010" leaves "1" and yields 255.
                    result = 0;
                } else {
                    result = 255;
                }
            } else if (response != null && response.code() == 504) {
                // gateway timeout has its own result code
                result = 241;
            } else {
                if (response != null) {
                    // The status code is read but not used; every non-504 failure yields 255.
                    response.code();
                }
                result = 255;
            }
        } catch (Exception e5) {
            ExceptionExtensionKt.toTreat(e5);
            // Any exception in the whole flow, including a network error from execute, is passed
            // to toTreat and gives 255.
            result = 255;
        }
        return new Integer(result);
    }

}
