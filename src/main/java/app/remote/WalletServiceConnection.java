/*
 * Bridges SDK calls to a remote AIDL service hosted in a separate wallet application, binding to
 * it on demand and turning each call into the strings and codes the remote interface takes.
 * bindRemoteService starts an asynchronous bind, and onServiceConnected stores the interface and
 * sets connected; each counted method reads connected before calling out. Credentials, user data
 * and info arrays are serialized with Gson, and JSON replies are parsed back into the SDK's
 * returned-data types. A per-method entry in callCounts limits how often a method rebinds and
 * calls itself again before it gives up with an unavailable code.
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

import aidl.RemoteServiceConstants;
import aidl.RemoteServiceInterface;
import aidl.RemoteServiceProxy;
import counters.CallCounter;
import observables.ObservableFactory;
import app.storage.AppPreferences;
import io.reactivex.rxjava3.disposables.Disposable;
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

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Wallet service connection bound to the version 4 remote service of the wallet application.
 *
 * Features:
 * - Remote service method call counter.
 * - Binder handling (DeadObjectException inside methods).
 */
public final class WalletServiceConnection extends ZensaRelService implements ServiceConnection {

    /**
     * Set in onServiceConnected to either the in-process interface or a proxy over the binder, and
     * null until the first connection. onServiceDisconnected leaves the old reference in place, so
     * code must test connected as well as this field. Every remote call below is guarded by a null
     * check on it.
     */
    public RemoteServiceInterface remoteService = null;
    /**
     * True only between onServiceConnected and either onServiceDisconnected or a
     * DeadObjectException caught in a counted method. Counted methods read it to choose between
     * calling the service now and binding, sleeping and retrying. The hooks such as
     * onApplicationStarted just return while it is false.
     */
    public boolean connected = false;
    /**
     * Built by listenForRemoteServiceStatus around the caller's status interface. The connection
     * callbacks notify it only when it is non-null, so connection changes that happen before that
     * registration reach no one.
     */
    public RemoteStatusBridge remoteStatusListener = null;
    /**
     * Holds the one live subscription made by listenForRemoteServiceStatus; a later registration
     * disposes it before storing its replacement.
     */
    public Disposable statusSubscription = null;

    /**
     * One permit, taken for the whole of bindRemoteService and given back in its finally block, so
     * the early returns inside that method still release it.
     */
    public final Semaphore connectLock = new Semaphore(1);

    // METHOD CALLS COUNTER
    public final HashMap<String, Integer> callCounts = new HashMap<>();

    /**
     * Passes a null context, so ensureSessionId stores nothing. While getContext() returns null,
     * the counted methods take their null-context branches and return GLOBAL_UNKNOWN_ERROR
     * results, unless their count has already reached the limit.
     */
    public WalletServiceConnection() {
        this(null, "", "");
    }

    /**
     * The superclass must receive the context first, because ensureSessionId reads it back through
     * getContext(). Any failure while creating the session id goes to toTreat, so this step never
     * makes construction throw.
     */
    public WalletServiceConnection(Context context, String applicationName, String language) {
        super(context, applicationName, language);
        try {
            // Creating the id here lets getUserData and storeUserData find one already saved when
            // a context was given, since neither of them calls ensureSessionId itself.
            ensureSessionId();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    // ---------------- Utilities ----------------

    public static boolean isWalletApplicationInstalled(Context context) {
        // Asks the package manager for the wallet package's application info. getApplicationInfo
        // throws NameNotFoundException for a package that is not installed, which is logged
        // through toTreat and turned into false. The context must be non-null; every caller in
        // this class checks getContext() first. The counted methods repeat this lookup on each
        // attempt, including every recursive retry.
        try {
            context.getPackageManager()
                    .getApplicationInfo("eu.zensarel.walletapplication", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionExtensionKt.toTreat(e);
            return false;
        }
    }

    /**
     * Saves a fresh random UUID as the session id only when the preferences hold no
     * PREF_CURRENT_SESSION_ID entry or the preferences object is null, so repeated calls keep the
     * first id. With a null context nothing is stored. The same key is read back by getUserData,
     * storeUserData and both broadcast-receiver methods, which send it to the remote service.
     */
    public final void ensureSessionId() {
        try {
            Context ctx = getContext();
            if (ctx != null) {
                SharedPreferences sp = new AppPreferences(ctx).getPreferences();
                if (sp == null || !sp.contains("PREF_CURRENT_SESSION_ID")) {
                    // A second AppPreferences wrapper over the same context does the write; the
                    // one above is used only for the presence check.
                    new AppPreferences(ctx).saveSessionId(UUID.randomUUID().toString());
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    // ---------------- Binding / Robustness ----------------

    public final synchronized void bindRemoteService() {
        // Starts an asynchronous bind and returns before any connection exists; connected changes
        // only when Android later calls onServiceConnected. The method is synchronized on this
        // instance, like both connection callbacks, and also holds connectLock. It returns without
        // binding when there is no context, when already connected, or when the wallet package is
        // missing. Callers in this class sleep 1500 ms after it so the callback has time to arrive
        // before they check connected again.
        try {
            connectLock.acquire();

            if (getContext() == null) return;
            // A live connection is reused. Only a caller that saw connected false, or a counted
            // method that cleared it after a DeadObjectException, gets past this check to a new
            // bind.
            if (connected) return;

            if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                return;
            }

            // The identity hash tells apart log lines coming from different instances of this
            // connection.
            AppUtils.logVerbose("TRY TO CONNECT SERVICE VERSION 4 WITH ADDRESS : " + System.identityHashCode(this));

            // The action string is set alongside the explicit component below; bindService needs
            // an explicit intent on current Android versions, and the component supplies it.
            Intent intent = new Intent("aidlRemoteServicev4");

            // explicit package + class of the wallet remote service
            intent.setComponent(new ComponentName(
                    "eu.zensarel.walletapplication",
                    "eu.zensarel.sdkticketing.RemoteServicev4"
            ));

            if (getContext() != null) {
                Context applicationContext = getContext().getApplicationContext();
                if (applicationContext != null) {
                    // Binding through the application context ties the connection to the
                    // application rather than to whatever context, possibly an activity, was
                    // passed in. BIND_AUTO_CREATE makes Android start the remote service if it is
                    // not yet running. The boolean result of bindService is not read, so a refused
                    // bind shows only as connected still being false on the next check.
                    applicationContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
                }
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        } finally {
            // Runs on every exit above, including the early returns and caught exceptions, so the
            // permit is always back for the next bind.
            connectLock.release();
        }
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        // Android calls this on the main thread once a bind succeeds. queryLocalInterface returns
        // the service object only when it lives in this process; otherwise it returns null and
        // calls go through RemoteServiceProxy, which wraps the raw binder. remoteService is
        // assigned before connected and before the listener runs, so onRemoteServiceConnected
        // already sees the new interface.
        try {

            int version = RemoteServiceConstants.VERSION;

            if (service != null) {
                // The descriptor must equal the one the remote stub registered; any mismatch makes
                // queryLocalInterface return null, and the proxy path is taken.
                IInterface iface = service.queryLocalInterface("eu.zensarel.sdkticketing.v4.RemoteServiceInterfaceAidlV4");
                if (iface != null && iface instanceof RemoteServiceInterface) {
                    remoteService = (RemoteServiceInterface) iface;
                } else {
                    remoteService = new RemoteServiceProxy(service);
                }
            } else {
                // With a null binder the field is cleared, yet connected still becomes true below.
                // A counted method then skips the remote call, resets its count and returns its
                // GLOBAL_UNKNOWN_ERROR result.
                remoteService = null;
            }

            AppUtils.logVerbose("SERVICE CONNECTED WITH ADDRESS : " + System.identityHashCode(remoteService));

            connected = true;

            // The listener is told last, after both fields are updated.
            if (remoteStatusListener != null) remoteStatusListener.onRemoteServiceConnected();

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        // Android calls this when the remote process stops or crashes. The binding itself stays
        // registered, and Android may call onServiceConnected again when the service restarts. The
        // listener hears of the loss first, then connected is cleared so the next counted call
        // binds again; remoteService keeps its old value.
        try {
            if (remoteStatusListener != null) {
                remoteStatusListener.onRemoteServiceDisconnected();
            }

            connected = false;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    // ---------------- SDK Methods ----------------

    @Override
    public final CouponListReturnedData checkCoupon(String couponValue,
                                              String serviceId,
                                              String language,
                                              CallerCredentials callerCredentials) {

        // Follows the flow shared by the counted methods. A stored count of 3 or more for this key
        // resets it to 0 and returns REMOTE_SERVICE_V2_NOT_AVAILABLE. A missing context gives
        // GLOBAL_UNKNOWN_ERROR, and a missing wallet package gives WALLET_APP_NOT_INSTALLED. When
        // not connected it binds, waits 1.5 s, updates the count and calls itself again. When
        // connected it calls the service, resets the count and parses the JSON reply, and a null
        // reply becomes GLOBAL_UNKNOWN_ERROR.
        CouponListReturnedData retour = null;
        try {
            // The whole map is logged, so this line shows the counts of every method key, not just
            // this one.
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            // Worked cases: with no entry yet compteur is null and the call goes on; with 2 it
            // goes on; with 3 it takes this branch, which is what ends the chain of recursive
            // retries. Resetting to 0 gives the next call a fresh allowance.
            Integer compteur = callCounts.get("checkCoupon");
            if (compteur != null && compteur >= 3) {
                callCounts.put("checkCoupon", 0);

                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                return new CouponListReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            // Without a context the method can neither check the package nor bind, so it returns
            // an unknown-error result and leaves the counter untouched.
            if (getContext() != null) {

                // The check repeats on each recursive retry, so a wallet removed during the
                // retries ends the chain with WALLET_APP_NOT_INSTALLED.
                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    return new CouponListReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    // The sleep blocks the calling thread for 1.5 s per retry. Android delivers
                    // onServiceConnected on the main thread, so these methods must run off it for
                    // the wait to let connected change.
                    Thread.sleep(1500);
                    CallCounter.increment("checkCoupon", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    // The recursive call starts again from the top, where the limit check reads
                    // the entry just updated by CallCounter.increment. If the connection arrived
                    // during the sleep, the retry reaches the remote call; if not, another bind
                    // and sleep follow, each adding a stack frame.
                    return checkCoupon(couponValue, serviceId, language, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        // Credentials cross the binder as a Gson JSON string, not as an object;
                        // couponValue, serviceId and language pass unchanged in the same order as
                        // the parameters.
                        retourString = remoteService.checkCoupon(
                                couponValue,
                                serviceId,
                                language,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    // The reset runs after any attempt that did not throw, including when
                    // remoteService was null and nothing was sent, so a completed attempt always
                    // clears earlier failures for this key.
                    callCounts.put("checkCoupon", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    // A DeadObjectException means the remote process has died. Clearing connected
                    // first lets bindRemoteService get past its connected check, and the retry
                    // then falls under the same count limit as the not-connected path.
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("checkCoupon", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return checkCoupon(couponValue, serviceId, language, callerCredentials);
                } catch (Exception iae) {
                    // Other failures, such as a RemoteException that is not a dead binder or an
                    // error thrown by Gson while serializing, are logged and leave retourString
                    // null, which becomes GLOBAL_UNKNOWN_ERROR below; they are not retried.
                    ExceptionExtensionKt.toTreat(iae);
                }

                if (retourString == null) {
                    retour = new CouponListReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    // Gson fills the result from the reply's fields. A malformed reply throws
                    // JsonSyntaxException, which the outer catch turns into a GLOBAL_UNKNOWN_ERROR
                    // result.
                    CouponListReturnedData response_object =
                            (CouponListReturnedData) new Gson().fromJson(
                                    retourString,
                                    CouponListReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new CouponListReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            // The outer catch also receives InterruptedException from the sleeps, so an
            // interrupted wait ends in the same unknown-error result.
            ExceptionExtensionKt.toTreat(e);
            retour = new CouponListReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final int checkEligibility(String language, CallerCredentials callerCredentials) {
        // Same counted flow as checkCoupon but returning a raw int code. The local is a nullable
        // Integer, so a path that never assigns it, such as an exception before the remote call,
        // still ends in GLOBAL_UNKNOWN_ERROR through the final line.
        Integer retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("checkEligibility");

            if (compteur != null && compteur >= 3) {
                callCounts.put("checkEligibility", 0);

                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    // eligibility status returned when the wallet application is missing
                    return 2;
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);
                    CallCounter.increment("checkEligibility", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return checkEligibility(language, callerCredentials);
                }

                // Setting the code before the try means that when remoteService is null the method
                // returns it while still resetting the count.
                retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

                try {
                    if (remoteService != null) {
                        // The remote int is boxed into retour. Here the language comes from the
                        // parameter, not from getLanguage().
                        retour = remoteService.checkEligibility(language, new Gson().toJson(callerCredentials));
                    }

                    callCounts.put("checkEligibility", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("checkEligibility", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    // The retry passes the same language and credentials, so every level of
                    // recursion sends identical arguments.
                    return checkEligibility(language, callerCredentials);

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

            } else {
                retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retour != null ? retour : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public final int checkForFrontApplicationUpdate(
            String applicationVersion,
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // Neither counted nor binding: the call goes out only if remoteService is already set,
        // even when connected is false after a disconnect. Any exception, DeadObjectException
        // included, yields GLOBAL_UNKNOWN_ERROR, and the context and package checks are skipped.
        int retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            if (remoteService != null) {
                retour = remoteService.checkForFrontApplicationUpdate(
                        applicationVersion,
                        serviceId,
                        language,
                        new Gson().toJson(callerCredentials)
                );
            }

        } catch (Exception e) {
            retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            ExceptionExtensionKt.toTreat(e);
        }

        return retour;
    }

    @Override
    public final int checkForWalletApplicationUpdate(
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // The same direct call as checkForFrontApplicationUpdate, without the application version.
        // Before the first connection remoteService is null and the method returns
        // GLOBAL_UNKNOWN_ERROR without contacting anything.
        int retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            if (remoteService != null) {
                retour = remoteService.checkForWalletApplicationUpdate(
                        serviceId,
                        language,
                        new Gson().toJson(callerCredentials)
                );
            }

        } catch (Exception e) {
            retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            ExceptionExtensionKt.toTreat(e);
        }

        return retour;
    }

    @Override
    public final void checkIfWalletNeedUpdate(
            WalletApplicationNeedUpdateInterface walletApplicationNeedUpdateInterface) {

        // Gives its answer only through the callback. It calls onRequestFailed when the wallet is
        // missing or not connected; otherwise the remote service gets a WalletUpdateListener2
        // wrapping the caller's interface and replies through it. With a null context, or a null
        // remoteService while connected, the callback is never called. It does not bind, so a
        // connection must already exist.
        try {
            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()) || !connected) {
                    walletApplicationNeedUpdateInterface.onRequestFailed();
                } else {
                    if (remoteService != null) {
                        // The wrapper is the object the service holds and calls back on, so the
                        // caller's interface is reached only through it.
                        remoteService.checkIfWalletNeedUpdate(new WalletUpdateListener2(walletApplicationNeedUpdateInterface));
                    }
                }
            }

        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    @Override
    public final RemoteUserConnectionReturnedData connectRemoteUser(
            String accountId,
            InfoElement[] remoteUserInfo,
            String serviceId,
            CallerCredentials callerCredentials) {

        // Counted like checkCoupon under its own key. The info array and the credentials are each
        // serialized to JSON. The language sent is getLanguage() from the superclass, which the
        // constructor or setNewLanguage sets, not a parameter.
        RemoteUserConnectionReturnedData retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("connectRemoteUser");

            // The map is logged before and after the reset, so the pair of log lines shows this
            // key at its limit and then at 0.
            if (compteur != null && compteur >= 3) {

                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                callCounts.put("connectRemoteUser", 0);

                String json3 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json3);

                return new RemoteUserConnectionReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new RemoteUserConnectionReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("connectRemoteUser", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        // The remote order is language, accountId, info JSON, serviceId,
                        // credentials JSON; this differs from the Java parameter order, and the
                        // retries keep the Java order.
                        retourString = remoteService.connectRemoteUser(
                                getLanguage(),
                                accountId,
                                new Gson().toJson(remoteUserInfo),
                                serviceId,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("connectRemoteUser", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("connectRemoteUser", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                if (retourString == null) {
                    retour = new RemoteUserConnectionReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    RemoteUserConnectionReturnedData response_object =
                            (RemoteUserConnectionReturnedData) new Gson().fromJson(
                                    retourString,
                                    RemoteUserConnectionReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new RemoteUserConnectionReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new RemoteUserConnectionReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final RemoteUserCreationReturnedData createRemoteUser(
            String accountId,
            InfoElement[] remoteUserInfo,
            String serviceId,
            CallerCredentials callerCredentials) {

        // Mirrors connectRemoteUser step for step, with its own createRemoteUser key and
        // RemoteUserCreationReturnedData results. Changing the two together keeps their retry
        // limits and error codes matching.
        RemoteUserCreationReturnedData retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("createRemoteUser");

            if (compteur != null && compteur >= 3) {
                callCounts.put("createRemoteUser", 0);

                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                return new RemoteUserCreationReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new RemoteUserCreationReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("createRemoteUser", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        // Same remote argument order as connectRemoteUser: language first, then
                        // accountId, the info array as JSON, serviceId and the credentials as
                        // JSON.
                        retourString = remoteService.createRemoteUser(
                                getLanguage(),
                                accountId,
                                new Gson().toJson(remoteUserInfo),
                                serviceId,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("createRemoteUser", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("createRemoteUser", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                if (retourString == null) {
                    retour = new RemoteUserCreationReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    RemoteUserCreationReturnedData response_object =
                            (RemoteUserCreationReturnedData) new Gson().fromJson(
                                    retourString,
                                    RemoteUserCreationReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new RemoteUserCreationReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new RemoteUserCreationReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final int deleteService(String serviceId) {
        // Counted call returning an int. Unlike checkEligibility, retour is not set in advance, so
        // a null remoteService or a caught failure that is not a dead binder leaves it null, and
        // the final line returns GLOBAL_UNKNOWN_ERROR.
        Integer retour = null;

        try {
            Integer compteur = callCounts.get("deleteService");

            // Here the map is logged before the reset, so the log shows the count at its limit
            // rather than the value after reset.
            if (compteur != null && compteur >= 3) {
                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                callCounts.put("deleteService", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    // The map is logged before the increment, so the logged value is the count
                    // from before this retry.
                    CallCounter.increment("deleteService", callCounts);
                    return deleteService(serviceId);
                }

                try {
                    if (remoteService != null) {
                        // The language goes first, then the service id; no credentials are sent
                        // for this call.
                        retour = remoteService.deleteService(getLanguage(), serviceId);
                    }

                    callCounts.put("deleteService", 0);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("deleteService", callCounts);
                    return deleteService(serviceId);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

            } else {
                retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retour != null ? retour : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public final ApplicationInformationReturnedData getApplicationInformation(String serviceId) {
        // Counted call without credentials. Its outer catch builds no result; instead the final
        // return substitutes a GLOBAL_UNKNOWN_ERROR object whenever retour is still null, which
        // also covers a reply whose JSON parses to null.
        ApplicationInformationReturnedData retour = null;

        try {
            Integer compteur = callCounts.get("getApplicationInformation");

            if (compteur != null && compteur >= 3) {
                callCounts.put("getApplicationInformation", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                return new ApplicationInformationReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    return new ApplicationInformationReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getApplicationInformation", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getApplicationInformation(serviceId);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        // The remote call takes getLanguage() and the service id only; on success
                        // the count is reset without logging the map.
                        retourString = remoteService.getApplicationInformation(getLanguage(), serviceId);
                    }

                    callCounts.put("getApplicationInformation", 0);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("getApplicationInformation", callCounts);
                    return getApplicationInformation(serviceId);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new ApplicationInformationReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    retour = (ApplicationInformationReturnedData)
                            new Gson().fromJson(
                                    retourString,
                                    ApplicationInformationReturnedData.class
                            );
                }

            } else {
                retour = new ApplicationInformationReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retour != null ? retour :
                new ApplicationInformationReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
    }

    @Override
    public final InUseTariffInfoReturnedData getInUseTariffInfo(
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // Counted call in which the remote call puts language before serviceId, the reverse of the
        // Java parameter order, while getLoadedTariffList sends serviceId first. Each order must
        // match its remote method, so swapping the arguments would put each value in the other's
        // place.
        InUseTariffInfoReturnedData retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("getInUseTariffInfo");

            if (compteur != null && compteur >= 3) {

                // Logged before the reset and again after it, giving the count at its limit and
                // then at 0.
                String jsonV3 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(jsonV3);

                callCounts.put("getInUseTariffInfo", 0);

                String jsonPut = new Gson().toJson(callCounts);
                AppUtils.logVerbose(jsonPut);

                return new InUseTariffInfoReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new InUseTariffInfoReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getInUseTariffInfo", callCounts);

                    String jsonV3 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(jsonV3);

                    return getInUseTariffInfo(serviceId, language, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.getInUseTariffInfo(
                                language,
                                serviceId,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("getInUseTariffInfo", 0);

                    String jsonPut = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(jsonPut);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    // On this retry path the map is logged both before and after the increment, so
                    // the two lines show the count around the update.
                    String jsonV3 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(jsonV3);

                    CallCounter.increment("getInUseTariffInfo", callCounts);

                    String jsonPut = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(jsonPut);

                    return getInUseTariffInfo(serviceId, language, callerCredentials);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new InUseTariffInfoReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    InUseTariffInfoReturnedData response_object =
                            (InUseTariffInfoReturnedData) new Gson().fromJson(
                                    retourString,
                                    InUseTariffInfoReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new InUseTariffInfoReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new InUseTariffInfoReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final LoadedTariffListReturnedData getLoadedTariffList(
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // Counted call that sends serviceId, then the language parameter, then the JSON
        // credentials; its results and error codes follow checkCoupon.
        LoadedTariffListReturnedData retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("getLoadedTariffList");

            if (compteur != null && compteur >= 3) {
                callCounts.put("getLoadedTariffList", 0);

                String json3 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json3);

                return new LoadedTariffListReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new LoadedTariffListReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getLoadedTariffList", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getLoadedTariffList(serviceId, language, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.getLoadedTariffList(
                                serviceId,
                                language,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("getLoadedTariffList", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getLoadedTariffList", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getLoadedTariffList(serviceId, language, callerCredentials);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new LoadedTariffListReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    LoadedTariffListReturnedData response_object =
                            (LoadedTariffListReturnedData) new Gson().fromJson(
                                    retourString,
                                    LoadedTariffListReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new LoadedTariffListReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new LoadedTariffListReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final String getLogs() {
        return "";
    }

    @Override
    public final PurchasedHistoryReturnedData getPurchaseHistory(
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // Counted call with no opening log of the map. The parsed reply is assigned without a cast
        // because fromJson with a Class argument already returns that type.
        PurchasedHistoryReturnedData retour = null;

        try {
            Integer compteur = callCounts.get("getPurchaseHistory");

            if (compteur != null && compteur >= 3) {
                callCounts.put("getPurchaseHistory", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                return new PurchasedHistoryReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    return new PurchasedHistoryReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getPurchaseHistory", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getPurchaseHistory(serviceId, language, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.getPurchaseHistory(
                                serviceId,
                                language,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("getPurchaseHistory", 0);

                    String json = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getPurchaseHistory", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getPurchaseHistory(serviceId, language, callerCredentials);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new PurchasedHistoryReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    retour = new Gson().fromJson(
                            retourString,
                            PurchasedHistoryReturnedData.class
                    );
                }

            } else {
                retour = new PurchasedHistoryReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new PurchasedHistoryReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final ServiceListReturnedData getServicesList(
            int fromContactless,
            String language,
            CallerCredentials callerCredentials) {

        // Counted call in which every error result built here carries an empty ServiceInformation
        // array, so callers get a non-null list on those paths. fromContactless is an int passed
        // to the service unchanged. The outer catch does not assign retour, so the final fallback
        // covers exceptions.
        ServiceListReturnedData retour = null;

        try {
            Integer compteur = callCounts.get("getServicesList");

            if (compteur != null && compteur >= 3) {
                callCounts.put("getServicesList", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                return new ServiceListReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode(),
                        new ServiceInformation[0]
                );
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    return new ServiceListReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode(),
                            new ServiceInformation[0]
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getServicesList", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getServicesList(fromContactless, language, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        // The int flag, the language parameter and the JSON credentials go out in
                        // the same order as the Java parameters.
                        retourString = remoteService.getServicesList(
                                fromContactless,
                                language,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("getServicesList", 0);

                    String json = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getServicesList", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getServicesList(fromContactless, language, callerCredentials);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new ServiceListReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                            new ServiceInformation[0]
                    );
                } else {
                    ServiceListReturnedData response_object =
                            (ServiceListReturnedData) new Gson().fromJson(
                                    retourString,
                                    ServiceListReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new ServiceListReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                        new ServiceInformation[0]
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retour != null ? retour :
                new ServiceListReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                        new ServiceInformation[0]
                );
    }

    @Override
    public final TariffListReturnedData getTariffList(
            String serviceId,
            CallerCredentials callerCredentials) {

        // Counted call with no language parameter; getLanguage() supplies it. The fixed verbose
        // messages mark which branch ran. On both retry paths the map is logged before the
        // increment, so each logged map holds the count from before that retry.
        TariffListReturnedData retour = null;

        try {
            AppUtils.logVerbose("GET TARIFF LIST LIGNE 678");

            Integer compteur = callCounts.get("getTariffList");

            if (compteur != null && compteur >= 3) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 680");

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                callCounts.put("getTariffList", 0);

                return new TariffListReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 691");
                    return new TariffListReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 697");
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("getTariffList", callCounts);
                    return getTariffList(serviceId, callerCredentials);
                }

                AppUtils.logVerbose("GET TARIFF LIST LIGNE 707");

                String retourString = null;

                try {
                    if (remoteService != null) {
                        // The remote order is language, serviceId, JSON credentials.
                        retourString = remoteService.getTariffList(
                                getLanguage(),
                                serviceId,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("getTariffList", 0);

                } catch (DeadObjectException deadBinder) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 719");
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("getTariffList", callCounts);
                    return getTariffList(serviceId, callerCredentials);

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                AppUtils.logVerbose("GET TARIFF LIST LIGNE 732");

                if (retourString == null) {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 735");
                    retour = new TariffListReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    AppUtils.logVerbose("GET TARIFF LIST LIGNE 740");
                    retour = (TariffListReturnedData) new Gson().fromJson(
                            retourString,
                            TariffListReturnedData.class
                    );
                }

            } else {
                retour = new TariffListReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new TariffListReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final Integer getUserConnectionStatusOnEmulatedCard() {
        // Counted call whose result is a nullable Integer. The limit, a missing wallet package and
        // a missing context all return null rather than an error code, so null means no status; a
        // value reaches the caller only after a completed remote call.
        Integer retour = null;

        try {
            String json0 = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json0);

            Integer compteur = callCounts.get("getUserConnectionStatusOnEmulatedCard");

            if (compteur != null && compteur >= 3) {
                callCounts.put("getUserConnectionStatusOnEmulatedCard", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                // retour has not been assigned yet, so the limit path returns null.
                return retour;
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()))
                    return retour;

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getUserConnectionStatusOnEmulatedCard", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getUserConnectionStatusOnEmulatedCard();
                }

                try {
                    if (remoteService != null) {
                        // Only the language is sent; the status is tied to whatever session the
                        // remote service holds, as no session id goes with this call.
                        retour = remoteService.getUserConnectionStatusOnEmulatedCard(getLanguage());
                    }

                    callCounts.put("getUserConnectionStatusOnEmulatedCard", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getUserConnectionStatusOnEmulatedCard", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getUserConnectionStatusOnEmulatedCard();

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                AppUtils.logVerbose("GET connection status on emulated card received " + retour);

            } else return retour;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retour;
    }

    @Override
    public final User getUserData() {
        // Counted call returning a User or null. The stored session id is sent with the language;
        // the JSON reply is logged and parsed with Gson, which returns null for a null input, so a
        // reply that never arrived gives null. A null context, a missing wallet package or the
        // limit also give null.
        Integer compteur = null;

        try {
            String json0 = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json0);

            compteur = callCounts.get("getUserData");

            if (compteur != null && compteur >= 3) {
                callCounts.put("getUserData", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                return null;
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()))
                    return null;

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getUserData", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getUserData();
                }

                String dataJsonEncoded = null;

                try {
                    if (remoteService != null) {
                        // The session id is read from preferences on every attempt, so it must
                        // already have been saved, which the constructor's ensureSessionId does
                        // when given a context.
                        dataJsonEncoded = remoteService.getUserData(
                                new AppPreferences(getContext())
                                        .getString("PREF_CURRENT_SESSION_ID", ""),
                                getLanguage()
                        );
                    }

                    callCounts.put("getUserData", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("getUserData", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return getUserData();

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                AppUtils.logVerbose("GET USER data json encoded received " + dataJsonEncoded);

                return new Gson().fromJson(dataJsonEncoded, User.class);
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return null;
    }

    @Override
    public final void installService(
            String serviceId,
            CallerCredentials callerCredentials,
            ServiceInstallationCallback serviceInstallationCallback,
            String serviceNotificationTitle,
            String serviceNotificationDescription,
            String serviceNotificationErrorTitle,
            String serviceNotificationErrorDescription,
            String serviceNotificationSuccessTitle,
            String serviceNotificationSuccessDescription,
            Intent intentToOpenWhenNotificationIsTouched,
            int smallIconId,
            int colorIconId,
            int flags) {

        // Counted void method that reports only through serviceInstallationCallback. Every early
        // exit (limit, missing package, missing context, failure) calls onInstallFinishedWith with
        // a code. A successful hand-off sends no code here, leaving the outcome to
        // ServiceInstallListener, which gets this connection and the caller's callback. The
        // retries recurse with all thirteen arguments unchanged.
        try {
            Integer compteur = callCounts.get("installService");

            if (compteur != null && compteur >= 3) {
                callCounts.put("installService", 0);

                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                serviceInstallationCallback.onInstallFinishedWith(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
                // The explicit return is needed because the method is void; without it execution
                // would go on to the context check and the remote call.
                return;
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    serviceInstallationCallback.onInstallFinishedWith(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                    return;
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("installService", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    installService(
                            serviceId,
                            callerCredentials,
                            serviceInstallationCallback,
                            serviceNotificationTitle,
                            serviceNotificationDescription,
                            serviceNotificationErrorTitle,
                            serviceNotificationErrorDescription,
                            serviceNotificationSuccessTitle,
                            serviceNotificationSuccessDescription,
                            intentToOpenWhenNotificationIsTouched,
                            smallIconId,
                            colorIconId,
                            flags
                    );
                    return;
                }

                // The embedded install service starts before the remote call, with the
                // notification texts, the intent opened when the notification is touched, the icon
                // ids and the flags. It starts on each attempt that gets this far, so a
                // DeadObjectException retry that reconnects starts it again.
                EmbeddedInstallService.Companion.startInstallService(
                        getContext().getApplicationContext(),
                        serviceNotificationTitle,
                        serviceNotificationDescription,
                        serviceNotificationErrorTitle,
                        serviceNotificationErrorDescription,
                        serviceNotificationSuccessTitle,
                        serviceNotificationSuccessDescription,
                        intentToOpenWhenNotificationIsTouched,
                        smallIconId,
                        colorIconId,
                        flags
                );

                try {
                    if (remoteService != null) {
                        // The listener is built with this connection as well as the callback, so
                        // it can reach back into this object when the service reports.
                        remoteService.installService(
                                getLanguage(),
                                serviceId,
                                new Gson().toJson(callerCredentials),
                                new ServiceInstallListener(this, serviceInstallationCallback)
                        );
                    }

                    // The count is reset once the install request has been handed over, not when
                    // the install finishes.
                    callCounts.put("installService", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("installService", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    installService(
                            serviceId,
                            callerCredentials,
                            serviceInstallationCallback,
                            serviceNotificationTitle,
                            serviceNotificationDescription,
                            serviceNotificationErrorTitle,
                            serviceNotificationErrorDescription,
                            serviceNotificationSuccessTitle,
                            serviceNotificationSuccessDescription,
                            intentToOpenWhenNotificationIsTouched,
                            smallIconId,
                            colorIconId,
                            flags
                    );
                    return;

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    // Failures other than a dead binder report GLOBAL_UNKNOWN_ERROR through the
                    // callback, after the embedded install service has already started.
                    serviceInstallationCallback.onInstallFinishedWith(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                }

            } else {
                serviceInstallationCallback.onInstallFinishedWith(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
            serviceInstallationCallback.onInstallFinishedWith(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }
    }

    @Override
    public final int invalidateService(String serviceId) {
        // Same shape as deleteService under the invalidateService key, including the null retour
        // fallback, logging the map before the reset at the limit, and logging before the
        // increment on retries.
        Integer retour = null;

        try {
            Integer compteur = callCounts.get("invalidateService");

            if (compteur != null && compteur >= 3) {
                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                callCounts.put("invalidateService", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext())) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("invalidateService", callCounts);
                    return invalidateService(serviceId);
                }

                try {
                    if (remoteService != null) {
                        // The language and service id are the only arguments; as in deleteService,
                        // no credentials go with this call.
                        retour = remoteService.invalidateService(getLanguage(), serviceId);
                    }

                    callCounts.put("invalidateService", 0);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("invalidateService", callCounts);
                    return invalidateService(serviceId);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

            } else {
                retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retour != null ? retour : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public final void listenForRemoteServiceStatus(
            RemoteServiceStatusInterface remoteServiceStatusInterface) {

        // Registers the caller for connection events and starts the status observable. The new
        // bridge replaces any earlier listener, so only the latest caller hears onServiceConnected
        // and onServiceDisconnected. Each item the observable emits goes to a RemoteConnectTrigger
        // built on this connection, and errors go to ThrowableLogger.
        try {

            remoteStatusListener =
                    new RemoteStatusBridge(this, remoteServiceStatusInterface);

            // An existing subscription that is still live is disposed before the assignment
            // below replaces it.
            if (statusSubscription != null && !statusSubscription.isDisposed()) {
                if (statusSubscription != null) {
                    statusSubscription.dispose();
                }
            }

            AppUtils.logVerbose("LAUNCHING REMOTE SERVICE OBSERVABLE");

            TimeUnit unit = TimeUnit.SECONDS;

            // Keeping the Disposable lets the next registration end this subscription; nothing
            // else in this class disposes it.
            statusSubscription = ObservableFactory.create()
                    .subscribe(
                            new RemoteConnectTrigger(this),
                            ThrowableLogger.INSTANCE
                    );

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final LoadTariffReturnedData loadTariff(
            String transactionId,
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // Counted call sending transactionId, serviceId, the language parameter and the JSON
        // credentials in the same order as the Java parameters; results and error codes mirror
        // checkCoupon.
        LoadTariffReturnedData retour = null;

        try {
            Integer compteur = callCounts.get("loadTariff");

            if (compteur != null && compteur >= 3) {
                callCounts.put("loadTariff", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                return new LoadTariffReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new LoadTariffReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("loadTariff", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return loadTariff(transactionId, serviceId, language, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.loadTariff(
                                transactionId,
                                serviceId,
                                language,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("loadTariff", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("loadTariff", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return loadTariff(transactionId, serviceId, language, callerCredentials);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new LoadTariffReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    LoadTariffReturnedData response_object =
                            (LoadTariffReturnedData) new Gson().fromJson(
                                    retourString,
                                    LoadTariffReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new LoadTariffReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new LoadTariffReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final void onApplicationStarted(Application application, CallerCredentials callerCredentials) {
        // Forwards the JSON credentials only when the wallet is installed and connected; otherwise
        // it returns without binding, so a call made before the first connection sends nothing.
        // The application argument is not sent.
        try {
            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()) || !connected)
                    return;

                if (remoteService != null) {
                    remoteService.onApplicationStarted(new Gson().toJson(callerCredentials));
                }
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    @Override
    public final void registerBroadcastReceiverCheckApplicationInstalled(
            EmulatedCardUpdateInterface ecui) {

        // Not counted and not binding: it does nothing unless installed and connected. Before
        // sending, ensureSessionId makes sure an id is stored; that id goes to the service with an
        // EmulatedCardUpdateForwarder wrapping the caller's interface, through which updates come
        // back.
        try {
            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()) || !connected)
                    return;

                ensureSessionId();

                if (remoteService != null) {
                    remoteService.registerBroadcastReceiverCheckApplicationInstalled(
                            new AppPreferences(getContext())
                                    .getString("PREF_CURRENT_SESSION_ID", ""),
                            new EmulatedCardUpdateForwarder(ecui)
                    );
                }
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    @Override
    public final int selectTariff(
            String serviceId,
            CallerCredentials callerCredentials,
            String tariffId,
            String couponValue) {

        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public final ServiceContextInformationReturnedData serviceContextInformation(
            String serviceId,
            CallerCredentials callerCredentials) {

        // Counted call that sends getLanguage(), the service id and the JSON credentials; results
        // and error codes follow checkCoupon.
        ServiceContextInformationReturnedData retour = null;

        try {
            Integer compteur = callCounts.get("serviceContextInformation");

            if (compteur != null && compteur >= 3) {
                callCounts.put("serviceContextInformation", 0);

                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                return new ServiceContextInformationReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new ServiceContextInformationReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("serviceContextInformation", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return serviceContextInformation(serviceId, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.serviceContextInformation(
                                getLanguage(),
                                serviceId,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("serviceContextInformation", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("serviceContextInformation", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return serviceContextInformation(serviceId, callerCredentials);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                if (retourString == null) {
                    retour = new ServiceContextInformationReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    ServiceContextInformationReturnedData response_object =
                            (ServiceContextInformationReturnedData) new Gson().fromJson(
                                    retourString,
                                    ServiceContextInformationReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new ServiceContextInformationReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new ServiceContextInformationReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final void setNewLanguage(String language) {
        // Changes the language kept by the superclass. Methods that send getLanguage() use the new
        // value on their next call, while those taking a language parameter keep using their
        // argument.
        try {
            setLanguage(language);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void storeUserData(User user) {
        // Counted void call with no result: the limit, a missing context and a missing package end
        // it silently. It sends the stored session id, the user as JSON and getLanguage(). Its
        // DeadObjectException path calls itself with no return after it, which ends the same way
        // because nothing follows that catch in the method.
        Integer compteur = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            compteur = callCounts.get("storeUserData");

            if (compteur != null && compteur >= 3) {
                callCounts.put("storeUserData", 0);

                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                return;
            }

            if (getContext() != null) {

                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()))
                    return;

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("storeUserData", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    // As in the other counted methods, the call is retried after binding, under
                    // the same attempt limit.
                    storeUserData(user);
                    return;
                }

                try {
                    AppUtils.logVerbose("CALL STORE USER DATA FOR");

                    if (remoteService != null) {
                        // The session id comes first, then the user JSON, then the language,
                        // matching the remote method's order.
                        remoteService.storeUserData(
                                new AppPreferences(getContext())
                                        .getString("PREF_CURRENT_SESSION_ID", ""),
                                new Gson().toJson(user),
                                getLanguage()
                        );
                    }

                    callCounts.put("storeUserData", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("storeUserData", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    storeUserData(user);

                } catch (Exception ex) {
                    ExceptionExtensionKt.toTreat(ex);
                }
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void unRegisterBroadcastReceiverCheckApplicationInstalled(
            EmulatedCardUpdateInterface ecui) {

        try {
            if (getContext() != null) {

                // Like the registration method it returns quietly when not connected, so nothing
                // is unregistered after the service has disconnected.
                if (!WalletServiceConnection.isWalletApplicationInstalled(getContext()) || !connected)
                    return;

                if (remoteService != null) {
                    // Only the session id goes to the service; the ecui argument is not passed on.
                    remoteService.unRegisterBroadcastReceiverCheckApplicationInstalled(
                            new AppPreferences(getContext())
                                    .getString("PREF_CURRENT_SESSION_ID", "")
                    );
                }
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    @Override
    public final RemoteUserUpdateReturnedData updateRemoteUser(
            String accountId,
            InfoElement[] remoteUserInfo,
            String serviceId,
            CallerCredentials callerCredentials) {

        // Counted call built like connectRemoteUser and createRemoteUser, under the
        // updateRemoteUser key and returning RemoteUserUpdateReturnedData; the remote order is
        // again language, accountId, info JSON, serviceId and credentials JSON.
        RemoteUserUpdateReturnedData retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("updateRemoteUser");

            if (compteur != null && compteur >= 3) {
                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                callCounts.put("updateRemoteUser", 0);

                return new RemoteUserUpdateReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new RemoteUserUpdateReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("updateRemoteUser", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.updateRemoteUser(
                                getLanguage(),
                                accountId,
                                new Gson().toJson(remoteUserInfo),
                                serviceId,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("updateRemoteUser", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("updateRemoteUser", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                if (retourString == null) {
                    retour = new RemoteUserUpdateReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    RemoteUserUpdateReturnedData response_object =
                            (RemoteUserUpdateReturnedData) new Gson().fromJson(
                                    retourString,
                                    RemoteUserUpdateReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new RemoteUserUpdateReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new RemoteUserUpdateReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final UpdateStatusOrderReturnedData updateStatusOrder(
            int emvStatusCode,
            int contactlessStatusCode,
            int orderCode,
            InfoElement[] pspParam,
            String transactionId,
            String reason,
            String authorizationNumber,
            String couponValue,
            String serviceId,
            String language,
            CallerCredentials callerCredentials) {

        // Counted call forwarding eleven arguments. The pspParam array and the credentials become
        // JSON, and the rest pass unchanged in the same order as the Java parameters. Both retry
        // paths repeat the full list, so adding a parameter means changing all three calls.
        UpdateStatusOrderReturnedData retour = null;

        try {
            String json = new Gson().toJson(callCounts);
            AppUtils.logVerbose(json);

            Integer compteur = callCounts.get("updateStatusOrder");

            if (compteur != null && compteur >= 3) {
                String json2 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json2);

                // Logged before and after the reset, so the log pair shows the count at its limit
                // and then at 0.
                callCounts.put("updateStatusOrder", 0);

                String json3 = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json3);

                return new UpdateStatusOrderReturnedData(
                        GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode()
                );
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return new UpdateStatusOrderReturnedData(
                            GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode()
                    );
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("updateStatusOrder", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return updateStatusOrder(
                            emvStatusCode,
                            contactlessStatusCode,
                            orderCode,
                            pspParam,
                            transactionId,
                            reason,
                            authorizationNumber,
                            couponValue,
                            serviceId,
                            language,
                            callerCredentials
                    );
                }

                String retourString = null;

                try {
                    if (remoteService != null) {
                        retourString = remoteService.updateStatusOrder(
                                emvStatusCode,
                                contactlessStatusCode,
                                orderCode,
                                new Gson().toJson(pspParam),
                                transactionId,
                                reason,
                                authorizationNumber,
                                couponValue,
                                serviceId,
                                language,
                                new Gson().toJson(callerCredentials)
                        );
                    }

                    callCounts.put("updateStatusOrder", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("updateStatusOrder", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return updateStatusOrder(
                            emvStatusCode,
                            contactlessStatusCode,
                            orderCode,
                            pspParam,
                            transactionId,
                            reason,
                            authorizationNumber,
                            couponValue,
                            serviceId,
                            language,
                            callerCredentials
                    );

                } catch (Exception iae) {
                    ExceptionExtensionKt.toTreat(iae);
                }

                if (retourString == null) {
                    retour = new UpdateStatusOrderReturnedData(
                            GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                    );
                } else {
                    UpdateStatusOrderReturnedData response_object =
                            (UpdateStatusOrderReturnedData) new Gson().fromJson(
                                    retourString,
                                    UpdateStatusOrderReturnedData.class
                            );
                    retour = response_object;
                }

            } else {
                retour = new UpdateStatusOrderReturnedData(
                        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
                );
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retour = new UpdateStatusOrderReturnedData(
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()
            );
        }

        return retour;
    }

    @Override
    public final int selectTariff(
            String serviceId,
            CallerCredentials callerCredentials,
            String articleCode,
            int categoryNumber,
            String couponValue) {

        // Counted under the SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD key rather than the method
        // name. The int result uses the same null fallback as deleteService, so a null
        // remoteService or a caught failure gives GLOBAL_UNKNOWN_ERROR.
        Integer retour = null;

        try {
            Integer compteur = callCounts.get("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD");

            if (compteur != null && compteur >= 3) {
                String json = new Gson().toJson(callCounts);
                AppUtils.logVerbose(json);

                callCounts.put("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", 0);
                return GlobalReturnEnum.REMOTE_SERVICE_V2_NOT_AVAILABLE.getCode();
            }

            if (getContext() != null) {

                if (!isWalletApplicationInstalled(getContext())) {
                    return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
                }

                if (!connected) {
                    bindRemoteService();
                    Thread.sleep(1500);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    CallCounter.increment("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", callCounts);
                    return selectTariff(serviceId, callerCredentials, articleCode, categoryNumber, couponValue);
                }

                try {
                    if (remoteService != null) {
                        // The remote order differs from the Java one: language, serviceId,
                        // categoryNumber, JSON credentials, articleCode, couponValue. Reordering
                        // these would put values in the wrong remote slots.
                        retour = remoteService.selectTariff(
                                getLanguage(),
                                serviceId,
                                categoryNumber,
                                new Gson().toJson(callerCredentials),
                                articleCode,
                                couponValue
                        );
                    }

                    callCounts.put("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", 0);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                } catch (DeadObjectException deadBinder) {
                    connected = false;
                    bindRemoteService();
                    Thread.sleep(1500);

                    CallCounter.increment("SELECT_TARIFF_WITH_ARTICLE_CODE_METHOD", callCounts);

                    String json2 = new Gson().toJson(callCounts);
                    AppUtils.logVerbose(json2);

                    return selectTariff(serviceId, callerCredentials, articleCode, categoryNumber, couponValue);

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

            } else {
                retour = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        // The limit branch returns REMOTE_SERVICE_V2_NOT_AVAILABLE before reaching this line;
        // every path that falls through without a remote answer ends here in GLOBAL_UNKNOWN_ERROR.
        return retour != null ? retour : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }
}
