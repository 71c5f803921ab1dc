/*
 * Reads the install referrer the first time the app is launched after installation and logs it.
 * onReceive reacts only to ACTION_PACKAGE_FIRST_LAUNCH: it builds a referrer client, stores it in
 * a field and connects with this receiver as listener. onInstallReferrerSetupFinished then uses
 * that same field to fetch the details. Each method catches its exceptions and passes them to
 * toTreat instead of rethrowing.
 */
package eu.zensarel.nfcniceticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;

public class PackageStatusReceiver extends BroadcastReceiver implements InstallReferrerStateListener {
    protected static final String LOG_TAG = PackageStatusReceiver.class.getSimpleName();
    private InstallReferrerClient referrerClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getAction is checked for null first so equals never runs on null; any other action
            // leaves referrerClient unset.
            if ((intent.getAction() != null) && (intent.getAction().equals(Intent.ACTION_PACKAGE_FIRST_LAUNCH))) {
                referrerClient = InstallReferrerClient.newBuilder(context).build();
                referrerClient.startConnection(this);
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {

            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    Log.d(LOG_TAG, "InstallReferrer Response.OK");
                    try {
                        // Reached only with response OK. endConnection runs only when fetching the
                        // details succeeds; a RemoteException skips it and only its message is
                        // logged. Both timestamps are in seconds.
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrerUrl = response.getInstallReferrer();
                        long referrerClickTime = response.getReferrerClickTimestampSeconds();
                        long appInstallTime = response.getInstallBeginTimestampSeconds();

                        Log.d(LOG_TAG, "InstallReferrer " + referrerUrl);

                        referrerClient.endConnection();
                    } catch (RemoteException remoteE) {
                        Log.e(LOG_TAG, "" + remoteE.getMessage());
                    }
                    break;
                // The remaining response codes are only logged as warnings, and endConnection is
                // not called for them.
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    Log.w(LOG_TAG, "InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    Log.w(LOG_TAG, "InstallReferrer Response.SERVICE_UNAVAILABLE");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                    Log.w(LOG_TAG, "InstallReferrer Response.DEVELOPER_ERROR");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                    Log.w(LOG_TAG, "InstallReferrer Response.SERVICE_DISCONNECTED");
                    break;
            }

        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }

    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        try {
            Log.w(LOG_TAG, "InstallReferrer onInstallReferrerServiceDisconnected()");
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
