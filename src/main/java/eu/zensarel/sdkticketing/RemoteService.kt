/*
 * Runs a bound Android service that sets up the SDK's shared components when it is created and
 * gives every binding client one stub built around itself. onCreate runs the initializers in a
 * fixed order, registers a non-exported receiver for validation broadcasts and schedules a unique
 * daily sync job; onDestroy unregisters that receiver. getCoreLibInstance builds the core library
 * object lazily and then reuses it, and the stub and the receiver both receive this service
 * instance.
 */
package eu.zensarel.sdkticketing

import app.remote.EmulatedCardReceiver
import app.remote.EmulatedCardUpdateInterfaceAidl

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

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
import app.maptoken.SecurePrefs
import net.danlew.android.joda.JodaTimeAndroid as LibraryInitializer
import app.platform.PlatformInitializer as ByteOps

import java.util.HashMap
import java.util.concurrent.TimeUnit

@Keep
class RemoteService : Service() {

    /**
     * Initializes and returns the CoreLib instance for the given language.
     */
    fun getCoreLibInstance(language: String?): CoreLib {
        // Creates the object only when none exists, and later calls ignore their language: a call
        // with "fr" followed by one with "en" returns the "fr" instance both times. A null
        // language falls back to the shared default locale.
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
    private val binder = RemoteServiceStub(this)

    /**
     * Every bind request gets the same stub instance, whatever its intent.
     */
    override fun onBind(intent: Intent): IBinder? {
        AppUtils.logVerbose("WANT TO BIND ?")
        return binder
    }

    /**
     * Service creation lifecycle method.
     * Initializes core components.
     */
    override fun onCreate() {
        // The outer catch keeps failures from leaving onCreate, but a throw in an unguarded step
        // skips every later step, including receiver registration and the sync job.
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

            // This step and the next two guarded blocks handle their own failures, so later steps
            // still run after them.
            try {
                SecurePrefs.init(this)
            } catch (exception: Exception) {
                exception.toTreat()
            }
            // The completion callback discards its Boolean, so the outcome of this initialization
            // is not acted on here.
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
                // Only broadcasts with this exact action reach the receiver, and
                // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
                val intentFilter = IntentFilter()
                intentFilter.addAction("VALIDATION_PROCESS_BROADCAST_ACTION")
                // The receiver is kept in a field so that onDestroy can unregister this same
                // instance.
                val receiver = EmulatedCardReceiver(this)
                validationBroadcastReceiver = receiver
                // This registration goes through ContextCompat.registerReceiver, unlike the v2 service,
                // which uses ReceiverRegistrar.
                ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } catch (exception: Exception) {
                exception.toTreat()
            }

            AppUtils.logVerbose("Launch synchronisation with server background job all the 24h")
            // The safe call skips scheduling when no WorkManager instance is held; the unique name
            // means repeated onCreate runs address a single job, and the policy argument decides
            // how a new request meets existing work.
            WorkManagerSingleton.referenceToWorkManagerInstance?.enqueueUniquePeriodicWork(
                "WORKER_TAG_SYNC_DATA_WITH_SERVER",
                ExistingPeriodicWorkPolicy.entries[2], //Existing Periodic Work policy
                PeriodicWorkRequest.Builder(
                    PrepareApplicationWorker::class.java, 24L,
                    TimeUnit.HOURS
                ).apply {
                    // The job waits while the battery is low.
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
            // Clearing the field after unregistering means a later onDestroy skips this block
            // instead of unregistering twice.
            validationBroadcastReceiver?.let {
                unregisterReceiver(it)
                validationBroadcastReceiver = null
            }
        }catch (exception : Exception){
            exception.toTreat()
        }
    }

    /**
     * Returns the base result, which is false for Service, so no onRebind callback is requested.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }
}
