/*
 * Runs as a WorkManager background job that pushes locally stored validations to the server one at
 * a time. doWork first initializes the settings, credentials, TicketingCore, RetrofitManager and
 * SecureElementService singletons with the worker's context, in that order, before any loading or
 * pushing. It then loads validations through TicketingCore's key store DAO and sends each one in a
 * blocking call. Each validation the server accepts is marked archived and passed to
 * syncHceActivation. AsyncCallGuard brackets the whole run. The result is success unless an
 * exception escapes; in that case the exception is handled and the work reports failure.
 */
package eu.zensarel.sdkticketing.shared.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import apiresult.isSucceeded
import concurrency.AsyncCallGuard
import eu.zensarel.sdkticketing.SdkCredentials as CallerCredentialsSingleton
import eu.zensarel.sdkticketing.SdkSettings as CoreLibSharedPreferences
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.validation.domain.entities.Validation as PushedValidation
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import logging.logVerbose
import network.ApiTimeout
import app.nfc.SecureElementService
import app.repo.TicketingCore

class SyncLocalValidationDataWithServerWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    /**
     * Kept so doWork can pass it to each initializer.
     */
    private val context = appContext;

    override fun doWork(): Result {
        try {
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; WORK WILL START");
            // Paired with afterMakingAsyncCall in the finally block, so the guard is released
            // whether the work returns success or an exception is caught.
            AsyncCallGuard.beforeMakingAsyncCall();

            CoreLibSharedPreferences.SettingsHelper.initialize(context)
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; CoreLibSharedPreferences INITIALIZED");

            CallerCredentialsSingleton.SdkInitializer.initialize(context)
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; CallerCredentialsSingleton INITIALIZED");

            // Init any dependency required for making a try to sync the local validation data with server
            TicketingCore.Companion.init(context)
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; Repository INITIALIZED");

            RetrofitManager.initWith(context)
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; RetrofitManager INITIALIZED");

            SecureElementService.Companion.initialize(context);
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; SseLibWrapper INITIALIZED");

            // Retrieve the validations to sync from the local database
            val validationsToSyncWithServer = TicketingCore.Companion.getInstance().keyStore?.dao?.loadValidations(false);

            // A null result, from a missing key store or DAO, takes the else branch, and so does
            // an empty list. In both cases the work still ends in success.
            if(validationsToSyncWithServer != null && validationsToSyncWithServer.isNotEmpty()) {

                logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; validationsToSyncWithServer IS NOT NULL (count = ${validationsToSyncWithServer.size}");

                for (i in validationsToSyncWithServer.indices) {
                    val validationToSync = validationsToSyncWithServer.get(i);

                    logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; WILL PERFORM userPushValidation ${i}");

                    // A service is fetched for each validation with the MEDIUM timeout. The
                    // execute() call below blocks this worker thread until the response arrives or
                    // the call throws.
                    val validationApiService = RetrofitManager.getInstance().getValidationApiService(networkRequestTimeout = ApiTimeout.MEDIUM);

                    // The stored validation goes out in the gateway's type, which has the same JSON fields.
                    val pushValidationsResponse = validationApiService.userPushValidation(validationList = arrayOf(Gson().fromJson(Gson().toJson(validationToSync), PushedValidation::class.java)),
                        callerCredentials = CallerCredentialsSingleton.getStoredCredentials(),
                        serviceId = validationToSync.serviceId,
                        language = CoreLibSharedPreferences.getSdkLanguage()).execute();

                    logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; userPushValidation ${i} DID COMPLETE");

                    // An HTTP error status, a missing body and a null returnedData all yield null,
                    // which the next check treats as a failed push.
                    val returnedDataForSyncValidationApiCall = if (pushValidationsResponse.isSuccessful) {
                        pushValidationsResponse.body()?.returnedData;
                    } else {
                        null;
                    }

                    // A rejected push leaves the validation untouched and only logs. The loop then
                    // continues with the next validation instead of stopping.
                    if(returnedDataForSyncValidationApiCall != null && returnedDataForSyncValidationApiCall.isSucceeded()) {
                        logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; returnedDataForSyncValidationApiCall ${i} IS SUCCESSFUL");

                        val repo = TicketingCore.Companion.getInstance();

                        // The push to the server succeeded, so the validation gets its archived flag set to true
                        validationToSync.archived = true;

                        // The flag is set on the object first, so syncHceActivation receives the
                        // validation already marked archived.
                        repo.syncHceActivation(validationToSync);
                    } else {
                        logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; returnedDataForSyncValidationApiCall ${i} IS NOT SUCCESSFUL");
                    }
                }
            } else {
                logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; WORK validationsToSyncWithServer IS NULL");
            }

            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; WORK DID SUCCEED");
            return Result.success();
        } catch (e: Exception) {
            logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; AN EXCEPTION OCCURRED " + e);
            e.toTreat();
        } finally {
            AsyncCallGuard.afterMakingAsyncCall();
        }
        // Reached only after the catch block runs, because the try block returns on success.
        logVerbose("WE ARE IN METHOD SyncLocalValidationDataWithServerWorker:doWork ; WORK DID FAIL");
        return Result.failure();
    }
}
