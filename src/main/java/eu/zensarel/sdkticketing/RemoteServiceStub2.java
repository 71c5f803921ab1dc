/*
 * Serves a remote ticketing interface by turning each incoming call into a call on a CoreLib
 * obtained from the owning RemoteServicev2, usually picked by a locale argument. Most methods
 * serialize the CoreLib result to a JSON string with Gson, and parse credential JSON into
 * CallerCredentials through JsonCredentialsParser. Null string arguments are generally replaced by
 * an empty string, or by GlobalConfigKt.defaultLocale when they select the instance. The only
 * state shared between calls is the service's hashMapConnectedClientToNotify, which bindListener
 * fills and cancelSession empties per session id. setStatusCallback reports update availability
 * asynchronously on the main thread.
 */
package eu.zensarel.sdkticketing;

import callbacks.ApplicationCallback;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.InstallationCallbackAdapter;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;

import kotlinx.coroutines.Dispatchers;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.update2.CoroutineScopeFactory;
import java.util.concurrent.Executor;

import app.binding.ActivityResultHandler;
import app.install.ConnectionStateHandler;
import app.install.FailureStateHandler;
import app.maptoken.SecurePrefs;
import app.sidesheet.JsonCredentialsParser;
import app.ticketing.ipc.RemoteServiceStub;
import app.util.AppUtils;
import app.platform.PlatformInitializer;

public final class RemoteServiceStub2 extends RemoteServiceStub {

    /**
     * Every method reaches CoreLib instances, the application context and the per-session listener
     * map through this reference.
     */
    public final RemoteServicev2 remoteService;

    public static final int ZERO = 0;

    public RemoteServiceStub2(RemoteServicev2 remoteService) {
        this.remoteService = remoteService;
    }

    /**
     * Drops the listener that bindListener stored for this session, so that session is no longer
     * in the notify map. Any exception goes to toTreat, so the caller never sees a failure.
     */
    @Override
    public final void cancelSession(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        try {
            if (remoteService.hashMapConnectedClientToNotify.containsKey(sessionId)) {
                remoteService.hashMapConnectedClientToNotify.remove(sessionId);
            }
        } catch (Exception cause) {
            ExceptionExtensionKt.toTreat(cause);
        }

    }

    /**
     * The defaulted locale is computed twice, once to choose the instance and once as loadTariff's
     * argument, so both agree; a null locale makes both defaultLocale. The tariff result is
     * returned as JSON.
     */
    @Override
    public final String createOrder(String serviceId, String reference, String locale, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        return gson.toJson(coreLib.loadTariff((serviceId == null) ? "" : serviceId, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials), (reference == null) ? "" : reference, (locale == null) ? GlobalConfigKt.defaultLocale : locale));
    }

    /**
     * Reads a stored value by the key varAppInfo, which is passed through without defaulting. A
     * null value becomes "", so the caller never receives null. updateOrder writes values through
     * saveSharedPreference.
     */
    @Override
    public final String fetchTariffs(String varAppInfo, String locale) {
        AppUtils.logVerbose("getEncodedUserToJsonDataFor CALLED");
        String value = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale).readSharedPreference(varAppInfo);
        return (value != null) ? value : "";
    }

    /**
     * infoElements must be a JSON array of InfoElement. A null argument is turned into "", which
     * Gson parses to null, so updateRemoteUser then receives a null array.
     */
    @Override
    public final String signRequest(String locale, String serviceId, String infoElements, String reference, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        InfoElement[] elements = new Gson().fromJson((infoElements == null) ? "" : infoElements, InfoElement[].class);
        return gson.toJson(coreLib.updateRemoteUser((serviceId == null) ? "" : serviceId, elements, (reference == null) ? "" : reference, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * Parses the login JSON, stores its login, passphrase and password in SecurePrefs (null fields
     * as "") together with a fixed app-version string, then fetches the service list as JSON. The
     * instance is looked up with szService as given, while getServiceList receives defaultLocale
     * when szService is null.
     */
    @Override
    public final String getLocalizedText(int rScreen, String szService, String login) {
        CallerCredentials tags = (new Gson()).fromJson(login, CallerCredentials.class);
        String loginId = tags.getLogin();
        SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", (loginId == null) ? "" : loginId);
        String passphrase = tags.getPassphrase();
        SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", (passphrase == null) ? "" : passphrase);
        String password = tags.getPassword();
        SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", (password == null) ? "" : password);
        SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-RLA");
        // Parses the login JSON a second time only to build this log line.
        AppUtils.logVerbose("GET SERVICE LIST remote SERVICE side " + (new Gson()).fromJson(login, CallerCredentials.class).getLogin());
        CoreLib instance = remoteService.getCoreLibInstance(szService);
        return (new Gson()).toJson(instance.getServiceList(rScreen, (szService == null) ? GlobalConfigKt.defaultLocale : szService, tags));
    }

    /**
     * Same argument handling as signRequest, including the null array for a null infoElements, but
     * delegates to connectRemoteUser.
     */
    @Override
    public final String prepareTransaction(String locale, String serviceId, String infoElements, String reference, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        InfoElement[] elements = new Gson().fromJson((infoElements == null) ? "" : infoElements, InfoElement[].class);
        return gson.toJson(coreLib.connectRemoteUser((serviceId == null) ? "" : serviceId, elements, (reference == null) ? "" : reference, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * Same argument handling as createOrder, delegating to getCouponList; the defaulted locale
     * both selects the instance and is passed on.
     */
    @Override
    public final String resolveTariffInfo(String serviceId, String reference, String locale, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        return gson.toJson(coreLib.getCouponList((serviceId == null) ? "" : serviceId, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials), (reference == null) ? "" : reference, (locale == null) ? GlobalConfigKt.defaultLocale : locale));
    }

    /**
     * Same argument handling as signRequest, delegating to createRemoteUser.
     */
    @Override
    public final String generateToken(String locale, String serviceId, String infoElements, String reference, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        InfoElement[] elements = new Gson().fromJson((infoElements == null) ? "" : infoElements, InfoElement[].class);
        return gson.toJson(coreLib.createRemoteUser((serviceId == null) ? "" : serviceId, elements, (reference == null) ? "" : reference, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * Stores the caller's credentials under the same SecurePrefs keys as getLocalizedText, then
     * initializes the default-locale CoreLib with the Application and those credentials.
     * Everything runs inside one try, so malformed JSON or a failed initialization goes to toTreat
     * and the call returns normally. Preferences written before the failure stay written.
     */
    @Override
    public final void cancelOrder(String messageCode){
        try {
            AppUtils.logVerbose("ON APPLICATION STARTED CALLED");
            CallerCredentials tags = (new Gson()).fromJson(messageCode, CallerCredentials.class);
            String loginId = tags.getLogin();
            SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", (loginId == null) ? "" : loginId);
            String passphrase = tags.getPassphrase();
            SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", (passphrase == null) ? "" : passphrase);
            String password = tags.getPassword();
            SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", (password == null) ? "" : password);
            SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-RLA");
            CoreLib coreLib = remoteService.getCoreLibInstance(GlobalConfigKt.defaultLocale);
            Application ctx = remoteService.getApplication();
            Intrinsics.checkNotNullExpressionValue(ctx, "getApplication(...)");
            coreLib.initialize(ctx, tags);
        }catch (Exception cause) {
            ExceptionExtensionKt.toTreat(cause);
        }

    }

    /**
     * activityResultVer1 selects the instance, resultLabel is the service id and errorCode is the
     * credential JSON. Platform initialization has its own try, so its failure does not stop the
     * install. The steps after it are outside any try, so their exceptions reach the caller.
     */
    @Override
    public final void registerCallback(String activityResultVer1, String resultLabel, String errorCode, RemoteInstallCallbackAidl remoteServiceInstallCallback) {
        Intrinsics.checkNotNullParameter(remoteServiceInstallCallback, "remoteServiceInstallCallback");
        try {
            Context applicationContext = remoteService.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            PlatformInitializer.initialize(applicationContext, new ApplicationCallback(18));
        } catch (Exception cause) {
            ExceptionExtensionKt.toTreat(cause);
        }
        CoreLib service = remoteService.getCoreLibInstance((activityResultVer1 == null) ? GlobalConfigKt.defaultLocale : activityResultVer1);
        String serviceId1 = resultLabel==null? "" : resultLabel;
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, errorCode);
        Context ctx1 = remoteService.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx1, "getApplicationContext(...)");
        // Wraps the remote callback so installService can report its progress back across the
        // interface.
        InstallationCallbackAdapter installCallback = new InstallationCallbackAdapter(remoteServiceInstallCallback);
        CoreLib coreLib = service;
        String serviceId = serviceId1;
        CallerCredentials tags = callerCredentials;
        Context ctx = ctx1;
        InstallationCallbackAdapter listener = installCallback;
        // Runs the install in a coroutine scope on the default dispatcher, so this method does not
        // wait for the install to finish.
        coreLib.installService(CoroutineScopeFactory.create(Dispatchers.getDefault()), serviceId, tags, ctx, listener);

    }

    /**
     * Returns getPurchasedHistory as JSON. The defaulted locale both selects the instance and is
     * passed on, and a null id becomes "".
     */
    @Override
    public final String lookupProduct(String id, String locale, String callerCredentials) {
        Gson gson = new Gson();
        return gson.toJson(remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale).getPurchasedHistory((id == null) ? "" : id, (locale == null) ? GlobalConfigKt.defaultLocale : locale, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * ops selects the instance, defaulting to defaultLocale, and serviceList is passed to
     * checkService, with null as "". The int result is returned unchanged.
     */
    @Override
    public final int validateCode(String ops, String serviceList){
        return remoteService.getCoreLibInstance((ops == null)? GlobalConfigKt.defaultLocale : ops).checkService((serviceList == null)? "": serviceList);
    }

    /**
     * The three ints pass through unchanged. Every string except locale defaults to "", and locale
     * defaults to defaultLocale both for choosing the instance and as an argument. A null
     * infoElements again yields a null InfoElement array.
     */
    @Override
    public final String submitPaymentRequest(int requestCode, int amount, int quantity, String infoElements, String serviceId, String tariffId, String articleId, String reference, String label, String locale, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        InfoElement[] elements = new Gson().fromJson((infoElements == null) ? "" : infoElements, InfoElement[].class);
        return gson.toJson(coreLib.updateStatusOrder(requestCode, amount, quantity, elements, (serviceId == null) ? "" : serviceId, (tariffId == null) ? "" : tariffId, (articleId == null) ? "" : articleId, (reference == null) ? "" : reference, (label == null) ? "" : label, (locale == null) ? GlobalConfigKt.defaultLocale : locale, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * Keeps at most one listener per session id; cancelSession undoes this. Map errors go to
     * toTreat, so a failed registration is silent to the caller.
     */
    @Override
    public final void bindListener(String sessionId, EmulatedCardUpdateInterfaceAidl listener) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        try {
            // replace any listener already registered for this session
            if (remoteService.hashMapConnectedClientToNotify.containsKey(sessionId)) {
                remoteService.hashMapConnectedClientToNotify.remove(sessionId);
            }
            remoteService.hashMapConnectedClientToNotify.put(sessionId, listener);
        } catch (Exception cause) {
            ExceptionExtensionKt.toTreat(cause);
        }
    }

    /**
     * getTariffList takes the parsed credentials first and the service id second, the reverse of
     * the argument order here.
     */
    @Override
    public final String decodeResponse(String locale, String serviceId, String callerCredentials) {
        AppUtils.logVerbose("GET TARIFF LIST CALLED");
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        return gson.toJson(coreLib.getTariffList((CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials), (serviceId == null) ? "" : serviceId));
    }

    /**
     * The only JSON query that takes no credentials; it returns getApplicationInformation for the
     * service id, with null as "".
     */
    @Override
    public final String fetchReceipt(String locale, String serviceId) {
        Gson gson = new Gson();
        return gson.toJson(remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale).getApplicationInformation((serviceId == null) ? "" : serviceId));
    }

    /**
     * Same argument handling as lookupProduct, delegating to getInUseTariffInfo.
     */
    @Override
    public final String readConfig(String locale, String id, String callerCredentials) {
        Gson gson = new Gson();
        return gson.toJson(remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale).getInUseTariffInfo((id == null) ? "" : id, (locale == null) ? GlobalConfigKt.defaultLocale : locale, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * transId is used directly to look up the instance, with no null default, and authenticate's
     * int result is returned as is.
     */
    @Override
    public final int checkAvailability( String transId, String callerCredentials) {
        return remoteService.getCoreLibInstance(transId).authenticate((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials));
    }

    /**
     * Same argument handling as lookupProduct, delegating to getLoadedTariffList.
     */
    @Override
    public final String formatAmount(String id, String locale, String callerCredentials) {
        Gson gson = new Gson();
        return gson.toJson(remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale).getLoadedTariffList((id == null) ? "" : id, (locale == null) ? GlobalConfigKt.defaultLocale : locale, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials)));
    }

    /**
     * Stores valueTest under key infoTest through the instance for the defaulted locale. Neither
     * key nor value is defaulted.
     */
    @Override
    public final void updateOrder(String infoTest, String valueTest, String locale) {
        AppUtils.logVerbose("storeUserDataFor CALLED");
        remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale).saveSharedPreference(infoTest, valueTest);
    }

    /**
     * infoTest only selects the instance, and getHolderCardStatus's int is returned unchanged.
     */
    @Override
    public final int getTicketCount(String infoTest) {
        return  remoteService.getCoreLibInstance((infoTest == null) ? GlobalConfigKt.defaultLocale : infoTest).getHolderCardStatus();
    }

    /**
     * Returns at once; the answer reaches updateStatus later on the main thread through the
     * success or failure handler. If creating the manager or registering the handlers throws, the
     * listener is told false right away, so it is not left waiting.
     */
    @Override
    public final void setStatusCallback(NeedUpdateInterface updateStatus) {
        try {
            // ask Play for the update info and report the result to the listener
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(remoteService);
            Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
            Executor executor = TaskExecutors.MAIN_THREAD;
            appUpdateInfo.addOnSuccessListener(executor, new ActivityResultHandler(new ConnectionStateHandler(updateStatus, 1), 19));
            appUpdateInfo.addOnFailureListener(executor, new FailureStateHandler(updateStatus, 1));
        } catch (Exception cause) {
            ExceptionExtensionKt.toTreat(cause);
            // The null check guards only this synchronous path; the handlers above receive
            // updateStatus as given.
            if (updateStatus != null) {
                updateStatus.onNeedUpdateChanged(false);
            }
        }
    }

    /**
     * infoTest selects the instance, and the other three strings plus the parsed credentials go to
     * purchaseDefaultArticle, with nulls as "". Its int result is returned unchanged.
     */
    @Override
    public final int verifyTicket(String infoTest, String valueTest, String callerCredentials, String tariffId, String tariffLabel) {
        return  remoteService.getCoreLibInstance((infoTest == null)? GlobalConfigKt.defaultLocale : infoTest).purchaseDefaultArticle((valueTest == null)? "" : valueTest, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials), (tariffId == null)?"" : tariffId, (tariffLabel == null)?"":tariffLabel);
    }

    /**
     * Like decodeResponse, passes credentials before the service id, here to
     * getServiceContextInformation.
     */
    @Override
    public final String fetchTicketStatus(String locale, String serviceId, String callerCredentials) {
        Gson gson = new Gson();
        CoreLib coreLib = remoteService.getCoreLibInstance((locale == null) ? GlobalConfigKt.defaultLocale : locale);
        return gson.toJson(coreLib.getServiceContextInformation((CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentials), (serviceId == null) ? "" : serviceId));
    }

    /**
     * userId only selects the instance, infoTest is handed to setServiceId with null as "", and
     * the int it returns is passed back.
     */
    @Override
    public final int countItems(String userId, String infoTest) {
        return remoteService.getCoreLibInstance((userId == null) ? GlobalConfigKt.defaultLocale : userId).setServiceId((infoTest == null)? "": infoTest);
    }

}
