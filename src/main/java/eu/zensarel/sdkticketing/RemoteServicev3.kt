/*
 * Runs a bound Android service that gives clients the RemoteServiceStub3 binder and, on creation,
 * brings up the SDK's components in a fixed order: settings, networking, TicketingCore, Joda time,
 * WorkManager, credentials, platform and secure element. It then registers a RemoteV3EventReceiver
 * for validation broadcasts and schedules a daily PrepareApplicationWorker job. A lazily built
 * CoreLib and a map of client callbacks are held here for code that has this service.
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
import app.remote.RemoteV3EventReceiver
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

/**
 * Service that replies to bind requests from external clients using this SDK.
 */
@Keep
class RemoteServicev3 : Service() {

    /**
     * One object per service instance, returned to every bind.
     */
    private val binder = RemoteServiceStub3(this)

    private var validationBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Public field without a getter; maps a String key to a client's
     * EmulatedCardUpdateInterfaceAidl callback.
     */
    @JvmField val hashMapConnectedClientToNotify = HashMap<String, EmulatedCardUpdateInterfaceAidl>()

    private var coreLibInstance: CoreLib? = null

    // Created on first use; the language of later calls is ignored.
    fun getCoreLibInstance(language: String?): CoreLib {
        // A null language becomes defaultLocale, but only on the call that builds the instance.
        if (coreLibInstance == null) coreLibInstance =
            CoreLib(
                this@RemoteServicev3,
                language ?: defaultLocale
            )
        return coreLibInstance!!
    }

    override fun onBind(intent: Intent?): IBinder? {
        AppUtils.logVerbose("WANT TO BIND V3 ?")
        return binder
    }

    override fun onCreate() {
        // Steps without their own try fall to the outer catch, so a failure in, say,
        // RetrofitManager.initWith skips the receiver registration and the job scheduling below.
        try {
            super.onCreate()
            SettingsHelper.initialize(this)
            RetrofitManager.initWith(this)
            TicketingCore.Companion.init(this)
            JodaTimeAndroid.init(this)
            WorkManagerSingleton.initWorkManager(this)
            SdkInitializer.initialize(this)
            // Caught separately so a platform failure still lets the secure-element, receiver and
            // worker steps run.
            try {
                PlatformInitializer.initialize(applicationContext) { }
            } catch (e: Exception) {
                e.toTreat()
            }
            SecureElementService.Companion.initialize(this)
            try {
                val validationIntentFilter = IntentFilter();
                validationIntentFilter.addAction("VALIDATION_PROCESS_BROADCAST_ACTION");
                // Kept in the field so onDestroy unregisters this same object.
                validationBroadcastReceiver = RemoteV3EventReceiver(this)
                AppUtils.logVerbose("register received")
                ReceiverCompat.register(this, validationBroadcastReceiver, validationIntentFilter)
            } catch (e: Exception) {
                e.toTreat()
            }
            // Instance WORKER
            AppUtils.logVerbose("Launch synchronisation with server background job all the 24h")
            val workerInstance = WorkManagerSingleton.referenceToWorkManagerInstance
            // If initWorkManager left no instance, no job is queued.
            if (workerInstance != null) {
                val constraints =
                    PeriodicWorkRequest.Builder(
                        PrepareApplicationWorker::class.java,
                        (24).toLong(),
                        TimeUnit.HOURS
                    ) // WARNING 1 by day
                val builderConstraints = Constraints.Builder()
                // Runs wait while the battery is low, so the gap between runs can exceed 24 hours.
                builderConstraints.setRequiresBatteryNotLow(true)
                val constraintsSet = builderConstraints.build()
                constraints.setConstraints(constraintsSet)
                val builtRequest = constraints.build()
                // The fixed unique name keeps one job however often the service is created, and
                // RemoteServicev4 uses the same name; the policy is chosen by its index in the
                // enum's declaration order.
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
            // Clearing the field afterwards makes a repeat call do nothing.
            validationBroadcastReceiver?.apply {
                unregisterReceiver(this)
                validationBroadcastReceiver = null
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Service's default returns false here, so onRebind is not called.
        return super.onUnbind(intent)
    }
}
