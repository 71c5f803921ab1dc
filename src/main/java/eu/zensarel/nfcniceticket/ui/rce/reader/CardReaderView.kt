package eu.zensarel.nfcniceticket.ui.rce.reader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.nfc.NfcAdapter
import android.util.AttributeSet
import android.view.View

/** The card reader step's reader: once started, each card held to the phone runs the listeners (on the main thread). */
class CardReaderView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val listeners = mutableListOf<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    fun start() {
        var host: Context? = context
        while (host is ContextWrapper && host !is Activity) host = host.baseContext
        val activity = host as? Activity ?: return
        NfcAdapter.getDefaultAdapter(activity)?.enableReaderMode(
            activity,
            { _ -> post { listeners.toList().forEach { it() } } },
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B,
            null
        )
    }
}
