/*
 * Turns an incoming HCE validation string into a Validation through ValidationDataEventForHce and
 * TicketValidator, initialises TicketingCore with the context, stores the validation's dump and
 * HCE activation, then schedules a unique periodic server sync through WorkManager. Every
 * exception is passed to ExceptionExtensionKt.toTreat instead of being rethrown. The completion
 * callback sits in the finally block, so it runs once per call whether processing succeeded,
 * skipped storage or failed.
 */
package app.hce2;

import android.content.Context;

import app.callback.Callback;
import app.calypso.HceService;
import app.dump.TicketValidator;
import app.dump.Validation;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import app.repo.TicketingCore;
import app.util.AppUtils;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.worker.SyncLocalValidationDataWithServerWorker;
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton;
import eu.zensarel.sselib.event.ValidationDataEventForHce;

import java.util.concurrent.TimeUnit;

/**
 * Helper class to treat incoming Validation Event data
 */
public abstract class HceValidationHandler {


    /**
     * A null appContext only skips the TicketingCore initialisation below; it is still handed to
     * TicketValidator.validate as is.
     */
    public static void treatIncomingHceValidationEventData(final Context appContext,
                                                           String toTreat,
                                                           final HceService hceService,
                                                           final Callback completionHandler) {
        try {
            AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor WE WILL DECODE RECEIVED DATA");
            AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor DATA DECODED WITH SUCCESS, " +
                    "WE WILL CALL METHOD toValidationObjectFor");

            // Parse the Validation Event
            ValidationDataEventForHce eventForHce = new ValidationDataEventForHce(toTreat, hceService);

            // Convert the event into a validation object
            final Validation validation = TicketValidator.validate(eventForHce, appContext);
            AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor" +
                    ", WE HAVE OUR VALIDATION OBJECT, WE WILL INIT DATABASE");

            // An initialisation failure is logged through toTreat and does not stop the flow, so
            // the storage step below still calls TicketingCore.Companion.getInstance().
            if (appContext != null) {
                try {
                    TicketingCore.Companion.init(appContext);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }

            AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, " +
                    "DATABASE HAS BEEN INITIALISED WITH SUCCESS, CHECK IF DUMP IS NOT NULL");

            // A null validation or a null dump skips both storage and sync scheduling and falls
            // through to the log in the else branch.
            if (validation != null && validation.getDump() != null) {
                try {
                    AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, WE ARE IN " +
                            "SEMAPHORE, WE WILL INSERT IN BDD DUMP");


                    // Insert dump to db
                    TicketingCore ticketingCore = TicketingCore.Companion.getInstance();
                    // The dump is stored before the activation update; if storeKeys throws,
                    // updateHceActivation is skipped, but the sync is still scheduled because this
                    // catch sits inside the branch.
                    ticketingCore.storeKeys(validation.getDump());
                    AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DUMP INSERTED WITH " +
                            "SUCCESS, WE WILL INSERT VALIDATION");


                    TicketingCore.Companion.getInstance().updateHceActivation(validation);
                    AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, VALIDATION " +
                            "INSERTED WITH SUCCESS");

                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor," +
                        " CALLING SyncLocalValidationDataWithServerWorker WORKER");

                // The WorkManager comes from a shared singleton rather than from appContext.
                WorkManager workManager = WorkManagerSingleton.INSTANCE.getReferenceToWorkManagerInstance();
                // Without a WorkManager reference no sync is scheduled and nothing reports it.
                if (workManager != null) {

                    // Builds a request for the sync worker with a 15 minute interval, run while a
                    // network is connected.
                    PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(SyncLocalValidationDataWithServerWorker.class, 15L, TimeUnit.MINUTES);
                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                    Constraints constraints = constraintsBuilder.build();
                    requestBuilder.setConstraints(constraints);
                    PeriodicWorkRequest mSyncLocalValidationDataToServer = requestBuilder.build();

                    // The fixed tag and the KEEP policy make repeated events target the same
                    // named work instead of queueing independent syncs.
                    workManager.enqueueUniquePeriodicWork(
                            "WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER",
                            ExistingPeriodicWorkPolicy.KEEP,
                            mSyncLocalValidationDataToServer);
                }
            } else {
                AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DUMP IS NULL :/");
            }
        } catch (Exception e) {
            // A failure while parsing or validating ends processing here; nothing is stored or
            // scheduled, yet the finally block still runs the callback.
            ExceptionExtensionKt.toTreat(e);
        } finally {
            AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, CALLING CALLBACK");

            // Reached on every path, including after any caught exception, so the caller's
            // completion logic always runs.
            completionHandler.invoke();
            AppUtils.logVerbose("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, CALLBACK CALLED");
        }
    }
}
