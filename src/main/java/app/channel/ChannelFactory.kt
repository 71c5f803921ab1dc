/*
 * Keeps the install service's channel and its notification builders on one id, so notifications
 * built here post to that channel once it is registered.
 */
package app.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

/** The notification channel of the SDK's install service and builders on it. */
object ChannelFactory {
    const val CHANNEL_ID = "sdk_install_service_channel_id"

    @JvmStatic
    fun createChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Service installation", NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun createBuilder(context: Context): NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
}
