/*
 * Runs as a foreground service that works through pending remote user steps, kept as boolean flags
 * in Preferences, and then tells the status screen how they went. onCreate marks the service as
 * running, shows the foreground notification and launches runUserActionCheck. That method creates
 * a remote user when the create flag is set, then connects the user when the login flag is set,
 * clearing each flag as it goes. A failure code is posted through the static activityCallback and
 * ends the service. On success the tariffs refresh is flagged on the wallet manager and
 * ElvaVioActivity.initViews is posted to the main thread. The static isRunning and
 * activityCallback let ElvaVioActivity skip a second start and swap in its own callback.
 */
package eu.zensarel.nfcniceticket.ui.elvaVio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import errors.ApplicationErrorCode
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.remoteaction.RemoteActionNotifier
import app.service2.BoundService
import storage.Preferences
import app.ticketing2.TicketSdkClient

class ElvaVioService : BoundService() {

    /**
     * Scope owned by the service. runUserActionCheck launches on it with Dispatchers.Default, so
     * the IO dispatcher given here is overridden for that work.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Allows one jump from the login step back to the creation step for each service instance. It
     * is Volatile because the coroutine that sets it and the retried coroutine may run on
     * different threads.
     */
    @Volatile
    private var creationRetried = false

    /**
     * Returns at once, because the steps run in a coroutine. The two flags act as a small state
     * machine: the create step, then the login step, then the success path. For example, with only
     * the login flag set and a response of 72, the first run sets creationRetried, sets the create
     * flag, clears the login flag and calls itself. If creation then returns SUCCESS, the login
     * flag stays false, so the second run goes straight to the success path. If creation returns
     * 71 and the login again gives 72, the code is reported and the service stops.
     */
    fun runUserActionCheck() {

        try {
            scope.launch(Dispatchers.Default) {
                // The create flag is cleared on every outcome, so a failed creation is not tried
                // again on a later start.
                if (Preferences.getBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION")) {
                    val response = TicketSdkClient.instance.createRemoteUser(
                        "",
                        Preferences.getString("USER_APPLICATION_SESSION_TOKEN_NAME") ?: ""
                    )

                    when (response) {
                        // The account exists already: continue with the login step
                        71 -> {
                            Preferences.putBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", false)
                            Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", true)
                        }

                        GlobalReturnEnum.SUCCESS.code -> {
                            Preferences.putBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", false)
                        }

                        else -> {
                            Preferences.putBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", false)
                            // The raw response code goes to the screen and the service stops,
                            // which skips both the login step and the success path.
                            activityCallback?.postCode(response)
                            stopSelf()
                            return@launch
                        }
                    }
                }

                if (Preferences.getBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION")) {
                    val sessionToken = Preferences.getString("USER_APPLICATION_SESSION_TOKEN_NAME") ?: ""
                    // An exception from the connect call is mapped to the code of
                    // APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND, so it falls into whichever
                    // branch below matches that code.
                    val response = try {
                        TicketSdkClient.instance.sdkServiceInstance.connectRemoteUser(
                            "",
                            arrayOf(
                                InfoElement(
                                    "access_token",
                                    sessionToken
                                )
                            )
                        ).executionCode
                    } catch (e: Exception) {
                        e.toTreat()

                        ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.code
                    }

                    when (response) {
                        // No remote user to log in: restart with the account creation step
                        72, 81 -> {
                            // This is the second time here for this instance: give up, clear the
                            // login flag and report the code.
                            if (creationRetried) {
                                Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", false)
                                activityCallback?.postCode(response)
                                stopSelf()
                                return@launch
                            }
                            creationRetried = true
                            Preferences.putBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", true)
                            Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", false)
                            // The call launches a fresh coroutine while this one returns at once,
                            // so the stack does not grow. The create flag set above makes the new
                            // run begin with creation.
                            runUserActionCheck()
                            return@launch
                        }

                        GlobalReturnEnum.SUCCESS.code -> {
                            Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", false)
                        }

                        else -> {
                            Preferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", false)
                            activityCallback?.postCode(response)
                            stopSelf()
                            return@launch
                        }
                    }
                }

                // Reached only when neither step failed. With no screen registered, nothing is
                // refreshed or posted and the service simply stops.
                activityCallback?.let { activityCallback ->
                    try {
                        try {
                            NfcNiceTicketApplication.walletManager?.setTariffsRefresh(true)
                            NfcNiceTicketApplication.walletManager?.flagInUseTariffsRefresh()
                            NfcNiceTicketApplication.walletManager?.setLoadedTariffsRefresh(true)
                        } catch (e: Exception) {
                            e.toTreat()
                        }

                        // initViews touches views, so it is posted to the main looper instead of
                        // running on this background coroutine.
                        val handler = Handler(Looper.getMainLooper())
                        val activity = activityCallback.activity
                        handler.post(
                            java.lang.Runnable {
                                ElvaVioActivity.initViews(activity)
                            }
                        )
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                }

                // The service stops on the success path as well, and onDestroy then clears
                // isRunning and activityCallback.
                stopSelf()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreate() {
        try {
            super.onCreate()

            // Set before any work starts, so that ElvaVioActivity, which checks getIsRunning, does
            // not send another start while this instance is alive.
            isRunning = true

            showNotification()

            runUserActionCheck()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()

            isRunning = false
            // Dropping the static callback stops the companion object from holding on to the
            // activity wrapped in it.
            activityCallback = null
        } catch (e: Exception) {
            e.toTreat()
        }
    }
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs for each start request, including the one sent through startForegroundService, and
     * calls showNotification again so that startForeground is invoked for that request too.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            isRunning = true

            showNotification()
        } catch (e: Exception) {
            e.toTreat()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    fun showNotification() {

        // Channels do not exist before API 26, so the compat path builds the notification without one
        // and passes 0 to startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                val notificationBuilder = NotificationCompat.Builder(this)
                notificationBuilder.setContentTitle(getString(R.string.remote_action_preparing_payment_processing))
                notificationBuilder.setContentText(getString(R.string.remote_action_payment_processing_context))
                notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
                notificationBuilder.setAutoCancel(true)

                val intent = Intent(this, ElvaVioActivity::class.java)

                // The same request code is used in both branches, and together with
                // FLAG_UPDATE_CURRENT this means repeated calls update a single PendingIntent that
                // opens ElvaVioActivity.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    190,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                notificationBuilder.setContentIntent(pendingIntent)

                ServiceCompat.startForeground(
                    this, NOTIFICATION_ID,
                    notificationBuilder.build(),
                    0
                )
            } catch (e: Exception) {
                e.toTreat()
            }

            return
        }

        try {
            // The channel is created on every call; creating it again with the same CHANNEL_ID
            // does not add a second channel.
            val notificationChannel: NotificationChannel = NotificationChannel(CHANNEL_ID, getString(R.string.remote_action_preparing_payment_processing), NotificationManager.IMPORTANCE_LOW)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        } catch (e: Exception) {
            e.toTreat()
        }

        try {
            val notificationBuilder = Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.remote_action_preparing_payment_processing))
                .setContentText(getString(R.string.remote_action_payment_processing_context))
                .setSmallIcon(R.mipmap.ic_notification)
                .setAutoCancel(true)

            val intent = Intent(this, ElvaVioActivity::class.java)

            val pendingIntent = PendingIntent.getActivity(
                this,
                190,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentIntent(pendingIntent)

            // A foreground service type is passed only from API 30 (R); earlier releases get 0.
            ServiceCompat.startForeground(
                this, NOTIFICATION_ID,
                notificationBuilder.build(),
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    else -> 0
                }
            )
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        private const val CHANNEL_ID = "elva_vio"
        private const val NOTIFICATION_ID = 190

        /**
         * Shared across the process rather than kept per instance. ElvaVioActivity reads it
         * through getIsRunning, and only the service's own lifecycle methods write it.
         */
        private var isRunning = false

        /**
         * ElvaVioActivity sets this before starting the service, and it is read when the coroutine
         * finishes, so it points to whichever screen registered last.
         */
        @JvmField var activityCallback: RemoteActionNotifier? = null

        fun getIsRunning(): Boolean {
            return isRunning
        }

        fun setActivityCallback(callback: RemoteActionNotifier?) {
            activityCallback = callback
        }
    }
}
