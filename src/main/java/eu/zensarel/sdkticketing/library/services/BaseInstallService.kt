/*
 * Builds the notifications used by the install services: an ongoing one that puts the service in
 * the foreground, plus one-off success and error notifications. The title, description and icon of
 * each are read from SecurePrefs keys that must already be written, as
 * EmbeddedInstallService.startInstallService does. Empty text and R.drawable.ic_wallet are the
 * fallbacks. The companion contentIntent, when set, becomes the tap action of all three
 * notifications. Every method runs inside tryCatch and sends failures to toTreat, so a
 * notification problem is logged rather than thrown into the service lifecycle.
 */
package eu.zensarel.sdkticketing.library.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat

import app.channel.ChannelFactory

import app.maptoken.SecurePrefs

import app.notification.NotificationHelper

import app.sidesheet.JsonCredentialsParser

import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.SdkSettings
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.library.extensions.tryCatch

abstract class BaseInstallService : Service() {

    companion object {
        /**
         * Shared by every subclass and set from outside before the service starts. When it is
         * null, the notifications get no tap action.
         */
        var contentIntent : Intent? = null
    }

    fun showInstallNotification() {
        tryCatch({
            // Before O there are no notification channels, so the builder is made without a
            // channel id, and its priority sets how prominent the notification is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val notify = NotificationCompat.Builder(this)
                // SdkSettings.SettingsHelper.createInstance is called before every SecurePrefs
                // access in these services.
                SdkSettings.SettingsHelper.createInstance()
                notify.setContentTitle(SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_TITLE", "") ?: "");
                SdkSettings.SettingsHelper.createInstance()
                notify.setContentText(SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_DESCRIPTION", "") ?: "")
                notify.setPriority(NotificationCompat.PRIORITY_HIGH)
                SdkSettings.SettingsHelper.createInstance()
                // getInt takes the fallback first and the key second, so an unset key gives
                // R.drawable.ic_wallet.
                notify.setSmallIcon(SecurePrefs.getInt(R.drawable.ic_wallet, "SHARED_PREFERENCES_NOTIFICATION_RES_ICON"))
                notify.setAutoCancel(true)
                contentIntent?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // addFlags changes the shared intent, and adding the same flag again has no
                    // further effect. Request codes 190, 150 and 160 make the install, success and
                    // error PendingIntents distinct, so FLAG_UPDATE_CURRENT on one does not
                    // overwrite another.
                    notify.setContentIntent(PendingIntent.getActivity(this, 190, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                }
                // A foreground service type of 0 is passed, because service types do not apply at
                // this API level.
                JsonCredentialsParser.startForegroundWith(this, notify.build(), 0)
            } else {
                // Channel setup runs in its own tryCatch, so a failure here still lets the builder
                // below post the notification and start the foreground.
                tryCatch({
                    NotificationHelper.ensureChannelsReady()
                    val channel = ChannelFactory.createChannel()
                    NotificationHelper.validateChannel(channel)
                    NotificationHelper.registerChannel(channel)
                    val myNotificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    myNotificationManager.createNotificationChannel(channel)
                }){
                    it.toTreat()
                }

                tryCatch({
                    // On O and later, importance comes from the channel, so this builder sets no
                    // priority.
                    val builder = ChannelFactory.createBuilder(this)
                    var dataSet =
                        SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_TITLE", "")
                            ?: ""
                    builder.setContentTitle(dataSet)

                    dataSet =
                        SecurePrefs.getString(
                                "SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_DESCRIPTION",
                                ""
                            ) ?: ""
                    builder.setContentText(dataSet)

                    builder.setSmallIcon(
                        SecurePrefs.getInt(R.drawable.ic_wallet, "SHARED_PREFERENCES_NOTIFICATION_RES_ICON")
                    )
                    builder.setAutoCancel(true)
                    contentIntent?.let {
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        builder.setContentIntent(PendingIntent.getActivity(this, 190, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    val build = builder.build()

                    // From API 30 the foreground start declares the data sync service type; below
                    // that, 0 is passed.
                    JsonCredentialsParser.startForegroundWith(
                        this,
                        build,
                        if (android.os.Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
                    )
                }){
                    it.toTreat()
                }
            }
        }){
            it.toTreat()
        }
    }

    /**
     * Posts a plain notification without going foreground, on a fixed channel id string rather
     * than the ChannelFactory channel.
     */
    fun showSuccessNotification() {
        tryCatch({
            val notify = NotificationCompat.Builder(this, "minevel_tisseo_channel_id")
            SdkSettings.SettingsHelper.createInstance()
            notify.setSmallIcon(SecurePrefs.getInt(R.drawable.ic_wallet, "SHARED_PREFERENCES_NOTIFICATION_SUCCESS_RES_ICON"))
            SdkSettings.SettingsHelper.createInstance()
            notify.setContentTitle(SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_TITLE", "") ?: "")
            SdkSettings.SettingsHelper.createInstance()
            notify.setContentText(SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_DESCRIPTION", "") ?: "")
            notify.setPriority(NotificationCompat.PRIORITY_HIGH)
            notify.setAutoCancel(true)

            contentIntent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notify.setContentIntent(PendingIntent.getActivity(this, 150, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }

            val notification: Notification = notify.build()
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Id 100 differs from the error notification's 110, so one result does not replace the
            // other.
            mNotificationManager.notify(100, notification)
        }){
            it.toTreat()
        }
    }

    /**
     * Mirrors showSuccessNotification but reads the ERROR keys, uses PendingIntent request code
     * 160 and posts under id 110.
     */
    fun showErrorNotification() {
        tryCatch({
            val notify = NotificationCompat.Builder(this, "minevel_tisseo_channel_id")
            SdkSettings.SettingsHelper.createInstance()
            notify.setSmallIcon(SecurePrefs.getInt(R.drawable.ic_wallet, "SHARED_PREFERENCES_NOTIFICATION_ERROR_RES_ICON"))
            SdkSettings.SettingsHelper.createInstance()
            notify.setContentTitle(SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_TITLE", "") ?: "")
            SdkSettings.SettingsHelper.createInstance()
            notify.setContentText(SecurePrefs.getString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_DESCRIPTION", "") ?: "")
            notify.setPriority(NotificationCompat.PRIORITY_HIGH)
            notify.setAutoCancel(true)

            contentIntent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notify.setContentIntent(PendingIntent.getActivity(this, 160, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }

            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(110, notify.build())
        }){
            it.toTreat()
        }
    }
}
