/*
 * Finds which remote service interface the wallet application exposes and keeps one matching
 * client in a static field. initService calls checkRemoteServiceVersion while that field is null,
 * builds the client for the returned version and stores it, and getService hands out that same
 * object afterwards. The version check probes four explicit component names from v4 down to v1 and
 * stops at the first one the package manager resolves.
 */
package eu.zensarel.sdkticketing;

import app.remote.RemoteServiceClient;
import app.remote.RemoteServiceClient2;
import app.remote.RemoteWalletService;
import app.remote.ServiceVersion;
import app.remote.WalletServiceConnection;

import app.util.AppUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.List;

public final class ServiceConnector {
   public static final ServiceConnector.ServiceCompanion companion = new ServiceConnector.ServiceCompanion();
   public static final ServiceConnector instance = new ServiceConnector();
   /**
    * Shared by all callers; it stays null until initService succeeds, and once set nothing here
    * replaces it.
    */
   public static ZensaRelService service;

   public static ZensaRelService getService() {
      // Logging the identity hash shows in the log whether successive calls return the same
      // object; while the field is null the logged value is 0.
      AppUtils.logVerbose("ACMETIX SERVICE MEMORY ADDRESS " + System.identityHashCode(service));
      return service;
   }

   public static void initService(Context context) {
      try {
         // Later calls skip the probe and keep the first client, even if the wallet application
         // changes afterwards.
         if (service == null) {
            // Mapping from version ordinal to client: 1 gives RemoteServiceClient2, 2 gives
            // RemoteServiceClient, 3 gives WalletServiceConnection, and any other ordinal gives
            // RemoteWalletService. Every client gets an empty name and language.
            switch (checkRemoteServiceVersion(context).ordinal()) {
               case 1:
                  service = new RemoteServiceClient2(context, "", "");
                  break;
               case 2:
                  service = new RemoteServiceClient(context, "", "");
                  break;
               case 3:
                  service = new WalletServiceConnection(context, "", "");
                  break;
               default:
                  service = new RemoteWalletService(context, "", "");
                  break;
            }
            return;
         }
      } catch (Exception exception) {
         // If toTreat itself throws, that second exception goes to toTreat as well; a failure
         // there propagates to the caller. In every failing case the field stays null, so a later
         // call probes again.
         try {
            ExceptionExtensionKt.toTreat(exception);
         } catch (Exception treatException) {
            ExceptionExtensionKt.toTreat(treatException);
         }
      }
   }

   // Looks for the newest remote service interface exposed by the wallet application
   public static ServiceVersion checkRemoteServiceVersion(Context context) {
      // Each version is probed the same way: an explicit intent names a service class in the
      // wallet package, then the package manager is queried three times, once for a logged count,
      // once for a logged JSON dump of the matches and once for the count that decides. Example:
      // if the wallet only has RemoteServicev3, the v4 count is 0, the v3 count is 1, and V3 is
      // returned without probing v2 or v1.
      try {
         AppUtils.logVerbose("checkRemoteServiceVersionFor => Wallet application package has been found, we will now check if it's compatible with v4");
         Intent intentV4 = new Intent("aidlRemoteServicev4");
         // Setting the component makes the intent explicit, so only that class in that package can
         // match, not any other service handling the same action.
         intentV4.setComponent(new ComponentName("eu.zensarel.walletapplication",
               "eu.zensarel.sdkticketing.RemoteServicev4"));
         Context foundContextV4 = context.getApplicationContext();
         // Declared here but only raised in the v1 block; it stays 0 when the context, package
         // manager or result list there is null.
         int checkCountV1 = 0;
         PackageManager foundManagerV4;
         List<ResolveInfo> foundServicesV4;
         int foundCountV4;
         // A null application context, package manager or result list counts as zero matches
         // rather than an error, so probing moves on to the next version.
         if (foundContextV4 != null && (foundManagerV4 = foundContextV4.getPackageManager()) != null
               && (foundServicesV4 = foundManagerV4.queryIntentServices(intentV4, 65536)) != null) {
            foundCountV4 = foundServicesV4.size();
         } else {
            foundCountV4 = 0;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + foundCountV4 + " REMOTE SERVICE V4");
         // Gson serializes the match list for the log only; a null list is written as the text
         // null.
         Gson gsonV4 = new Gson();
         Context jsonContextV4 = context.getApplicationContext();
         // Stays null unless the v1 query below runs, so the v1 log line then prints null.
         List servicesV1 = null;
         PackageManager jsonManagerV4;
         List servicesV4;
         if (jsonContextV4 != null && (jsonManagerV4 = jsonContextV4.getPackageManager()) != null) {
            servicesV4 = jsonManagerV4.queryIntentServices(intentV4, 65536);
         } else {
            servicesV4 = null;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + gsonV4.toJson(servicesV4) + " REMOTE SERVICE V4");
         Context checkContextV4 = context.getApplicationContext();
         PackageManager checkManagerV4;
         List<ResolveInfo> checkServicesV4;
         int checkCountV4;
         if (checkContextV4 != null && (checkManagerV4 = checkContextV4.getPackageManager()) != null
               && (checkServicesV4 = checkManagerV4.queryIntentServices(intentV4, 65536)) != null) {
            checkCountV4 = checkServicesV4.size();
         } else {
            checkCountV4 = 0;
         }
         // Only this third count decides; a positive value ends the probe, and the v3, v2 and v1
         // blocks below repeat the same pattern with their own action and class names.
         if (checkCountV4 > 0) {
            AppUtils.logVerbose("checkRemoteServiceVersionFor => Wallet application package has been found, v4 interface has been found, end of the function");
            return ServiceVersion.V4;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => An error occured during v4 remote interface check or there is not v4 remote interface, we will now check if it's compatible with v3");
         AppUtils.logVerbose("checkRemoteServiceVersionFor => Wallet application package has been found, we will now check if it's compatible with v3");
         Intent intentV3 = new Intent("aidlRemoteServicev3");
         intentV3.setComponent(new ComponentName("eu.zensarel.walletapplication",
               "eu.zensarel.sdkticketing.RemoteServicev3"));
         Context foundContextV3 = context.getApplicationContext();
         PackageManager foundManagerV3;
         List<ResolveInfo> foundServicesV3;
         int foundCountV3;
         if (foundContextV3 != null && (foundManagerV3 = foundContextV3.getPackageManager()) != null
               && (foundServicesV3 = foundManagerV3.queryIntentServices(intentV3, 65536)) != null) {
            foundCountV3 = foundServicesV3.size();
         } else {
            foundCountV3 = 0;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + foundCountV3 + " REMOTE SERVICE V3");
         Gson gsonV3 = new Gson();
         Context jsonContextV3 = context.getApplicationContext();
         PackageManager jsonManagerV3;
         List servicesV3;
         if (jsonContextV3 != null && (jsonManagerV3 = jsonContextV3.getPackageManager()) != null) {
            servicesV3 = jsonManagerV3.queryIntentServices(intentV3, 65536);
         } else {
            servicesV3 = null;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + gsonV3.toJson(servicesV3) + " REMOTE SERVICE V3");
         Context checkContextV3 = context.getApplicationContext();
         PackageManager checkManagerV3;
         List<ResolveInfo> checkServicesV3;
         int checkCountV3;
         if (checkContextV3 != null && (checkManagerV3 = checkContextV3.getPackageManager()) != null
               && (checkServicesV3 = checkManagerV3.queryIntentServices(intentV3, 65536)) != null) {
            checkCountV3 = checkServicesV3.size();
         } else {
            checkCountV3 = 0;
         }
         // Reached only when the v4 count was 0.
         if (checkCountV3 > 0) {
            AppUtils.logVerbose("checkRemoteServiceVersionFor => Wallet application package has been found, v3 interface has been found, end of the function");
            return ServiceVersion.V3;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => An error occured during v3 remote interface check or there is not v3 remote interface, we will now check if it's compatible with v2");
         Intent intentV2 = new Intent("aidlRemoteServicev2");
         intentV2.setComponent(new ComponentName("eu.zensarel.walletapplication",
               "eu.zensarel.sdkticketing.RemoteServicev2"));
         Context foundContextV2 = context.getApplicationContext();
         PackageManager foundManagerV2;
         List<ResolveInfo> foundServicesV2;
         int foundCountV2;
         if (foundContextV2 != null && (foundManagerV2 = foundContextV2.getPackageManager()) != null
               && (foundServicesV2 = foundManagerV2.queryIntentServices(intentV2, 65536)) != null) {
            foundCountV2 = foundServicesV2.size();
         } else {
            foundCountV2 = 0;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + foundCountV2 + " REMOTE SERVICE V2");
         Gson gsonV2 = new Gson();
         Context jsonContextV2 = context.getApplicationContext();
         PackageManager jsonManagerV2;
         List servicesV2;
         if (jsonContextV2 != null && (jsonManagerV2 = jsonContextV2.getPackageManager()) != null) {
            servicesV2 = jsonManagerV2.queryIntentServices(intentV2, 65536);
         } else {
            servicesV2 = null;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + gsonV2.toJson(servicesV2) + " REMOTE SERVICE V2");
         Context checkContextV2 = context.getApplicationContext();
         PackageManager checkManagerV2;
         List<ResolveInfo> checkServicesV2;
         int checkCountV2;
         if (checkContextV2 != null && (checkManagerV2 = checkContextV2.getPackageManager()) != null
               && (checkServicesV2 = checkManagerV2.queryIntentServices(intentV2, 65536)) != null) {
            checkCountV2 = checkServicesV2.size();
         } else {
            checkCountV2 = 0;
         }
         // Reached only when neither v4 nor v3 matched.
         if (checkCountV2 > 0) {
            AppUtils.logVerbose("checkRemoteServiceVersionFor => Wallet application package has been found, v2 interface has been found, end of the function");
            return ServiceVersion.V2;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => An error occured during v2 remote interface check or there is not v2 remote interface, we will now check if it's compatible with v1");
         Intent intentV1 = new Intent("aidlRemoteServicev1");
         intentV1.setComponent(new ComponentName("eu.zensarel.walletapplication",
               "eu.zensarel.sdkticketing.RemoteServicev1"));
         Context foundContextV1 = context.getApplicationContext();
         PackageManager foundManagerV1;
         List<ResolveInfo> foundServicesV1;
         int foundCountV1;
         if (foundContextV1 != null && (foundManagerV1 = foundContextV1.getPackageManager()) != null
               && (foundServicesV1 = foundManagerV1.queryIntentServices(intentV1, 65536)) != null) {
            foundCountV1 = foundServicesV1.size();
         } else {
            foundCountV1 = 0;
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + foundCountV1 + " REMOTE SERVICE V1");
         Gson gsonV1 = new Gson();
         Context jsonContextV1 = context.getApplicationContext();
         if (jsonContextV1 != null) {
            PackageManager jsonManagerV1 = jsonContextV1.getPackageManager();
            if (jsonManagerV1 != null) {
               servicesV1 = jsonManagerV1.queryIntentServices(intentV1, 65536);
            }
         }
         AppUtils.logVerbose("checkRemoteServiceVersionFor => FOUND " + gsonV1.toJson(servicesV1) + " REMOTE SERVICE V1");
         Context checkContextV1 = context.getApplicationContext();
         if (checkContextV1 != null) {
            PackageManager checkManagerV1 = checkContextV1.getPackageManager();
            if (checkManagerV1 != null) {
               List<ResolveInfo> checkServicesV1 = checkManagerV1.queryIntentServices(intentV1, 65536);
               if (checkServicesV1 != null) {
                  checkCountV1 = checkServicesV1.size();
               }
            }
         }
         // A v1 match returns V2, the same result as a v2 match, so initService builds the same
         // client for both.
         if (checkCountV1 > 0) {
            AppUtils.logVerbose("checkRemoteServiceVersionFor => Wallet application package has been found, v1 interface has been found, end of the function");
            return ServiceVersion.V2;
         }
      } catch (Exception exception) {
         // A null context or any failing query lands here; toTreat's outcome does not change the
         // result returned below.
         ExceptionExtensionKt.toTreat(exception);
      }

      AppUtils.logVerbose("checkRemoteServiceVersionFor => An error occured during v1 remote interface check or there is not v1 remote interface, we will use v4 remote service interface, end of the function");
      // Reached when no interface matched or when something threw; both cases give V3.
      return ServiceVersion.V3;
   }

   /**
    * Has no members; callers use the static members of ServiceConnector directly.
    */
   public static final class ServiceCompanion {
   }
}
