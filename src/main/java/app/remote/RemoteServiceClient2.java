/*
 * Binds to the wallet application's remote service over Android IPC and forwards ticketing calls
 * to it, with arguments and replies passed as Gson JSON strings. connectService starts an
 * asynchronous bindService. The onServiceConnected callback then stores the remote interface and
 * sets connected, and onServiceDisconnected clears it. Most call methods follow one pattern: check
 * their retry count in callCounts, check that the wallet app is installed, and check the
 * connection. When there is no connection, or the remote process dies mid-call, they rebind, sleep
 * 1.5 s, bump the count and call themselves again. Failures come back as GlobalReturnEnum codes,
 * empty result objects or null rather than exceptions.
 */
package app.remote;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface;
import eu.zensarel.sdkticketing.ZensaRelService;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.library.services.EmbeddedInstallService;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;
import eu.zensarel.sdkticketing.shared.update.WalletApplicationNeedUpdateInterface;
import eu.zensarel.sdkticketing.types.functionexecution.ApplicationInformationReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.CouponListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.PurchasedHistoryReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserConnectionReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserCreationReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserUpdateReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceContextInformationReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.TariffListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.UpdateStatusOrderReturnedData;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.services.ServiceInformation;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import app.storage.AppPreferences;
import app.util.AppUtils;
import app.ticketing.ipc.RemoteServiceInterface;
import app.ticketing.ipc.RemoteServiceProxy;
import app.ticketing.ipc.RemoteServiceStub;
import counters.CallCounter;
import observables.ObservableFactory;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Implements ServiceConnection itself, so the same instance is handed to bindService and receives
 * the connect and disconnect callbacks that set the connected flag every forwarding method reads.
 */
public final class RemoteServiceClient2 extends ZensaRelService implements ServiceConnection {

    // Serialises bind attempts to the wallet application's remote service.
    public final Semaphore connectLock = new Semaphore(1);

    /**
     * Assigned only in onServiceConnected and left unchanged on disconnect. It can hold null when
     * the binder was null, and every call tests it for null before use, treating null as an empty
     * reply.
     */
    public RemoteServiceInterface remoteService;
    /**
     * Status relay installed by listenForRemoteServiceStatus; onServiceConnected and
     * onServiceDisconnected notify it when it is non-null, so events before that method is called
     * are not relayed.
     */
    public RemoteStatusRelay listener;
    /**
     * Subscription created by listenForRemoteServiceStatus and kept so a later call to that method
     * can dispose it before subscribing again.
     */
    public Disposable subscription;

    /**
     * False at construction, so the first call to any retrying method goes through connectService.
     * Set true by onServiceConnected, and cleared by onServiceDisconnected and by each
     * DeadObjectException handler so that connectService does not skip the rebind.
     */
    public boolean connected;
    // Number of reconnection attempts per remote call; a call gives up after three.
    public final HashMap<String, Integer> callCounts = new HashMap<>();

    /**
     * Passes a null context with empty name and language. With no context, connectService returns
     * at once, code-returning calls end in GLOBAL_UNKNOWN_ERROR, and the User and status getters
     * return null.
     */
    public RemoteServiceClient2() {
        this(null, "", "");
    }

    /**
     * Creates the session id during construction, so later calls that read PREF_CURRENT_SESSION_ID
     * find a value whenever a context was supplied. A failure here goes to toTreat instead of
     * aborting construction.
     */
    public RemoteServiceClient2(Context context, String name, String language) {
        super(context, name, language);
        try {
            this.ensureSessionId();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Looks up the wallet package's application info. NameNotFoundException means the package is
     * absent and yields false, while flag 0 asks for no extra metadata. Calls run this before
     * checking connected, so an uninstalled app is noticed on the next call even if the flag still
     * reads true.
     */
    public static boolean isWalletAppInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("eu.zensarel.walletapplication", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionExtensionKt.toTreat(e);
            return false;
        }
    }

    /**
     * Generates a random UUID only when PREF_CURRENT_SESSION_ID is missing, so repeated calls keep
     * the first id. getUserData, storeUserData and the two broadcast-receiver methods read the
     * same key, with an empty string as default.
     */
    public final void ensureSessionId() {
        try {
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                SharedPreferences sharedPreferences = new AppPreferences(applicationContext).getPreferences();
                // A null preferences object counts as a missing key, so a save is still attempted
                // through a fresh AppPreferences.
                if (sharedPreferences != null ? !sharedPreferences.contains("PREF_CURRENT_SESSION_ID") : true) {
                    new AppPreferences(applicationContext).saveSessionId(UUID.randomUUID().toString());
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Only starts the bind and returns before the connection exists; that is why callers sleep and
     * retry afterwards. The method is synchronized and also takes connectLock. The finally block
     * returns the permit on every path, including the early returns for no context, an existing
     * connection or a missing wallet app.
     */
    public final synchronized void connectService() {
        try {
            connectLock.acquire();
            // Skipping when already connected avoids binding the same ServiceConnection a second
            // time.
            if (this.getContext() == null || this.connected) {
                return;
            }
            Context context = this.getContext();
            if (!RemoteServiceClient2.isWalletAppInstalled(context)) {
                return;
            }
            AppUtils.logVerbose("TRY TO CONNECT SERVICE WITH ADDRESS : " + System.identityHashCode(this));
            // Explicit intent: an action name plus a component inside the wallet package, so the
            // system resolves exactly that service.
            Intent intent = new Intent("aidlRemoteServicev2");
            intent.setComponent(new ComponentName("eu.zensarel.walletapplication", "eu.zensarel.sdkticketing.RemoteServicev2"));
            Context applicationContext = this.getContext();
            // Binds through the application context rather than the stored one. Flag 1 is
            // Context.BIND_AUTO_CREATE, which creates the remote service if it is not running. The
            // result of bindService is not checked, so a refused bind shows up only as connected
            // staying false.
            if (applicationContext != null && (applicationContext = applicationContext.getApplicationContext()) != null) {
                applicationContext.bindService(intent, this, 1);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        } finally {
            connectLock.release();
        }
    }

    /**
     * The first of the retrying calls. It does the limit check, the install check and
     * bind-and-retry when disconnected, then makes one IPC call to resolveTariffInfo whose JSON
     * reply becomes CouponListReturnedData. Trace, with each increment adding one and a bind that
     * never completes: entries one to three each bind, sleep and count up to 3. The fourth entry
     * sees 3, resets it to 0 and returns REMOTE_SERVICE_V2_NOT_AVAILABLE after about 4.5 s of
     * sleeping.
     */
    @Override
    public final CouponListReturnedData checkCoupon(String couponValue, String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("checkCoupon");
            // An absent key counts as 0. Resetting before returning lets the next caller start a
            // fresh run of three attempts instead of failing immediately.
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("checkCoupon", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return new CouponListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            // With a null context nothing is attempted and the method drops to the final
            // GLOBAL_UNKNOWN_ERROR.
            Context appContext = this.getContext();
            if (appContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(appContext)) {
                    return new CouponListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                // The 1.5 s sleep gives the asynchronous bind time to reach onServiceConnected.
                // Android delivers ServiceConnection callbacks on the main thread, so the flag can
                // change during this sleep only when the call runs on another thread.
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkCoupon", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    // The retry recurses instead of looping, so every check runs again. The depth
                    // is bounded because each pass raises the count toward the limit of 3.
                    return this.checkCoupon(couponValue, serviceId, language, callerCredentials);
                }
                String decoded = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        // Credentials cross the process boundary as Gson JSON text, in the same
                        // form for every call that sends them.
                        decoded = service.resolveTariffInfo(couponValue, serviceId, language, new Gson().toJson(callerCredentials));
                    }
                    // Also reached when remoteService is null: the count is cleared and the null
                    // reply turns into GLOBAL_UNKNOWN_ERROR below, without another bind.
                    this.callCounts.put("checkCoupon", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkCoupon", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.checkCoupon(couponValue, serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (decoded == null) {
                    return new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                // Gson maps the reply onto the result type. Malformed JSON throws, and the outer
                // catch then turns it into GLOBAL_UNKNOWN_ERROR.
                return new Gson().fromJson(decoded, CouponListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Same retry pattern as checkCoupon, keyed checkEligibility, but the int comes straight from
     * checkAvailability. The language parameter, not getLanguage(), is what gets sent.
     */
    @Override
    public final int checkEligibility(String language, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("checkEligibility");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("checkEligibility", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    // A missing wallet app yields the plain value 2 here, rather than a
                    // GlobalReturnEnum lookup.
                    return 2;
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkEligibility", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.checkEligibility(language, callerCredentials);
                }
                // Starts as GLOBAL_UNKNOWN_ERROR, so an exception thrown before assignment still
                // leaves a code. The null branch below clears it, and the final return maps null
                // back.
                Integer result = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        result = service.checkAvailability(language, new Gson().toJson(callerCredentials));
                    } else {
                        result = null;
                    }
                    this.callCounts.put("checkEligibility", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkEligibility", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.checkEligibility(language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                // Unboxing is guarded, so a null Integer from the null-service branch or from the
                // proxy becomes GLOBAL_UNKNOWN_ERROR instead of a NullPointerException.
                return result != null ? result : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Returns GLOBAL_UNKNOWN_ERROR for every input without contacting the wallet app or touching
     * callCounts.
     */
    @Override
    public final int checkForFrontApplicationUpdate(String applicationVersion, String serviceId, String language, CallerCredentials callerCredentials) {
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Returns GLOBAL_UNKNOWN_ERROR for every input without contacting the wallet app or touching
     * callCounts.
     */
    @Override
    public final int checkForWalletApplicationUpdate(String serviceId, String language, CallerCredentials callerCredentials) {
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Registers a WalletUpdateForwarder through setStatusCallback, so the answer reaches the given
     * interface asynchronously. The method never binds or retries. With the app missing or no
     * connection it calls onRequestFailed at once, and with a null context or a null remoteService
     * it produces no callback at all.
     */
    @Override
    public final void checkIfWalletNeedUpdate(WalletApplicationNeedUpdateInterface walletApplicationNeedUpdateInterface) {
        try {
            Context context = this.getContext();
            if (context != null) {
                if (RemoteServiceClient2.isWalletAppInstalled(context) && this.connected) {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        service.setStatusCallback(new WalletUpdateForwarder(walletApplicationNeedUpdateInterface));
                    }
                } else {
                    walletApplicationNeedUpdateInterface.onRequestFailed();
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Retrying call keyed connectRemoteUser. The InfoElement array and the credentials are
     * serialised to JSON separately and sent to prepareTransaction together with getLanguage(),
     * the client's stored language, and the reply becomes RemoteUserConnectionReturnedData.
     */
    @Override
    public final RemoteUserConnectionReturnedData connectRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("connectRemoteUser");
            // At the limit the count map is logged both before and after the reset, then
            // REMOTE_SERVICE_V2_NOT_AVAILABLE is returned inside a result object rather than as
            // null.
            if ((count != null ? count : 0) >= 3) {
                String limitJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(limitJson);
                this.callCounts.put("connectRemoteUser", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return new RemoteUserConnectionReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new RemoteUserConnectionReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("connectRemoteUser", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        // Gson writes a null remoteUserInfo array as the JSON literal null, so the
                        // call still goes out with that text.
                        response = service.prepareTransaction(this.getLanguage(), accountId, new Gson().toJson(remoteUserInfo), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("connectRemoteUser", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("connectRemoteUser", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                // A reply that parses to nothing (for example the JSON literal null) makes Gson
                // return null, which this method passes on as is.
                return new Gson().fromJson(response, RemoteUserConnectionReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Same flow as connectRemoteUser under the key createRemoteUser, sending to generateToken and
     * parsing RemoteUserCreationReturnedData. The limit, a missing app, a null reply and the outer
     * catch each return a data object carrying only a status code.
     */
    @Override
    public final RemoteUserCreationReturnedData createRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("createRemoteUser");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("createRemoteUser", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return new RemoteUserCreationReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new RemoteUserCreationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("createRemoteUser", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        // The stored language from getLanguage() is sent, so setNewLanguage
                        // changes what this call passes.
                        response = service.generateToken(this.getLanguage(), accountId, new Gson().toJson(remoteUserInfo), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("createRemoteUser", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("createRemoteUser", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, RemoteUserCreationReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Retrying call keyed deleteService. It sends getLanguage() and serviceId, without
     * credentials, to countItems and returns that Integer directly as the status code.
     */
    @Override
    public final int deleteService(String serviceId) {
        try {
            Integer count = this.callCounts.get("deleteService");
            if ((count != null ? count : 0) >= 3) {
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                this.callCounts.put("deleteService", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }
                // Here the count map is logged before CallCounter.increment, so the logged value
                // is the one from before this retry.
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("deleteService", this.callCounts);
                    return this.deleteService(serviceId);
                }
                Integer result = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        result = service.countItems(this.getLanguage(), serviceId);
                    }
                    // Success resets the count without logging it, unlike the JSON-returning
                    // calls.
                    this.callCounts.put("deleteService", 0);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("deleteService", this.callCounts);
                    return this.deleteService(serviceId);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                // A null Integer, from a null service or a swallowed exception, maps to
                // GLOBAL_UNKNOWN_ERROR instead of failing on unboxing.
                return result != null ? result : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Retrying call keyed getApplicationInformation. fetchReceipt receives getLanguage() and
     * serviceId, and its JSON reply becomes ApplicationInformationReturnedData; no credentials are
     * sent.
     */
    @Override
    public final ApplicationInformationReturnedData getApplicationInformation(String serviceId) {
        try {
            Integer count = this.callCounts.get("getApplicationInformation");
            if ((count != null ? count : 0) >= 3) {
                // The count is reset before the map is logged, so the log shows 0 for this key.
                this.callCounts.put("getApplicationInformation", 0);
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                return new ApplicationInformationReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new ApplicationInformationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getApplicationInformation", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getApplicationInformation(serviceId);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        // A null reply after a successful call still resets the count, so the next
                        // attempt starts with a full set of three retries.
                        response = service.fetchReceipt(this.getLanguage(), serviceId);
                    } else {
                        response = null;
                    }
                    this.callCounts.put("getApplicationInformation", 0);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("getApplicationInformation", this.callCounts);
                    return this.getApplicationInformation(serviceId);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, ApplicationInformationReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Retrying call keyed getInUseTariffInfo. It uses the language parameter, not getLanguage(),
     * and sends it first to readConfig, followed by serviceId and the credentials JSON.
     */
    @Override
    public final InUseTariffInfoReturnedData getInUseTariffInfo(String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("getInUseTariffInfo");
            if ((count != null ? count : 0) >= 3) {
                String limitJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(limitJson);
                this.callCounts.put("getInUseTariffInfo", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return new InUseTariffInfoReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new InUseTariffInfoReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getInUseTariffInfo", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getInUseTariffInfo(serviceId, language, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.readConfig(language, serviceId, new Gson().toJson(callerCredentials));
                    }
                    this.callCounts.put("getInUseTariffInfo", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    // This DeadObjectException path logs the map both before and after the
                    // increment, giving a before-and-after pair in the log for each retry.
                    String beforeJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(beforeJson);
                    CallCounter.increment("getInUseTariffInfo", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getInUseTariffInfo(serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, InUseTariffInfoReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Retrying call keyed getLoadedTariffList. formatAmount receives serviceId first, then
     * language, then credentials, the reverse of getInUseTariffInfo's first two arguments, so keep
     * the order when editing.
     */
    @Override
    public final LoadedTariffListReturnedData getLoadedTariffList(String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("getLoadedTariffList");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("getLoadedTariffList", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return new LoadedTariffListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new LoadedTariffListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getLoadedTariffList", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getLoadedTariffList(serviceId, language, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.formatAmount(serviceId, language, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("getLoadedTariffList", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getLoadedTariffList", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getLoadedTariffList(serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, LoadedTariffListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Returns an empty string without contacting the wallet app.
     */
    @Override
    public final String getLogs() {
        return "";
    }

    /**
     * Retrying call keyed getPurchaseHistory, forwarding serviceId, language and the credentials
     * JSON to lookupProduct and parsing PurchasedHistoryReturnedData.
     */
    @Override
    public final PurchasedHistoryReturnedData getPurchaseHistory(String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            Integer count = this.callCounts.get("getPurchaseHistory");
            // The map is not logged on entry here, only after the reset and after each retry or
            // success.
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("getPurchaseHistory", 0);
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                return new PurchasedHistoryReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new PurchasedHistoryReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getPurchaseHistory", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getPurchaseHistory(serviceId, language, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.lookupProduct(serviceId, language, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("getPurchaseHistory", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getPurchaseHistory", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getPurchaseHistory(serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, PurchasedHistoryReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Retrying call keyed getServicesList that forwards the int type unchanged to
     * getLocalizedText. Every locally built failure result carries an empty ServiceInformation
     * array rather than null, while a parsed reply's array comes from the JSON.
     */
    @Override
    public final ServiceListReturnedData getServicesList(int type, String language, CallerCredentials callerCredentials) {
        try {
            Integer count = this.callCounts.get("getServicesList");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("getServicesList", 0);
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                return new ServiceListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode(), new ServiceInformation[0]);
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new ServiceListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode(), new ServiceInformation[0]);
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getServicesList", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getServicesList(type, language, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.getLocalizedText(type, language, new Gson().toJson(callerCredentials));
                    }
                    this.callCounts.put("getServicesList", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getServicesList", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.getServicesList(type, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                // A null reply covers both a null remoteService and a swallowed exception; in both
                // cases the caller gets the unknown-error code with an empty list.
                if (response == null) {
                    return new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
                }
                return new Gson().fromJson(response, ServiceListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
    }

    /**
     * Retrying call keyed getTariffList, sending getLanguage(), serviceId and the credentials JSON
     * to decodeResponse and parsing TariffListReturnedData. The fixed verbose messages mark which
     * branch was taken.
     */
    @Override
    public final TariffListReturnedData getTariffList(String serviceId, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose("GET TARIFF LIST LIGNE 678");
            Integer count = this.callCounts.get("getTariffList");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 680");
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                this.callCounts.put("getTariffList", 0);
                return new TariffListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 691");
                    return new TariffListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 697");
                    this.connectService();
                    Thread.sleep(1500L);
                    // The map is logged before the increment on both retry paths, as in
                    // deleteService.
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("getTariffList", this.callCounts);
                    return this.getTariffList(serviceId, callerCredentials);
                }
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 707");
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.decodeResponse(this.getLanguage(), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("getTariffList", 0);
                } catch (DeadObjectException e) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 719");
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("getTariffList", this.callCounts);
                    return this.getTariffList(serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 732");
                if (response == null) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 735");
                    return new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 740");
                return new Gson().fromJson(response, TariffListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Retrying call whose failures all return null instead of a code: the limit, no context, a
     * missing app, a null service or any exception. Only a successful getTicketCount call, sent
     * with the current language, yields a number, which is logged and returned unchanged.
     */
    @Override
    public final Integer getUserConnectionStatusOnEmulatedCard() {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("getUserConnectionStatusOnEmulatedCard");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("getUserConnectionStatusOnEmulatedCard", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return null;
            }
            Context applicationContext = this.getContext();
            // A null context and a missing wallet app share one early return, unlike the
            // code-returning methods, which fall through to GLOBAL_UNKNOWN_ERROR.
            if (applicationContext == null || !RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                return null;
            }
            if (!this.connected) {
                this.connectService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserConnectionStatusOnEmulatedCard", this.callCounts);
                String retryJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(retryJson);
                return this.getUserConnectionStatusOnEmulatedCard();
            }
            Integer status = null;
            try {
                RemoteServiceInterface service = this.remoteService;
                if (service != null) {
                    status = service.getTicketCount(this.getLanguage());
                } else {
                    status = null;
                }
                this.callCounts.put("getUserConnectionStatusOnEmulatedCard", 0);
                String resultJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resultJson);
            } catch (DeadObjectException e) {
                this.connected = false;
                this.connectService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserConnectionStatusOnEmulatedCard", this.callCounts);
                String retryJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(retryJson);
                return this.getUserConnectionStatusOnEmulatedCard();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            // The status is logged even when it is null, so the log distinguishes a reply from a
            // failure only by the value shown.
            AppUtils.logVerbose("GET connection status on emulated card received " + status);
            return status;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    /**
     * Fetches the user for this device's session. It sends the session id from preferences and the
     * current language to fetchTariffs and parses the JSON reply into User. Gson returns null for
     * a null string, so a null service or a swallowed exception gives null. Malformed JSON is
     * caught by the outer handler and also gives null.
     */
    @Override
    public final User getUserData() {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("getUserData");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("getUserData", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return null;
            }
            Context applicationContext = this.getContext();
            if (applicationContext == null || !RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                return null;
            }
            if (!this.connected) {
                this.connectService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserData", this.callCounts);
                String retryJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(retryJson);
                return this.getUserData();
            }
            String userJson = null;
            try {
                RemoteServiceInterface service = this.remoteService;
                if (service != null) {
                    // Uses an empty default if the key was never written; the constructor's
                    // ensureSessionId call writes it whenever a context was supplied.
                    userJson = service.fetchTariffs(new AppPreferences(applicationContext).getString("PREF_CURRENT_SESSION_ID", ""), this.getLanguage());
                } else {
                    userJson = null;
                }
                this.callCounts.put("getUserData", 0);
                String resultJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resultJson);
            } catch (DeadObjectException e) {
                this.connected = false;
                this.connectService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserData", this.callCounts);
                String retryJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(retryJson);
                return this.getUserData();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            AppUtils.logVerbose("GET USER data json encoded received " + userJson);
            return new Gson().fromJson(userJson, User.class);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    /**
     * Starts the embedded install service with the notification texts, intent, icon, colour and
     * segment id. It then registers a ServiceInstallForwarder through registerCallback, so the
     * final status reaches serviceInstallationCallback later. The limit, a missing app, a null
     * context and exceptions instead call onInstallFinishedWith directly. Successful registration
     * triggers no immediate callback.
     */
    @Override
    public final void installService(String serviceId, CallerCredentials callerCredentials, ServiceInstallationCallback serviceInstallationCallback, String title, String body, String errorTitle, String errorBody, String successTitle, String successBody, Intent intent, int icon, int actionColor, int segmentId) {
        try {
            Integer count = this.callCounts.get("installService");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("installService", 0);
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                // Being void, the method reports the limit through the callback; it returns right
                // after, so the caller gets exactly one result on this path.
                serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
                return;
            }
            Context appContext = this.getContext();
            if (appContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(appContext)) {
                    serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                    return;
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("installService", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    // The retry passes all thirteen arguments through unchanged; a signature
                    // change has to be applied to both recursive calls.
                    this.installService(serviceId, callerCredentials, serviceInstallationCallback, title, body, errorTitle, errorBody, successTitle, successBody, intent, icon, actionColor, segmentId);
                    return;
                }
                EmbeddedInstallService.Companion companion = EmbeddedInstallService.Companion;
                Context ctx = appContext.getApplicationContext();
                // The install service is started before registerCallback, so after a
                // DeadObjectException the recursive call reaches this line again and starts it
                // once more.
                companion.startInstallService(ctx, title, body, errorTitle, errorBody, successTitle, successBody, intent, icon, actionColor, segmentId);
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        // With a null remoteService registration is skipped, yet the count is
                        // reset and the method returns, so no result callback follows on that
                        // path.
                        service.registerCallback(this.getLanguage(), serviceId, new Gson().toJson(callerCredentials), new ServiceInstallForwarder(this, serviceInstallationCallback));
                    }
                    this.callCounts.put("installService", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                    return;
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("installService", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    this.installService(serviceId, callerCredentials, serviceInstallationCallback, title, body, errorTitle, errorBody, successTitle, successBody, intent, icon, actionColor, segmentId);
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    // Non-IPC failures during registration are reported as GLOBAL_UNKNOWN_ERROR
                    // through the callback instead of being retried.
                    serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    return;
                }
            }
            // Reached only when the context is null.
            serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    /**
     * Retrying call keyed invalidateService. It sends getLanguage() and serviceId to validateCode
     * and returns the Integer as the code, with null mapped to GLOBAL_UNKNOWN_ERROR.
     */
    @Override
    public final int invalidateService(String serviceId) {
        try {
            Integer count = this.callCounts.get("invalidateService");
            // The map is logged before the reset here, so the log shows the count of 3 that
            // triggered the limit.
            if ((count != null ? count : 0) >= 3) {
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                this.callCounts.put("invalidateService", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context ctx = this.getContext();
            if (ctx != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(ctx)) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("invalidateService", this.callCounts);
                    return this.invalidateService(serviceId);
                }
                Integer result = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        result = service.validateCode(this.getLanguage(), serviceId);
                    }
                    this.callCounts.put("invalidateService", 0);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("invalidateService", this.callCounts);
                    return this.invalidateService(serviceId);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return result != null ? result : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Wraps the caller's interface in a RemoteStatusRelay, which becomes listener so the binder
     * callbacks can notify it. It then subscribes a RemoteConnectWatcher to the observable from
     * ObservableFactory.create(), with ThrowableLogConsumer.INSTANCE handling errors. A second
     * call replaces both the listener and the subscription, so only the most recent interface
     * receives events.
     */
    @Override
    public final void listenForRemoteServiceStatus(RemoteServiceStatusInterface remoteServiceStatusInterface) {
        try {
            RemoteStatusRelay remoteStatusRelay = new RemoteStatusRelay(this, remoteServiceStatusInterface);
            // Listener is replaced before the old subscription is disposed, so a connect event
            // arriving in between reaches the new interface.
            this.listener = remoteStatusRelay;
            Disposable current = this.subscription;
            // An earlier subscription that is still active is unsubscribed before it is
            // replaced.
            if (current != null && !current.isDisposed()) {
                Disposable previous = this.subscription;
                if (previous != null) {
                    previous.dispose();
                }
            }
            AppUtils.logVerbose("LAUNCHING REMOTE SERVICE OBSERVABLE");
            TimeUnit unit = TimeUnit.SECONDS;
            // Stored so the next call to this method can dispose it.
            this.subscription = ObservableFactory.create().subscribe(new RemoteConnectWatcher(this), ThrowableLogConsumer.INSTANCE);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Retrying call keyed loadTariff, passing transactionId, serviceId, language and the
     * credentials JSON to createOrder and parsing LoadTariffReturnedData.
     */
    @Override
    public final LoadTariffReturnedData loadTariff(String transactionId, String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            Integer count = this.callCounts.get("loadTariff");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("loadTariff", 0);
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                return new LoadTariffReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new LoadTariffReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("loadTariff", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.loadTariff(transactionId, serviceId, language, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.createOrder(transactionId, serviceId, language, new Gson().toJson(callerCredentials));
                    }
                    // Reset happens only when createOrder returns normally; an exception other
                    // than DeadObjectException leaves the previous count in place.
                    this.callCounts.put("loadTariff", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("loadTariff", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.loadTariff(transactionId, serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, LoadTariffReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Sends the credentials JSON to cancelOrder only when there is a context, the wallet app is
     * installed and a connection already exists. It never binds or retries, so calling it before
     * the first successful bind does nothing.
     */
    @Override
    public final void onApplicationStarted(Application application, CallerCredentials callerCredentials) {
        try {
            Context applicationContext = this.getContext();
            if (applicationContext != null && RemoteServiceClient2.isWalletAppInstalled(applicationContext) && this.connected) {
                RemoteServiceInterface service = this.remoteService;
                if (service != null) {
                    service.cancelOrder(new Gson().toJson(callerCredentials));
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Binder callback that completes the bind begun in connectService. The interface is stored
     * first, connected is set next, and only then is the listener told, so a listener reacting to
     * the event sees both fields updated.
     */
    @Override
    public final synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            int transactionCode = RemoteServiceStub.DEFAULT_CODE;
            RemoteServiceInterface service;
            // A null binder leaves remoteService null while connected still becomes true, so later
            // calls reach the null-service branches and return their unknown-error results.
            if (iBinder == null) {
                service = null;
            } else {
                // queryLocalInterface returns the implementation itself when the service runs in
                // this process. The instanceof check keeps a local object of another type from
                // being cast.
                IInterface iInterface = iBinder.queryLocalInterface("eu.zensarel.sdkticketing.v2.RemoteServiceInterfaceAIDLv2");
                if (iInterface != null && iInterface instanceof RemoteServiceInterface) {
                    service = (RemoteServiceInterface) iInterface;
                } else {
                    // For a service in another process the binder is wrapped in a
                    // RemoteServiceProxy that marshals each call across IPC.
                    service = new RemoteServiceProxy(iBinder);
                }
            }
            this.remoteService = service;
            AppUtils.logVerbose("SERVICE CONNECTED WITH ADDRESS : " + System.identityHashCode(service));
            this.connected = true;
            RemoteStatusRelay remoteStatusRelay = this.listener;
            if (remoteStatusRelay != null) {
                remoteStatusRelay.onRemoteServiceConnected();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Binder callback for the loss of the remote process. The listener hears about it before
     * connected is cleared, and remoteService is kept, so the next call's connected check is what
     * triggers connectService.
     */
    @Override
    public final synchronized void onServiceDisconnected(ComponentName componentName) {
        try {
            RemoteStatusRelay remoteStatusRelay = this.listener;
            if (remoteStatusRelay != null) {
                remoteStatusRelay.onRemoteServiceDisconnected();
            }
            this.connected = false;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Makes sure a session id exists, then passes it with an EmulatedCardUpdateNotifier wrapping
     * the caller's interface to bindListener. Like the other listener methods it acts only when
     * already connected and never binds or retries.
     */
    @Override
    public final void registerBroadcastReceiverCheckApplicationInstalled(EmulatedCardUpdateInterface emulatedCardUpdateInterface) {
        try {
            Context applicationContext = this.getContext();
            if (applicationContext != null && RemoteServiceClient2.isWalletAppInstalled(applicationContext) && this.connected) {
                // ensureSessionId runs before the read below, so the id sent is the stored one
                // rather than the empty default whenever preferences can be written.
                this.ensureSessionId();
                RemoteServiceInterface service = this.remoteService;
                if (service != null) {
                    String sessionId = new AppPreferences(applicationContext).getString("PREF_CURRENT_SESSION_ID", "");
                    service.bindListener(sessionId, new EmulatedCardUpdateNotifier(emulatedCardUpdateInterface));
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Retrying call whose count key is the constant SELECT_TARIFF_WITH_TARIFF_ID_METHOD instead of
     * the method name. It sends getLanguage(), serviceId, the credentials JSON, tariffId and
     * couponValue to verifyTicket and returns its Integer, with null mapped to
     * GLOBAL_UNKNOWN_ERROR.
     */
    @Override
    public final int selectTariff(String serviceId, CallerCredentials callerCredentials, String tariffId, String couponValue) {
        try {
            Integer count = this.callCounts.get("SELECT_TARIFF_WITH_TARIFF_ID_METHOD");
            if ((count != null ? count : 0) >= 3) {
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                this.callCounts.put("SELECT_TARIFF_WITH_TARIFF_ID_METHOD", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    CallCounter.increment("SELECT_TARIFF_WITH_TARIFF_ID_METHOD", this.callCounts);
                    return this.selectTariff(serviceId, callerCredentials, tariffId, couponValue);
                }
                Integer result = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        result = service.verifyTicket(this.getLanguage(), serviceId, new Gson().toJson(callerCredentials), tariffId, couponValue);
                    }
                    this.callCounts.put("SELECT_TARIFF_WITH_TARIFF_ID_METHOD", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("SELECT_TARIFF_WITH_TARIFF_ID_METHOD", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.selectTariff(serviceId, callerCredentials, tariffId, couponValue);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return result != null ? result : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * This overload returns GLOBAL_UNKNOWN_ERROR for every input and never reaches the wallet app
     * or the counter map.
     */
    @Override
    public final int selectTariff(String serviceId, CallerCredentials callerCredentials, String articleCode, int quantity, String couponValue) {
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Retrying call keyed serviceContextInformation. fetchTicketStatus receives getLanguage(),
     * serviceId and the credentials JSON, and its reply becomes
     * ServiceContextInformationReturnedData.
     */
    @Override
    public final ServiceContextInformationReturnedData serviceContextInformation(String serviceId, CallerCredentials callerCredentials) {
        try {
            Integer count = this.callCounts.get("serviceContextInformation");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("serviceContextInformation", 0);
                String json = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(json);
                return new ServiceContextInformationReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new ServiceContextInformationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("serviceContextInformation", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.serviceContextInformation(serviceId, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.fetchTicketStatus(this.getLanguage(), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("serviceContextInformation", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("serviceContextInformation", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.serviceContextInformation(serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, ServiceContextInformationReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Changes the language that getLanguage() returns. Calls that send getLanguage() pick it up on
     * their next invocation, while methods taking their own language parameter are unaffected.
     */
    @Override
    public final void setNewLanguage(String language) {
        try {
            this.setLanguage(language);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Serialises the User to JSON and sends it with the session id and current language to
     * updateOrder. Being void it reports nothing. The limit, a null context, a missing app and
     * failed calls all simply return, and exceptions only reach toTreat.
     */
    @Override
    public final void storeUserData(User user) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("storeUserData");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("storeUserData", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                // Reaching the limit drops the user data silently; the caller cannot tell it was
                // not stored.
                return;
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null && RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("storeUserData", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    this.storeUserData(user);
                    return;
                }
                try {
                    AppUtils.logVerbose("CALL STORE USER DATA FOR");
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        String sessionId = new AppPreferences(applicationContext).getString("PREF_CURRENT_SESSION_ID", "");
                        service.updateOrder(sessionId, new Gson().toJson(user), this.getLanguage());
                    }
                    // The count is reset even when remoteService was null and nothing was sent.
                    this.callCounts.put("storeUserData", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                    return;
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("storeUserData", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    this.storeUserData(user);
                    return;
                } catch (Exception e) {
                    // A failure other than DeadObjectException is not retried and leaves the count
                    // unchanged.
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Sends the stored session id to cancelSession, only when a context exists, the wallet app is
     * installed and a connection is up; it never binds or retries.
     */
    @Override
    public final void unRegisterBroadcastReceiverCheckApplicationInstalled(EmulatedCardUpdateInterface emulatedCardUpdateInterface) {
        try {
            Context applicationContext = this.getContext();
            if (applicationContext != null && RemoteServiceClient2.isWalletAppInstalled(applicationContext) && this.connected) {
                RemoteServiceInterface service = this.remoteService;
                if (service != null) {
                    String sid = new AppPreferences(applicationContext).getString("PREF_CURRENT_SESSION_ID", "");
                    service.cancelSession(sid);
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Same flow as connectRemoteUser under the key updateRemoteUser, forwarding to signRequest and
     * parsing RemoteUserUpdateReturnedData.
     */
    @Override
    public final RemoteUserUpdateReturnedData updateRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId, CallerCredentials callerCredentials) {
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("updateRemoteUser");
            if ((count != null ? count : 0) >= 3) {
                String limitJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(limitJson);
                this.callCounts.put("updateRemoteUser", 0);
                // Unlike createRemoteUser, the map is logged only before the reset here.
                return new RemoteUserUpdateReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new RemoteUserUpdateReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateRemoteUser", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }
                String response = null;
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.signRequest(this.getLanguage(), accountId, new Gson().toJson(remoteUserInfo), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        response = null;
                    }
                    this.callCounts.put("updateRemoteUser", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateRemoteUser", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                return new Gson().fromJson(response, RemoteUserUpdateReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Retrying call keyed updateStatusOrder. It forwards the three status ints unchanged, pspParam
     * as a JSON array, the transaction and payment strings, serviceId, language and the
     * credentials JSON to submitPaymentRequest, then parses UpdateStatusOrderReturnedData.
     * response is declared outside the outer try but is read only inside it.
     */
    @Override
    public final UpdateStatusOrderReturnedData updateStatusOrder(int orderStatus, int paymentStatus, int paymentMode, InfoElement[] pspParam, String transactionId, String reason, String authorizationNumber, String couponValue, String serviceId, String language, CallerCredentials callerCredentials) {
        String response = null;
        try {
            String json = new Gson().toJson(this.callCounts);
            AppUtils.logVerbose(json);
            Integer count = this.callCounts.get("updateStatusOrder");
            if ((count != null ? count : 0) >= 3) {
                String limitJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(limitJson);
                this.callCounts.put("updateStatusOrder", 0);
                String resetJson = new Gson().toJson(this.callCounts);
                AppUtils.logVerbose(resetJson);
                return new UpdateStatusOrderReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context applicationContext = this.getContext();
            if (applicationContext != null) {
                if (!RemoteServiceClient2.isWalletAppInstalled(applicationContext)) {
                    return new UpdateStatusOrderReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateStatusOrder", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    // The retry repeats all eleven arguments in order; both recursive calls must
                    // change together with the signature.
                    return this.updateStatusOrder(orderStatus, paymentStatus, paymentMode, pspParam, transactionId, reason, authorizationNumber, couponValue, serviceId, language, callerCredentials);
                }
                try {
                    RemoteServiceInterface service = this.remoteService;
                    if (service != null) {
                        response = service.submitPaymentRequest(orderStatus, paymentStatus, paymentMode, new Gson().toJson(pspParam), transactionId, reason, authorizationNumber, couponValue, serviceId, language, new Gson().toJson(callerCredentials));
                    }
                    this.callCounts.put("updateStatusOrder", 0);
                    String resultJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(resultJson);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.connectService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateStatusOrder", this.callCounts);
                    String retryJson = new Gson().toJson(this.callCounts);
                    AppUtils.logVerbose(retryJson);
                    return this.updateStatusOrder(orderStatus, paymentStatus, paymentMode, pspParam, transactionId, reason, authorizationNumber, couponValue, serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                if (response == null) {
                    return new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                }
                // A malformed reply throws from Gson and is turned into GLOBAL_UNKNOWN_ERROR by
                // the outer catch, even though the count was already reset.
                return new Gson().fromJson(response, UpdateStatusOrderReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }
}
