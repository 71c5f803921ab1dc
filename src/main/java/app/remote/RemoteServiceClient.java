/*
 * Connects to a ticketing service exported by a separate wallet application through Android
 * service binding, sends SDK calls to it with structured arguments serialized to JSON, and turns
 * the JSON replies back into the SDK's returned-data types with Gson, falling back to
 * GlobalReturnEnum codes. bindWalletService asks for the binding. onServiceConnected stores the
 * binder interface in remoteService and sets connected, and onServiceDisconnected or a
 * DeadObjectException clears that flag. Most public methods share one sequence: check their retry
 * count in callCounts, confirm the wallet package is installed, bind, sleep and call themselves
 * again while disconnected, otherwise make the remote call and reset the count. Session-scoped
 * calls read a session id from preferences, created by ensureSessionId at construction, and an
 * optional status listener is told of each connect and disconnect.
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

import counters.CallCounter;
import observables.ObservableFactory;
import io.reactivex.rxjava3.disposables.Disposable;
import app.storage.AppPreferences;
import app.util.AppUtils;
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

import remote.ipc.RemoteService2;
import remote.ipc.RemoteServiceProxy;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Forwards the ticketing SDK calls to the remote service of the wallet application.
 */
public final class RemoteServiceClient extends ZensaRelService implements ServiceConnection {

    /**
     * One-permit semaphore taken by bindWalletService and released in its finally block, so at
     * most one bind request is being issued at any moment; it works alongside that method's
     * synchronized monitor.
     */
    public final Semaphore connectLock = new Semaphore(1);
    /**
     * Binder interface set by onServiceConnected, either the in-process object or a
     * RemoteServiceProxy wrapping the binder. It can be null if the system delivered a null
     * binder, so every call site checks it before use.
     */
    public RemoteService2 remoteService;
    /**
     * True from onServiceConnected until onServiceDisconnected or a caught DeadObjectException
     * clears it; the forwarding methods read it to decide between calling remoteService now and
     * rebinding first.
     */
    public boolean connected;
    /**
     * Kept so that a later listenForRemoteServiceStatus call can dispose the running subscription
     * before starting a new one.
     */
    public Disposable statusSubscription;
    /**
     * Receives connect and disconnect notices from the connection callbacks; stays null until
     * listenForRemoteServiceStatus runs, and while null those callbacks only update the connection
     * fields.
     */
    public RemoteStatusForwarderV3 statusListener;
    // Reconnection attempts per remote call; a call gives up after three attempts
    public final HashMap callCounts = new HashMap<>();

    /**
     * Delegates to the three-argument constructor with a null context and empty app id and
     * language.
     */
    public RemoteServiceClient() {
        this(null, "", "");
    }

    /**
     * Used as the installation gate before remote calls: getApplicationInfo with flags 0 throws
     * NameNotFoundException when the wallet package is not installed, and that exception is passed
     * to toTreat and turned into false instead of propagating.
     */
    public static boolean isWalletAppInstalled(final Context context) {
        try {
            context.getPackageManager().getApplicationInfo("eu.zensarel.walletapplication", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return false;
    }

    /**
     * Creates a session id only when none exists: if the preferences object is unavailable or has
     * no entry under the session key, a random UUID string goes to saveSessionId; an existing id
     * is left alone, so repeated calls keep the same id. Without a context nothing happens, and
     * any exception is passed to toTreat, never thrown.
     */
    public final void ensureSessionId() {
        try {
            Context context = getContext();
            if (context != null) {
                SharedPreferences sp = new AppPreferences(context).getPreferences();
                // Checking null first keeps contains from running on a missing preferences object,
                // and treats that case like a missing id.
                if (sp == null || !sp.contains("PREF_CURRENT_SESSION_ID")) {
                    new AppPreferences(context).saveSessionId(UUID.randomUUID().toString());
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Hands context, app id and language to the base class, then makes sure a session id exists so
     * the listener, user-data and session calls below find one when they read the preferences.
     */
    public RemoteServiceClient(Context context, String appId, String language) {
        super(context, appId, language);
        try {
            this.ensureSessionId();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    // Binds to the version 3 remote service of the wallet application
    public final synchronized void bindWalletService() {
        // Binding is asynchronous: this only asks the system to bind and returns at once, and
        // connected turns true later when onServiceConnected runs. That is why every caller sleeps
        // 1500 ms after it before retrying. The early returns inside the try still pass through
        // finally, so the permit is released on every path, including a missing wallet app or a
        // live connection.
        try {
            this.connectLock.acquire();
            // A connection that is already up makes the whole method a no-op, so callers may
            // invoke it freely before each retry.
            if (getContext() == null || this.connected) return;
            Context context = getContext();
            if (!isWalletAppInstalled(context)) return;

            // Logs the identity hash of this client, which lets log lines from different client
            // instances be told apart.
            AppUtils.logVerbose("TRY TO CONNECT SERVICE VERSION 3 WITH ADDRESS : " + System.identityHashCode(this));

            // Setting an explicit component as well as the action makes the intent resolve only to
            // the named service class inside the wallet package.
            Intent intent = new Intent("aidlRemoteServicev3");
            ComponentName component = new ComponentName("eu.zensarel.walletapplication", "eu.zensarel.sdkticketing.RemoteServicev3");
            intent.setComponent(component);

            Context ctx = getContext();
            if (ctx != null) {
                Context applicationContext = ctx.getApplicationContext();
                if (applicationContext != null) {
                    // Binding through the application context ties the connection to the
                    // application rather than to whichever component called this method.
                    // BIND_AUTO_CREATE starts the service if it is not running, and because this
                    // client is passed as the ServiceConnection, its own onServiceConnected and
                    // onServiceDisconnected receive the outcome.
                    applicationContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        } finally {
            this.connectLock.release();
        }
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        try {
            RemoteService2 iface;
            if (service == null) {
                iface = null;
            } else {
                // Standard AIDL lookup: queryLocalInterface returns the service object directly
                // when it lives in this process under that descriptor; otherwise the raw binder is
                // wrapped in RemoteServiceProxy so calls go out as cross-process transactions.
                IInterface local = service.queryLocalInterface("eu.zensarel.sdkticketing.v3.RemoteServiceInterfaceAIDLv3");
                if (local instanceof RemoteService2) {
                    iface = (RemoteService2) local;
                } else {
                    iface = new RemoteServiceProxy(service);
                }
            }
            // A null binder still stores null here and still sets connected below, so the
            // forwarding methods then skip the remote call through their null-service branches and
            // return error codes instead of rebinding.
            this.remoteService = iface;
            AppUtils.logVerbose("SERVICE CONNECTED WITH ADDRESS : " + System.identityHashCode(iface));

            // Setting this flag is what ends a retry loop: a forwarding method waking from its
            // 1500 ms sleep calls itself, now finds connected true and makes the remote call.
            this.connected = true;
            // Read into a local once so the null check and the call use the same listener even if
            // listenForRemoteServiceStatus replaces the field meanwhile.
            RemoteStatusForwarderV3 statusListener = this.statusListener;
            if (statusListener != null) {
                // The listener is told only after remoteService and connected are set, so anything
                // it triggers already sees a usable connection.
                statusListener.onRemoteServiceConnected();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        try {
            // The listener hears about the loss before connected is cleared; remoteService keeps
            // its old value, but the next forwarding call sees connected false and rebinds instead
            // of using it.
            RemoteStatusForwarderV3 statusListener = this.statusListener;
            if (statusListener != null) {
                statusListener.onRemoteServiceDisconnected();
            }

            this.connected = false;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Unlike the data methods this never rebinds. With the wallet installed and a live connection
     * it registers a WalletUpdateListenerV2 wrapping the caller's interface through setCallback;
     * with the app missing or disconnected it calls onRequestFailed at once. Without a context
     * neither happens, and with connected true but remoteService null nothing reaches the caller
     * either.
     */
    @Override
    public final void checkIfWalletNeedUpdate(WalletApplicationNeedUpdateInterface walletApplicationNeedUpdateInterface) {
        try {
            Context context = this.getContext();
            if (context != null) {
                if (isWalletAppInstalled(context) && this.connected) {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        service.setCallback(new WalletUpdateListenerV2(walletApplicationNeedUpdateInterface));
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
     * Replaces the status listener with a RemoteStatusForwarderV3 that holds this client and the
     * caller's interface, so later connect and disconnect callbacks go to the newest caller. Any
     * still-active earlier subscription is disposed before the new one is created, leaving one
     * observable feeding the reconnection consumer at a time.
     */
    @Override
    public final void listenForRemoteServiceStatus(RemoteServiceStatusInterface remoteServiceStatusInterface) {
        try {
            this.statusListener = new RemoteStatusForwarderV3(this, remoteServiceStatusInterface);
            Disposable current = this.statusSubscription;
            // A null field means this is the first call; the isDisposed check avoids disposing a
            // subscription that has already ended.
            if (current != null && !current.isDisposed()) {
                current.dispose();
            }

            AppUtils.logVerbose("LAUNCHING REMOTE SERVICE OBSERVABLE");

            TimeUnit unit = TimeUnit.SECONDS;
            // Keeps the subscription so a later call to this method can find it.
            // ConnectRetryConsumerV3 receives this client, and errors go to the shared
            // ErrorLogConsumerV3.
            this.statusSubscription = ObservableFactory.create().subscribe(
                    new ConnectRetryConsumerV3(this),
                    ErrorLogConsumerV3.INSTANCE
            );
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Acts only when the wallet app is installed and already connected, sending the caller
     * credentials as JSON through closeSession; otherwise it returns silently and, unlike the data
     * methods, does not try to bind. Gson writes null credentials as the JSON text null.
     */
    @Override
    public final void onApplicationStarted(Application application, CallerCredentials callerCredentials) {
        try {
            Context context = this.getContext();
            if (context != null && isWalletAppInstalled(context) && this.connected) {
                RemoteService2 service = this.remoteService;
                if (service != null) {
                    service.closeSession(new Gson().toJson(callerCredentials));
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Shared retry scheme, traced here once. The count under this method's key starts absent and
     * reads as 0. Each disconnected or dead-binder pass binds, sleeps 1500 ms, raises the count
     * through CallCounter.increment and calls the method again. If the connection never arrives,
     * the entries see counts 0, 1, 2 and 3; the fourth resets the count to 0 and gives up, after
     * three binds and 4.5 s of sleep. A remote call that returns normally also resets it to 0.
     */
    @Override
    public final void storeUserData(User usr) {
        try {
            // Logs the whole counts map as JSON, showing the retry state of every method, not just
            // this one.
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("storeUserData");
            // Resetting to 0 before giving up hands the next independent call a fresh budget of
            // three attempts rather than an immediate refusal.
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("storeUserData", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return;
            }
            Context context = this.getContext();
            // Without a context or with the wallet app missing the method falls through and
            // returns; being void, it gives the caller no sign that nothing was sent.
            if (context != null && isWalletAppInstalled(context)) {
                if (!this.connected) {
                    this.bindWalletService();
                    // The sleep runs after bindWalletService has returned and released its
                    // monitor, so onServiceConnected can take that monitor and set connected
                    // meanwhile. There is no check that the connection really came up; the
                    // recursive call simply tests connected again.
                    Thread.sleep(1500L);
                    CallCounter.increment("storeUserData", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    this.storeUserData(usr);
                    return;
                }
                try {
                    AppUtils.logVerbose("CALL STORE USER DATA FOR");
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        // The user is serialized to JSON and sent through cancelTicket together
                        // with the stored session id and the client's current language; the
                        // preferences read falls back to its default argument when no id is
                        // stored.
                        service.cancelTicket(new AppPreferences(context).getString("PREF_CURRENT_SESSION_ID", ""),
                                new Gson().toJson(usr), this.getLanguage());
                    }
                    // Reached after cancelTicket returns and also when remoteService is null, in
                    // which case nothing was sent yet the count is still reset.
                    callCounts.put("storeUserData", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return;
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("storeUserData", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    this.storeUserData(usr);
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Same retry scheme as storeUserData, but every failure path returns null: a spent retry
     * budget, no context, a missing wallet app, a null remoteService, a failed call or a reply
     * that cannot be decoded. Otherwise the JSON from lookupTicket, sent the session id and
     * current language, is decoded into a User.
     */
    @Override
    public final User getUserData() {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("getUserData");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("getUserData", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return null;
            }
            Context context = this.getContext();
            // The context and installation checks share one branch here, so unlike the status-code
            // methods the caller cannot tell these two cases apart.
            if (context == null || !isWalletAppInstalled(context)) {
                return null;
            }
            if (!this.connected) {
                this.bindWalletService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserData", callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return getUserData();
            }
            // Stays null when remoteService is null or the call throws something other than
            // DeadObjectException; Gson's fromJson returns null for a null string, so those cases
            // end as a null User, not an exception.
            String res = null;
            try {
                RemoteService2 service = this.remoteService;
                if (service != null) {
                    res = service.lookupTicket(new AppPreferences(context).getString("PREF_CURRENT_SESSION_ID", ""),
                            this.getLanguage());
                } else {
                    res = null;
                }
                callCounts.put("getUserData", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException e) {
                this.connected = false;
                this.bindWalletService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserData", callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return getUserData();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            AppUtils.logVerbose("GET USER data json encoded received " + res);
            // A reply that is not valid JSON for User makes fromJson throw, and the outer catch
            // then returns null.
            return new Gson().fromJson(res, User.class);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    @Override
    public final void registerBroadcastReceiverCheckApplicationInstalled(EmulatedCardUpdateInterface ecui) {
        try {
            Context context = this.getContext();
            if (context != null && isWalletAppInstalled(context) && this.connected) {
                this.ensureSessionId();
                RemoteService2 service = this.remoteService;
                if (service != null) {
                    service.registerListener(new AppPreferences(context).getString("PREF_CURRENT_SESSION_ID", ""),
                            new EmulatedCardUpdateListener(ecui));
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void unRegisterBroadcastReceiverCheckApplicationInstalled(EmulatedCardUpdateInterface ecui) {
        try {
            Context context = getContext();
            if (context != null && isWalletAppInstalled(context) && connected) {
                RemoteService2 service = this.remoteService;
                if (service != null) {
                    service.unregisterListener(new AppPreferences(context).getString("PREF_CURRENT_SESSION_ID", ""));
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Failures come back as ServiceContextInformationReturnedData holding a code:
     * REMOTE_SERVICE_V2_NOT_AVAILABLE when the retry budget is spent, WALLET_APP_NOT_INSTALLED
     * when the package is missing, and GLOBAL_UNKNOWN_ERROR for no context, no reply or an
     * exception. A reply from fetchTicket is decoded from JSON into the same type, so callers
     * always receive an object.
     */
    @Override
    public final ServiceContextInformationReturnedData serviceContextInformation(String serviceId, CallerCredentials callerCredentials) {
        try {
            Integer count = (Integer) callCounts.get("serviceContextInformation");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("serviceContextInformation", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new ServiceContextInformationReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new ServiceContextInformationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("serviceContextInformation", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.serviceContextInformation(serviceId, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        // fetchTicket receives the client's current language from getLanguage,
                        // then the service id and the credentials as JSON.
                        res = service.fetchTicket(this.getLanguage(), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    // Only a call that returned without throwing resets the count; a non-dead
                    // exception skips this line and leaves the count raised.
                    callCounts.put("serviceContextInformation", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("serviceContextInformation", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.serviceContextInformation(serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                // A null remoteService and a swallowed exception both leave res null and collapse
                // into the same GLOBAL_UNKNOWN_ERROR code here.
                return res == null
                        ? new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, ServiceContextInformationReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        // Reached only when there is no context or the outer try caught an exception, such as one
        // thrown by fromJson.
        return new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Same scheme and return codes as serviceContextInformation, forwarding the client's language
     * and the service id to queryStatus and decoding its JSON reply into
     * ApplicationInformationReturnedData.
     */
    @Override
    public final ApplicationInformationReturnedData getApplicationInformation(String serviceId) {
        try {
            Integer count = (Integer) callCounts.get("getApplicationInformation");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("getApplicationInformation", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new ApplicationInformationReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new ApplicationInformationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getApplicationInformation", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getApplicationInformation(serviceId);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.queryStatus(this.getLanguage(), serviceId);
                    } else {
                        res = null;
                    }
                    callCounts.put("getApplicationInformation", 0);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("getApplicationInformation", callCounts);
                    return this.getApplicationInformation(serviceId);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return res == null
                        ? new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, ApplicationInformationReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Same scheme, except that verifyTicket receives the caller's language argument rather than
     * getLanguage, so setNewLanguage does not change what this method sends. The JSON reply is
     * decoded into PurchasedHistoryReturnedData, with the usual codes on failure.
     */
    @Override
    public final PurchasedHistoryReturnedData getPurchaseHistory(String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            Integer count = (Integer) callCounts.get("getPurchaseHistory");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("getPurchaseHistory", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new PurchasedHistoryReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new PurchasedHistoryReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getPurchaseHistory", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getPurchaseHistory(serviceId, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.verifyTicket(serviceId, language, new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    callCounts.put("getPurchaseHistory", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getPurchaseHistory", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getPurchaseHistory(serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return res == null
                        ? new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, PurchasedHistoryReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Forwards all eleven values to buildPayload in the same order, turning pspParam and the
     * credentials into JSON, so a null pspParam arrives as the JSON text null. Each retry replays
     * every argument unchanged, so a retried call resends the same transaction id, reason,
     * authorization number and coupon value.
     */
    @Override
    public final UpdateStatusOrderReturnedData updateStatusOrder(int sale, int confirmationNumber, int version, InfoElement[] pspParam,
            String transactionId, String reason, String authorizationNumber, String couponValue, String serviceId,
            String language, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("updateStatusOrder");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callCounts.put("updateStatusOrder", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new UpdateStatusOrderReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new UpdateStatusOrderReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateStatusOrder", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.updateStatusOrder(sale, confirmationNumber, version, pspParam, transactionId, reason,
                            authorizationNumber, couponValue, serviceId, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.buildPayload(sale, confirmationNumber, version, new Gson().toJson(pspParam), transactionId,
                                reason, authorizationNumber, couponValue, serviceId, language, new Gson().toJson(callerCredentials));
                    }
                    // Reset even when remoteService was null and buildPayload never ran; the null
                    // res then becomes GLOBAL_UNKNOWN_ERROR below.
                    callCounts.put("updateStatusOrder", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException dead) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateStatusOrder", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.updateStatusOrder(sale, confirmationNumber, version, pspParam, transactionId, reason,
                            authorizationNumber, couponValue, serviceId, language, callerCredentials);
                } catch (Exception ex) {
                    ExceptionExtensionKt.toTreat(ex);
                }
                return res == null
                        ? new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, UpdateStatusOrderReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Returns a bare int code instead of a wrapper object: the value getVersion returns for the
     * client's language and service id, or a GlobalReturnEnum code on the same failure paths as
     * the wrapper methods. The boxed result stays null when no value was obtained, which maps to
     * GLOBAL_UNKNOWN_ERROR.
     */
    @Override
    public final int deleteService(String serviceId) {
        try {
            Integer count = (Integer) callCounts.get("deleteService");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                this.callCounts.put("deleteService", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("deleteService", callCounts);
                    return this.deleteService(serviceId);
                }
                Integer result = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        result = service.getVersion(getLanguage(), serviceId);
                    }
                    this.callCounts.put("deleteService", 0);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("deleteService", callCounts);
                    return this.deleteService(serviceId);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                // The remote int is passed back untouched, so the caller must read it with the
                // same code table as the GlobalReturnEnum values.
                return result != null ? result : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Same int-returning shape as deleteService, with getTicketState as the remote call; its int
     * result, or GLOBAL_UNKNOWN_ERROR when none was obtained, is what the caller sees.
     */
    @Override
    public final int invalidateService(String serviceId) {
        try {
            Integer count = (Integer) callCounts.get("invalidateService");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callCounts.put("invalidateService", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("invalidateService", callCounts);
                    return this.invalidateService(serviceId);
                }
                Integer result = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        result = service.getTicketState(this.getLanguage(), serviceId);
                    }
                    this.callCounts.put("invalidateService", 0);
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("invalidateService", callCounts);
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
     * Every error response built here carries an empty ServiceInformation array, so callers
     * reading the list get zero entries instead of null on those paths. readTicketField receives
     * the list option, the caller's language and the credentials as JSON.
     */
    @Override
    public final ServiceListReturnedData getServicesList(int serviceListOption, String language, CallerCredentials callerCredentials) {
        try {
            Integer count = (Integer) callCounts.get("getServicesList");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("getServicesList", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new ServiceListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode(), new ServiceInformation[0]);
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new ServiceListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode(), new ServiceInformation[0]);
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getServicesList", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getServicesList(serviceListOption, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.readTicketField(serviceListOption, language, new Gson().toJson(callerCredentials));
                    }
                    callCounts.put("getServicesList", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getServicesList", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getServicesList(serviceListOption, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                // When res is present the array comes from the decoded JSON, so its presence
                // depends on the reply, not on this method.
                return res == null
                        ? new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0])
                        : new Gson().fromJson(res, ServiceListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
    }

    /**
     * Same scheme as serviceContextInformation, sending the client's language, the service id and
     * credentials JSON to loadTicketData. The fixed text log messages only mark which branch ran.
     */
    @Override
    public final TariffListReturnedData getTariffList(String serviceId, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose("GET TARIFF LIST LIGNE 678");
            Integer count = (Integer) callCounts.get("getTariffList");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 680");
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callCounts.put("getTariffList", 0);
                return new TariffListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 691");
                    return new TariffListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 697");
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("getTariffList", callCounts);
                    return this.getTariffList(serviceId, callerCredentials);
                }
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 707");
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.loadTicketData(this.getLanguage(), serviceId, new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    callCounts.put("getTariffList", 0);
                } catch (DeadObjectException e) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 719");
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("getTariffList", callCounts);
                    return getTariffList(serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 732");
                TariffListReturnedData result;
                // Both outcomes go into one local before returning, so the path taken is logged
                // first.
                if (res == null) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 735");
                    result = new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                } else {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 740");
                    result = new Gson().fromJson(res, TariffListReturnedData.class);
                }
                return result;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Returns the boxed Integer from checkCapability, sent the client's language, or null on every
     * failure path, including a spent budget, no context, a missing wallet app, a null
     * remoteService and a swallowed exception; callers must treat null as no answer.
     */
    @Override
    public final Integer getUserConnectionStatusOnEmulatedCard() {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("getUserConnectionStatusOnEmulatedCard");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("getUserConnectionStatusOnEmulatedCard", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return null;
            }
            Context context = getContext();
            if (context == null || !isWalletAppInstalled(context)) {
                return null;
            }
            if (!connected) {
                bindWalletService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserConnectionStatusOnEmulatedCard", callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return getUserConnectionStatusOnEmulatedCard();
            }
            Integer res = null;
            try {
                RemoteService2 service = remoteService;
                if (service != null) {
                    res = service.checkCapability(getLanguage());
                } else {
                    res = null;
                }
                callCounts.put("getUserConnectionStatusOnEmulatedCard", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException e) {
                connected = false;
                bindWalletService();
                Thread.sleep(1500L);
                CallCounter.increment("getUserConnectionStatusOnEmulatedCard", callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return getUserConnectionStatusOnEmulatedCard();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            AppUtils.logVerbose("GET connection status on emulated card received " + res);
            return res;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    /**
     * Returns GLOBAL_UNKNOWN_ERROR without reading its arguments or contacting the wallet service.
     */
    @Override
    public final int checkForFrontApplicationUpdate(String applicationVersion, String serviceId, String language,
            CallerCredentials callerCredentials) {
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Like checkForFrontApplicationUpdate, answers with GLOBAL_UNKNOWN_ERROR without any remote
     * call.
     */
    @Override
    public final int checkForWalletApplicationUpdate(String serviceId, String language, CallerCredentials callerCredentials) {
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Returns a constant, independent of connection state.
     */
    @Override
    public final String getLogs() {
        return "";
    }

    /**
     * This overload, keyed by tariff id, returns GLOBAL_UNKNOWN_ERROR without contacting the
     * service; the overload taking an article code and a tariff number is the one that reaches
     * updateTicket.
     */
    @Override
    public final int selectTariff(String serviceId, CallerCredentials callerCredentials, String tariffId, String couponValue) {
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    /**
     * Same scheme with an int result from countTickets, sent the caller's language and credentials
     * JSON. When the wallet app is missing it returns the literal 2 rather than a GlobalReturnEnum
     * code, unlike the other status-code methods.
     */
    @Override
    public final int checkEligibility(String language, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("checkEligibility");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("checkEligibility", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return 2;
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkEligibility", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.checkEligibility(language, callerCredentials);
                }
                // Starting from GLOBAL_UNKNOWN_ERROR means a swallowed exception leaves that code
                // in place, while a null remoteService sets null, which the return line maps to
                // the same code.
                Integer result = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        result = service.countTickets(language, new Gson().toJson(callerCredentials));
                    } else {
                        result = null;
                    }
                    callCounts.put("checkEligibility", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkEligibility", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.checkEligibility(language, callerCredentials);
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
     * Same scheme as the other wrapper methods; decodeTicket receives the client's language, the
     * account id, the user info array and credentials as JSON, and the service id. Its reply is
     * decoded into RemoteUserConnectionReturnedData, and the error codes match the other
     * wrapper-returning methods.
     */
    @Override
    public final RemoteUserConnectionReturnedData connectRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId,
            CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("connectRemoteUser");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callCounts.put("connectRemoteUser", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new RemoteUserConnectionReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new RemoteUserConnectionReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!connected) {
                    bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("connectRemoteUser", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = remoteService;
                    if (service != null) {
                        res = service.decodeTicket(getLanguage(), accountId, new Gson().toJson(remoteUserInfo), serviceId,
                                new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    callCounts.put("connectRemoteUser", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    connected = false;
                    bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("connectRemoteUser", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return (res == null)
                        ? new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, RemoteUserConnectionReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Same argument shape and flow as connectRemoteUser, but the call goes to encodeTicket, the
     * retries are counted under their own key, and the reply is decoded into
     * RemoteUserUpdateReturnedData.
     */
    @Override
    public final RemoteUserUpdateReturnedData updateRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId,
            CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("updateRemoteUser");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callCounts.put("updateRemoteUser", 0);
                return new RemoteUserUpdateReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new RemoteUserUpdateReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateRemoteUser", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.encodeTicket(this.getLanguage(), accountId, new Gson().toJson(remoteUserInfo), serviceId,
                                new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    callCounts.put("updateRemoteUser", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    connected = false;
                    bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("updateRemoteUser", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return (res == null)
                        ? new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, RemoteUserUpdateReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Third of the remote-user methods with the same argument shape: the call goes to sealTicket,
     * retries are counted under their own key, and the reply is decoded into
     * RemoteUserCreationReturnedData, with the same error codes.
     */
    @Override
    public final RemoteUserCreationReturnedData createRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId,
            CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("createRemoteUser");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("createRemoteUser", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new RemoteUserCreationReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new RemoteUserCreationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("createRemoteUser", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.sealTicket(getLanguage(), accountId, new Gson().toJson(remoteUserInfo), serviceId,
                                new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    callCounts.put("createRemoteUser", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    connected = false;
                    bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("createRemoteUser", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return (res == null)
                        ? new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, RemoteUserCreationReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Same scheme with the caller's language, not getLanguage: writeConfig receives language,
     * service id and credentials JSON, and the reply is decoded into InUseTariffInfoReturnedData.
     * A null remoteService still resets the count and yields GLOBAL_UNKNOWN_ERROR.
     */
    @Override
    public final InUseTariffInfoReturnedData getInUseTariffInfo(String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("getInUseTariffInfo");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callCounts.put("getInUseTariffInfo", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new InUseTariffInfoReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new InUseTariffInfoReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getInUseTariffInfo", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getInUseTariffInfo(serviceId, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.writeConfig(language, serviceId, new Gson().toJson(callerCredentials));
                    }
                    callCounts.put("getInUseTariffInfo", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("getInUseTariffInfo", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getInUseTariffInfo(serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return res == null
                        ? new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, InUseTariffInfoReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * readConfig takes the service id before the caller's language, the reverse of
     * getInUseTariffInfo, followed by credentials JSON; the reply is decoded into
     * LoadedTariffListReturnedData with the usual codes.
     */
    @Override
    public final LoadedTariffListReturnedData getLoadedTariffList(String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("getLoadedTariffList");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("getLoadedTariffList", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new LoadedTariffListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new LoadedTariffListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getLoadedTariffList", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getLoadedTariffList(serviceId, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.readConfig(serviceId, language, new Gson().toJson(callerCredentials));
                    } else {
                        res = null;
                    }
                    callCounts.put("getLoadedTariffList", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("getLoadedTariffList", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.getLoadedTariffList(serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return (res == null)
                        ? new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, LoadedTariffListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Sends the coupon value, service id, caller's language and credentials JSON to
     * validateSession and decodes the reply into CouponListReturnedData; a spent budget, missing
     * app or missing reply gives the usual codes.
     */
    @Override
    public final CouponListReturnedData checkCoupon(String couponValue, String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));
            Integer count = (Integer) callCounts.get("checkCoupon");
            if ((count != null ? count : 0) >= 3) {
                this.callCounts.put("checkCoupon", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new CouponListReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new CouponListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkCoupon", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.checkCoupon(couponValue, serviceId, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.validateSession(couponValue, serviceId, language, new Gson().toJson(callerCredentials));
                    }
                    callCounts.put("checkCoupon", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("checkCoupon", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.checkCoupon(couponValue, serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return res == null
                        ? new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, CouponListReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Reports through the callback instead of a return value: onInstallFinishedWith receives
     * REMOTE_SERVICE_V2_NOT_AVAILABLE, WALLET_APP_NOT_INSTALLED or GLOBAL_UNKNOWN_ERROR on the
     * failure paths. On the main path the callback is wrapped with this client in an
     * EmbeddedInstallCallbackV3 and handed to requestTicket, so the final result arrives later
     * through that wrapper.
     */
    @Override
    public final void installService(String serviceId, CallerCredentials callerCredentials, ServiceInstallationCallback callback,
            String serviceNotificationTitle, String serviceNotificationDescription, String serviceNotificationErrorTitle,
            String serviceNotificationErrorDescription, String serviceNotificationSuccessTitle,
            String serviceNotificationSuccessDescription, Intent intentToOpenWhenNotificationIsTouched,
            int notificationValue, int notificationExtra, int notificationOption) {
        try {
            Integer count = (Integer) callCounts.get("installService");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("installService", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                callback.onInstallFinishedWith(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
                return;
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    callback.onInstallFinishedWith(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                    return;
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("installService", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    installService(serviceId, callerCredentials, callback, serviceNotificationTitle,
                            serviceNotificationDescription, serviceNotificationErrorTitle, serviceNotificationErrorDescription,
                            serviceNotificationSuccessTitle, serviceNotificationSuccessDescription,
                            intentToOpenWhenNotificationIsTouched, notificationValue, notificationExtra, notificationOption);
                    return;
                }
                Context applicationContext = context.getApplicationContext();
                // The embedded install service starts, on the application context and with all
                // notification texts, the intent and the three ints, before the remote request is
                // made. A dead-binder retry re-enters the method and reaches this point again, so
                // it is started once per pass.
                EmbeddedInstallService.Companion.startInstallService(applicationContext, serviceNotificationTitle,
                        serviceNotificationDescription, serviceNotificationErrorTitle, serviceNotificationErrorDescription,
                        serviceNotificationSuccessTitle, serviceNotificationSuccessDescription,
                        intentToOpenWhenNotificationIsTouched, notificationValue, notificationExtra, notificationOption);
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        service.requestTicket(getLanguage(), serviceId, new Gson().toJson(callerCredentials),
                                new EmbeddedInstallCallbackV3(this, callback));
                    }
                    // Reset as soon as requestTicket returns; the install outcome is still pending
                    // at this point.
                    callCounts.put("installService", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return;
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("installService", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    installService(serviceId, callerCredentials, callback, serviceNotificationTitle,
                            serviceNotificationDescription, serviceNotificationErrorTitle, serviceNotificationErrorDescription,
                            serviceNotificationSuccessTitle, serviceNotificationSuccessDescription,
                            intentToOpenWhenNotificationIsTouched, notificationValue, notificationExtra, notificationOption);
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    // Unlike the data methods, a non-dead failure is reported to the callback as
                    // GLOBAL_UNKNOWN_ERROR so the caller is not left waiting.
                    callback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    return;
                }
            }
            // Reached only when there is no context, since every other path returns earlier.
            callback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            callback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    /**
     * Same scheme, sending the transaction id, service id, caller's language and credentials JSON
     * to signTicket and decoding the reply into LoadTariffReturnedData. A retry resends the same
     * transaction id.
     */
    @Override
    public final LoadTariffReturnedData loadTariff(String transactionId, String serviceId, String language, CallerCredentials callerCredentials) {
        try {
            Integer count = (Integer) callCounts.get("loadTariff");
            if ((count != null ? count : 0) >= 3) {
                callCounts.put("loadTariff", 0);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new LoadTariffReturnedData(GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode());
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return new LoadTariffReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("loadTariff", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.loadTariff(transactionId, serviceId, language, callerCredentials);
                }
                String res = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        res = service.signTicket(transactionId, serviceId, language, new Gson().toJson(callerCredentials));
                    }
                    callCounts.put("loadTariff", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("loadTariff", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.loadTariff(transactionId, serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return res == null
                        ? new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode())
                        : new Gson().fromJson(res, LoadTariffReturnedData.class);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    /**
     * Stores the language in the base class; methods that call getLanguage pick it up on their
     * next call, while those taking a language argument send what their caller passes.
     */
    @Override
    public final void setNewLanguage(String language) {
        try {
            setLanguage(language);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Counts retries under a constant key instead of the method name, keeping this overload's
     * budget separate from every other entry. updateTicket receives the arguments in its own
     * order: client language, service id, tariff number, credentials JSON, article code, coupon
     * value. The int result, or a GlobalReturnEnum code on failure, is returned as in
     * deleteService.
     */
    @Override
    public final int selectTariff(String serviceId, CallerCredentials callerCredentials, String articleCode, int tariffNumber,
            String couponValue) {
        try {
            Integer count = (Integer) callCounts.get("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD");
            if ((count != null ? count : 0) >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                this.callCounts.put("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }
            Context context = this.getContext();
            if (context != null) {
                if (!isWalletAppInstalled(context)) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }
                if (!this.connected) {
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    CallCounter.increment("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", callCounts);
                    return selectTariff(serviceId, callerCredentials, articleCode, tariffNumber, couponValue);
                }
                Integer result = null;
                try {
                    RemoteService2 service = this.remoteService;
                    if (service != null) {
                        // The tariff number goes across as a plain int, while only the credentials
                        // are serialized to JSON.
                        result = service.updateTicket(getLanguage(), serviceId, tariffNumber,
                                new Gson().toJson(callerCredentials), articleCode, couponValue);
                    }
                    this.callCounts.put("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", 0);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                } catch (DeadObjectException e) {
                    this.connected = false;
                    this.bindWalletService();
                    Thread.sleep(1500L);
                    CallCounter.increment("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", callCounts);
                    AppUtils.logVerbose(new Gson().toJson(callCounts));
                    return this.selectTariff(serviceId, callerCredentials, articleCode, tariffNumber, couponValue);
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
}
