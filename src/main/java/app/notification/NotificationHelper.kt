/*
 * Process-wide helpers for the install service's notification setup; the channel list lives only
 * in memory.
 */
package app.notification

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat

/** Checks around the install service's notification channel, and its foreground start. */
object NotificationHelper {
    /** Channels that the install service registered in this process. */
    @JvmStatic val channels = mutableListOf<NotificationChannel>()

    @JvmStatic
    fun ensureChannelsReady() = check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "notification channels need Android O" }

    @JvmStatic
    fun validateChannel(channel: NotificationChannel?) = requireNotNull(channel) { "channel" }

    @JvmStatic
    fun registerChannel(channel: NotificationChannel) {
        // Deduplicated by id: a second channel whose id is already listed is dropped, and the
        // first is kept.
        if (channels.none { it.id == channel.id }) channels.add(channel)
    }

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
