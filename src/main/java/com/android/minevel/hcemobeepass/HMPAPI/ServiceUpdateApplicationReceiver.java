/*
 * Reacts to a broadcast by comparing the intent's explicit target package with two fixed package
 * names. On a match it registers AIDs through the matching instance class. It then starts a
 * background task that asks HMPServiceManagement to update a token for a fixed service id with the
 * default language. Intents with no package or any other package are ignored.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

public class ServiceUpdateApplicationReceiver extends BroadcastReceiver { //class qui gère la mise à jour des applications eu.zensarel.ticketeasy et eu.zensarel.nfcniceticket

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The null check comes first because getPackage returns null for an intent with no
            // explicit package; return ends handling after the first match.
            if ( intent.getPackage() != null && intent.getPackage().equals("eu.zensarel.ticketeasy")){
                new TicketIzyInstance(context).registerAIDByApplication();
                AsyncTaskMigrationTISSEO asyncTaskMigrationTISSEO = new AsyncTaskMigrationTISSEO(context);
                asyncTaskMigrationTISSEO.execute();
                return;
            }

            if ( intent.getPackage() != null && intent.getPackage().equals("eu.zensarel.nfcniceticket")){
                new NFCNiceTicketInstance(context).registerAIDByApplication();
                AsyncTaskMigrationRLA asyncTaskMigrationRLA = new AsyncTaskMigrationRLA(context);
                asyncTaskMigrationRLA.execute();
                return;
            }
        }catch (Exception e){
            // Exceptions from registration or from starting the task go to toTreat with this
            // class's simple name; doInBackground runs later on another thread and is not covered
            // by this catch.
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    private static class AsyncTaskMigrationTISSEO extends AsyncTask<Void, Void, Void> {

        Context context;
        AsyncTaskMigrationTISSEO(Context context) {
           this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            new HMPServiceManagement(context).updateToken(163, Constantes.LANGUAGE_DEFAULT);
            return null;
        }
    }

    private static class AsyncTaskMigrationRLA extends AsyncTask<Void, Void, Void> {

        Context context;
        AsyncTaskMigrationRLA(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            new HMPServiceManagement(context).updateToken(164, Constantes.LANGUAGE_DEFAULT);
            return null;
        }
    }
}
