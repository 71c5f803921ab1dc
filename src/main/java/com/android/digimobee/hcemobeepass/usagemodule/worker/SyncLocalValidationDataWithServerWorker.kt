/*
 * A WorkManager job that initialises the repository, reads the cached user and card serial number,
 * and then offers each fetched validation to the web service engine. A validation is marked
 * archived and saved back only when the server answers with execution code 0. The job succeeds
 * only when every validation was accepted; otherwise it asks WorkManager to retry.
 */
package com.android.digimobee.hcemobeepass.usagemodule.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.digimobee.hcemobeepass.usagemodule.repository.Repository
import com.android.minevel.hcemobeepass.HMPAPI.CacheManager
import com.android.minevel.hcemobeepass.HMPAPI.GSNFC_WS_Engine
import com.android.minevel.hcemobeepass.usagemodule.card.CardValidationCacheManager
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType
import com.android.minevel.hcemobeepass.usagemodule.extensions.toTreat

/**
 * Sends the validations made with the phone, kept in the library's database, to the server; each
 * one the server takes is marked archived. Runs again later while some could not be sent.
 */
class SyncLocalValidationDataWithServerWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    override fun doWork(): Result {
        return try {
            // Has to run before any Repository.getInstance() call below.
            Repository.initWith(applicationContext)
            val user = CacheManager(applicationContext).user
            val serialNumber = CardValidationCacheManager.instance.getFullSerialNumberFromCache()
            val engine = GSNFC_WS_Engine(applicationContext)
            var allSent = true
            // A null list skips the loop, so allSent stays true and the job succeeds.
            Repository.getInstance().getValidationsAndDumpForArchive(false)?.forEach { validation ->
                if (engine.sendValidationToServer(validation.serviceId, user, serialNumber, validation).executionCode.toInt() == 0) {
                    validation.archived = true
                    Repository.getInstance().updateValidationInDb(validation)
                } else {
                    allSent = false
                }
            }
            // A single rejected validation is enough for retry; the ones already archived were
            // saved before this point.
            if (allSent) Result.success() else Result.retry()
        } catch (e: Exception) {
            e.toTreat(javaClass.simpleName, ExceptionType.UNKNOWN)
            // Any exception, from initialisation or from sending, is logged and also leads to a
            // retry, never to failure.
            Result.retry()
        }
    }
}
