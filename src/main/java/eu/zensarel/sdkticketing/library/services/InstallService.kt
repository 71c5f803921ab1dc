/*
 * Minimal install service that posts the install notification from BaseInstallService when it is
 * created and again on every start command. It returns START_STICKY, so the system may recreate it
 * after killing it, and it does not support binding.
 */
package eu.zensarel.sdkticketing.library.services

import android.content.Intent
import android.os.IBinder

import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.library.extensions.tryCatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import java.util.concurrent.Semaphore

class InstallService : BaseInstallService() {

    companion object {
        private val maxConcurrencySemaphore = Semaphore(1)
    }

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onCreate() {
        tryCatch({
            showInstallNotification()
        }){
            it.toTreat()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        tryCatch({
            super.onStartCommand(intent, flags, startId)
            showInstallNotification()
        }){
            it.toTreat()
        }

        // Returned outside tryCatch, so START_STICKY comes back even when the notification fails.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
