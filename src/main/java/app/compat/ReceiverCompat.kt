/*
 * Spares callers from choosing the receiver export flag per API level.
 */
package app.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Registers a receiver for this app's own broadcasts, on every API level (flag needed from 33). */
object ReceiverCompat {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
}
