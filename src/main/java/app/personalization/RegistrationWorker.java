/*
 * Runs device registration as a coroutine body and returns an Integer result code instead of
 * throwing. It first prepares local keys and identity data from SecurePrefs. It then makes
 * blocking Retrofit calls in order: an optional registerSse step, then registerApplication, then a
 * "registration" sendNotification once both returned certificates are parsed and stored.
 * SecurePrefs is the state shared across runs, so a rerun after a later failure reuses the stored
 * public key and skips an SSE step that already succeeded.
 */
package app.personalization;

import app.calypso.HamCertificate;
import app.keystore.RsaConstants;
import app.maptoken.HexUtils;
import app.maptoken.SecurePrefs;
import app.model.response.ActivationResponseBody;
import app.model.response.LockResponseBody;
import app.model.response.ProfileResponseBody;
import app.payload.SignedAuthRequest;
import app.payload.SignedStepResponse;
import app.payload.SignedTicketCheck;


import kotlinx.coroutines.CoroutineScope;

import card.model.AidWrapper;
import card.model.CertificateSummary;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.KeyWrapper;
import card.model.SdkVersions;
import card.model.Token;

import network.ApiTimeout;

import android.content.SharedPreferences;

import kotlin.Unit;

import app.calypso.api.PersoApi;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlin.ResultKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sselib.KeystoreManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.PublicKey;

import org.spongycastle.crypto.CryptoException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Kotlin suspend lambda of arity two (scope, continuation); the captured context and AID are
 * copied into every new instance it makes.
 */
public final class RegistrationWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $generatedAid;

    /**
     * The 2 passed to the superclass is the lambda arity, matching Function2.
     */
    public RegistrationWorker(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$generatedAid = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RegistrationWorker(this.$context, this.$generatedAid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new RegistrationWorker(this.$context, this.$generatedAid, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the body never suspends, so the
        // initial Unit is the only value that arrives here.
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        String generatedAid = this.$generatedAid;
        // Result codes: 0 success, 240 SSE registration refused, 241 gateway timeout (504);
        // otherwise 1 after a signing error, else 255.
        int errorCode = 255;
        try {
            SharedPreferences prefs = SecurePrefs.prefs;
            // The application context is used because it outlives any Activity that may have been
            // passed in.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SecurePrefs.init(applicationContext);
            // Calypso key generation runs only while this flag is false.
            if (!SecurePrefs.getBoolean("HAS_PO_KEY_PAIR_GENERATION_BEEN_DONE_WITH_SUCCESS", false)) {
                CalypsoKeysKtKt.generateCalypsoKeys();
            }
            // Each preference falls back to the default given here when it is absent.
            SdkVersions sdkVersions = new SdkVersions(SecurePrefs.getString("Provider", "ExampleProvider"), SecurePrefs.getString("ProviderVersion", "1.0.0"), SecurePrefs.getString("1.0", "1.0"));
            DeviceInfo deviceInfo = new DeviceInfo(context.getApplicationContext());
            Response<ProfileResponseBody> response = null;
            CustomerId customerId = new CustomerId(SecurePrefs.getString("CustomerID", null));
            Token token = new Token(SecurePrefs.getString("FCMToken", null));
            byte[] bArr;
            // A stored encoded key means an earlier run already captured the public key, so that
            // key is reused instead of reading the keystore again.
            if (!Intrinsics.areEqual(SecurePrefs.getString("ENCODED_BYTES_PO_KEY_FOR_REGISTRATION_PHASE", ""), "")) {
                String strB = SecurePrefs.getString("ENCODED_BYTES_PO_KEY_FOR_REGISTRATION_PHASE", "");
                if (strB == null) {
                    return new Integer(255);
                }
                // ISO-8859-1 maps each byte value 0–255 to exactly one char and back, so the key
                // bytes survive the String round trip; for example, byte 0xE9 becomes 'é' and
                // returns as 0xE9.
                Charset charset = StandardCharsets.ISO_8859_1;
                Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");
                bArr = strB.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bArr, "getBytes(...)");
            } else {
                // No stored key: the RSA key pair comes from the keystore, and a missing pair or
                // encoding yields an empty array.
                new KeystoreManager();
                KeyPair keyPair = KeystoreManager.getKeyPair(RsaConstants.rsaKeySize);
                Key publicKey;
                if (keyPair == null || (publicKey = keyPair.getPublic()) == null
                        || (bArr = publicKey.getEncoded()) == null) {
                    bArr = new byte[0];
                }
                // The public key is encoded a second time for storage with the same fallback, so
                // with no key pair an empty string is stored and the next run takes this branch
                // again.
                Key publicKey2;
                byte[] encoded;
                if (keyPair == null || (publicKey2 = keyPair.getPublic()) == null
                        || (encoded = publicKey2.getEncoded()) == null) {
                    encoded = new byte[0];
                }
                Charset charset = StandardCharsets.ISO_8859_1;
                Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");
                SecurePrefs.putString("ENCODED_BYTES_PO_KEY_FOR_REGISTRATION_PHASE", new String(encoded, charset));
            }
            KeyWrapper keyWrapper = new KeyWrapper(HexUtils.bytesToHex(bArr));
            // "00" is sent when no Calypso public key has been stored.
            KeyWrapper calypsoPublicKey = new KeyWrapper(SecurePrefs.getString("CALYPSO_PUBLIC_KEY", "00"));
            AidWrapper aidWrapper = new AidWrapper(generatedAid);
            SignedTicketCheck signedTicketCheck;
            try {
                // If signing throws, errorCode becomes 1 and null is passed to the API; that 1 is
                // kept for any later non-zero return.
                signedTicketCheck = new SignedTicketCheck(sdkVersions, deviceInfo, customerId, token, keyWrapper);
            } catch (RuntimeException e) {
                errorCode = 1;
                ExceptionExtensionKt.toTreat(e);
                signedTicketCheck = null;
            }
            RetrofitManager instance = RetrofitManager.Companion.getInstance();
            ApiTimeout apiTimeout = ApiTimeout.OGONE_TIMEOUT;
            PersoApi persoApi = instance.createDefaultApi();
            // The call is created on every run but executed only while the SSE success flag is
            // unset.
            Call<LockResponseBody> callRegister = persoApi.registerSse(signedTicketCheck);
            if (!SecurePrefs.getBoolean("HAS_SSE_REGISTER_BEEN_DONE_WITH_SUCCESS", false)) {
                Response<LockResponseBody> registerResponse;
                if (callRegister != null) {
                    registerResponse = callRegister.execute();
                } else {
                    registerResponse = null;
                }
                LockResponseBody lockResponseBody;
                // No call, an HTTP failure, a missing body or a non-zero status all return 240 at
                // once, so registerApplication is never attempted.
                if (registerResponse == null || true != registerResponse.isSuccessful()
                        || registerResponse.body() == null || (lockResponseBody = registerResponse.body()) == null
                        || true != lockResponseBody.isStatusZero()) {
                    return new Integer(240);
                }
                // Setting the flag makes later runs skip SSE registration.
                SecurePrefs.putBoolean("HAS_SSE_REGISTER_BEEN_DONE_WITH_SUCCESS", true);
            }
            SignedAuthRequest signedAuthRequest;
            try {
                signedAuthRequest = new SignedAuthRequest(sdkVersions, deviceInfo, customerId, aidWrapper, calypsoPublicKey);
            } catch (RuntimeException e) {
                errorCode = 1;
                ExceptionExtensionKt.toTreat(e);
                signedAuthRequest = null;
            }
            // The response stays null when no call is produced, which sends control to the final
            // errorCode return.
            Call<ProfileResponseBody> callCertificates = persoApi.registerApplication(signedAuthRequest);
            if (callCertificates != null) {
                response = callCertificates.execute();
            }
            if (response != null && true == response.isSuccessful() && response.body() != null) {
                ProfileResponseBody body = response.body();
                if (body != null && true == body.isStatusZero()) {
                    ProfileResponseBody profileResponseBody = response.body();
                    Intrinsics.checkNotNull(profileResponseBody);
                    // The profile certificate is parsed first, and its public key is used to build
                    // the keyset certificate.
                    HamCertificate ramCertificate = new HamCertificate(profileResponseBody.getProfile().getCertificate());
                    PublicKey publicKey = ramCertificate.getPublicKey();
                    HamCertificate hamCertificate = new HamCertificate(profileResponseBody.getKeyset().getCertificate(), publicKey);
                    PublicKey publicKey2 = hamCertificate.getPublicKey();
                    // Both certificates are stored only when both public keys were obtained.
                    if (publicKey != null && publicKey2 != null) {
                        SecurePrefs.storeCertificate(hamCertificate, "PO_KCERT");
                        SecurePrefs.storeCertificate(ramCertificate, "RAM_KCERT");
                        CertificateSummary certificateSummary = new CertificateSummary(HexUtils.bytesToHex(hamCertificate.getEncoded()));
                        // The notification carries the hex of the keyset certificate with step
                        // name "registration"; an IOException from execute() lands in the outer
                        // catch.
                        Response<ActivationResponseBody> stepResponse = persoApi.sendNotification(new SignedStepResponse(sdkVersions, deviceInfo, customerId, aidWrapper, certificateSummary, new Integer(0),
                                "registration", new Integer(0))).execute();
                        if (stepResponse.isSuccessful() && stepResponse.body() != null) {
                            ActivationResponseBody activationResponseBody = stepResponse.body();
                            if (activationResponseBody != null && true == activationResponseBody.isStatusZero()) {
                                ActivationResponseBody activationResponseBody2 = stepResponse.body();
                                if (activationResponseBody2 != null) {
                                    String status = activationResponseBody2.getStatus();
                                    // Success needs a status made only of '0' characters: "000"
                                    // becomes "" (length 0) and returns 0, while "010" leaves "1"
                                    // and falls through.
                                    if (status != null && status.replace("0", "").length() == 0) {
                                        return new Integer(0);
                                    }
                                }
                            }
                        }
                    }
                    // Any failure after a status-zero profile returns errorCode (255, or 1 after a
                    // signing error) without the 504 check.
                    return new Integer(errorCode);
                }
            }
            // A gateway timeout maps to 241 even when errorCode was already 1.
            if (response != null && response.code() == 504) {
                return new Integer(241);
            }
            return new Integer(errorCode);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new Integer(errorCode);
        }
    }
}
