/*
 * Acts as a connection-result callback: on CONNECTED it starts PreInstallationActivity from the
 * stored context and then clears the application's walletState. Any other state does nothing.
 */
package nfc.connection;

import android.content.Context;
import android.content.Intent;

import app.ticketing2.ConnectionState;
import app.ticketing2.ResultCallback;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.ui.preinstallation.PreInstallationActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class PreInstallationRedirector implements ResultCallback {
    public final Context context;

    public PreInstallationRedirector(Context context) {
        this.context = context;
    }

    @Override // app.ticketing2.ResultCallback
    public final synchronized void onResult(ConnectionState connectionState) {
        try {
            if (connectionState == ConnectionState.CONNECTED) {
                Context context = this.context;
                Intent intent = new Intent(context, (Class<?>) PreInstallationActivity.class);
                // NEW_TASK is required when an activity is started from a context that is not an
                // Activity, which this stored context may be.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                NfcNiceTicketApplication.Companion.getClass();
                NfcNiceTicketApplication.walletState = null;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
