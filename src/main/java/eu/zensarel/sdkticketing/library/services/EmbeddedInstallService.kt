/*
 * Runs the foreground install service that a caller starts through startInstallService. That
 * method stores every notification text and icon in SecurePrefs and the tap intent in
 * BaseInstallService.contentIntent before launching the service, so the values exist when onCreate
 * builds the install notification. The running instance is published in the companion field from
 * onCreate until onDestroy. Other code reaches it there to call stopInstallService with a result
 * code, which posts a success or error notification and then stops the service.
 */
package eu.zensarel.sdkticketing.library.services

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.annotation.DrawableRes

import app.maptoken.SecurePrefs

import app.notification.NotificationHelper

import eu.zensarel.sdkticketing.SdkSettings
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.library.extensions.tryCatch

class EmbeddedInstallService : BaseInstallService() {

    companion object {
        /**
         * Null until onCreate runs and again after onDestroy. It is set only after
         * showInstallNotification has run, so holders see a service that has already tried to go
         * foreground.
         */
        @JvmField
        var instance : EmbeddedInstallService? = null

        /**
         * The writes must come before the start, because the service reads these keys when it
         * builds its notifications. The icons are drawable resource ids stored as plain ints.
         */
        fun startInstallService(
            context: Context,
            title : String,
            description : String,
            errorTitle : String,
            errorDescription : String,
            successTitle : String,
            successDescription : String,
            contentIntent : Intent,
            @DrawableRes
            resIcon : Int,
            @DrawableRes
            successResIcon : Int,
            @DrawableRes
            errorResIcon : Int,
        ) {
            tryCatch({
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_TITLE", title)
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_DESCRIPTION", description)
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_TITLE", errorTitle)
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_ERROR_DESCRIPTION", errorDescription)
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_TITLE", successTitle)
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putString("SHARED_PREFERENCES_INSTALL_SERVICE_NOTIFICATION_SUCCESS_DESCRIPTION", successDescription)
                // This is a static field, so a later call replaces the tap intent for every
                // install service.
                BaseInstallService.contentIntent = contentIntent
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putInt(resIcon, "SHARED_PREFERENCES_NOTIFICATION_RES_ICON")
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putInt(successResIcon, "SHARED_PREFERENCES_NOTIFICATION_SUCCESS_RES_ICON")
                SdkSettings.SettingsHelper.createInstance()
                SecurePrefs.putInt(errorResIcon, "SHARED_PREFERENCES_NOTIFICATION_ERROR_RES_ICON")

                val intent = Intent(context, EmbeddedInstallService::class.java)
                // From O onward, a foreground-service start requires the service to call
                // startForeground soon after, and showInstallNotification does that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.startForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
            }
            ){
                it.toTreat()
            }
        }
    }

    fun stopInstallService(
        resultEnum: Int,
        context: Context
    ){
        try {
            // Any code other than GlobalReturnEnum.SUCCESS.code, including an unknown value, gives
            // the error notification.
            if (resultEnum == GlobalReturnEnum.SUCCESS.code) {
                showSuccessNotification()
            } else {
                showErrorNotification()
            }

            // Shadows the parameter, so the service is stopped through the application context
            // whatever context the caller passes.
            val context = context.applicationContext
            val intent = Intent(context, EmbeddedInstallService::class.java)
            context.stopService(intent)
        }catch (e : Exception){
            e.toTreat()
        }
    }
    

    override fun onCreate() {
        tryCatch({
            showInstallNotification()
            instance = this
        }){
            it.toTreat()
        }
    }

    /**
     * If super.onDestroy throws, the line that clears instance is skipped and instance stays set.
     */
    override fun onDestroy() {
        tryCatch({
            super.onDestroy()
            instance = null
        }){
            it.toTreat()
        }
    }

    /**
     * tryCatch is inline, so the return inside the lambda leaves onStartCommand directly. The
     * final return runs only after an exception was caught.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        tryCatch({
            super.onStartCommand(intent, flags, startId)
            showInstallNotification()
            return START_STICKY
        }){
            it.toTreat()
        }
        return START_STICKY
    }

    /**
     * Started-only service, so binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
