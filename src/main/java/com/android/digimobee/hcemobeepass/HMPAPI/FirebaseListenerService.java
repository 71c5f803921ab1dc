/*
 * Reacts to Firebase Cloud Messaging callbacks. On a new token it makes sure the shared HCE
 * interface exists and a service identifier is cached, fetching the service list first if none is.
 * It then sends an FCM_TOKEN_UPDATE request through the HCE library and stores the token in the
 * cache. Incoming messages are only logged. Exceptions in either callback go to toTreat and are
 * not rethrown.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.android.minevel.hcemobeepass.HMPTypes.ServiceListReturnedData;
import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fr.ask.hcelib.cInterfaceSSE;

public class FirebaseListenerService extends FirebaseMessagingService {

    /**
     * Written inside the fetch thread's body so the outcome can be checked once the body has
     * finished.
     */
    ServiceListReturnedData serviceListReturnedData;

    @Override public void onNewToken(String token) {
        try {
            super.onNewToken(token);

            HMPUtils.Log("firebaseService", "onNewToken = " + token);

            // Creates the shared HCE interface if no other component has done so yet, because
            // Request_For below depends on it.
            if (MainApp.hce == null) {
                MainApp.hce = new cInterfaceSSE(this.getApplicationContext());
            }
            CacheManager cacheManager = new CacheManager(this.getApplicationContext());

            User user = cacheManager.getUser();

            //if user's services not existed, we make a service list requesting to get the instance id.
            if (cacheManager.getServiceIndentifierList() == null || cacheManager.getServiceIndentifierList()[0] == null) {

                final Thread getService = new Thread() {
                    @Override public void run() {
                        try {
                            // The instance id is read back from the cache afterwards, not from
                            // this result, so the request is expected to fill the cache.
                            serviceListReturnedData =
                                new HMPSSEManagement(getApplicationContext()).getServiceList(1,
                                    Constantes.LANGUAGE_DEFAULT
                                );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // run() executes the body on the calling thread, so the field is already set when
                // this line returns.
                getService.run();
                getService.join();



                // If the result is null or has a non-zero execution code, the method returns and
                // the token is neither sent nor stored.
                if (( serviceListReturnedData == null)
                    || (serviceListReturnedData.executionData.executionCode != 0)) {
                    return;
                }
            }

            // Only the first cached service identifier is used, so only that instance gets the
            // token update.
            final String instanceId = cacheManager.getServiceIndentifierList()[0].instanceId;
            // The argument order is instance id, customer id, new token, then an empty fourth
            // value. No extra object is passed.
            final cInterfaceSSE.RequestObject request = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.FCM_TOKEN_UPDATE,
                    new String[]{
                            instanceId,
                            user.getCustomerId(),
                            token,
                            ""
                    }, null);


            HMPUtils.LogASKMethod("<<== Request_For() : " + request.Status);
            HMPReturnedDataBuilder.checkStateFromRequestFor(request.Status);
            // This line runs whatever status the check above reports, because the check's result
            // is not used.
            cacheManager.insertToken(token, token);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "onNewToken", ExceptionType.UNKNOWN);
        }
    }

    /**
     * Notification fields and the data map are only written to the log; they trigger no further
     * action.
     */
    @Override public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            super.onMessageReceived(remoteMessage);

            HMPUtils.Log("firebaseMessagingService", "remoteMessage = " + remoteMessage);

            if (remoteMessage.getNotification() != null) {
                HMPUtils.Log("firebaseMessagingService",
                    "remoteMessage.getNotification().getTitle() = " + remoteMessage.getNotification().getTitle());
                HMPUtils.Log("firebaseMessagingService",
                    "remoteMessage.getNotification().getBody() = " + remoteMessage.getNotification().getBody());
            }

            final String temp = remoteMessage.getData().toString();
            HMPUtils.Log("firebaseMessagingService", "remoteMessage.getData() = " + temp);

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "onMessageReceived", ExceptionType.UNKNOWN);
        }
    }
}
