/*
 * Runs a second bound service variant with the same lazy core-library getter, startup order and
 * daily sync job as RemoteService. It differs in three ways: it has no SecurePrefs setup, it uses
 * a RemoteServiceStub2 binder, and it registers a RemoteV2EventReceiver through ReceiverRegistrar.
 * onDestroy unregisters that receiver at most once.
 */
package eu.zensarel.sdkticketing

import app.remote.RemoteV2EventReceiver
import app.remote.EmulatedCardUpdateInterfaceAidl

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.library.worker.PrepareApplicationWorker
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import eu.zensarel.sdkticketing.SdkCredentials.SdkInitializer
import eu.zensarel.sdkticketing.SdkSettings.SettingsHelper

import app.util.AppUtils
import app.repo.TicketingCore
import app.nfc.SecureElementService
import net.danlew.android.joda.JodaTimeAndroid as LibraryInitializer
import app.platform.PlatformInitializer as ByteOps
import app.compat.ReceiverCompat as ReceiverRegistrar

import java.util.HashMap
import java.util.concurrent.TimeUnit

@Keep
class RemoteServicev2 : Service() {

    /**
     * Initializes and returns the CoreLib instance for the given language.
     */
    fun getCoreLibInstance(language: String?): CoreLib {
        // Only the first call builds the object, using its language or the shared default when
        // that is null; later arguments are ignored, so "de" then "it" returns the "de" instance
        // both times.
        if (coreLibInstance == null) {
            coreLibInstance = CoreLib(this, language ?: eu.zensarel.sdkticketing.shared.defaultLocale)
        }
        return coreLibInstance!!
    }

    /** CoreLib instance, created on first request */
    private var coreLibInstance: CoreLib? = null

    /** Broadcast receiver for handling validation process events */
    private var validationBroadcastReceiver: BroadcastReceiver? = null

    /** Clients connected to be notified */
    @JvmField val hashMapConnectedClientToNotify = HashMap<String, EmulatedCardUpdateInterfaceAidl>()

    /** Binder instance for communication with other components */
    private val binder = RemoteServiceStub2(this)

    /**
     * Each bind gets the same RemoteServiceStub2, independent of the intent.
     */
    override fun onBind(intent: Intent): IBinder? {
        AppUtils.logVerbose("WANT TO BIND V2 ?")
        return binder
    }

    /**
     * Service creation lifecycle method.
     * Initializes core components.
     */
    override fun onCreate() {
        // An exception from an unguarded step ends the whole sequence here, so every step after
        // the failing one is skipped, including the receiver and the periodic job.
        try {
            super.onCreate()

            // Initialize library internal settings
            SettingsHelper.initialize(this)

            // Initialize Retrofit for network requests
            RetrofitManager.initWith(this)

            TicketingCore.Companion.init(this)

            // Initialize the library
            LibraryInitializer.init(this)

            // Initialize WorkManager for background tasks
            WorkManagerSingleton.initWorkManager(this)

            SdkInitializer.initialize(this)


            // No SecurePrefs step comes before this one; a failure here is passed to toTreat and
            // startup continues.
            try {
                ByteOps.initialize(
                    applicationContext,
                    { _: Boolean -> },
                )
            } catch (exception : Exception){
                exception.toTreat()
            }

            SecureElementService.Companion.initialize(this)

            // Register validation broadcast receiver
            try {
                // The filter admits only this single action string.
                val intentFilter = IntentFilter()
                intentFilter.addAction("VALIDATION_PROCESS_BROADCAST_ACTION")
                validationBroadcastReceiver = RemoteV2EventReceiver(this)
                AppUtils.logVerbose("register received")
                // The export behaviour is whatever ReceiverRegistrar.register applies, not an
                // explicit flag as in RemoteService.
                ReceiverRegistrar.register(this, validationBroadcastReceiver, intentFilter)

            } catch (exception: Exception) {
                exception.toTreat()
            }

            AppUtils.logVerbose("Launch synchronisation with server background job all the 24h")
            // Skipped when WorkManagerSingleton holds no instance; the shared unique name keeps a
            // single periodic sync job across repeated onCreate runs.
            WorkManagerSingleton.referenceToWorkManagerInstance?.enqueueUniquePeriodicWork(
                "WORKER_TAG_SYNC_DATA_WITH_SERVER",
                ExistingPeriodicWorkPolicy.entries[2], //Existing Periodic Work policy
                PeriodicWorkRequest.Builder(
                    PrepareApplicationWorker::class.java, 24L,
                    TimeUnit.HOURS
                ).apply {
                    // The battery-not-low constraint holds runs back while the battery is low.
                    setConstraints(Constraints.Builder()
                        .apply { setRequiresBatteryNotLow(true) }
                        .build())
                }.build()
            )
        } catch (error : Exception) {
            error.toTreat()
        }
    }

    /**
     * Service destruction lifecycle method.
     * Unregisters the broadcast receiver.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            AppUtils.logVerbose("REMOTE SERVICE ON DESTROY CALLED")
            // The field is set to null after unregistering, so a repeated onDestroy does nothing
            // here.
            validationBroadcastReceiver?.let {
                unregisterReceiver(it)
                validationBroadcastReceiver = null
            }
        }catch (exception : Exception){
            exception.toTreat()
        }
    }

    /**
     * Passes the base result through, which is false for Service, so no onRebind call is
     * requested.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }
}
