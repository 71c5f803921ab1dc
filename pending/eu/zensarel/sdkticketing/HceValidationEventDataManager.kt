/*
 * Decodes a JSON-encoded HCE validation event with Gson, maps it to a validation object, and
 * stores the object's dump and the validation itself in the local database. The inserts and the
 * dump cache refresh run while holding ValidationSemaphore, which is released in a finally block.
 * After that, a network-constrained periodic sync worker is scheduled. The caller's callback sits
 * in the outer finally block, so it is reached after success, after a null decode, and after a
 * caught exception.
 */
package eu.zensarel.sdkticketing

import Sb.toValidationObjectFor
import A9.AppDatabase
import android.content.Context
import androidx.annotation.Keep
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import com.google.gson.Gson
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.worker.SyncLocalValidationDataWithServerWorker
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton
import eu.zensarel.sselib.event.ValidationDataEventForHce
import g9.Logger
import u9.DumpCache
import java.util.concurrent.TimeUnit

@Keep
fun treatIncomingHceValidationEventDataFor(
    context: Context,
    validationEventDataEncoded: String,
    callback: () -> Unit
) {

    try {
        Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor WE WILL DECODE RECEIVED DATA")
        //Get validation data object from string data, with Gson lib
        val gson = Gson()
        // Malformed JSON makes fromJson throw, and the outer catch handles it; a null result goes
        // to the log in the elvis branch below.
        val manager = gson.fromJson(validationEventDataEncoded, ValidationDataEventForHce::class.java)

        manager?.let {

            Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor DATA DECODED WITH SUCCESS, WE WILL CALL METHOD toValidationObjectFor")
            //Mapp data object to validation object
            val validationData = toValidationObjectFor(it, context)

            Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, WE HAVE OUR VALIDATION OBJECT, WE WILL INIT DATABASE")
            //Init db with context
            AppDatabase.initialize(context)

            Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DATABASE HAS BEEN INITIALISED WITH SUCCESS, CHECK IF DUMP IS NOT NULL")
            //Check if dump of validation object is not null
            if (validationData?.dump() != null) {
                try {
                    Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DUMP IS NOT NULL WE WAIT FOR SEMAPHORE")
                    //lock access to the local database
                    ValidationSemaphore.syncObject.acquire()

                    //inset dump in local database
                    Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, WE ARE IN SEMAPHORE, WE WILL INSERT IN BDD DUMP")
                    // The dump is inserted before the validation, and both happen before the cache
                    // refresh, all inside the same semaphore hold.
                    AppDatabase.instance().insertDump(validationData.dump()!!)
                    Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DUMP INSERTED WITH SUCCESS, WE WILL INSERT VALIDATION")

                    //insert validation in local database
                    AppDatabase.instance().insertValidation(validationData)
                    Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, VALIDATION INSERTED WITH SUCCESS")

                    Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, WE WILL REFRESH DUMP")
                    DumpCache.refresh(validationData.dump()!!)
                    Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DUMP REFRESHED WITH SUCCESS")
                } catch (e: Exception) {
                    // A failure here is handled locally, so the sync worker below is still
                    // scheduled even when an insert fails.
                    e.toTreat()
                } finally {
                    //semaphore release
                    ValidationSemaphore.syncObject.release()
                }
                Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, CALLING SyncLocalValidationDataWithServerWorker WORKER")
                val reference = WorkManagerSingleton.referenceToWorkManagerInstance

                // If the stored reference or the instance it yields is null, the event is saved
                // but no sync work is enqueued.
                reference?.get()?.let { workManager ->
                    //Program task to sync local validation data with server every 15 minutes.
                    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val workRequest = PeriodicWorkRequestBuilder<SyncLocalValidationDataWithServerWorker>(15, TimeUnit.MINUTES).apply {
                        setConstraints(constraints)
                    }
                    // KEEP leaves any already enqueued work under this unique name untouched, so
                    // repeated events do not restart the 15-minute period.
                    workManager.enqueueUniquePeriodicWork(
                        "WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER", ExistingPeriodicWorkPolicy.KEEP, workRequest.build()
                    )
                }
            } else {
                Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, DUMP IS NULL :/")
            }

        } ?: Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor DATA DECODED BUT IT'S NOT AN ValidationDataEventForHce OBJECT :/")

    } catch (e: Exception) {
        // This catch covers decoding, mapping, database initialisation and scheduling errors; it
        // does not cover anything already handled by the inner catch.
        e.toTreat()
    } finally {
        //call callback
        Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, CALLING CALLBACK")
        // The callback runs here on every path through the try.
        callback()
        Logger.d("WE ARE IN METHOD treatIncomingHceValidationEventDataFor, CALLBACK CALLED")
    }
}
