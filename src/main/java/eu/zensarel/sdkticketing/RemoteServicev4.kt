/*
 * Mirrors RemoteServicev3 with a RemoteServiceImpl binder and a RemoteV4EventReceiver: on creation
 * it runs the same initialization sequence, registers its receiver for the validation broadcast
 * action and schedules the shared daily PrepareApplicationWorker job. Both services register for
 * the same action string, so when both are running each receiver gets every such broadcast. It
 * keeps its own CoreLib and callback map, separate from those of RemoteServicev3.
 */
package eu.zensarel.sdkticketing

import app.compat.ReceiverCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import eu.zensarel.sdkticketing.SdkCredentials.SdkInitializer
import eu.zensarel.sdkticketing.SdkSettings.SettingsHelper
import androidx.work.PeriodicWorkRequest
import app.nfc.SecureElementService
import app.platform.PlatformInitializer
import app.remote.EmulatedCardUpdateInterfaceAidl
import app.remote.RemoteV4EventReceiver
import app.repo.TicketingCore
import net.danlew.android.joda.JodaTimeAndroid
import app.util.AppUtils
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.annotation.Keep
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.library.worker.PrepareApplicationWorker
import eu.zensarel.sdkticketing.shared.defaultLocale
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Keep
class RemoteServicev4 : Service() {
    /**
     * Created with the service; every onBind call returns this instance.
     */
    private val binder = RemoteServiceImpl(this)
    private var validationBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Separate from the map in RemoteServicev3, so clients known to one service are absent from
     * the other.
     */
    @JvmField val hashMapConnectedClientToNotify = HashMap<String, EmulatedCardUpdateInterfaceAidl>()

    private var coreLibInstance: CoreLib? = null

    // Created on first use; the language of later calls is ignored.
    fun getCoreLibInstance(language: String?): CoreLib {
        // Only the building call maps a null language to defaultLocale.
        if (coreLibInstance == null) coreLibInstance =
            CoreLib(this@RemoteServicev4, language ?: defaultLocale)
        return coreLibInstance!!
    }

    override fun onBind(intent: Intent?): IBinder? {
        AppUtils.logVerbose("WANT TO BIND V4 ?")
        return binder
    }

    override fun onCreate() {
        try {
            // The outer catch handles every unwrapped step, so an early failure such as in
            // TicketingCore init leaves the receiver unregistered and no job queued.
            super.onCreate()
            SettingsHelper.initialize(this)
            RetrofitManager.initWith(this)
            TicketingCore.Companion.init(this)
            JodaTimeAndroid.init(this)
            WorkManagerSingleton.initWorkManager(this)
            SdkInitializer.initialize(this)
            // Handled on its own so the remaining steps still run after a platform failure.
            try {
                PlatformInitializer.initialize(applicationContext) { }
            } catch (e: Exception) {
                e.toTreat()
            }
            SecureElementService.Companion.initialize(this)
            try {
                val validationIntentFilter = IntentFilter();
                validationIntentFilter.addAction("VALIDATION_PROCESS_BROADCAST_ACTION");
                // The field holds the receiver so onDestroy can unregister it.
                validationBroadcastReceiver = RemoteV4EventReceiver(this)
                AppUtils.logVerbose("register received")
                ReceiverCompat.register(this, validationBroadcastReceiver, validationIntentFilter)
            } catch (e: Exception) {
                e.toTreat()
            }

            // Instance WORKER
            AppUtils.logVerbose("Launch synchronisation with server background job all the 24h")

            val workerInstance = WorkManagerSingleton.referenceToWorkManagerInstance
            // Without a WorkManager instance the job is skipped silently.
            if (workerInstance != null) {
                val constraints =
                    PeriodicWorkRequest.Builder(
                        PrepareApplicationWorker::class.java,
                        (24).toLong(),
                        TimeUnit.HOURS
                    ) // WARNING 1 by day
                val builderConstraints = Constraints.Builder()
                // The battery-not-low constraint can delay a run beyond the 24-hour period.
                builderConstraints.setRequiresBatteryNotLow(true)
                val constraintsSet = builderConstraints.build()
                constraints.setConstraints(constraintsSet)
                val builtRequest = constraints.build()
                // Same unique name as in RemoteServicev3, so whichever service is created enqueues
                // against one shared job; entries[2] picks the policy by declaration order.
                workerInstance.enqueueUniquePeriodicWork(
                    "WORKER_TAG_SYNC_DATA_WITH_SERVER",
                    ExistingPeriodicWorkPolicy.entries[2],
                    builtRequest
                )
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            AppUtils.logVerbose("REMOTE SERVICE ON DESTROY CALLED")
            // Runs only if a receiver was registered; nulling it afterwards prevents a second
            // unregister.
            validationBroadcastReceiver?.apply {
                unregisterReceiver(this)
                validationBroadcastReceiver = null
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Keeps the Service default of false, so onRebind is not called.
        return super.onUnbind(intent)
    }
}
