/*
 * Keeps the payment SDK's process-wide settings in static fields and starts payment sessions from
 * them. initialize must complete first: it reads the options map, validates and stores a public
 * key, and starts threads that refresh BIN files, setting initialized only at the end.
 * startPaymentSession then adds the two scanning flags to the caller's options and hands them to a
 * new PaymentSession, reporting failures to the listener. launchPayment adapts this flow to a
 * listener that takes bytes, or an error code and message.
 */
package app.payment6;

import app.torvedex.BinFileManager;
import app.torvedex.BinOptionsUpdater;
import app.torvedex.BinRangeUpdater;
import errors.ErrorCode;
import app.core.ClientHolder;
import app.payment2.PaymentSession;
import app.payment2.PaymentState;
import app.region.Region;
import app.region.RegionType;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.exception.LyraMobException;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lyra.callback.PaymentListener;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PaymentSdkComponent {

    public static final PaymentSdkComponent INSTANCE = new PaymentSdkComponent();

    static {
        // Runs once at class initialization, after INSTANCE above exists, since static
        // initializers run in source order.
        SdkLogger.d("call Lyra() constructor");
    }

    public static boolean initialized;
    /**
     * The most recently started session. It is set back to null when a start fails with an error
     * reported to the listener.
     */
    public static PaymentSession session;

    public static String environment = "prod";
    public static String sdkVersion = "SdkNotInitialized";
    public static String publicKey;
    /**
     * Both flags start false and persist across initialize calls, so an absent option keeps the
     * earlier value.
     */
    public static boolean cardScanningEnabled;
    public static boolean nfcEnabled;

    /**
     * Starts a payment session for the given form token unless one is already running.
     * Errors are reported to the listener; an invalid key error is rethrown.
     */
    public final synchronized void startPaymentSession(
        FragmentManager fragmentManager,
        String formToken,
        PaymentListener listener,
        HashMap customizeOptions
    ) {
        // Created before the try so that every error branch below reports through the same
        // wrapper.
        ClientHolder client = new ClientHolder(listener, 3);
        PaymentSession current = session;
        try {
            // A session whose state is anything but NONE blocks the start, and the caller gets no
            // callback. A null session, or one in NONE, lets the start go ahead.
            if (current != null && current.getPaymentState() != PaymentState.NONE) {
                return;
            } else if (!initialized) {
                // This is thrown inside the try, so the handler below reports it to the listener
                // instead of propagating it.
                throw new LyraMobException(ErrorCode.INITIALIZATION_REQUIRED);
            } else {
                session = new PaymentSession(fragmentManager, client);
                // These puts change the caller's map. A null map throws here after session is
                // assigned, and the handler then reports UNEXPECTED_ERROR and sets session back to
                // null.
                customizeOptions.put("cardScanningEnabled", cardScanningEnabled);
                customizeOptions.put("nfcEnabled", nfcEnabled);
                session.handleServerResponse(formToken, customizeOptions);
            }
        } catch (Throwable ex) {
            if (ex instanceof LyraException) {
                // An error with code "MOB_002" goes to the caller instead of the listener and
                // skips the reset of session below.
                if (Intrinsics.areEqual(((LyraException) ex).getErrorCode(), "MOB_002")) {
                    throw (LyraException) ex;
                }
                client.onError((LyraException) ex, null);
            } else {
                client.onError(new LyraMobException(ErrorCode.UNEXPECTED_ERROR, ex), null);
            }
            session = null;
        }
    }

    /**
     * Initializes the SDK from the given options (mode, themeResId, nfcEnabled,
     * cardScanningEnabled, apiServerName) and starts the BIN file updates.
     *
     * @throws LyraMobException if the public key is invalid
     */
    public static  void initialize(Context context, HashMap customizeOptions) {
        // read 'mode' attribute from initialize() parameter
        setEnvironment((String)customizeOptions.get("mode"));

        // Nothing in initialize catches a ClassCastException from these option casts, so a wrongly
        // typed value aborts the call with initialized unchanged.
        Integer tmpThemeResId = (Integer)customizeOptions.get("themeResId");
        if (tmpThemeResId!= null) {
            // fall back to the default SDK theme if the given one does not exist
            PaymentSession.Companion companion = PaymentSession.Companion;
            int themeResId;
            try {
                // Called only to check that the id exists. An unknown id throws
                // Resources.NotFoundException, which selects the fallback.
                context.getResources().getResourceName(tmpThemeResId);
                themeResId = tmpThemeResId;
            } catch (Resources.NotFoundException e) {
                SdkLogger.w("Provided theme is not found in resources");
                themeResId = context.getResources()
                        .getIdentifier("PaymentSdkTheme", "style", context.getPackageName());
            }
            companion.getClass();
            PaymentSession.lastSwitchState = themeResId;
        }

        Boolean tmpCardScanningEnabled = (Boolean)customizeOptions.get("nfcEnabled");
        if (tmpCardScanningEnabled != null) {
            // capture nfcEnabled key from options:
            // NFCEnabled is only set if the NFC permission is declared by the app

            boolean hasPermissionNfc;

            try {
                PackageInfo packageInfo = context
                        .getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

                String[] requestedPermissions = packageInfo.requestedPermissions;
                hasPermissionNfc = false;
                if (requestedPermissions != null) {
                    for (String permission : requestedPermissions) {
                        if (Intrinsics.areEqual(permission, "android.permission.NFC")) {
                            hasPermissionNfc = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("SdkLogger(SdkUtil.hasPermission)", "Error on getting permission", e);
                hasPermissionNfc = false;
            }

            // Without the permission the option is ignored, and a failed package lookup counts the
            // same way, so nfcEnabled keeps its earlier value.
            if (hasPermissionNfc) {
                nfcEnabled = tmpCardScanningEnabled;
            }
        }

        Boolean scanningEnabled = (Boolean)customizeOptions.get("cardScanningEnabled");
        if (scanningEnabled!= null) {
            // capture cardScanningEnabled key from options
            cardScanningEnabled = scanningEnabled;
        }

        // Runs after the environment, theme and both flags are applied, so a rejected key throws
        // LyraMobException with those already changed and initialized still false.
        setPublicKey("00000000:publickey_YOUR_PUBLIC_KEY");

        SdkLogger.d("Call BinRangeScheduler");
        String apiServerName = (String)customizeOptions.get("apiServerName");
        String serverName;
        if (apiServerName != null) {
            // if endsWith / remove it
            if (StringsKt.endsWith(apiServerName, "/", false)) {
                SdkLogger.w("apiServerName should not end with /, removing it");
                int length = apiServerName.length() - 1;
                // Only one slash is removed: "eu/" becomes "eu" and "eu//" becomes "eu/".
                serverName = StringsKt.take(apiServerName, length >= 0 ? length : 0);
            } else {
                serverName = apiServerName;
            }
        } else {
            serverName = apiServerName;
        }

        // refresh the BIN range file in the background, except in TEST mode
        BinFileManager binFileManager = new BinFileManager(context);
        SdkLogger.d("checkAndUpdateBinRangeFile()");
        // A null server name is not equal to "TEST", so the update still runs when apiServerName
        // is absent.
        if (!"TEST".equals(serverName)) {
            SdkLogger.d("verify if BinRangeFile exists");
            Context binFileManagerAppContext = binFileManager.appContext;

            // Both branches cancel the thread held in BinFileManager.cache, then start and store a
            // new BinRangeUpdater thread. They differ only in its last argument: 0 when
            // BINRangeFile.json exists and 1 when it does not.
            if (BinFileManager.fileExists(binFileManagerAppContext, "BINRangeFile.json")) {
                SdkLogger.d("BinRangeFile already exist...");

                // should cancel earlier job if any exist
                BinFileManager.cancelThread(BinFileManager.cache);

                BinRangeUpdater binRangeUpdateWrapper = new BinRangeUpdater(binFileManager, serverName, 0);
                // Kotlin's thread helper gets start=false, so the start() call below is what
                // launches it. The other arguments give a non-daemon thread with the default class
                // loader, name and priority.
                Thread binRangeUpdate = ThreadsKt.thread(false, false, null, null, -1, binRangeUpdateWrapper);
                binRangeUpdate.start();
                BinFileManager.cache = binRangeUpdate;
            }

            else {
                // should cancel earlier job if any exist
                BinFileManager.cancelThread(BinFileManager.cache);

                BinRangeUpdater binRangeUpdateWrapper = new BinRangeUpdater(binFileManager, serverName, 1);
                Thread binRangeUpdate = ThreadsKt.thread(false, false, null, null, -1, binRangeUpdateWrapper);
                binRangeUpdate.start();
                BinFileManager.cache = binRangeUpdate;
            }
        }

        // the BIN options file is only refreshed for the WORLD region
        if (Region.fromServerName(serverName) == RegionType.WORLD) {
            BinFileManager binOptionsManager = new BinFileManager(context);

            SdkLogger.d("checkAndUpdateBinOptionsFile()");

            SdkLogger.d("verify if BinOptionsFile exists");
            // Follows the BIN range pattern, using BinFileManager.backupCache and a
            // BinOptionsUpdater with 0 when binOptions.json exists and 1 otherwise. The "TEST"
            // check does not apply here.
            if (BinFileManager.fileExists(binOptionsManager.appContext, "binOptions.json")) {
                SdkLogger.d("BinOptionsFile already exists...");

                // cancel job from before if any job exist
                BinFileManager.cancelThread(BinFileManager.backupCache);

                BinOptionsUpdater updaterWrapper = new BinOptionsUpdater(binOptionsManager, 0);
                Thread updater = ThreadsKt.thread(false, false, null, null, -1, updaterWrapper);
                updater.start();
                BinFileManager.backupCache = updater;
            } else {

                // cancel job from before if any job exist
                BinFileManager.cancelThread(BinFileManager.backupCache);

                BinOptionsUpdater updaterWrapper = new BinOptionsUpdater(binOptionsManager, 1);
                Thread updater = ThreadsKt.thread(false, false, null, null, -1, updaterWrapper);
                updater.start();
                BinFileManager.backupCache = updater;
            }
        }

        final String sdkVersionRC = "null";

        String version;
        try {
            String VERSION_NAME = "1.9.9";

            // Example: with environment "dev" the version becomes "1.9.9_RC_null", and any other
            // environment keeps "1.9.9".
            if (environment.equals("dev")) {
                StringBuilder builder = (new StringBuilder()).append(VERSION_NAME);
                builder.append("_RC_").append(sdkVersionRC);
                VERSION_NAME = builder.toString();
            }


            version = VERSION_NAME;
        } catch (Exception exc) {
            version = "CannotGetSdkVersion";
        }

        sdkVersion = version;

        // startPaymentSession throws INITIALIZATION_REQUIRED until some initialize call reaches
        // this line.
        initialized = true;
        SdkLogger.i("SDK is initialized");
    }

    /**
     * Starts a payment session for the given form token, reporting to a PaymentListener: the
     * response as its UTF-8 JSON bytes on success, the error code and message on failure.
     */
    public static void launchPayment(FragmentManager fragmentManager, String formToken,
            final app.payment4.PaymentListener listener, HashMap params) {
        // The call goes through the synchronized INSTANCE method, so a "MOB_002" error rethrown
        // there propagates out of launchPayment.
        INSTANCE.startPaymentSession(fragmentManager, formToken, new PaymentListener() {
            @Override
            public void onResponse(lyra.callback.PaymentRequest response) {
                listener.finishWithSuccess(response.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }

            @Override
            public void onError(LyraException errorMessage, lyra.callback.PaymentRequest paymentErrorResponse) {
                listener.finishWithFail(errorMessage.getErrorCode(), errorMessage.getErrorMessage());
            }
        }, params);
    }

    private static void setPublicKey(String publicKey) {
        SdkLogger.d("call setPublicKey(" + publicKey + ")");
        // The whole key must match: eight digits, a colon, "testpublickey_" or "publickey_", then
        // at least one character. For example, "12345678:publickey_x" passes and
        // "1234567:publickey_x" throws.
        if (!Pattern.matches("^\\d{8}:testpublickey_.+", publicKey)
                && !Pattern.matches("^\\d{8}:publickey_.+", publicKey)) {
            // entered public key starts with arbitary word, throw an error
            throw new LyraMobException(ErrorCode.INVALID_KEY);
        }
        PaymentSdkComponent.publicKey = publicKey;
        String prefix = "Current publicKey value is ";
        String msg = prefix.concat(publicKey);
        PaymentSdkComponent.SdkLogger.d(msg);
    }

    private static void setEnvironment(String environment) {
        // A non-null value is kept as given, and in initialize only "dev" changes anything.
        PaymentSdkComponent.environment = environment != null ? environment : "prod";
    }

    /**
     * Logging helpers that all write under the "SdkLogger" tag. The private constructor prevents
     * instances.
     */
    private static final class SdkLogger {
        public static final void d(String msg) {
            Log.d("SdkLogger", msg);
        }

        public static final void i(String msg) {
            Log.i("SdkLogger", msg);
        }
        public static final void w(String msg) {
            Log.w("SdkLogger", msg);
        }

        private SdkLogger() { }
    }


}
