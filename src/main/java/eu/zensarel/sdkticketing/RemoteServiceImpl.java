/*
 * Routes remote calls from the inherited RemoteServiceConstants contract to per-provider CoreLib
 * instances obtained from the wrapped RemoteServicev4. Each method replaces a null provider id
 * with GlobalConfigKt.defaultLocale and null text with empty strings. It then parses caller
 * credentials from JSON with Gson or JsonCredentialsParser and calls the matching CoreLib method.
 * The result comes back either as the plain int or as a Gson JSON rendering of the returned
 * object. onApplicationStarted and getServiceList also write login, passphrase, password and an
 * app version into SecurePrefs before they reach CoreLib. Client notification callbacks live in
 * the service's shared hashMapConnectedClientToNotify map, keyed by session id.
 */
package eu.zensarel.sdkticketing;

import callbacks.ApplicationCallback;

import kotlinx.coroutines.Dispatchers;

import binder.RemoteServiceConstants;

import app.maptoken.SecurePrefs;
import app.remote.EmulatedCardUpdateInterfaceAidl;
import app.remote.InstallResultAdapterV3;
import app.remote.RemoteInstallCallbackAidl;
import app.remote.WalletUpdateListener2;
import app.sidesheet.JsonCredentialsParser;
import app.update2.CoroutineScopeFactory;
import app.util.AppUtils;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForFrontAppUpdatesResult;
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForWalletAppUpdatesResult;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import app.platform.PlatformInitializer;

/**
 * Holds no state beyond the service reference; every method reads that service afresh, so all
 * instances built on one service share its client map and its CoreLib lookups.
 */
public final class RemoteServiceImpl extends RemoteServiceConstants {

    public static final int SUCCESS_CODE = 0;

    /**
     * Source of the CoreLib instances, the Application, the application context and the
     * notification map; final, so it is fixed by the constructor.
     */
    public final RemoteServicev4 service;

    public RemoteServiceImpl(RemoteServicev4 service) {
        this.service = service;
    }

    @Override
    public final void onApplicationStarted(String creds) {

        RemoteServicev4 remoteServicev4 = this.service;
        try {
            AppUtils.logVerbose("ON APPLICATION STARTED CALLED");
            // Gson returns null for null or empty input, so a missing creds string makes getLogin
            // throw; the catch then hands it to toTreat, and nothing is stored or initialized.
            CallerCredentials callerCredentials = new Gson().fromJson(creds, CallerCredentials.class);

            String rawLogin = callerCredentials.getLogin();
            // Null credential fields are stored as empty strings, so each SecurePrefs key always
            // receives a non-null value.
            if (rawLogin == null) {
                rawLogin = "";
            }
            SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", rawLogin);

            String rawPassphrase = callerCredentials.getPassphrase();
            if (rawPassphrase == null) {
                rawPassphrase = "";
            }
            SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", rawPassphrase);

            String rawPassword = callerCredentials.getPassword();
            if (rawPassword == null) {
                rawPassword = "";
            }
            SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", rawPassword);
            // Records a fixed app version string next to the credentials; getServiceList writes
            // the same literal, so both must change together.
            SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-RLA");
            // The preferences are written before initialize runs. The CoreLib here is always the
            // one for GlobalConfigKt.defaultLocale, since no provider id is passed in.
            CoreLib coreLib = remoteServicev4.getCoreLibInstance(GlobalConfigKt.defaultLocale);
            Application application = remoteServicev4.getApplication();
            coreLib.initialize(application, callerCredentials);

        } catch (Exception e) {
            // Any failure, whether bad JSON or an initialize error, goes to toTreat and the method
            // returns normally, so the remote caller sees no error.
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void registerClientToNotify(String sessionId, EmulatedCardUpdateInterfaceAidl emulatedCardInterface) {

        RemoteServicev4 remoteServicev4 = this.service;
        try {
            // Removing an existing entry before the put leaves exactly one callback per session
            // id; registering a session id again replaces the older interface.
            if (remoteServicev4.hashMapConnectedClientToNotify.containsKey(sessionId)) {
                remoteServicev4.hashMapConnectedClientToNotify.remove(sessionId);
            }
            remoteServicev4.hashMapConnectedClientToNotify.put(sessionId, emulatedCardInterface);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void unregisterClientToNotify(String sessionId) {

        RemoteServicev4 remoteServicev4 = this.service;
        try {
            // An unknown session id is ignored, and any exception from the map goes to toTreat
            // instead of the caller.
            if (remoteServicev4.hashMapConnectedClientToNotify.containsKey(sessionId)) {
                remoteServicev4.hashMapConnectedClientToNotify.remove(sessionId);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final String getEncodedUserToJsonDataFor(String rawUserDataAsJson, String rawId) {

        RemoteServicev4 remoteServicev4 = this.service;
        AppUtils.logVerbose("getEncodedUserToJsonDataFor CALLED");
        String id = GlobalConfigKt.defaultLocale;
        // A null rawId falls back to GlobalConfigKt.defaultLocale, and that value selects the
        // CoreLib instance.
        if (rawId != null) {
            id = rawId;
        }
        // rawUserDataAsJson is handed to readSharedPreference, and a null result is returned as an
        // empty string, so the caller never receives null.
        String encodedUserData = remoteServicev4.getCoreLibInstance(id).readSharedPreference(rawUserDataAsJson);
        return encodedUserData == null ? "" : encodedUserData;
    }

    @Override
    public final void storeUserDataFor(String rawUserId, String encodedUserJsonData, String appId) {

        RemoteServicev4 remoteServicev4 = this.service;
        AppUtils.logVerbose("storeUserDataFor CALLED");
        String id = GlobalConfigKt.defaultLocale;
        if (appId != null) {
            id = appId;
        }
        // Resolves the id with the same fallback as getEncodedUserToJsonDataFor, so both calls
        // reach getCoreLibInstance with the same key for a given id.
        remoteServicev4.getCoreLibInstance(id).saveSharedPreference(rawUserId, encodedUserJsonData);
    }

    @Override
    public final int checkForWalletAppUpdates(String creds, String rawId, String rawCallerCreds) {

        RemoteServicev4 remoteServicev4 = this.service;
        try {
            // The provider id is resolved twice with the same fallback, once to pick the CoreLib
            // and once as the id argument to checkForUpdates; both copies hold the same value.
            String id = GlobalConfigKt.defaultLocale;
            if (rawId != null) {
                id = rawId;
            }
            CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
            String userId = "";
            // creds is passed on as the user id and becomes empty when null.
            if (creds != null) {
                userId = creds;
            }
            String id2 = GlobalConfigKt.defaultLocale;
            if (rawId != null) {
                id2 = rawId;
            }
            // Parsed with Gson directly rather than JsonCredentialsParser; a null or empty string
            // gives null credentials to checkForUpdates.
            Object objectFromGson = new Gson().fromJson(rawCallerCreds, CallerCredentials.class);
            return coreLib.checkForUpdates(userId, id2, (CallerCredentials) objectFromGson);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            // On any exception the caller is told the wallet app is up to date, so a failed check
            // never reports a pending update.
            return CheckForWalletAppUpdatesResult.UP_TO_DATE.getReturnedValue();
        }
    }

    @Override
    public final int checkForFrontAppUpdates(String rawProviderId, String rawAppId, String rawAppVersion, String rawCallerCredentials) {

        // The front app is always reported as up to date.
        return CheckForFrontAppUpdatesResult.UP_TO_DATE.getReturnedValue();
    }

    @Override
    public final int authenticate(String rawProvId, String rawCallerCredentials) {

        RemoteServicev4 remoteServicev4 = this.service;

        // Unlike most methods here, rawProvId goes to getCoreLibInstance without the default
        // fallback, and no exception is caught, so failures reach the remote caller.
        return remoteServicev4.getCoreLibInstance(rawProvId).authenticate((CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawCallerCredentials));
    }

    @Override
    public final int checkService(String rawProviderId, String rawServiceId) {

        RemoteServicev4 remoteServicev4 = this.service;

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        // A null service id becomes an empty name, and CoreLib's int result is returned unchanged.
        String serviceName = "";
        if (rawServiceId != null) {
            serviceName = rawServiceId;
        }
        return remoteServicev4.getCoreLibInstance(id).checkService(serviceName);
    }

    @Override
    public final int purchaseTariff(String providerId, String appKey, int purchaseType, String callerCredentialsJson, String language, String appId) {

        RemoteServicev4 remoteServicev4 = this.service;

        String id = GlobalConfigKt.defaultLocale;
        if (providerId != null) {
            id = providerId;
        }
        // appKey, language and appId default to empty strings. The CoreLib argument order differs
        // from this method's: appKey, then credentials, then language, then purchaseType, then
        // appId.
        return remoteServicev4.getCoreLibInstance(id).purchaseTariff(appKey == null ? "" : appKey, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentialsJson), language == null ? "" : language, purchaseType, appId == null ? "" : appId);
    }

    @Override
    public final String getApplicationInformation(String rawProvId, String rawProviderId) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();
        String id = GlobalConfigKt.defaultLocale;
        if (rawProvId != null) {
            id = rawProvId;
        }
        // The first argument selects the CoreLib and the second is passed to it; the returned
        // object is serialized with Gson, so a null result yields the string "null".
        Object applicationInformation = remoteServicev4.getCoreLibInstance(id).getApplicationInformation(rawProviderId == null ? "" : rawProviderId);
        String myJson = gson.toJson(applicationInformation);
        return myJson;
    }

    @Override
    public final String loadTariff(String appId, String tariffId, String rawProviderId, String appKey) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        appId = appId == null ? "" : appId;
        tariffId = tariffId == null ? "" : tariffId;
        String id2 = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id2 = rawProviderId;
        }
        // The credentials are parsed from the appKey parameter. tariffId goes third and the
        // resolved provider id last, after the credentials.
        Object loadTariff = coreLib.loadTariff(appId, (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, appKey), tariffId, id2);
        String myJson = gson.toJson(loadTariff);
        return myJson;
    }

    @Override
    public final String connectRemoteUser(String providerId, String appKey, String jsonInfo, String sUserLanguageCulture, String appId) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();
        String id = GlobalConfigKt.defaultLocale;
        if (providerId != null) {
            id = providerId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        appKey = appKey == null ? "" : appKey;

        // A null jsonInfo becomes an empty string, which Gson turns into a null array rather than
        // an empty one, so CoreLib may receive null info elements.
        Object elementsArr = new Gson().fromJson(jsonInfo == null ? "" : jsonInfo, InfoElement[].class);

        InfoElement[] infoElementsArray = (InfoElement[]) elementsArr;
        sUserLanguageCulture = sUserLanguageCulture == null ? "" : sUserLanguageCulture;
        // The credentials are parsed from the last parameter, appId, while appKey becomes the
        // first CoreLib argument.
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, appId);
        Object connectResult = coreLib.connectRemoteUser(appKey, infoElementsArray, sUserLanguageCulture, callerCredentials);
        String myJson = gson.toJson(connectResult);
        return myJson;
    }

    @Override
    public final String createRemoteUser(String rawProviderId, String rawAppId, String infoElementsJson, String paramConfigString, String rawContextOptionsJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        rawAppId = rawAppId == null ? "" : rawAppId;
        // Uses the same parsing as connectRemoteUser, so null or empty JSON gives a null
        // InfoElement array.
        Object infoElements = new Gson().fromJson(infoElementsJson == null ? "" : infoElementsJson, InfoElement[].class);
        InfoElement[] infoElementArray = (InfoElement[]) infoElements;
        paramConfigString = paramConfigString == null ? "" : paramConfigString;
        // rawContextOptionsJson is the source of the credentials that are passed last to
        // createRemoteUser.
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawContextOptionsJson);
        return gson.toJson(coreLib.createRemoteUser(rawAppId, infoElementArray, paramConfigString, callerCredentials));
    }

    @Override
    public final String getCouponList(String rawAppId, String sUserLanguageCulture, String rawProviderId, String rawProviderCredJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();
        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        rawAppId = rawAppId == null ? "" : rawAppId;
        sUserLanguageCulture = sUserLanguageCulture == null ? "" : sUserLanguageCulture;
        String id2 = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id2 = rawProviderId;
        }
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawProviderCredJson);
        // Credentials come before the language culture in this CoreLib call, and the resolved
        // provider id is passed again as the last argument.
        Object couponList = coreLib.getCouponList(rawAppId, callerCredentials, sUserLanguageCulture, id2);
        String myJson = gson.toJson(couponList);
        return myJson;
    }

    @Override
    public final String getLoadedTariffList(String rawAppId, String rawProviderId, String rawProviderCredJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();
        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        rawAppId = rawAppId == null ? "" : rawAppId;
        String id2 = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id2 = rawProviderId;
        }
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawProviderCredJson);
        // The resolved provider id goes second and the parsed credentials third; the result is
        // rendered as JSON.
        Object loadedTariffList = coreLib.getLoadedTariffList(rawAppId, id2, callerCredentials);
        String myJson = gson.toJson(loadedTariffList);
        return myJson;
    }

    @Override
    public final String updateStatusOrder(int iStatus, int iAppSerNo, int iTariffCat, String jsonInfo, String rawHash, String orderSerial, String dateCreation, String oraExpire, String oraEnd, String providerId, String providerCreds) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (providerId != null) {
            id = providerId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        // The three int parameters pass through untouched. Each string field is defaulted from
        // null to empty, and the info JSON is parsed into an array that is null when the JSON is
        // empty.
        Object infoElements = new Gson().fromJson(jsonInfo == null ? "" : jsonInfo, InfoElement[].class);
        InfoElement[] infoElementArray = (InfoElement[]) infoElements;
        rawHash = rawHash == null ? "" : rawHash;
        orderSerial = orderSerial == null ? "" : orderSerial;
        dateCreation = dateCreation == null ? "" : dateCreation;
        oraExpire = oraExpire == null ? "" : oraExpire;
        oraEnd = oraEnd == null ? "" : oraEnd;
        String id2 = GlobalConfigKt.defaultLocale;
        if (providerId != null) {
            id2 = providerId;
        }
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, providerCreds);
        // The CoreLib arguments keep this method's parameter order, with providerId replaced by
        // the resolved id2 and providerCreds by the parsed credentials.
        Object orderStatus = coreLib.updateStatusOrder(iStatus, iAppSerNo, iTariffCat, infoElementArray, rawHash, orderSerial, dateCreation, oraExpire, oraEnd, id2, callerCredentials);
        String myJson = gson.toJson(orderStatus);
        return myJson;
    }

    @Override
    public final String getInUseTariffInfo(String rawProviderId, String rawAppId, String callerCredentialsJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        rawAppId = rawAppId == null ? "" : rawAppId;
        String id2 = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id2 = rawProviderId;
        }
        CallerCredentials callerCreds = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentialsJson);
        // Same pattern as getLoadedTariffList: app id, resolved provider id, then credentials,
        // with the result serialized by Gson.
        Object act = coreLib.getInUseTariffInfo(rawAppId, id2, callerCreds);
        return gson.toJson(act);
    }

    @Override
    public final String getServiceContextInformation(String rawProviderAppId, String rawAppId, String tmAppKey) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderAppId != null) {
            id = rawProviderAppId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        // rawAppId, defaulted to empty, is passed as iAppSocial after the credentials that are
        // parsed from tmAppKey.
        String iAppSocial = rawAppId == null ? "" : rawAppId;
        CallerCredentials callerCreds = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, tmAppKey);

        Object act = coreLib.getServiceContextInformation(callerCreds, iAppSocial);
        return gson.toJson(act);
    }

    @Override
    public final String getPurchasedHistory(String rawAppId, String rawProviderId, String rawProviderCredJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        rawAppId = rawAppId == null ? "" : rawAppId;
        String id2 = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id2 = rawProviderId;
        }
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawProviderCredJson);
        // Argument order matches getInUseTariffInfo: app id, resolved provider id, credentials.
        Object purchasedHistory = coreLib.getPurchasedHistory(rawAppId, id2, callerCredentials);
        return gson.toJson(purchasedHistory);
    }

    @Override
    public final int setServiceId(String rawProviderId, String appId) {

        RemoteServicev4 remoteServicev4 = this.service;
        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        appId = appId == null ? "" : appId;
        // A null appId becomes empty, and CoreLib's int status is returned as is.
        return coreLib.setServiceId(appId);
    }

    @Override
    public final int getHolderCardStatus(String rawProviderId) {

        RemoteServicev4 remoteServicev4 = this.service;
        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        // The provider id only chooses the CoreLib; the status call itself takes no arguments.
        return coreLib.getHolderCardStatus();
    }

    @Override
    public final String getTariffList(String rawProviderId, String sUserLanguageCulture, String rawProviderCredJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        AppUtils.logVerbose("GET TARIFF LIST CALLED");
        Gson gson = new Gson();
        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        sUserLanguageCulture = sUserLanguageCulture == null ? "" : sUserLanguageCulture;
        // The credentials are the first CoreLib argument and the language culture the second,
        // unlike getCouponList's order.
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawProviderCredJson);
        Object tariffList = coreLib.getTariffList(callerCredentials, sUserLanguageCulture);
        return gson.toJson(tariffList);
    }

    @Override
    public final String getServiceList(int iService, String rawProviderId, String jsonData) {

        RemoteServicev4 remoteServicev4 = this.service;
        // No try block surrounds this method, so a null or empty jsonData, which Gson parses to
        // null, makes getLogin throw out to the remote caller.
        CallerCredentials callerCredentials = new Gson().fromJson(jsonData, CallerCredentials.class);

        String rawLogin = callerCredentials.getLogin();
        if (rawLogin == null) {
            rawLogin = "";
        }
        // Writes the same three credentials and version as onApplicationStarted, overwriting
        // earlier values, before the service list is requested.
        SecurePrefs.putString("SHARED_PREFERENCES_LOGIN", rawLogin);

        String rawPassphrase = callerCredentials.getPassphrase();
        if (rawPassphrase == null) {
            rawPassphrase = "";
        }
        SecurePrefs.putString("SHARED_PREFERENCES_PASSPHRASE", rawPassphrase);

        String rawPassword = callerCredentials.getPassword();
        if (rawPassword == null) {
            rawPassword = "";
        }
        SecurePrefs.putString("SHARED_PREFERENCES_PASSWORD", rawPassword);
        SecurePrefs.putString("SHARED_PREFERENCES_VERSION_APP", "1.0.22-production-Android-RLA");
        // Parses the JSON a second time only to log the login.
        AppUtils.logVerbose("GET SERVICE LIST remote SERVICE side " + new Gson().fromJson(jsonData, CallerCredentials.class).getLogin());
        // The CoreLib is chosen with rawProviderId exactly as given, while id2 applies the default
        // fallback for the argument passed to getServiceList.
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(rawProviderId);
        Gson gson = new Gson();
        String id2 = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id2 = rawProviderId;
        }
        Object serviceList = coreLib.getServiceList(iService, id2, callerCredentials);
        String myJson = gson.toJson(serviceList);
        return myJson;
    }

    @Override
    public final void installService(String rawProviderId, String rawUserId, String rawProviderCredJson,
                        RemoteInstallCallbackAidl remoteServiceInstallCallback) {

        RemoteServicev4 remoteServicev4 = this.service;
        try {
            Context context = remoteServicev4.getApplicationContext();
            // Platform initialization runs on every install call. Its failure goes to toTreat and
            // the install still goes ahead.
            PlatformInitializer.initialize(context, new ApplicationCallback(20));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);

        rawUserId = rawUserId == null ? "" : rawUserId;
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, rawProviderCredJson);
        Context context2 = remoteServicev4.getApplicationContext();
        InstallResultAdapterV3 installResultAdapterV3 = new InstallResultAdapterV3(remoteServiceInstallCallback);
        // CoreLib receives a coroutine scope built on Dispatchers.getDefault(). The install
        // outcome reaches the remote caller through the adapter wrapping
        // remoteServiceInstallCallback, not through a return value.
        coreLib.installService(CoroutineScopeFactory.create(Dispatchers.getDefault()), rawUserId, callerCredentials, context2, installResultAdapterV3);
    }

    @Override
    public final String updateRemoteUser(String rawProviderId, String rawAppId, String infoElementsJson, String paramConfigString, String callerCredentialsJson) {

        RemoteServicev4 remoteServicev4 = this.service;
        Gson gson = new Gson();

        String id = GlobalConfigKt.defaultLocale;
        if (rawProviderId != null) {
            id = rawProviderId;
        }
        CoreLib coreLib = remoteServicev4.getCoreLibInstance(id);
        rawAppId = rawAppId == null ? "" : rawAppId;
        // Ends up holding paramConfigString, or an empty string when that is null; it becomes the
        // third CoreLib argument.
        String errUserDataUpdateRequest = "";
        if (infoElementsJson == null) {
            infoElementsJson = "";
        }
        // A null infoElementsJson was already replaced by an empty string, which Gson parses to a
        // null array.
        Object infoElements = new Gson().fromJson(infoElementsJson, InfoElement[].class);
        InfoElement[] infoElementArray = (InfoElement[]) infoElements;
        if (paramConfigString != null) {
            errUserDataUpdateRequest = paramConfigString;
        }
        CallerCredentials callerCredentials = (CallerCredentials) JsonCredentialsParser.parse(CallerCredentials.class, callerCredentialsJson);
        Object act = coreLib.updateRemoteUser(rawAppId, infoElementArray, errUserDataUpdateRequest, callerCredentials);
        return gson.toJson(act);
    }

    @Override
    public final void requestWalletNeedUpdate(app.remote.NeedUpdateInterface walletListener) {

        // Tells the listener synchronously that no wallet update is needed, without consulting any
        // state.
        walletListener.onNeedUpdateChanged(false);
    }
}
