/*
 * Exposes the ticketing SDK's entry points to a host app through one class that holds a Context
 * and a language. The constructor sets up settings, networking, the ticketing core, the secure
 * element and WorkManager, then schedules a daily sync job; with a null context none of this runs
 * and many calls simply return their unknown-error default. Most API methods follow one pattern:
 * record the start time, take the single permit of apiSemaphore, often store the service id in
 * SecurePrefs, stop early on a rooted device, delegate to a helper, and release the permit in
 * finally. Exceptions go to toTreat and become a default result instead of propagating.
 */
package eu.zensarel.sdkticketing;

import callbacks.ApplicationCallback;

import kotlin.text.StringsKt;

import app.remote.TariffQueryService;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForUpdateServerResponse;
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForWalletAppUpdatesResult;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.library.worker.PrepareApplicationWorker;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;
import eu.zensarel.sdkticketing.types.functionexecution.ApplicationInformationReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.CouponListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.InfoElementListReturnedData;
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
import eu.zensarel.sdkticketing.user.domain.entities.WalletUserConnectStatus;

import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.Constraints;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.storage.UserDataStore;
import app.repo.TicketingCore;
import app.nfc.SecureElementService;
import app.maptoken.SecurePrefs;
import app.keystore.HceApi;
import app.util.AppUtils;
import app.serviceinfo.ServiceOperations;
import app.serviceinfo.ServiceContextFetcher;
import app.install.InstallConfirmHandler;
import app.platform.PlatformInitializer;
import app.updatecheck.UpdateCheckService;
import versioncheck.CheckVersionApi;
import coupon.fetch.CouponListLoader;
import sdk.tariff.TariffFacade;
import usertariff.UserTariffOperations;
import app.remoteuser.RemoteUserOperations;
import network.ApiTimeout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public final class CoreLib {

    /**
     * Shared static instance of the empty nested companion class; it carries no state or behaviour
     * of its own.
     */
    public static final CoreLib.CoreLibCompanion companion = new CoreLib.CoreLibCompanion(null);

    /**
     * May be null; every method that needs it checks for null first and falls back to its default
     * result, so a CoreLib built without a context never reaches the network or storage helpers.
     */
    public final Context context;
    /**
     * Saved to SecurePrefs by the constructor and passed on by getServiceContextInformation and
     * authenticate; most other calls use either their own language parameter or the device locale
     * instead.
     */
    public final String language;
    // Serializes the SDK calls made through this class
    public static final Semaphore apiSemaphore = new Semaphore(1);

    /**
     * Runs the setup steps in a fixed order inside one try block, so the first step that throws
     * skips all later ones, including scheduling the sync job; the error is handed to toTreat and
     * the object is still created. A null context skips setup entirely, leaving the object able to
     * return only default results.
     */
    public CoreLib(Context context, String language) {
        this.context = context;
        this.language = language;
        // Without a context none of the platform helpers can be initialised, so the whole setup is
        // skipped rather than partly run.
        if (context != null) {
            try {
                // Settings must be initialised with the context before createInstance and the
                // SecurePrefs writes below depend on them.
                SdkSettings.SettingsHelper.initialize(context);
                RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
                TicketingCore.Companion.init(context);
                SecureElementService.Companion.initialize(context);
                WorkManagerSingleton workManagerSingleton = WorkManagerSingleton.INSTANCE;
                workManagerSingleton.initWorkManager(context);
                // createInstance is called before each SecurePrefs access in this class; here it
                // comes just before the language is stored.
                SdkSettings.SettingsHelper.createInstance();
                // Persists the SDK language under a fixed key so code that only reads SecurePrefs
                // sees the same value as this instance's field.
                SecurePrefs.putString("SHARED_PREFERENCES_CURRENT_SDK_LANGUAGE", language);
                // Platform initialisation receives a callback built with the argument 16; its
                // meaning lies in ApplicationCallback and is not interpreted here.
                PlatformInitializer.initialize(context, new ApplicationCallback(16));
                AppUtils.logVerbose("Launch synchronisation with server background job all the 24h");
                WorkManager workManagerInstance = workManagerSingleton.getReferenceToWorkManagerInstance();
                // The work manager reference may be null if initWorkManager did not produce one;
                // in that case no periodic sync is scheduled and construction still finishes
                // normally.
                if (workManagerInstance != null) {
                    // Repeats PrepareApplicationWorker every 24 hours, the same worker that
                    // initialize enqueues once.
                    PeriodicWorkRequest.Builder periodicRequestBuilder = new PeriodicWorkRequest.Builder(PrepareApplicationWorker.class, 24L, TimeUnit.HOURS);
                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                    // WorkManager postpones the job while the battery is low, so a sync may run
                    // later than exactly every 24 hours.
                    constraintsBuilder.setRequiresBatteryNotLow(true);
                    Constraints constraint = constraintsBuilder.build();
                    periodicRequestBuilder.setConstraints(constraint);
                    // Scheduling is unique by the name WORKER_TAG_SYNC_DATA_WITH_SERVER, so
                    // constructing CoreLib several times keeps one named periodic job rather than
                    // stacking copies; how a second request treats an existing one depends on the
                    // policy taken at index 2 of the enum's declaration order.
                    workManagerInstance.enqueueUniquePeriodicWork("WORKER_TAG_SYNC_DATA_WITH_SERVER", ExistingPeriodicWorkPolicy.values()[2], periodicRequestBuilder.build());
                }
            } catch (Exception e) {
                // Any setup failure ends here; the fields remain assigned, so later calls proceed
                // with a context whose helpers may be only partly initialised.
                ExceptionExtensionKt.toTreat(e);
            }
        }

    }

    // Bit 1 of the mask selects a null context, bit 2 the device language
    public CoreLib(Context context, String language, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 (both bits set) gives a null context and the device locale's language,
        // for instance "fr"; mask 0 passes both arguments through unchanged.
        this((mask & 1) != 0 ? null : context,
                (mask & 2) != 0 ? Locale.getDefault().getLanguage() : language);
    }

    /**
     * Builds an instance with no context and the device language, so the constructor's setup is
     * skipped and context-dependent calls return their defaults.
     */
    public CoreLib() {
        this(null, null, 3, null);
    }

    /**
     * Reads the holder's card status for the service id stored in SecurePrefs, without taking
     * apiSemaphore. It looks for the info element labelled holderDataCardStatus and maps its
     * numeric value: "1" or "2" give CONNECTED, while "3", a non-numeric value, a missing element,
     * a null card service or a null context all give NOT_CONNECTED.
     */
    public final int getHolderCardStatus() {
        Context context = this.context;
        if (context != null) {
            AppUtils.logVerbose("WILL GET CURRENT HOLDER INFORMATIONS");
            SdkSettings.SettingsHelper.createInstance();
            // The current service id is held as an int in SecurePrefs and converted back to text
            // for the card service lookup; it is whatever the last call that stores the id wrote.
            String currentServiceId = String.valueOf(SecurePrefs.getInt(0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID"));
            TariffQueryService tariffService = CardServiceProvider.getCardService(context, currentServiceId);
            InfoElement holderCardStatus = null;
            InfoElementListReturnedData infoElements;
            if (tariffService != null) {
                SdkSettings.SettingsHelper.createInstance();
                // The stored id is read a second time here rather than reusing currentServiceId;
                // both reads return the same stored value unless another thread writes between
                // them, since this method does not hold the semaphore.
                infoElements = tariffService.fetchInfoElements(String.valueOf(SecurePrefs.getInt(0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID")));
            } else {
                infoElements = null;
            }

            AppUtils.logVerbose("CURRENT HOLDER INFORMATIONS : " + new Gson().toJson(infoElements != null ? infoElements.infoElementList : null));
            // Stays empty when no matching element or value is found; toIntOrNull("") then yields
            // null, which maps to NOT_CONNECTED.
            String value = "";
            if (infoElements != null) {
                InfoElement[] infoElementList = infoElements.infoElementList;
                if (infoElementList != null) {
                    for (int index = 0; index < infoElementList.length; index++) {
                        InfoElement element = infoElementList[index];
                        // Stops at the first element with this label; any later duplicates are
                        // ignored.
                        if (Intrinsics.areEqual(element.label, "holderDataCardStatus")) {
                            holderCardStatus = element;
                            break;
                        }
                    }

                    if (holderCardStatus != null && holderCardStatus.value != null) {
                        value = holderCardStatus.value;
                    }
                }
            }

            AppUtils.logVerbose("holderDataCardStatus : " + StringsKt.toIntOrNull(value));
            Integer status = StringsKt.toIntOrNull(value);
            // Equivalent to "status is neither 1 nor 2". Example: value "2" parses to 2, the test
            // is false, and CONNECTED is returned; value "0" parses to 0, the test is true, and
            // NOT_CONNECTED is returned.
            if ((status == null || status.intValue() != 1) && (status == null || status.intValue() != 2)) {
                return WalletUserConnectStatus.NOT_CONNECTED.getIntValue();
            }
            return WalletUserConnectStatus.CONNECTED.getIntValue();
        }
        return WalletUserConnectStatus.NOT_CONNECTED.getIntValue();
    }

    /**
     * Adds an article to the basket through TariffFacade while holding apiSemaphore. It returns
     * GLOBAL_UNKNOWN_ERROR for a null context or any exception, the rooted-device code on a rooted
     * phone, and otherwise TariffFacade's own code. The service id is stored before the context
     * check, so even a failing call changes the current service id.
     */
    public final int purchaseTariff(final String serviceId, final CallerCredentials callerCredentials, final String articleCode, final int quantity, final String referenceCode) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        int resultCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        // Set only after acquire succeeds, so an interrupted acquire does not release a permit
        // that was never taken; with one permit, an extra release would let two callers in at
        // once.
        boolean acquired = false;

        try {
            semaphore.acquire();
            acquired = true;
            AppUtils.logVerbose("SET SERVICE ID STEP M");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            // Example: "42" stores 42; a non-numeric id such as "abc" has no int value and stores
            // 0.
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return resultCode;
            }
            if (!HceApi.Companion.isRooted(context)) {
                String deviceLanguage = Locale.getDefault().getLanguage();
                // The basket call uses the device locale's language, not the language field of
                // this instance.
                return TariffFacade.addToBasket(articleCode, quantity, referenceCode, serviceId, deviceLanguage, callerCredentials, context);
            }
            return GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return resultCode;
        } finally {
            if (acquired) {
                semaphore.release();
            }
        }
    }

    /**
     * Looks up the tariff for articleCode and serviceId and buys one unit of its first article by
     * calling purchaseTariff. It takes no permit itself; purchaseTariff does, and because the
     * semaphore has a single permit and is not reentrant, this method must not be called while
     * holding apiSemaphore. A missing tariff or an exception returns GLOBAL_UNKNOWN_ERROR.
     */
    public final int purchaseDefaultArticle(final String serviceId, final CallerCredentials callerCredentials, final String articleCode, final String referenceCode) {
        int returnedCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            TariffInfo tariffInfo = TicketingCore.Companion.getInstance().getTariffInfo(articleCode, serviceId);
            if (tariffInfo == null) {
                return returnedCode;
            }

            List<Article> articleList = tariffInfo.getArticles();
            // An empty or null article list, or a first article with no code, leaves this as "",
            // and purchaseTariff is still called with an empty article code and quantity 1.
            String defaultArticleId = "";
            if (articleList != null) {
                Article firstArticle = (Article) CollectionsKt.firstOrNull(articleList);
                if (firstArticle != null) {
                    defaultArticleId = firstArticle.getArticleCode();
                    if (defaultArticleId == null) {
                        defaultArticleId = "";
                    }
                }
            }

            return this.purchaseTariff(serviceId, callerCredentials, defaultArticleId, 1, referenceCode);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return returnedCode;
        }
    }

    /**
     * Enqueues one run of PrepareApplicationWorker through the application's WorkManager; unlike
     * the constructor's periodic job this request is not unique, so each call adds another run.
     * The credentials argument is not read here.
     */
    public static void initialize(Application application, CallerCredentials callerCredential) {
        try {
            // The application's preparation (services re-installed) runs once at its start.
            WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(PrepareApplicationWorker.class).build());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Stores System.nanoTime() as the SDK call's start time. The API methods call it before
     * acquiring apiSemaphore, so any time spent waiting for the permit is included in whatever is
     * measured from this mark.
     */
    public static void markStartTime() {
        try {
            SDKService.Companion.setStartTime(System.nanoTime());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Asks the server whether the wallet app needs an update and returns WALLET_UPDATE_IS_NEEDED
     * only when the response body reports exactly that value. Every other outcome returns
     * UP_TO_DATE: a null context, a rooted device, a network exception, an unsuccessful response,
     * a null body, or any other server value. The language parameter shadows the field and is the
     * one sent.
     */
    public final int checkForUpdates(final String serviceId, String language, final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        int updateState = CheckForWalletAppUpdatesResult.UP_TO_DATE.getReturnedValue();

        try {
            semaphore.acquire();
            Context localContext = this.context;
            if (localContext != null) {
                if (HceApi.Companion.isRooted(localContext)) {
                    return updateState;
                }

                // The request is built and run synchronously on the calling thread while the
                // semaphore is held, so other SDK calls wait for the network round trip.
                Response serverResponse;
                try {
                    RetrofitManager retrofitManager = RetrofitManager.Companion.getInstance();
                    ApiTimeout timeout = ApiTimeout.MEDIUM;
                    // A fresh CheckVersionApi is created per call from the shared RetrofitManager,
                    // using its medium timeout and its Gson instance.
                    CheckVersionApi checkVersionApi = retrofitManager.createRetrofit(retrofitManager.createOkHttpClient(timeout), retrofitManager.getGson()).create(CheckVersionApi.class);
                    WeakReference contextReference = retrofitManager.getContextWeakReference();
                    UpdateCheckService updateChecker = new UpdateCheckService(checkVersionApi, contextReference);
                    Integer intId = StringsKt.toIntOrNull(serviceId);
                    // Example: serviceId "7" sends 7; a non-numeric id sends 0.
                    serverResponse = updateChecker.createCall(intId != null ? intId : 0, language, callerCredentials).execute();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return updateState;
                }

                if (serverResponse != null && serverResponse.isSuccessful()) {
                    CheckForUpdateServerResponse validatedResponse = (CheckForUpdateServerResponse) serverResponse.body();
                    if (validatedResponse != null) {
                        int serverCheckResult = validatedResponse.getCheckVersionResult();
                        CheckForWalletAppUpdatesResult expectedUpdateStatus = CheckForWalletAppUpdatesResult.WALLET_UPDATE_IS_NEEDED;
                        // Compared by the enum's returned value; a server result of UP_TO_DATE or
                        // any unknown number falls through to UP_TO_DATE.
                        if (serverCheckResult == expectedUpdateStatus.getReturnedValue()) {
                            return expectedUpdateStatus.getReturnedValue();
                        }
                        return updateState;
                    }
                }
            }
            return updateState;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return updateState;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Fetches the coupons for a service and article through CouponListLoader while holding
     * apiSemaphore. The default object is pre-set to GLOBAL_UNKNOWN_ERROR and returned for a null
     * context or an exception; a rooted device returns a fresh object carrying the rooted-device
     * code.
     */
    public final CouponListReturnedData getCouponList(final String serviceId, final CallerCredentials callerCredentials, final String articleCode, String language) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        CouponListReturnedData couponList = new CouponListReturnedData();
        couponList.executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            semaphore.acquire();
            Context context = this.context;
            if (context == null) {
                return couponList;
            }
            if (!HceApi.Companion.isRooted(context)) {
                return CouponListLoader.fetchCouponList(serviceId, articleCode, language, callerCredentials, context);
            }
            return new CouponListReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return couponList;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Stores the service id as the current one in SecurePrefs, then returns the result of
     * ServiceOperations.deleteService for that id. The store happens before the context and root
     * checks, so it takes effect even when the method then returns GLOBAL_UNKNOWN_ERROR or the
     * rooted-device code.
     */
    public final int setServiceId(final String serviceId) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        int executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP A");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return executionCode;
            } else {
                return HceApi.Companion.isRooted(context)
                        ? GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode()
                        : ServiceOperations.deleteService(context, serviceId);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return executionCode;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Connects a remote user through RemoteUserOperations with the device locale's language, while
     * holding apiSemaphore. Unlike many calls here it does not store the service id in
     * SecurePrefs; a null context or exception yields GLOBAL_UNKNOWN_ERROR and a rooted device
     * yields the rooted-device code.
     */
    public final RemoteUserConnectionReturnedData connectRemoteUser(final String userId, final InfoElement[] infoElements, final String serviceId, CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        RemoteUserConnectionReturnedData defaultRemoteUserConnection = new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            Context context = this.context;
            if (context == null) {
                return defaultRemoteUserConnection;
            }
            if (!HceApi.Companion.isRooted(context)) {
                String deviceLanguage = Locale.getDefault().getLanguage();
                return RemoteUserOperations.connectUser(userId, infoElements, serviceId, deviceLanguage, callerCredentials, context);
            }
            return new RemoteUserConnectionReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultRemoteUserConnection;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Creates a remote user through RemoteUserOperations with the device locale's language; it
     * follows the same permit, null-context, root and exception handling as connectRemoteUser and
     * likewise leaves the stored service id unchanged.
     */
    public final RemoteUserCreationReturnedData createRemoteUser(final String userId, final InfoElement[] infoElements, final String serviceId, CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        RemoteUserCreationReturnedData remoteUserCreationReturnedData = new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            Context context = this.context;
            if (context == null) {
                return remoteUserCreationReturnedData;
            }
            if (!HceApi.Companion.isRooted(context)) {
                String deviceLanguage = Locale.getDefault().getLanguage();
                return RemoteUserOperations.createUser(userId, infoElements, serviceId, deviceLanguage, callerCredentials, context);
            }
            return new RemoteUserCreationReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return remoteUserCreationReturnedData;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Fetches the service context through ServiceContextFetcher, passing this instance's language
     * field rather than a parameter or the device locale. The service id is stored first, so it
     * becomes current even if the context is null or the device is rooted.
     */
    public final ServiceContextInformationReturnedData getServiceContextInformation(final CallerCredentials callerCredentials, final String serviceId) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        ServiceContextInformationReturnedData defaultServiceContext = new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP F");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return defaultServiceContext;
            }

            if (HceApi.Companion.isRooted(context)) {
                return new ServiceContextInformationReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
            }

            return ServiceContextFetcher.fetchServiceContextInfo(context, callerCredentials, serviceId, this.language);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultServiceContext;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Returns the tariff list for a service from TariffFacade, logging the elapsed time twice and
     * the serialised result. With a null context the pre-built GLOBAL_UNKNOWN_ERROR object is
     * logged and returned; a rooted device returns early with the rooted-device code and skips the
     * logs.
     */
    public final TariffListReturnedData getTariffList(final CallerCredentials callerCredentials, final String serviceId) {
        Semaphore semaphore = apiSemaphore;
        // A local timestamp separate from markStartTime, used only for the elapsed-time logs.
        // Example: 2,500,000 ns divided by 1,000,000 gives 2 ms, as the integer division drops the
        // remainder.
        long callStartTime = System.nanoTime();
        markStartTime();
        TariffListReturnedData defaultTariffList = new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            // Logs the identity hash of the shared semaphore, which lets log readers confirm that
            // callers on different threads are using the same lock object.
            AppUtils.logVerbose("memory address not in worker " + System.identityHashCode(semaphore));
            AppUtils.logVerbose("SET SERVICE ID STEP G");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context != null) {
                if (HceApi.Companion.isRooted(context)) {
                    return new TariffListReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
                }

                AppUtils.logVerbose(StringsKt.trimIndent("\n                Temps \u00e9coul\u00e9 pour executer la fonction : \n                "
                        + (System.nanoTime() - callStartTime) / 1000000 + " ms \n                "));
                String deviceLanguage = Locale.getDefault().getLanguage();
                // Replaces the default object only on this path, so the final log and return show
                // TariffFacade's result.
                defaultTariffList = TariffFacade.getTariffList(context, callerCredentials, serviceId, deviceLanguage);
            }

            AppUtils.logVerbose("WILL RETURN " + new Gson().toJson(defaultTariffList));
            AppUtils.logVerbose(StringsKt.trimIndent("\n            Temps \u00e9coul\u00e9 pour executer la fonction : \n            "
                    + (System.nanoTime() - callStartTime) / 1000000 + " ms \n            "));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultTariffList;
        } finally {
            semaphore.release();
        }

        return defaultTariffList;
    }

    /**
     * Returns up to resultsLimit services from ServiceOperations.getServiceList2, using the
     * caller's language, while holding apiSemaphore; it does not touch the stored service id.
     */
    public final ServiceListReturnedData getServiceList(final int resultsLimit, String language, final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        ServiceListReturnedData defaultServiceList = new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            Context context = this.context;
            if (context == null) {
                return defaultServiceList;
            }
            if (!HceApi.Companion.isRooted(context)) {
                return ServiceOperations.getServiceList2(resultsLimit, context, callerCredentials, language);
            }
            return new ServiceListReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultServiceList;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Reads a value from UserDataStore without taking the semaphore. A null context, a null or
     * empty key, or an exception all return null, so callers cannot tell a missing value from a
     * failed read.
     */
    public final String readSharedPreference(String key) {
        Context context = this.context;
        if (context != null && key != null) {
            try {
                if (key.length() != 0) {
                    return new UserDataStore(context).getUserData(key);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        }
        return null;
    }

    /**
     * Returns the tariffs already loaded for the user through UserTariffOperations with the
     * caller's language. The service id is stored before the context check; a null context or
     * exception gives GLOBAL_UNKNOWN_ERROR, a rooted device the rooted-device code.
     */
    public final LoadedTariffListReturnedData getLoadedTariffList(final String serviceId, String language, final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        LoadedTariffListReturnedData defaultTariffList = new LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP D");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return defaultTariffList;
            }

            if (HceApi.Companion.isRooted(context)) {
                return new LoadedTariffListReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
            }

            return UserTariffOperations.getLoadedTariffList(context, callerCredentials, serviceId, language);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultTariffList;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Returns the tariff currently in use through UserTariffOperations with the caller's language,
     * after storing the service id as current; its error handling matches getLoadedTariffList.
     */
    public final InUseTariffInfoReturnedData getInUseTariffInfo(final String serviceId, String language, final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        InUseTariffInfoReturnedData inUseTariff = new InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP C");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return inUseTariff;
            }
            if (!HceApi.Companion.isRooted(context)) {
                return UserTariffOperations.getInUseTariffInfo(context, callerCredentials, serviceId, language);
            }
            return new InUseTariffInfoReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return inUseTariff;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Returns the purchase history through UserTariffOperations with the caller's language, after
     * storing the service id as current; its error handling matches getLoadedTariffList.
     */
    public final PurchasedHistoryReturnedData getPurchasedHistory(final String serviceId, String language, final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        PurchasedHistoryReturnedData defaultTransactionHistory = new PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP E");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return defaultTransactionHistory;
            }

            if (HceApi.Companion.isRooted(context)) {
                return new PurchasedHistoryReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
            }

            return UserTariffOperations.getPurchasedHistory(context, callerCredentials, serviceId, language);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultTransactionHistory;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Returns the code produced by ServiceOperations.initialize for this context, instance
     * language and credentials, while holding apiSemaphore. A null context or exception gives
     * GLOBAL_UNKNOWN_ERROR and a rooted device the rooted-device code.
     */
    public final int authenticate(final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        int authState = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            semaphore.acquire();
            Context context = this.context;
            if (context == null) {
                return authState;
            }

            return HceApi.Companion.isRooted(context)
                    ? GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode()
                    : ServiceOperations.initialize(context, this.language, callerCredentials);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return authState;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Stores the service id as current and returns ServiceOperations.getServiceState for it; the
     * context is used only for the null and root checks, not passed to the state lookup.
     */
    public final int checkService(final String serviceId) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        int serviceState = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP K");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return serviceState;
            } else {
                return HceApi.Companion.isRooted(context)
                        ? GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode()
                        : ServiceOperations.getServiceState(serviceId);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return serviceState;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Returns application information for a service without taking apiSemaphore. The root check
     * runs before the service id is stored, so on a rooted device the stored id is left unchanged;
     * any exception, including one raised by the root check, becomes a fresh GLOBAL_UNKNOWN_ERROR
     * result.
     */
    public final ApplicationInformationReturnedData getApplicationInformation(final String serviceId) {
        try {
            markStartTime();
            if (HceApi.Companion.isRooted(this.context)) {
                return new ApplicationInformationReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
            }

            AppUtils.logVerbose("SET SERVICE ID STEP B");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            return ServiceOperations.getApplicationInformation(serviceId);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        }
    }

    /**
     * Updates an order's status through TariffFacade after storing the service id as current. The
     * default object comes from the no-argument constructor, so a null context or exception
     * returns whatever code that constructor sets, while a rooted device returns the rooted-device
     * code.
     */
    public final UpdateStatusOrderReturnedData updateStatusOrder(final int orderId, final int status, final int quantity, final InfoElement[] OrderInfoElements, final String OrderCode, final String PaymentReference, final String PaymentToken, final String PaymentTransactionId, final String serviceId, String language, final CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        UpdateStatusOrderReturnedData defaultUpdateOrder = new UpdateStatusOrderReturnedData();

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP N");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return defaultUpdateOrder;
            }

            if (HceApi.Companion.isRooted(context)) {
                return new UpdateStatusOrderReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
            }

            // TariffFacade takes the payment token, the transaction id and then the reference, an
            // order that differs from this method's own parameter list; keep it when editing
            // either signature.
            return TariffFacade.updateStatusOrder(context, orderId, status, quantity, OrderInfoElements, OrderCode, PaymentToken, PaymentTransactionId, PaymentReference, serviceId, language, callerCredentials);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultUpdateOrder;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Loads a tariff onto the device through TariffFacade with the caller's language, after
     * storing the service id as current; a null context or exception gives GLOBAL_UNKNOWN_ERROR
     * and a rooted device the rooted-device code.
     */
    public final LoadTariffReturnedData loadTariff(final String tariffId, final CallerCredentials callerCredentials, final String serviceId, String language) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        LoadTariffReturnedData loadTariffObject = new LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP L");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            Context context = this.context;
            if (context == null) {
                return loadTariffObject;
            }

            if (HceApi.Companion.isRooted(context)) {
                return new LoadTariffReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
            }

            return TariffFacade.loadTariff(tariffId, serviceId, language, callerCredentials, context);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return loadTariffObject;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Updates a remote user through RemoteUserOperations with the device locale's language; it
     * follows the same handling as connectRemoteUser and leaves the stored service id unchanged.
     */
    public final RemoteUserUpdateReturnedData updateRemoteUser(final String userId, final InfoElement[] infoElements, final String serviceId, CallerCredentials callerCredentials) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        RemoteUserUpdateReturnedData defaultRemoteUserUpdate = new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            semaphore.acquire();
            Context context = this.context;
            if (context == null) {
                return defaultRemoteUserUpdate;
            }
            if (!HceApi.Companion.isRooted(context)) {
                String deviceLanguage = Locale.getDefault().getLanguage();
                return RemoteUserOperations.updateUser(userId, infoElements, serviceId, deviceLanguage, callerCredentials, context);
            }
            return new RemoteUserUpdateReturnedData(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultRemoteUserUpdate;
        } finally {
            semaphore.release();
        }
    }

    /**
     * Starts installing a service using the context passed in rather than the field, and reports
     * through serviceInstallationCallback instead of a return value. On a rooted device the
     * callback receives the rooted-device code at once. Otherwise the callback, scope, result
     * holder and this instance go to InstallConfirmHandler via PlatformInitializer. The permit is
     * released as soon as that hand-off returns.
     */
    public final void installService(final CoroutineScope componentActivity, final String serviceId, final CallerCredentials callerCredentials, final Context context, final ServiceInstallationCallback serviceInstallationCallback) {
        Semaphore semaphore = apiSemaphore;
        markStartTime();
        // A mutable int holder shared with InstallConfirmHandler, so the handler and this method
        // can both update the same result.
        Ref.IntRef installResult = new Ref.IntRef();
        installResult.element = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            semaphore.acquire();
            AppUtils.logVerbose("SET SERVICE ID STEP I");
            SdkSettings.SettingsHelper.createInstance();
            Integer intId = StringsKt.toIntOrNull(serviceId);
            SecurePrefs.putInt(intId != null ? intId : 0, "SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID");
            if (HceApi.Companion.isRooted(context)) {
                serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.getCode());
                return;
            }

            PlatformInitializer.initialize(context, new InstallConfirmHandler(serviceInstallationCallback, componentActivity, installResult, serviceId, this, callerCredentials, context));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            // On an exception only the shared holder is reset; the callback is not invoked from
            // this path.
            installResult.element = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        } finally {
            semaphore.release();
        }

    }

    /**
     * Stores a value in UserDataStore under the given key, without taking the semaphore. A null
     * context or null or empty data stores nothing and gives the caller no signal; exceptions are
     * passed to toTreat and swallowed.
     */
    public final void saveSharedPreference(String data, String key) {
        Context context = this.context;
        if (context != null && data != null) {
            try {
                if (data.length() != 0) {
                    new UserDataStore(context).storeUserData(key, data);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        }
    }

    /**
     * Two instances are equal when both their contexts and their languages are equal;
     * Intrinsics.areEqual treats two nulls as equal, so two context-less instances with the same
     * language compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CoreLib)) {
            return false;
        }

        CoreLib otherCoreLib = (CoreLib) other;
        if (!Intrinsics.areEqual(this.context, otherCoreLib.context)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.language, otherCoreLib.language)) {
            return false;
        }

        return true;
    }

    /**
     * Consistent with equals: combines the context's hash, or 0 when it is null, with the
     * language's hash. Example: with no context, the result is 0 * 31 plus the language's hash,
     * which is just the language's hash.
     */
    @Override
    public final int hashCode() {
        int hash = 0;
        Context context = this.context;
        if (context != null) {
            hash = context.hashCode();
        }

        return hash * 31 + this.language.hashCode();
    }

    @Override
    public final String toString() {
        return "CoreLib(context=" + this.context + ", language=" + this.language + ')';
    }

    /**
     * Holds no fields or methods; the constructor's marker argument is ignored.
     */
    public static final class CoreLibCompanion {
        public CoreLibCompanion(DefaultConstructorMarker marker) {
        }
    }
}
