/*
 * Exposes a ticketing core library to remote callers through a service binder, one overridden
 * method per remote operation. Almost every method follows the same path: pick a CoreLib instance
 * from the owning service for the given locale, falling back to GlobalConfigKt.defaultLocale, turn
 * null strings into empty strings, parse the caller credentials JSON, call one CoreLib operation
 * and return its result as Gson JSON or as a plain int. The listener methods share the service's
 * hashMapConnectedClientToNotify map, keyed by session id. closeSession and readTicketField also
 * write the caller's credentials into SecurePrefs before they reach CoreLib, and setCallback asks
 * Play Core for app update info.
 */
package eu.zensarel.sdkticketing;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.InstallCallbackBridge;
import app.remote.RemoteInstallCallbackAidl;
import app.remote.NeedUpdateInterface;

import android.app.Application;
import android.content.Context;

import app.binding.ActivityResultHandler;

import callbacks.ApplicationCallback;

import com.google.gson.Gson;

import kotlinx.coroutines.Dispatchers;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.install.ConnectionStateHandler;
import app.install.FailureStateHandler;

import remote.ipc.RemoteServiceConstants;

import app.sidesheet.JsonCredentialsParser;

import app.maptoken.SecurePrefs;

import kotlin.jvm.internal.Intrinsics;

import app.platform.PlatformInitializer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import java.util.concurrent.Executor;

import com.google.android.play.core.appupdate.AppUpdateManager;
import app.update2.CoroutineScopeFactory;

import app.util.AppUtils;

/**
 * Holds no state of its own besides the owning service, so every call reaches CoreLib through the
 * service's per-locale instance lookup and shares whatever that lookup keeps.
 */
public final class RemoteServiceStub3 extends RemoteServiceConstants {

   public static final int DEFAULT_CODE;

   /**
    * Owning service: the source of CoreLib instances, the application and its context, and the
    * shared listener map.
    */
   public final RemoteServicev3 service;

   static {
      DEFAULT_CODE = 0;
   }

   public RemoteServiceStub3(RemoteServicev3 service) {
      this.service = service;
   }

   /**
    * Buys a tariff through coreLib.purchaseTariff and returns its int result unchanged. The locale
    * only selects the CoreLib instance and is not passed on. Null tariffId, paymentData and
    * extraData become "", and quantity is passed through unchecked.
    */
   @Override
   public int updateTicket(String locale, String tariffId,  int quantity,  String credentialsJson,  String paymentData,  String extraData )  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (tariffId == null) {
         tariffId = "";
      }

      // Credentials go through JsonCredentialsParser here, while readTicketField and closeSession
      // parse with plain Gson.
      CallerCredentials credentials = (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson);
      if (paymentData == null) {
         paymentData = "";
      }

      if (extraData == null) {
         extraData = "";
      }

      return coreLib.purchaseTariff(tariffId, credentials, paymentData, quantity, extraData);
   }

   /**
    * Removes a session's listener from the shared map. An unknown session id leaves the map as it
    * is. A null sessionId throws NullPointerException from the Kotlin check before the try, so it
    * reaches the caller; map errors go to toTreat and are not rethrown.
    */
   @Override
   public void unregisterListener(String sessionId) {
      RemoteServicev3 remoteService = this.service;
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");

      try {
         if (remoteService.hashMapConnectedClientToNotify.containsKey(sessionId)) {
            remoteService.hashMapConnectedClientToNotify.remove(sessionId);
         }
      } catch (Exception exception) {
         ExceptionExtensionKt.toTreat(exception);
      }

   }

   /**
    * Loads one tariff through loadTariff and returns it as JSON. The resolved locale is used
    * twice, once to select the instance and once as the last argument, so a null locale means
    * defaultLocale in both places.
    */
   @Override
   public String signTicket(String tariffId, String serviceId, String locale, String credentialsJson)  {
      String json = (new Gson()).toJson(this.service.getCoreLibInstance(locale != null ? locale : GlobalConfigKt.defaultLocale).loadTariff(tariffId != null ? tariffId : "", (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), serviceId != null ? serviceId : "", locale != null ? locale : GlobalConfigKt.defaultLocale));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Returns the value CoreLib reads for key from its shared preferences, or "" when that read
    * gives null. cancelTicket stores values under such keys.
    */
   @Override
   public String lookupTicket(String key, String locale)  {
      AppUtils.logVerbose("getEncodedUserToJsonDataFor CALLED");
      CoreLib coreLib = this.service.getCoreLibInstance(locale != null ? locale : GlobalConfigKt.defaultLocale);
      String data = coreLib.readSharedPreference(key);
      if (data == null) {
         data = "";
      }

      return data;
   }

   /**
    * Updates a remote user through updateRemoteUser and returns the result as JSON.
    * infoElementsJson must be a JSON array, for example "[]" for no elements. A null value becomes
    * "", Gson returns null for empty input, and the not-null check at 142 then throws
    * NullPointerException.
    */
   @Override
   public String encodeTicket(String locale, String userId, String infoElementsJson, String serviceId, String credentialsJson)  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (userId == null) {
         userId = "";
      }

      if (infoElementsJson == null) {
         infoElementsJson = "";
      }

      Object infoElements = (new Gson()).fromJson(infoElementsJson, InfoElement[].class);
      Intrinsics.checkNotNullExpressionValue(infoElements, "fromJson(...)");
      if (serviceId == null) {
         serviceId = "";
      }

      String json = (new Gson()).toJson(coreLib.updateRemoteUser(userId, (InfoElement[])infoElements, serviceId, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Stores the caller's login, passphrase and password in SecurePrefs, writing "" for any null
    * field, then returns the service list of the given listType as JSON. The prefs are written
    * before the CoreLib call, so they are updated even if that call fails.
    */
   @Override
   public String readTicketField( int listType, String locale, String credentialsJson )  {
      Gson gson = new Gson();
      // Plain Gson returns null for a null or empty credentialsJson, and getLogin on the next line
      // would then throw.
      CallerCredentials credentials = (CallerCredentials)gson.fromJson(credentialsJson, CallerCredentials.class);
      String login = credentials.getLogin();
      if (login == null) {
         login = "";
      }

      SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", login);
      String passphrase = credentials.getPassphrase();
      if (passphrase == null) {
         passphrase = "";
      }

      SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", passphrase);
      String password = credentials.getPassword();
      if (password == null) {
         password = "";
      }

      SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", password);
      // A fixed version string is written again on every call, together with the credentials.
      SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-ACME");
      StringBuilder message = new StringBuilder("GET SERVICE LIST remote SERVICE side ");
      // Parses the credentials a second time only to log the login. StringBuilder appends a null
      // login as the text "null", while the stored pref got "".
      message.append(((CallerCredentials)(new Gson()).fromJson(credentialsJson, CallerCredentials.class)).getLogin());
      AppUtils.logVerbose(message.toString());
      // The instance lookup receives locale as given, and only the getServiceList argument falls
      // back to defaultLocale.
      String json = (new Gson()).toJson(this.service.getCoreLibInstance(locale).getServiceList(listType, locale != null ? locale : GlobalConfigKt.defaultLocale, credentials));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Connects a remote user through connectRemoteUser. It takes the same inputs, follows the same
    * null handling and has the same infoElementsJson precondition as encodeTicket.
    */
   @Override
   public String decodeTicket(String locale, String userId, String infoElementsJson, String serviceId, String credentialsJson)  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (userId == null) {
         userId = "";
      }

      if (infoElementsJson == null) {
         infoElementsJson = "";
      }

      Object infoElements = (new Gson()).fromJson(infoElementsJson, InfoElement[].class);
      Intrinsics.checkNotNullExpressionValue(infoElements, "fromJson(...)");
      if (serviceId == null) {
         serviceId = "";
      }

      String json = (new Gson()).toJson(coreLib.connectRemoteUser(userId, (InfoElement[])infoElements, serviceId, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Returns the coupon list for a tariff and service as JSON.
    */
   @Override
   public String validateSession(String tariffId, String serviceId, String locale, String credentialsJson)  {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (tariffId == null) {
         tariffId = "";
      }

      if (serviceId == null) {
         serviceId = "";
      }

      // Reassigning locale after the instance lookup makes getCouponList receive the same resolved
      // locale that picked the instance.
      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      String json = gson.toJson(coreLib.getCouponList(tariffId, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), serviceId, locale));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Creates a remote user through createRemoteUser, with the same inputs and infoElementsJson
    * precondition as encodeTicket.
    */
   @Override
   public String sealTicket(String locale, String userId, String infoElementsJson, String serviceId, String credentialsJson)  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (userId == null) {
         userId = "";
      }

      if (infoElementsJson == null) {
         infoElementsJson = "";
      }

      Object infoElements = (new Gson()).fromJson(infoElementsJson, InfoElement[].class);
      Intrinsics.checkNotNullExpressionValue(infoElements, "fromJson(...)");
      if (serviceId == null) {
         serviceId = "";
      }

      String json = (new Gson()).toJson(coreLib.createRemoteUser(userId, (InfoElement[])infoElements, serviceId, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Stores the caller's credentials and the fixed version string in SecurePrefs, then initialises
    * CoreLib statically with the application and those credentials. Everything, including parsing,
    * runs inside one try, so any failure goes to toTreat and the caller gets no signal. Prefs
    * written before a failure stay written.
    */
   @Override
   public void closeSession(String credentialsJson) {
      RemoteServicev3 remoteService = this.service;

      try {
         AppUtils.logVerbose("ON APPLICATION STARTED CALLED");
         Gson gson = new Gson();
         CallerCredentials credentials = (CallerCredentials)gson.fromJson(credentialsJson, CallerCredentials.class);
         String login = credentials.getLogin();
         if (login == null) {
            login = "";
         }

         SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", login);
         String passphrase = credentials.getPassphrase();
         if (passphrase == null) {
            passphrase = "";
         }

         SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", passphrase);
         String password = credentials.getPassword();
         if (password == null) {
            password = "";
         }

         SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", password);
         SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-ACME");
         // Called only for its effect on the service; the returned instance is discarded, and the
         // default locale is always used here.
         remoteService.getCoreLibInstance(GlobalConfigKt.defaultLocale);
         Application application = remoteService.getApplication();
         Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
         CoreLib.initialize(application, credentials);
      } catch (Exception exception) {
         ExceptionExtensionKt.toTreat(exception);
      }

   }

   /**
    * Starts a service install whose outcome goes back through the caller's AIDL callback, not
    * through a return value. A null callback throws at once, before any work. Platform
    * initialisation failures are swallowed so the install still proceeds, but exceptions after
    * that try reach the binder caller.
    */
   @Override
   public void requestTicket(String locale, String serviceId, String credentialsJson, RemoteInstallCallbackAidl remoteServiceInstallCallback)  {
      RemoteServicev3 remoteService = this.service;
      Intrinsics.checkNotNullParameter(remoteServiceInstallCallback, "remoteServiceInstallCallback");

      try {
         Context context = remoteService.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
         // Uses the application context, not the service itself, for platform setup.
         PlatformInitializer.initialize(context, new ApplicationCallback(19));
      } catch (Exception exception) {
         ExceptionExtensionKt.toTreat(exception);
      }

      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = remoteService.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      CallerCredentials credentials = (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson);
      Context applicationContext = remoteService.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      // The bridge adapts the remote AIDL callback to the callback type installService expects.
      InstallCallbackBridge installCallback = new InstallCallbackBridge(remoteServiceInstallCallback);
      // A fresh coroutine scope on Dispatchers.Default is created for each call and handed to
      // installService together with the application context.
      coreLib.installService(CoroutineScopeFactory.create(Dispatchers.getDefault()), serviceId, credentials, applicationContext, installCallback);
   }

   /**
    * Returns the purchase history for a service and the resolved locale as JSON.
    */
   @Override
   public String verifyTicket(String serviceId, String locale, String credentialsJson)  {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      String json = gson.toJson(coreLib.getPurchasedHistory(serviceId, locale, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Passes serviceId, with null read as "", to coreLib.setServiceId and returns its int result
    * unchanged.
    */
   @Override
   public int getVersion(String locale, String serviceId)  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      return coreLib.setServiceId(serviceId);
   }

   /**
    * Updates an order through updateStatusOrder and returns the result as JSON. orderId, status
    * and quantity are passed through unchecked. Every string except credentialsJson falls back to
    * "" or defaultLocale. infoElementsJson has the same array precondition as encodeTicket.
    */
   @Override
   public String buildPayload(int orderId, int status, int quantity, String infoElementsJson, String tariffId, String orderReference, String paymentReference, String transactionData, String extraData, String locale, String credentialsJson)  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (infoElementsJson == null) {
         infoElementsJson = "";
      }

      Object infoElements = (new Gson()).fromJson(infoElementsJson, InfoElement[].class);
      Intrinsics.checkNotNullExpressionValue(infoElements, "fromJson(...)");
      if (tariffId == null) {
         tariffId = "";
      }

      if (orderReference == null) {
         orderReference = "";
      }

      if (paymentReference == null) {
         paymentReference = "";
      }

      if (transactionData == null) {
         transactionData = "";
      }

      if (extraData == null) {
         extraData = "";
      }

      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      String json = (new Gson()).toJson(coreLib.updateStatusOrder(orderId, status, quantity, (InfoElement[])infoElements, tariffId, orderReference, paymentReference, transactionData, extraData, locale, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Registers a listener for a session, so a later registration with the same id replaces the
    * earlier client and one client is kept per session. The client is stored as given, null
    * included. A null sessionId throws before the try, while map errors are only passed to
    * toTreat.
    */
   @Override
   public void registerListener(String sessionId, EmulatedCardUpdateInterfaceAidl client) {
      RemoteServicev3 remoteService = this.service;
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");

      try {
         if (remoteService.hashMapConnectedClientToNotify.containsKey(sessionId)) {
            remoteService.hashMapConnectedClientToNotify.remove(sessionId);
         }

         remoteService.hashMapConnectedClientToNotify.put(sessionId, client);
      } catch (Exception exception) {
         ExceptionExtensionKt.toTreat(exception);
      }

   }

   /**
    * Returns the tariff list for a service as JSON. Note that getTariffList takes credentials
    * before serviceId, the reverse of most CoreLib calls here.
    */
   @Override
   public String loadTicketData(String locale, String serviceId, String credentialsJson)  {
      AppUtils.logVerbose("GET TARIFF LIST CALLED");
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      String json = gson.toJson(coreLib.getTariffList((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), serviceId));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Returns application information for applicationId, with null read as "", as JSON. No
    * credentials are involved.
    */
   @Override
   public String queryStatus(String locale, String applicationId)  {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      String json = gson.toJson(this.service.getCoreLibInstance(instanceLocale).getApplicationInformation(applicationId != null ? applicationId : ""));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Returns the in-use tariff info as JSON. A null locale falls back to defaultLocale both for
    * the instance lookup and for the argument.
    */
   @Override
   public String writeConfig(String locale, String tariffId, String credentialsJson)  {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      String json = gson.toJson(this.service.getCoreLibInstance(instanceLocale).getInUseTariffInfo(tariffId != null ? tariffId : "", locale != null ? locale : GlobalConfigKt.defaultLocale, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Returns the int result of coreLib.authenticate. Unlike the other methods, the locale reaches
    * the instance lookup without any fallback.
    */
   @Override
   public int countTickets(String locale, String credentialsJson)  {
      return this.service.getCoreLibInstance(locale).authenticate((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
   }

   /**
    * Returns the loaded tariff list for a service as JSON, using the same defaulting as
    * verifyTicket.
    */
   @Override
   public String readConfig(String serviceId, String locale, String credentialsJson)  {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      String json = gson.toJson(coreLib.getLoadedTariffList(serviceId, locale, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson)));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Stores value under key through CoreLib's shared preferences, the counterpart of lookupTicket.
    * Key and value are passed unchanged, nulls included.
    */
   @Override
   public void cancelTicket(String key, String value, String locale) {
      AppUtils.logVerbose("storeUserDataFor CALLED");
      CoreLib coreLib = this.service.getCoreLibInstance(locale != null ? locale : GlobalConfigKt.defaultLocale);
      coreLib.saveSharedPreference(key, value);
   }

   /**
    * Returns the int card holder status from CoreLib. It takes only a locale and no credentials.
    */
   @Override
   public int checkCapability(String locale)  {
      CoreLib coreLib = this.service.getCoreLibInstance(locale != null ? locale : GlobalConfigKt.defaultLocale);
      return coreLib.getHolderCardStatus();
   }

   /**
    * Asks Play Core's AppUpdateManager for update info and reports the result through callback.
    * The success and failure handlers both run on the main thread. Only a synchronous throw while
    * the task is being set up reaches the catch; errors on the task itself go to
    * FailureStateHandler.
    */
   @Override
   public void setCallback(NeedUpdateInterface callback) {
      try {
         AppUpdateManager updateManager = AppUpdateManagerFactory.create(this.service);
         Intrinsics.checkNotNullExpressionValue(updateManager, "create(...)");
         Task<AppUpdateInfo> task = updateManager.getAppUpdateInfo();
         Intrinsics.checkNotNullExpressionValue(task, "getAppUpdateInfo(...)");
         // The success path wraps a ConnectionStateHandler inside an ActivityResultHandler so that
         // it can be registered as the task's success listener.
         ConnectionStateHandler successHandler = new ConnectionStateHandler(callback, 2);
         ActivityResultHandler successListener = new ActivityResultHandler(successHandler, 20);
         Executor executor = TaskExecutors.MAIN_THREAD;
         task.addOnSuccessListener(executor, successListener);
         task.addOnFailureListener(executor, new FailureStateHandler(callback, 2));
      } catch (Exception exception) {
         ExceptionExtensionKt.toTreat(exception);
         // Report "no update needed" when the check itself fails
         if (callback != null) {
            callback.onNeedUpdateChanged(false);
         }
      }

   }

   /**
    * Returns the service context information for a service as JSON, with credentials passed first
    * as in loadTicketData.
    */
   @Override
   public String fetchTicket(String locale, String serviceId, String credentialsJson)  {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      String json = gson.toJson(coreLib.getServiceContextInformation((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), serviceId));
      Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
      return json;
   }

   /**
    * Passes serviceId, with null read as "", to coreLib.checkService and returns its int result
    * unchanged.
    */
   @Override
   public int getTicketState(String locale, String serviceId)  {
      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      if (serviceId == null) {
         serviceId = "";
      }

      return coreLib.checkService(serviceId);
   }
}
