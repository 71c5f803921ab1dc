/*
 * Acts as the client side of a ticketing SDK that forwards each request to a separately installed
 * wallet application through an Android bound service. connectService asks for the bind through
 * the application context. onServiceConnected stores either the in-process interface or a binder
 * proxy in remoteInterface and sets bound; onServiceDisconnected clears bound. Most request
 * methods follow one sequence: check a per-method retry count in callCounts, check the context and
 * that the wallet package is installed, and bind and wait if not bound. They then call the remote
 * method, turn its JSON reply into a result object with Gson, and map any failure to an error
 * code. A session id kept in shared preferences is created on construction and sent with the
 * session-based remote calls.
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
import eu.zensarel.sdkticketing.user.domain.entities.WalletUserConnectStatus;

import counters.CallCounter;
import observables.ObservableFactory;
import app.storage.AppPreferences;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Semaphore;

/**
 * Extends the SDK service base class, which supplies getContext and getLanguage, and implements
 * ServiceConnection so it can pass itself to bindService. The binder callbacks therefore update
 * the same instance that answers requests. The bound flag declared just below is set true only in
 * onServiceConnected. It is set false on disconnect and whenever a remote call throws
 * DeadObjectException, and every request method reads it to choose between calling the wallet and
 * reconnecting first.
 */
public final class RemoteWalletService extends ZensaRelService implements ServiceConnection {

    // <editor-fold defaultstate="collapsed" desc="properties and constructors">
    public boolean bound;
    /**
     * Set only by onServiceConnected, to the same-process implementation when the binder offers
     * one and to a RemoteServiceProxy otherwise. It is not cleared on disconnect, so the request
     * methods go by bound, not by this field, to decide whether to reconnect. When it is null
     * while bound is true, a request skips its remote call and returns its error result.
     */
    public RemoteTicketingService remoteInterface;
    /**
     * Disposable of the observable started by listenForRemoteServiceStatus, kept so that a later
     * call can dispose the earlier subscription before it starts a new one.
     */
    public Disposable statusSubscription;
    /**
     * Single-permit semaphore taken around each bind attempt in connectService and released in its
     * finally block. As a result only one bindService request from this instance runs at a time,
     * including on the paths that return early.
     */
    public final Semaphore connectionLock = new Semaphore(1);
    /**
     * Null until listenForRemoteServiceStatus runs; both connection callbacks check it for null
     * before forwarding, so binding works without any listener.
     */
    public RemoteStatusForwarder remoteListener;// callback listener to notify of remote service connection status
    /**
     * Reconnect attempts per request, keyed by a fixed name that each method picks, usually its
     * own name. A method reads its entry with a default of zero and gives up when the entry
     * reaches three. It puts zero back after a remote call that returns without throwing, or when
     * it gives up, so a successful call starts the next one with a fresh budget.
     */
    public final HashMap<String, Integer> callCounts = new HashMap<String, Integer>();
    // </editor-fold>

    public RemoteWalletService() {
        // Passes a null context along with empty package and language values, so ensureSessionId
        // in the main constructor finds no context and stores nothing. Requests that check the
        // context then stop at that check and return their generic error result.
        this(null, "", "");
    }

    public RemoteWalletService(Context applicationContext, String androidManifestPackageName, String language) {
        // The superclass keeps the context and language that getContext and getLanguage return
        // later. It has to be set up before ensureSessionId below, which reads the context.
        super(applicationContext, androidManifestPackageName, language);
        // Any failure while creating the session id is only reported through toTreat, so
        // preference problems do not stop the object from being constructed.
        try {
            // to create a sessionId in prefered storage
            ensureSessionId();
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    /**
     * Looks the wallet package up with the package manager. getApplicationInfo throws
     * NameNotFoundException when the package is absent, and that exception is reported and turned
     * into false. Other runtime exceptions from the lookup are not caught here and reach the
     * caller's own catch block. The request methods call this before binding, so uninstalling the
     * wallet makes later calls answer WALLET_APP_NOT_INSTALLED, or null where there is no code,
     * instead of trying to bind.
     */
    public static boolean isWalletAppInstalled(Context ctx) {
        try {
            ctx.getPackageManager().getApplicationInfo("eu.zensarel.walletapplication", 0);
            return true;
        } catch (PackageManager.NameNotFoundException exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
        return false;
    }

    // <editor-fold defaultstate="collapsed" desc="private methods">

    public void ensureSessionId() {
        // Stores a random UUID as the session id the first time and leaves an existing one
        // untouched, so the id stays the same across instances for as long as the preferences
        // survive. It does nothing without a context. The id is read back under the same
        // preference key by getUserData, storeUserData and the event subscribe and clear calls.
        try {
            if (null != getContext()) {
                SharedPreferences pref = new AppPreferences(getContext()).getPreferences();
                // A null preferences object counts as having no id, so the save below is still
                // tried through a fresh AppPreferences.
                boolean hasSessionId = null != pref && pref.contains("PREF_CURRENT_SESSION_ID");
                if (!hasSessionId) {
                    // not set yet
                    // -> set it
                    new AppPreferences(getContext()).saveSessionId(UUID.randomUUID().toString());
                }
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    /**
     * Requests a bind to the wallet's service component and returns at once; bound becomes true
     * only later, when onServiceConnected runs. It does nothing without a context, when already
     * bound, or when the wallet package is missing. The method is synchronized on this instance,
     * the same monitor that both connection callbacks use, and it also holds connectionLock while
     * the attempt runs.
     */
    public synchronized void connectService() {
        try {
            // Taken inside the try so that the finally below releases the permit on every exit,
            // including the two early returns that follow.
            connectionLock.acquire();
            if (null == getContext() || bound) {
                return;
            }
            if (!isWalletAppInstalled(getContext())) {
                return;
            }
            // Logs the identity hash of this instance, which lets log readers tell apart several
            // service objects that try to bind.
            AppUtils.logVerbose("TRY TO CONNECT SERVICE WITH ADDRESS : " + System.identityHashCode(this));

            // The intent carries an action string and an explicit component. Setting the component
            // makes it an explicit intent, which Android requires for bindService on current
            // versions.
            Intent serviceIntent = new Intent("aidlRemoteService");
            String wPackage = "eu.zensarel.walletapplication";
            String wClazz = "eu.zensarel.sdkticketing.RemoteService";

            serviceIntent.setComponent(new ComponentName(wPackage, wClazz));
            Context ctx = getContext();
            // The bind goes through the application context, so it is not tied to a shorter-lived
            // context such as an activity. The boolean result of bindService is not read, so a
            // refused bind shows up only as bound staying false on the next check.
            Context appCtx = ctx != null ? ctx.getApplicationContext() : null;
            if (appCtx != null) {
                // BIND_AUTO_CREATE has Android start the remote service if it is not running yet,
                // so the wallet app does not need to be open for the bind to succeed.
                appCtx.bindService(
                        serviceIntent,
                        this,
                        Context.BIND_AUTO_CREATE
                );
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        } finally {
            connectionLock.release();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ServiceConnection*">
    @Override
    public synchronized void onServiceConnected(ComponentName className, IBinder service) {
        // Called by Android once the bind requested in connectService completes. It picks the
        // interface, sets bound and only then notifies remoteListener, so a listener that reacts
        // to the event already finds remoteInterface assigned.
        try {
            RemoteTicketingService remote;
            if (service == null) {
                // With a null binder the interface stays null, yet bound is still set true below.
                // Later requests then skip their remote call and return their error result instead
                // of reconnecting.
                remote = null;
            } else {
                // same process: use the local interface, otherwise go through the binder proxy
                IInterface localInterface = service.queryLocalInterface("eu.zensarel.sdkticketing.RemoteServiceInterfaceAIDL");
                // queryLocalInterface returns the Binder's own IInterface only when the service
                // lives in this process under the given descriptor. Across processes it returns
                // null, and the instanceof check sends that case to the proxy.
                if (localInterface instanceof RemoteTicketingService) {
                    remote = (RemoteTicketingService) localInterface;
                } else {
                    remote = new RemoteServiceProxy(service);
                }
            }

            this.remoteInterface = remote;

            AppUtils.logVerbose("SERVICE CONNECTED WITH ADDRESS : " + System.identityHashCode(this.remoteInterface));
            // Set only after remoteInterface is assigned; a request method that sees bound true
            // goes straight to its remote call.
            this.bound = true;
            if (null != remoteListener) {
                remoteListener.onRemoteServiceConnected();
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName arg0) {
        // Android calls this when the wallet's process goes away while the binding stays
        // registered. The listener hears about the disconnect before bound changes. Only bound is
        // cleared and remoteInterface keeps its old reference, so the next request sees bound
        // false and runs connectService again.
        try {
            if (null != remoteListener) {
                remoteListener.onRemoteServiceDisconnected();
            }
            this.bound = false;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="RemoteWalletService*">
    @Override
    public CouponListReturnedData checkCoupon(String couponValue, String serviceId, String language, CallerCredentials callerCredentials) {
        // Sends the coupon check to the wallet through fetchInfoElements and turns the JSON reply
        // into a CouponListReturnedData. This name is the method's key in callCounts. The retry
        // branches below call checkCoupon again with the same arguments, so only the count check
        // limits how deep that recursion goes.
        String connectMethodName = "checkCoupon";
        Integer defaultValue = 0;

        try {
            String result = null;

            AppUtils.logVerbose(new Gson().toJson(callCounts));

            // Worked trace with the wallet installed but never binding, assuming each
            // CallCounter.increment adds one. Count 0 binds, sleeps and recurses with 1, then with
            // 2, then with 3; at 3 this check resets the entry to 0 and returns
            // GLOBAL_UNKNOWN_ERROR. That makes three bind attempts and 4.5 seconds of sleeping.
            // The check runs before the context and install checks, so an exhausted count returns
            // the generic error even when the wallet is missing.
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            if (counted >= 3) {
                callCounts.put(connectMethodName, defaultValue);
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            // Checked after the count and before isWalletAppInstalled, which dereferences the
            // context.
            if (getContext() == null) {
                return new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new CouponListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            // Not bound: ask for a bind, wait 1500 ms, record the attempt, then start the call
            // over from the count check. If bound has become true by then, the recursive call
            // takes the remote path; otherwise it comes back here and uses up another attempt.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);

                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return checkCoupon(couponValue, serviceId, language, callerCredentials);
            }

            try {
                if (remoteInterface != null) {
                    // Credentials travel as a JSON string made by Gson, because the remote method
                    // takes plain strings. If remoteInterface is null the call is skipped and
                    // result stays null, so the method returns GLOBAL_UNKNOWN_ERROR even though
                    // the count is still reset.
                    result = remoteInterface.fetchInfoElements(
                            couponValue,
                            serviceId,
                            language,
                            new Gson().toJson(callerCredentials)
                    );
                }
                // Reached only when the remote call returns without throwing. Any other exception
                // skips this reset and leaves the count at whatever earlier reconnects set.
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // DeadObjectException means the binder's process has died. bound is cleared first
                // so that connectService binds again instead of returning at its bound check. The
                // retry then counts toward the same limit of three as the unbound path.
                bound = false;
                connectService();
                Thread.sleep(1500);

                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return checkCoupon(couponValue, serviceId, language, callerCredentials);
            } catch (Exception exc) {
                // Any other failure is only reported and leaves result null, which becomes
                // GLOBAL_UNKNOWN_ERROR below, with no retry.
                ExceptionExtensionKt.toTreat(exc);
            }

            CouponListReturnedData returnData = null;
            if (result == null) {
                returnData = new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                // The reply must be JSON that matches CouponListReturnedData. A malformed reply
                // makes Gson throw, and the outer catch then falls through to the
                // GLOBAL_UNKNOWN_ERROR result at the end.
                returnData = new Gson().fromJson(result, CouponListReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            // Also receives InterruptedException from Thread.sleep, so an interrupted wait ends
            // the call with the generic error result.
            ExceptionExtensionKt.toTreat(exc);
        }

        return new CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public int checkEligibility(String language, CallerCredentials callerCredentials) {
        // Asks the wallet through checkAvailability and returns its integer code directly, without
        // any JSON step. This starting value is the fallback when no remote call happens or the
        // call fails with anything other than a dead binder.
        int error = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        String connectMethodName = "checkEligibility";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            // Same three-attempt budget as the other requests, under the key checkEligibility;
            // once exhausted, the entry is reset so the next call starts from zero.
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);

            if (counted >= 3) {
                callCounts.put(connectMethodName, defaultValue);
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (getContext() == null) {
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (!isWalletAppInstalled(getContext())) {
                // wallet application not installed
                return 2;
            }

            // Unbound path: request the bind, wait 1.5 s, record the attempt and call again with
            // the same language and credentials, which runs every check from the top.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);

                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return checkEligibility(language, callerCredentials);
            }

            // Set again right before the remote call, so a null remoteInterface or a failed call
            // returns GLOBAL_UNKNOWN_ERROR.
            error = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            try {
                if (remoteInterface != null) {
                    // The language here comes from the parameter rather than getLanguage(), so
                    // setNewLanguage has no effect on this request.
                    error = remoteInterface.checkAvailability(
                            language,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Same dead-binder recovery as in checkCoupon: clear bound, rebind, wait, count
                // the attempt and retry from the top.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return checkEligibility(language, callerCredentials);
            } catch (Exception exc) {
                // Reported only; error still holds GLOBAL_UNKNOWN_ERROR and the count is not
                // reset.
                ExceptionExtensionKt.toTreat(exc);
            }

            return error;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public int checkForFrontApplicationUpdate(String applicationVersion, String serviceId, String language, CallerCredentials callerCredentials) {
        // Returns GLOBAL_UNKNOWN_ERROR at once without contacting the wallet; none of the
        // arguments are read.
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public int checkForWalletApplicationUpdate(String serviceId, String language, CallerCredentials callerCredentials) {
        // Returns GLOBAL_UNKNOWN_ERROR at once without contacting the wallet; none of the
        // arguments are read.
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public void checkIfWalletNeedUpdate(WalletApplicationNeedUpdateInterface walletApplicationNeedUpdateInterface) {
        // Unlike the request methods, this one never binds or retries. When the wallet is missing
        // or not bound yet, it reports onRequestFailed at once. With a null context, or when bound
        // with a null remoteInterface, the caller's interface receives no call at all.
        try {
            if (getContext() != null) {
                if (!isWalletAppInstalled(getContext()) || !bound) {
                    walletApplicationNeedUpdateInterface.onRequestFailed();
                } else {
                    if (remoteInterface != null) {
                        // The caller's interface is passed to the wallet wrapped in a
                        // WalletUpdateListener. The method returns right after registering, and
                        // any answer arrives later through that listener.
                        remoteInterface.registerNeedUpdateListener(new WalletUpdateListener(walletApplicationNeedUpdateInterface));
                    }
                }
            }
        } catch (Exception exc) {
            // An exception here is only reported, so the caller's interface is not told about it.
            ExceptionExtensionKt.toTreat(exc);
        }

    }

    @Override
    public RemoteUserConnectionReturnedData connectRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId, CallerCredentials callerCredentials) {
        // Forwards the account id and user info to the wallet through fetchTariffList and parses
        // the JSON reply into RemoteUserConnectionReturnedData. The info array and the credentials
        // are each serialised to JSON. The language comes from getLanguage(), which is the value
        // set at construction or by setNewLanguage.
        String connectMethodName = "connectRemoteUser";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);

            // Third recorded attempt: the map is logged, the entry for connectRemoteUser is reset,
            // the map is logged again, and the generic error result is returned.
            if (counted >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                // too many reconnection attempts: reset the counter and give up
                return new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            // Checked before any bind, so a missing wallet answers WALLET_APP_NOT_INSTALLED
            // without touching the count.
            if (!isWalletAppInstalled(getContext())) {
                return new RemoteUserConnectionReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind request, 1.5 s wait, recorded attempt, then a fresh call that
            // runs every check again, including the install check.
            if (!bound) {
                connectService();
                Thread.sleep(1500);

                CallCounter.increment(connectMethodName, callCounts);

                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
            }
            try {
                if (remoteInterface != null) {
                    // Gson writes a null remoteUserInfo array as the JSON text null instead of
                    // failing, so the wallet receives that literal for missing info.
                    result = remoteInterface.fetchTariffList(
                            getLanguage(),
                            accountId,
                            new Gson().toJson(remoteUserInfo),
                            serviceId,
                            new Gson().toJson(callerCredentials)
                    );
                }
                // Reset only after the remote call returns normally; a null remoteInterface also
                // reaches this point.
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry under the
                // same key and limit.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);

                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return connectRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
            } catch (Exception exc) {
                // Other remote failures leave result null, so the caller gets GLOBAL_UNKNOWN_ERROR
                // and the count keeps its current value.
                ExceptionExtensionKt.toTreat(exc);
            }

            RemoteUserConnectionReturnedData returnData = null;
            if (result == null) {
                returnData = new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                // A reply that does not parse as RemoteUserConnectionReturnedData throws here and
                // ends in the generic result after the outer catch.
                returnData = new Gson().fromJson(result, RemoteUserConnectionReturnedData.class);
            }
            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public RemoteUserCreationReturnedData createRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId, CallerCredentials callerCredentials) {
        // Same sequence as connectRemoteUser under its own counter key, except that the remote
        // method is fetchPurchase and the reply is parsed as RemoteUserCreationReturnedData.
        String connectMethodName = "createRemoteUser";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);

            // Limit reached after three recorded reconnects; resetting first means the caller's
            // next attempt gets a full budget again.
            if (counted >= 3) {
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                // too many reconnection attempts: reset the counter and give up
                return new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            // A missing wallet answers WALLET_APP_NOT_INSTALLED here and never binds.
            if (!isWalletAppInstalled(getContext())) {
                return new RemoteUserCreationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and rerun the whole method with
            // the same arguments.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
            }
            try {
                if (remoteInterface != null) {
                    // Arguments go in the order language, account id, info JSON, service id,
                    // credentials JSON; the language is read from getLanguage().
                    result = remoteInterface.fetchPurchase(
                            getLanguage(),
                            accountId,
                            new Gson().toJson(remoteUserInfo),
                            serviceId,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry through the
                // same count check.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return createRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            RemoteUserCreationReturnedData returnData = null;
            // A null result, from a skipped or failed call, becomes the generic error; otherwise
            // the JSON is parsed into the creation result.
            if (result == null) {
                returnData = new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, RemoteUserCreationReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public int deleteService(String serviceId) {
        // Returns the integer from the remote countItems call for the service id, or
        // GLOBAL_UNKNOWN_ERROR when there is none. Only the current language and the service id
        // are sent, with no credentials.
        String connectMethodName = "deleteService";
        Integer defaultValue = 0;

        try {
            // Unlike most methods, the map is not logged on entry; it is logged only when the
            // limit is hit or an attempt is recorded.
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (getContext() == null) {
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (!isWalletAppInstalled(getContext())) {
                return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
            }

            // Here the map is logged before the increment, so each log line shows the count from
            // before this attempt.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);

                return deleteService(serviceId);
            }

            // Boxed so that a skipped or failed call, which leaves null, can be told apart from
            // any code the wallet returns, including 0.
            Integer result = null;
            try {
                if (remoteInterface != null) {
                    // A null remoteInterface leaves result null, which the return below maps to
                    // GLOBAL_UNKNOWN_ERROR.
                    result = remoteInterface.countItems(getLanguage(), serviceId);
                }
                callCounts.put(connectMethodName, defaultValue);
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so the bind is requested again, wait, log, count and
                // retry.
                bound = false;
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);

                return deleteService(serviceId);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            // Unboxes the wallet's code when present; null means the call was skipped or threw
            // something other than a dead-binder error.
            return result != null ?
                    result :
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public ApplicationInformationReturnedData getApplicationInformation(String serviceId) {
        // Reads application data through fetchUserInfo with only the current language and the
        // service id, and parses the JSON into ApplicationInformationReturnedData.
        String connectMethodName = "getApplicationInformation";
        Integer defaultValue = 0;

        try {

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // After three recorded reconnects the entry is reset and the generic error returned;
            // this check comes before the context and install checks.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new ApplicationInformationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and run the method again from the
            // count check.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getApplicationInformation(serviceId);
            }
            try {
                if (remoteInterface != null) {
                    // No credentials are sent on this call; the language is read from
                    // getLanguage().
                    result = remoteInterface.fetchUserInfo(getLanguage(), serviceId);
                }
                callCounts.put(connectMethodName, defaultValue);
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry under the
                // same key.
                bound = false;
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);

                return getApplicationInformation(serviceId);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            ApplicationInformationReturnedData returnData = null;
            // A null result becomes the generic error; otherwise the JSON reply is parsed, and a
            // parse failure ends in the generic result via the outer catch.
            if (result == null) {
                returnData = new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, ApplicationInformationReturnedData.class);
            }
            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public InUseTariffInfoReturnedData getInUseTariffInfo(String serviceId, String language, CallerCredentials callerCredentials) {
        // Reads through fetchConfig and parses the reply into InUseTariffInfoReturnedData. This
        // method uses its language parameter, not getLanguage(), and passes language before
        // serviceId.
        String connectMethodName = "getInUseTariffInfo";
        Integer defaultValue = 0;

        try {

            AppUtils.logVerbose(new Gson().toJson(callCounts));


            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Exhausted budget: the map is logged, the entry reset, the map logged again, and the
            // generic result returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new InUseTariffInfoReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            // Unbound path: bind, wait 1.5 s, count the attempt and call again, which repeats
            // every check.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getInUseTariffInfo(serviceId, language, callerCredentials);
            }

            String result = null;
            try {
                if (remoteInterface != null) {
                    // Argument order is language, service id, then credentials as JSON.
                    result = remoteInterface.fetchConfig(
                            language,
                            serviceId,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and retry; the map is
                // logged before and after the increment.
                bound = false;
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getInUseTariffInfo(serviceId, language, callerCredentials);
            } catch (Exception exc) {
                // Other failures are reported and leave result null, giving the generic error
                // without a retry.
                ExceptionExtensionKt.toTreat(exc);
            }

            InUseTariffInfoReturnedData returnData = null;
            if (result == null) {
                returnData = new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, InUseTariffInfoReturnedData.class);
            }
            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public LoadedTariffListReturnedData getLoadedTariffList(String serviceId, String language, CallerCredentials callerCredentials) {
        // Reads through fetchReceipt and parses the reply into LoadedTariffListReturnedData. The
        // service id goes first and the language parameter second, followed by the credentials
        // JSON.
        String connectMethodName = "getLoadedTariffList";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the entry is reset and the generic result returned, before the
            // context and install checks.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new LoadedTariffListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and rerun the method with the same
            // arguments.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getLoadedTariffList(serviceId, language, callerCredentials);
            }

            try {
                if (remoteInterface != null) {
                    result = remoteInterface.fetchReceipt(serviceId, language, new Gson().toJson(callerCredentials));
                }
                // Reset after a normal return from the remote call; a null remoteInterface also
                // reaches this point and yields the generic error below.
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry within the
                // same three-attempt budget.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);

                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getLoadedTariffList(serviceId, language, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            LoadedTariffListReturnedData returnData = null;
            // A null result becomes the generic error; otherwise Gson parses the JSON reply.
            if (result == null) {
                returnData = new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, LoadedTariffListReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public String getLogs() {
        // Returns an empty string without contacting the wallet.
        return "";
    }

    @Override
    public PurchasedHistoryReturnedData getPurchaseHistory(String serviceId, String language, CallerCredentials callerCredentials) {
        // Reads through fetchLoadedTariffs with service id, language parameter and credentials
        // JSON, and parses the reply into PurchasedHistoryReturnedData.
        String connectMethodName = "getPurchaseHistory";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // After three recorded reconnects the entry is reset and the generic result returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new PurchasedHistoryReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and call again from the top.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getPurchaseHistory(serviceId, language, callerCredentials);
            }
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.fetchLoadedTariffs(
                            serviceId,
                            language,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and retry.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getPurchaseHistory(serviceId, language, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            PurchasedHistoryReturnedData returnData = null;
            // A null result becomes the generic error; otherwise the JSON reply is parsed into the
            // history result.
            if (result == null) {
                returnData = new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, PurchasedHistoryReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public ServiceListReturnedData getServicesList(int count, String language, CallerCredentials callerCredentials) {
        // Asks getLocalized for up to the given count of services, with count passed unchanged,
        // and parses the reply into ServiceListReturnedData. Every error result built in this
        // method carries an empty ServiceInformation array rather than null, so callers can
        // iterate those results without a null check.
        String connectMethodName = "getServicesList";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the entry is reset and an error result with an empty array is
            // returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
            }

            if (getContext() == null) {
                return new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
            }

            // A missing wallet answers WALLET_APP_NOT_INSTALLED, again with an empty service
            // array.
            if (!isWalletAppInstalled(getContext())) {
                return new ServiceListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode(), new ServiceInformation[0]);
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and call again with the same
            // count, language and credentials.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getServicesList(count, language, callerCredentials);
            }
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.getLocalized(
                            count,
                            language,
                            new Gson().toJson(callerCredentials)
                    );
                }

                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so the next bind request is not skipped, then retry
                // under the same key.
                bound = false;

                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getServicesList(count, language, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            ServiceListReturnedData returnData = null;
            if (result == null) {
                // A null result becomes the generic error with an empty array; a parsed reply
                // keeps whatever array the JSON holds.
                returnData = new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
            } else {
                returnData = new Gson().fromJson(result, ServiceListReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), new ServiceInformation[0]);
    }

    @Override
    public TariffListReturnedData getTariffList(String serviceId, CallerCredentials callerCredentials) {
        // Reads through fetchServiceInfo with getLanguage(), the service id and the credentials
        // JSON, and parses the reply into TariffListReturnedData. The fixed-text verbose logs only
        // mark which branch ran and carry no data.
        String connectMethodName = "getTariffList";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose("GET TARIFF LIST LIGNE 678");
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the map is logged, the entry reset and the generic result returned.
            if (counted >= 3) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 680");
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                return new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 691");
                return new TariffListReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, log, count the attempt and rerun; here the map is
            // logged before the increment.
            if (!bound) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 697");
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);
                return getTariffList(serviceId, callerCredentials);
            }
            AppUtils.logVerbose("GET TARIFF LIST LIGNE 707");
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.fetchServiceInfo(
                            getLanguage(),
                            serviceId,
                            new Gson().toJson(callerCredentials)
                    );
                }
                // Reset without a log line after a normal return from the remote call.
                callCounts.put(connectMethodName, defaultValue);
            } catch (DeadObjectException exc) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 719");
                // Dead binder: clear bound so connectService binds again, wait, count and retry.
                bound = false;
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);
                return getTariffList(serviceId, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }
            AppUtils.logVerbose("GET TARIFF LIST LIGNE 732");
            TariffListReturnedData returnData = null;
            // A null result, from a skipped or failed call, becomes the generic error; otherwise
            // the JSON reply is parsed.
            if (result == null) {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 735");
                returnData = new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                AppUtils.logVerbose("GET TARIFF LIST LIGNE 740");
                returnData = new Gson().fromJson(result, TariffListReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public Integer getUserConnectionStatusOnEmulatedCard() {
        // Always returns the integer value of STATUS_NOT_AVAILABLE; the wallet is not asked.
        return WalletUserConnectStatus.STATUS_NOT_AVAILABLE.getIntValue();
    }

    @Override
    public User getUserData() {
        // Returns the stored user from the wallet through queryStatus, keyed by this app's session
        // id. It returns null on any failure: an exhausted count, a missing context or wallet, a
        // null reply or a thrown exception. Callers must handle null.
        String connectMethodName = "getUserData";
        Integer defaultValue = 0;

        try {

            AppUtils.logVerbose(new Gson().toJson(callCounts));


            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Three recorded reconnects: the entry is reset and null is returned instead of a
            // user.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return null;
            }

            if (getContext() == null) {
                return null;
            }

            if (!isWalletAppInstalled(getContext())) {
                return null;
            }

            String userStr = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and call again.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getUserData();
            }
            try {
                if (remoteInterface != null) {
                    // The session id is read with a fallback default for when it is absent. This
                    // method does not call ensureSessionId first, unlike the event subscription.
                    userStr = remoteInterface.queryStatus(
                            new AppPreferences(getContext()).getString("PREF_CURRENT_SESSION_ID", ""),
                            getLanguage()
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and retry.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return getUserData();
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }
            // The raw JSON is logged before parsing.
            AppUtils.logVerbose("GET USER data json encoded received " + userStr);

            // Gson returns null for a null string, so a skipped or failed remote call gives null
            // here rather than an exception.
            return new Gson().fromJson(userStr, User.class);
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return null;
    }

    @Override
    public void installService(String serviceId, CallerCredentials callerCredentials, ServiceInstallationCallback serviceInstallationCallback, String serviceNotificationTitle, String serviceNotificationDescription, String serviceNotificationErrorTitle, String serviceNotificationErrorDescription, String serviceNotificationSuccessTitle, String serviceNotificationSuccessDescription, Intent intentToOpenWhenNotificationIsTouched, int notificationIcon, int errorIcon, int successIcon) {
        // Reports its outcome only through serviceInstallationCallback, never through a return
        // value. The count limit, a missing context or wallet, and any exception each call
        // onInstallFinishedWith with an error code. On the normal path the later result is left to
        // the callback registered with the wallet. serviceInstallationCallback must not be null,
        // because every failure path calls it.
        String connectMethodName = "installService";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the entry is reset and the failure is delivered through the callback
            // before returning.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                return;
            }

            if (getContext() == null) {
                serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                return;
            }

            if (!isWalletAppInstalled(getContext())) {
                serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
                return;
            }

            // Unbound path: bind, wait 1.5 s, count the attempt and rerun with every argument
            // unchanged. The recursive call returns nothing, so the explicit return below ends
            // this invocation once the retry has finished.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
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
                        notificationIcon, errorIcon, successIcon
                );
                return;
            }

            // The embedded install service is started with the notification texts and icons before
            // the wallet is asked. It is started on every attempt that reaches this point,
            // including a retry after a dead binder.
            EmbeddedInstallService.Companion.startInstallService(
                    getContext().getApplicationContext(),
                    serviceNotificationTitle,
                    serviceNotificationDescription,
                    serviceNotificationErrorTitle,
                    serviceNotificationErrorDescription,
                    serviceNotificationSuccessTitle,
                    serviceNotificationSuccessDescription,
                    intentToOpenWhenNotificationIsTouched,
                    notificationIcon, errorIcon, successIcon);

            try {
                if (remoteInterface != null) {
                    // registerCallback gives the wallet an EmbeddedInstallCallback that holds this
                    // service and the caller's callback, and completion is reported through it
                    // after this method returns. A null remoteInterface skips the registration, so
                    // no completion is reported for that attempt.
                    remoteInterface.registerCallback(
                            getLanguage(), serviceId,
                            new Gson().toJson(callerCredentials),
                            new EmbeddedInstallCallback(this, serviceInstallationCallback)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and rerun. No return
                // follows, but nothing after the try runs either, so the method ends when the
                // retry does.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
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
                        notificationIcon, errorIcon, successIcon
                );
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
                // Any other failure of the registration ends the install at once with
                // GLOBAL_UNKNOWN_ERROR through the caller's callback.
                serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
            // Covers failures outside the remote call, such as an interrupted sleep or an error
            // while starting the embedded install service.
            serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    @Override
    public int invalidateService(String serviceId) {
        // Returns the integer from the remote readCounter call for the service id, sent with
        // getLanguage(), or GLOBAL_UNKNOWN_ERROR when no value came back.
        String connectMethodName = "invalidateService";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the map is logged, the entry reset and the generic error returned.
            if (counted >= 3) {
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (getContext() == null) {
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (!isWalletAppInstalled(getContext())) {
                return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
            }

            // Unbound path: bind, wait 1.5 s, log, count the attempt and rerun with the same
            // service id.
            if (!bound) {
                connectService();
                Thread.sleep(1500);

                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);

                return invalidateService(serviceId);
            }

            // Boxed so that a skipped or failed call, which leaves null, stays distinct from any
            // code the wallet returns.
            Integer result = null;
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.readCounter(
                            getLanguage(),
                            serviceId
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry under the
                // same key.
                bound = false;
                connectService();
                Thread.sleep(1500);

                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);
                return invalidateService(serviceId);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            // Unboxes the wallet's code when present, or falls back to the generic error.
            return result != null ?
                    result :
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public void listenForRemoteServiceStatus(final RemoteServiceStatusInterface remoteServiceStatusInterface) {
        // Replaces remoteListener with a RemoteStatusForwarder around the caller's interface, so
        // later connection callbacks reach only the most recent caller. It then starts an
        // observable from ObservableFactory. ConnectRetryConsumer, built with this instance,
        // receives its items and ErrorLogConsumer.INSTANCE receives its errors.
        try {
            remoteListener = new RemoteStatusForwarder(this, remoteServiceStatusInterface);

            // A subscription that is still active is unsubscribed before it is replaced.
            if (statusSubscription != null && !statusSubscription.isDisposed()) {
                if (statusSubscription != null)
                    statusSubscription.dispose();
            }
            AppUtils.logVerbose("LAUNCHING REMOTE SERVICE OBSERVABLE");
            // The new Disposable is stored, so the next call to this method can dispose this
            // subscription; until then it keeps a reference to this instance through
            // ConnectRetryConsumer.
            statusSubscription = ObservableFactory.create()
                    .subscribe(
                            new ConnectRetryConsumer(this),
                            ErrorLogConsumer.INSTANCE);
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public LoadTariffReturnedData loadTariff(String transactionId, String serviceId, String language, CallerCredentials callerCredentials) {
        // Fetches ticket data for a transaction through fetchTicketData and parses the reply into
        // LoadTariffReturnedData. Transaction id, service id, language parameter and credentials
        // JSON are passed in that order.
        String connectMethodName = "loadTariff";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the entry is reset and the generic result returned.
            if (counted >= 3) {
                callCounts.put(connectMethodName, defaultValue);
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new LoadTariffReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            // Unbound path: bind, wait 1.5 s, count the attempt and rerun with the same
            // transaction.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return loadTariff(transactionId, serviceId, language, callerCredentials);
            }

            String result = null;
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.fetchTicketData(
                            transactionId,
                            serviceId,
                            language,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so a new bind is requested, then retry; the same
                // transaction id is sent again on the retry.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return loadTariff(transactionId, serviceId, language, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            LoadTariffReturnedData returnData = null;
            // A null result becomes the generic error; otherwise the JSON reply is parsed into the
            // load result.
            if (result == null) {
                returnData = new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, LoadTariffReturnedData.class);
            }

            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public void onApplicationStarted(Application application, CallerCredentials callerCredentials) {
        // Sends notifyCancel with the serialised credentials only when the wallet is installed and
        // already bound. It never binds, so a call made before the first connection does nothing,
        // and the Application argument is not read.
        try {
            // we check if service is globaly connected
            if (null != getContext() && isWalletAppInstalled(getContext())) {
                if (bound) {
                    if (remoteInterface != null) {
                        remoteInterface.notifyCancel(new Gson().toJson(callerCredentials));
                    }
                }
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public void registerBroadcastReceiverCheckApplicationInstalled(final EmulatedCardUpdateInterface emulatedCardUpdateInterface) {
        // Subscribes to wallet events under this app's session id, passing an EmulatedCardNotifier
        // that wraps the caller's interface. This happens only when the wallet is installed and
        // already bound; the method neither binds nor retries.
        try {
            // we check if service is globaly connected
            if (null != getContext() && isWalletAppInstalled(getContext())) {
                if (bound) {
                    // Run first so that the id read just below is the stored one rather than the
                    // fallback default.
                    ensureSessionId();
                    if (remoteInterface != null) {
                        remoteInterface.subscribeEvents(
                                new AppPreferences(getContext()).getString("PREF_CURRENT_SESSION_ID", ""),
                                new EmulatedCardNotifier(emulatedCardUpdateInterface)
                        );
                    }
                }
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public int selectTariff(String serviceId, CallerCredentials callerCredentials, String tariffId, String couponValue) {
        // The counter key is a fixed constant rather than the method name; it differs from every
        // other key used in this class, so these attempts are counted on their own.
        String connectMethodName = "SELECT_TARIFF_WITH_TARIFF_ID_METHOD";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the map is logged, the entry reset and the generic error returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (getContext() == null) {
                return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
            }

            if (!isWalletAppInstalled(getContext())) {
                return GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode();
            }

            // Unbound path: bind, wait 1.5 s, log, count the attempt and rerun with the same
            // tariff and coupon.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                CallCounter.increment(connectMethodName, callCounts);
                return selectTariff(serviceId, callerCredentials, tariffId, couponValue);
            }

            Integer result = null;
            try {
                if (remoteInterface != null) {
                    // Arguments go in the order language, service id, credentials JSON, tariff id,
                    // coupon value; the integer reply is returned as the result.
                    result = remoteInterface.validateTicket(
                            getLanguage(), serviceId,
                            new Gson().toJson(callerCredentials),
                            tariffId,
                            couponValue
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and retry.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return selectTariff(serviceId, callerCredentials, tariffId, couponValue);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }
            // Returns the wallet's code when present, or the generic error when the call was
            // skipped or failed.
            return result != null ?
                    result :
                    GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public int selectTariff(String serviceId, CallerCredentials callerCredentials, String articleCode, int cnt, String couponValue) {
        // Returns GLOBAL_UNKNOWN_ERROR at once without contacting the wallet; none of its
        // arguments are read.
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
    }

    @Override
    public ServiceContextInformationReturnedData serviceContextInformation(String serviceId, CallerCredentials callerCredentials) {
        // Reads context data through queryStatusWithId with getLanguage(), the service id and the
        // credentials JSON, and parses the reply into ServiceContextInformationReturnedData.
        String connectMethodName = "serviceContextInformation";
        Integer defaultValue = 0;

        try {
            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the entry is reset and the generic result returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new ServiceContextInformationReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            // Unbound path: bind, wait 1.5 s, count the attempt and rerun with the same arguments.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return serviceContextInformation(serviceId, callerCredentials);
            }

            String result = null;
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.queryStatusWithId(
                            getLanguage(), serviceId,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry under the
                // same key.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);

                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return serviceContextInformation(serviceId, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            ServiceContextInformationReturnedData returnData = null;
            // A null result becomes the generic error; otherwise the JSON reply is parsed.
            if (result == null) {
                returnData = new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, ServiceContextInformationReturnedData.class);
            }
            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }

        return new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public void setNewLanguage(String language) {
        // Changes the value returned by getLanguage(), which the methods that read it use from
        // their next call. Methods that take a language parameter are unaffected.
        try {
            setLanguage(language);
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public void storeUserData(User user) {
        // Sends the user as JSON, together with the session id and getLanguage(), through
        // sendUpdate. Because it returns nothing, every failure is silent apart from the log: an
        // exhausted count, a missing context or wallet, or a remote error.
        String connectMethodName = "storeUserData";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the entry is reset and the method returns without sending anything.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return;
            }

            // Context and install are checked together here, and either failure simply returns.
            if (null == getContext() || !isWalletAppInstalled(getContext())) {
                return;
            }

            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                // Like the other calls, this branch calls itself again once the bind is requested.
                // The counter limits the chain to three reconnect attempts.
                storeUserData(user);
                return;
            }
            try {
                AppUtils.logVerbose("CALL STORE USER DATA FOR");

                if (remoteInterface != null) {
                    // The session id is read without calling ensureSessionId first, so the
                    // fallback default is sent if none was ever stored.
                    remoteInterface.sendUpdate(
                            new AppPreferences(getContext()).getString("PREF_CURRENT_SESSION_ID", ""),
                            new Gson().toJson(user),
                            getLanguage()
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and call again; the
                // count limits this chain in the same way.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                storeUserData(user);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public void unRegisterBroadcastReceiverCheckApplicationInstalled(final EmulatedCardUpdateInterface emulatedCardUpdateInterface) {
        // Calls clearSession for this app's session id only when the wallet is installed and
        // already bound. The caller's interface argument is not passed on, and the id itself stays
        // in preferences.
        try {
            // we check if service is globaly connected
            if (null != getContext() && isWalletAppInstalled(getContext())) {
                if (bound) {
                    if (remoteInterface != null) {
                        remoteInterface.clearSession(
                                new AppPreferences(getContext()).getString(
                                        "PREF_CURRENT_SESSION_ID", "")
                        );
                    }
                }
            }
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
    }

    @Override
    public RemoteUserUpdateReturnedData updateRemoteUser(String accountId, InfoElement[] remoteUserInfo, String serviceId, CallerCredentials callerCredentials) {
        // Sends updated user info to the wallet through submitRequest and parses the reply into
        // RemoteUserUpdateReturnedData. The info array and the credentials are serialised to JSON,
        // and the language comes from getLanguage().
        String connectMethodName = "updateRemoteUser";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the map is logged, the entry reset and the generic result returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                return new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new RemoteUserUpdateReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and rerun with the same account
            // and info.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
                return updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
            }
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.submitRequest(
                            getLanguage(),
                            accountId,
                            new Gson().toJson(remoteUserInfo),
                            serviceId,
                            new Gson().toJson(callerCredentials)
                    );
                }
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound so connectService binds again, then retry within the
                // same budget.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return updateRemoteUser(accountId, remoteUserInfo, serviceId, callerCredentials);
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            RemoteUserUpdateReturnedData returnData = null;
            // A null result becomes the generic error; otherwise the JSON reply is parsed.
            if (result == null) {
                returnData = new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, RemoteUserUpdateReturnedData.class);
            }
            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
        return new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
    }

    @Override
    public UpdateStatusOrderReturnedData updateStatusOrder(int counterBeforePurchase, int status, int errorCode, InfoElement[] pspParam, String transactionId, String reason, String authorizationNumber, String couponValue, String serviceId, String language, CallerCredentials callerCredentials) {
        // Passes all eleven order fields to executeTransaction in their declared order and parses
        // the reply into UpdateStatusOrderReturnedData. The pspParam array and the credentials are
        // sent as JSON, and the rest unchanged, including the language parameter.
        String connectMethodName = "updateStatusOrder";
        Integer defaultValue = 0;

        try {
            AppUtils.logVerbose(new Gson().toJson(callCounts));

            int counted = Optional
                    .ofNullable(callCounts.get(connectMethodName))
                    .orElse(defaultValue);
            // Limit reached: the map is logged, the entry reset, the map logged again and the
            // generic result returned.
            if (counted >= 3) {
                // too many reconnection attempts: reset the counter and give up
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (getContext() == null) {
                return new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }

            if (!isWalletAppInstalled(getContext())) {
                return new UpdateStatusOrderReturnedData(GlobalReturnEnum.WALLET_APP_NOT_INSTALLED.getCode());
            }

            String result = null;
            // Unbound path: bind, wait 1.5 s, count the attempt and rerun with every order field
            // unchanged.
            if (!bound) {
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return updateStatusOrder(counterBeforePurchase, status, errorCode, pspParam, transactionId,
                        reason, authorizationNumber, couponValue, serviceId, language, callerCredentials
                );
            }
            try {
                if (remoteInterface != null) {
                    result = remoteInterface.executeTransaction(
                            counterBeforePurchase,
                            status,
                            errorCode,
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
                callCounts.put(connectMethodName, defaultValue);
                AppUtils.logVerbose(new Gson().toJson(callCounts));
            } catch (DeadObjectException exc) {
                // Dead binder: clear bound, rebind, wait, count the attempt and resend the same
                // order fields.
                bound = false;
                connectService();
                Thread.sleep(1500);
                CallCounter.increment(connectMethodName, callCounts);
                AppUtils.logVerbose(new Gson().toJson(callCounts));

                return updateStatusOrder(
                        counterBeforePurchase,
                        status,
                        errorCode,
                        pspParam,
                        transactionId,
                        reason,
                        authorizationNumber,
                        couponValue,
                        serviceId,
                        language,
                        callerCredentials
                );
            } catch (Exception exc) {
                ExceptionExtensionKt.toTreat(exc);
            }

            UpdateStatusOrderReturnedData returnData = null;
            // A null result becomes the generic error; otherwise the JSON reply is parsed, and a
            // parse failure ends in the generic result below.
            if (result == null) {
                returnData = new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            } else {
                returnData = new Gson().fromJson(result, UpdateStatusOrderReturnedData.class);
            }
            return returnData;
        } catch (Exception exc) {
            ExceptionExtensionKt.toTreat(exc);
        }
        return new UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

    }
    // </editor-fold>

}
