/*
 * Exposes the owning RemoteService's operations to remote callers. Almost every override follows
 * the same path: a null locale becomes GlobalConfigKt.defaultLocale and other null strings become
 * empty, then the method gets the CoreLib for that locale from the service, parses the caller's
 * credentials JSON into CallerCredentials, calls one CoreLib operation and returns its result as
 * JSON through Gson or as a raw int. The only shared state touched here is the service's
 * hashMapConnectedClientToNotify map of session ids to listeners, which subscribeEvents fills and
 * clearSession empties. notifyCancel and getLocalized also write the caller's credentials into
 * SecurePrefs before using CoreLib. registerNeedUpdateListener queries the Play update manager
 * asynchronously and reports the result on the main thread.
 */
package eu.zensarel.sdkticketing;

import callbacks.ApplicationCallback;

import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.InstallCallbackBridge;
import app.remote.NeedUpdateInterface;
import app.remote.RemoteInstallCallbackAidl;


import kotlinx.coroutines.Dispatchers;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import java.util.concurrent.Executor;

import app.sidesheet.JsonCredentialsParser;
import app.util.AppUtils;
import app.maptoken.SecurePrefs;
import app.install.ConnectionStateHandler;
import app.install.FailureStateHandler;
import app.binding.ActivityResultHandler;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;
import app.update2.CoroutineScopeFactory;
import app.platform.PlatformInitializer;

/**
 * Keeps no state of its own: every call reaches CoreLib instances, the application context and the
 * listener map through the service passed to the constructor.
 */
public final class RemoteServiceStub extends app.remote.RemoteServiceStub {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Owning service, read by every method; it supplies one CoreLib per locale string, the
    * application and its context, and the session listener map.
    */
   public final RemoteService service;

   public RemoteServiceStub(RemoteService service) {
      super();
      this.service = service;
   }

   @Override
   public final void clearSession(String sessionId) {
      RemoteService remoteService = this.service;

      try {
         if (remoteService.hashMapConnectedClientToNotify.containsKey(sessionId)) {
            remoteService.hashMapConnectedClientToNotify.remove(sessionId);
         }
      } catch (Exception e) {
         ExceptionExtensionKt.toTreat(e);
      }

   }

   @Override
   public final String fetchTicketData(String tariffId, String data, String locale, String credentialsJson) {
      // The locale is resolved twice by the same rule, once to choose the CoreLib instance and
      // once as the locale argument to loadTariff, so both always match.
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String tariffIdValue;
      if (tariffId != null) {
         tariffIdValue = tariffId;
      } else {
         tariffIdValue = "";
      }

      String dataValue;
      if (data != null) {
         dataValue = data;
      } else {
         dataValue = "";
      }

      String localeValue;
      if (locale != null) {
         localeValue = locale;
      } else {
         localeValue = GlobalConfigKt.defaultLocale;
      }

      Object result = coreLib.loadTariff(tariffIdValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), dataValue, localeValue);
      // Gson serialises whatever loadTariff returns. A null result becomes the JSON text null
      // rather than an empty string.
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final String queryStatus(String key, String locale) {
      AppUtils.logVerbose("getEncodedUserToJsonDataFor CALLED");
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      String value = this.service.getCoreLibInstance(instanceLocale).readSharedPreference(key);
      if (value == null) {
         value = "";
      }

      return value;
   }

   @Override
   public final String submitRequest(String locale, String userId, String infoElementsJson, String data, String credentialsJson) {
      Gson gson = new Gson();
      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(locale);
      String dataValue = "";
      String userIdValue;
      if (userId != null) {
         userIdValue = userId;
      } else {
         userIdValue = "";
      }

      Gson parser = new Gson();
      String infoJson;
      if (infoElementsJson != null) {
         infoJson = infoElementsJson;
      } else {
         infoJson = "";
      }

      // A null infoElementsJson is turned into an empty string. Gson's fromJson returns null for
      // empty input, so updateRemoteUser then gets a null array, not an empty one. A JSON text
      // such as [] gives an empty array instead.
      InfoElement[] infoElements = parser.fromJson(infoJson, InfoElement[].class);
      if (data != null) {
         dataValue = data;
      }

      Object result = coreLib.updateRemoteUser(userIdValue, infoElements, dataValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final String getLocalized(int type, String locale, String credentialsJson) {
      CallerCredentials credentials = new Gson().fromJson(credentialsJson, CallerCredentials.class);
      String login = credentials.getLogin();
      String loginValue = login;
      if (login == null) {
         loginValue = "";
      }

      // Each credential field is stored as an empty string when absent, so every one of these
      // preference keys holds a string after the call.
      SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", loginValue);
      String passphrase = credentials.getPassphrase();
      SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", passphrase != null ? passphrase : "");
      String password = credentials.getPassword();
      SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", password != null ? password : "");
      // The same fixed app version string is written on every call, together with the credentials.
      SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-RLA");
      // credentialsJson is parsed a second time here only to build the log line. The credentials
      // passed to CoreLib come from the first parse.
      AppUtils.logVerbose("GET SERVICE LIST remote SERVICE side " + new Gson().fromJson(credentialsJson, CallerCredentials.class).getLogin());
      String localeValue = locale;
      if (locale == null) {
         localeValue = GlobalConfigKt.defaultLocale;
      }

      Object result = this.service.getCoreLibInstance(locale).getServiceList(type, localeValue, credentials);
      String json = new Gson().toJson(result);
      return json;
   }

   @Override
   public final String fetchTariffList(String locale, String userId, String infoElementsJson, String data, String credentialsJson) {
      Gson gson = new Gson();
      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(locale);
      String dataValue = "";
      String userIdValue;
      if (userId != null) {
         userIdValue = userId;
      } else {
         userIdValue = "";
      }

      Gson parser = new Gson();
      String infoJson;
      if (infoElementsJson != null) {
         infoJson = infoElementsJson;
      } else {
         infoJson = "";
      }

      InfoElement[] infoElements = parser.fromJson(infoJson, InfoElement[].class);
      if (data != null) {
         dataValue = data;
      }

      Object result = coreLib.connectRemoteUser(userIdValue, infoElements, dataValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final String fetchInfoElements(String couponId, String data, String locale, String credentialsJson) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String couponIdValue;
      if (couponId != null) {
         couponIdValue = couponId;
      } else {
         couponIdValue = "";
      }

      String dataValue;
      if (data != null) {
         dataValue = data;
      } else {
         dataValue = "";
      }

      String localeValue;
      if (locale == null) {
         localeValue = GlobalConfigKt.defaultLocale;
      } else {
         localeValue = locale;
      }

      Object result = coreLib.getCouponList(couponIdValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), dataValue, localeValue);
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final String fetchPurchase(String locale, String userId, String infoElementsJson, String data, String credentialsJson) {
      Gson gson = new Gson();
      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(locale);
      String dataValue = "";
      String userIdValue;
      if (userId != null) {
         userIdValue = userId;
      } else {
         userIdValue = "";
      }

      Gson parser = new Gson();
      String infoJson;
      if (infoElementsJson != null) {
         infoJson = infoElementsJson;
      } else {
         infoJson = "";
      }

      InfoElement[] infoElements = parser.fromJson(infoJson, InfoElement[].class);
      if (data != null) {
         dataValue = data;
      }

      Object result = coreLib.createRemoteUser(userIdValue, infoElements, dataValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final void notifyCancel(String credentialsJson) {
      RemoteService remoteService = this.service;

      try {
         AppUtils.logVerbose("ON APPLICATION STARTED CALLED");
         CallerCredentials credentials = new Gson().fromJson(credentialsJson, CallerCredentials.class);
         String login = credentials.getLogin();
         String loginValue = login;
         if (login == null) {
            loginValue = "";
         }

         SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", loginValue);
         String passphrase = credentials.getPassphrase();
         SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", passphrase != null ? passphrase : "");
         String password = credentials.getPassword();
         SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", password != null ? password : "");
         SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-RLA");
         // The default locale is always used here because this call carries no locale. Other
         // methods that pass a different locale string get whatever instance the service keeps for
         // that locale.
         CoreLib coreLib = remoteService.getCoreLibInstance(GlobalConfigKt.defaultLocale);
         Application application = remoteService.getApplication();
         coreLib.initialize(application, credentials);
      } catch (Exception e) {
         ExceptionExtensionKt.toTreat(e);
      }

   }

   @Override
   public final void registerCallback(String locale, String serviceId, String credentialsJson, RemoteInstallCallbackAidl remoteServiceInstallCallback) {
      RemoteService remoteService = this.service;

      // Platform initialisation runs first and its failure is swallowed. The install below is
      // therefore attempted even when initialisation throws.
      try {
         Context context = remoteService.getApplicationContext();
         PlatformInitializer.initialize(context, new ApplicationCallback(17));
      } catch (Exception e) {
         ExceptionExtensionKt.toTreat(e);
      }

      String instanceLocale;
      if (locale != null) {
         instanceLocale = locale;
      } else {
         instanceLocale = GlobalConfigKt.defaultLocale;
      }

      CoreLib coreLib = remoteService.getCoreLibInstance(instanceLocale);
      String serviceIdValue;
      if (serviceId != null) {
         serviceIdValue = serviceId;
      } else {
         serviceIdValue = "";
      }

      CallerCredentials credentials = (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson);
      Context applicationContext = remoteService.getApplicationContext();
      // The remote AIDL callback is wrapped in InstallCallbackBridge, which is what installService
      // receives, not the raw callback.
      InstallCallbackBridge installCallback = new InstallCallbackBridge(remoteServiceInstallCallback);
      // Each call creates a new coroutine scope backed by Dispatchers.Default and passes it to
      // installService along with the normalised service id and the application context.
      coreLib.installService(CoroutineScopeFactory.create(Dispatchers.getDefault()), serviceIdValue, credentials, applicationContext, installCallback);
   }

   @Override
   public final String fetchLoadedTariffs(String userId, String locale, String credentialsJson) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String userIdValue;
      if (userId != null) {
         userIdValue = userId;
      } else {
         userIdValue = "";
      }

      String localeValue;
      if (locale == null) {
         localeValue = GlobalConfigKt.defaultLocale;
      } else {
         localeValue = locale;
      }

      Object result = coreLib.getPurchasedHistory(userIdValue, localeValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final int countItems(String locale, String serviceId) {
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      RemoteService remoteService = this.service;
      if (serviceId == null) {
         serviceId = "";
      }

      CoreLib coreLib = remoteService.getCoreLibInstance(instanceLocale);
      return coreLib.setServiceId(serviceId);
   }

   @Override
   public final String executeTransaction(int statusCode, int reasonCode, int typeCode, String infoElementsJson, String orderId, String firstDetail, String secondDetail, String thirdDetail, String comment, String locale, String credentialsJson) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      Gson parser = new Gson();
      String infoJson;
      if (infoElementsJson != null) {
         infoJson = infoElementsJson;
      } else {
         infoJson = "";
      }

      InfoElement[] infoElements = parser.fromJson(infoJson, InfoElement[].class);
      String orderIdValue;
      if (orderId != null) {
         orderIdValue = orderId;
      } else {
         orderIdValue = "";
      }

      String firstDetailValue;
      if (firstDetail != null) {
         firstDetailValue = firstDetail;
      } else {
         firstDetailValue = "";
      }

      String secondDetailValue;
      if (secondDetail != null) {
         secondDetailValue = secondDetail;
      } else {
         secondDetailValue = "";
      }

      String thirdDetailValue;
      if (thirdDetail != null) {
         thirdDetailValue = thirdDetail;
      } else {
         thirdDetailValue = "";
      }

      String commentValue;
      if (comment != null) {
         commentValue = comment;
      } else {
         commentValue = "";
      }

      String localeValue;
      if (locale == null) {
         localeValue = GlobalConfigKt.defaultLocale;
      } else {
         localeValue = locale;
      }

      Object result = coreLib.updateStatusOrder(statusCode, reasonCode, typeCode, infoElements, orderIdValue, firstDetailValue, secondDetailValue, thirdDetailValue, commentValue, localeValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final void subscribeEvents(String sessionId, EmulatedCardUpdateInterfaceAidl listener) {
      RemoteService remoteService = this.service;

      try {
         if (remoteService.hashMapConnectedClientToNotify.containsKey(sessionId)) {
            remoteService.hashMapConnectedClientToNotify.remove(sessionId);
         }

         remoteService.hashMapConnectedClientToNotify.put(sessionId, listener);
      } catch (Exception e) {
         ExceptionExtensionKt.toTreat(e);
      }

   }

   @Override
   public final String fetchServiceInfo(String locale, String serviceId, String credentialsJson) {
      AppUtils.logVerbose("GET TARIFF LIST CALLED");
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String serviceIdValue;
      if (serviceId != null) {
         serviceIdValue = serviceId;
      } else {
         serviceIdValue = "";
      }

      String json = gson.toJson(coreLib.getTariffList((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), serviceIdValue));
      return json;
   }

   @Override
   public final String fetchUserInfo(String locale, String applicationId) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String applicationIdValue;
      if (applicationId != null) {
         applicationIdValue = applicationId;
      } else {
         applicationIdValue = "";
      }

      String json = gson.toJson(coreLib.getApplicationInformation(applicationIdValue));
      return json;
   }

   @Override
   public final String fetchConfig(String locale, String tariffId, String credentialsJson) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String tariffIdValue;
      if (tariffId != null) {
         tariffIdValue = tariffId;
      } else {
         tariffIdValue = "";
      }

      String localeValue;
      if (locale != null) {
         localeValue = locale;
      } else {
         localeValue = GlobalConfigKt.defaultLocale;
      }

      Object result = coreLib.getInUseTariffInfo(tariffIdValue, localeValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final int checkAvailability(String locale, String credentialsJson) {
      CoreLib coreLib = this.service.getCoreLibInstance(locale);
      return coreLib.authenticate((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
   }

   @Override
   public final String fetchReceipt(String userId, String locale, String credentialsJson) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String userIdValue;
      if (userId != null) {
         userIdValue = userId;
      } else {
         userIdValue = "";
      }

      String localeValue;
      if (locale == null) {
         localeValue = GlobalConfigKt.defaultLocale;
      } else {
         localeValue = locale;
      }

      Object result = coreLib.getLoadedTariffList(userIdValue, localeValue, (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson));
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final void sendUpdate(String key, String value, String locale) {
      AppUtils.logVerbose("storeUserDataFor CALLED");
      if (locale == null) {
         locale = GlobalConfigKt.defaultLocale;
      }

      this.service.getCoreLibInstance(locale).saveSharedPreference(key, value);
   }

   @Override
   public final void registerNeedUpdateListener(NeedUpdateInterface listener) {
      try {
         // Asks the update manager for the current update info and reports the outcome to the listener
         AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this.service);
         Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
         ConnectionStateHandler successHandler = new ConnectionStateHandler(listener, 0);
         ActivityResultHandler successListener = new ActivityResultHandler(successHandler, 18);
         // Both the success and failure listeners run on the main-thread executor, so the
         // NeedUpdateInterface callbacks arrive on the main thread.
         Executor executor = TaskExecutors.MAIN_THREAD;
         appUpdateInfoTask.addOnSuccessListener(executor, successListener);
         appUpdateInfoTask.addOnFailureListener(executor, new FailureStateHandler(listener, 0));
      } catch (Exception e) {
         // If building or registering the query throws, the listener is told no update is needed.
         // Failures of the task itself are reported later through FailureStateHandler.
         ExceptionExtensionKt.toTreat(e);
         if (listener != null) {
            listener.onNeedUpdateChanged(false);
         }
      }

   }

   @Override
   public final int validateTicket(String locale, String articleId, String credentialsJson, String firstDetail, String secondDetail) {
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String articleIdValue;
      if (articleId != null) {
         articleIdValue = articleId;
      } else {
         articleIdValue = "";
      }

      CallerCredentials credentials = (CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson);
      String firstDetailValue;
      if (firstDetail != null) {
         firstDetailValue = firstDetail;
      } else {
         firstDetailValue = "";
      }

      String secondDetailValue;
      if (secondDetail != null) {
         secondDetailValue = secondDetail;
      } else {
         secondDetailValue = "";
      }

      return coreLib.purchaseDefaultArticle(articleIdValue, credentials, firstDetailValue, secondDetailValue);
   }

   @Override
   public final String queryStatusWithId(String locale, String serviceId, String credentialsJson) {
      Gson gson = new Gson();
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      CoreLib coreLib = this.service.getCoreLibInstance(instanceLocale);
      String serviceIdValue;
      if (serviceId != null) {
         serviceIdValue = serviceId;
      } else {
         serviceIdValue = "";
      }

      Object result = coreLib.getServiceContextInformation((CallerCredentials)JsonCredentialsParser.parse(CallerCredentials.class, credentialsJson), serviceIdValue);
      String json = gson.toJson(result);
      return json;
   }

   @Override
   public final int readCounter(String locale, String serviceId) {
      String instanceLocale;
      if (locale == null) {
         instanceLocale = GlobalConfigKt.defaultLocale;
      } else {
         instanceLocale = locale;
      }

      RemoteService remoteService = this.service;
      if (serviceId == null) {
         serviceId = "";
      }

      CoreLib coreLib = remoteService.getCoreLibInstance(instanceLocale);
      return coreLib.checkService(serviceId);
   }
}
