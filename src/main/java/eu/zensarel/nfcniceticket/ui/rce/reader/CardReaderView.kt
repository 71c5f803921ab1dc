/*
 * start finds the hosting activity, registers it on the activity-scoped NfcViewModel, and then
 * runs every registered listener.
 */
package eu.zensarel.nfcniceticket.ui.rce.reader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.ticketing.result.NfcViewModel

/**
 * The card reader step's reader: once started, the listeners start the RCE flow, whose card read
 * (NfcViewModel.enableNfc) runs on this view's activity and waits there for the card held to the phone.
 */
class CardReaderView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val listeners = mutableListOf<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    fun start() {
        var host: Context? = context
        // A view's context may be a theme wrapper, so wrappers are unwrapped until an Activity is
        // reached; if that is not a ComponentActivity, start returns without calling any listener.
        while (host is ContextWrapper && host !is Activity) host = host.baseContext
        val activity = host as? ComponentActivity ?: return
        ViewModelProvider(activity)[NfcViewModel::class.java].readerActivity = activity
        // Iterating a copy lets a listener add listeners without a
        // ConcurrentModificationException; listeners are never removed, and one added twice runs
        // twice.
        listeners.toList().forEach { it() }
    }
}
