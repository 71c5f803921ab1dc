/*
 * The callback holds only the reader. Each discovery takes the reader's current paymentFragment
 * and starts a new TagReadTask with a fresh NfcProvider.
 */
package nfc

import android.nfc.NfcAdapter
import android.nfc.Tag

/**
 * Reader-mode callback of the card form: each card held to the phone is read off the main thread
 * and its number and expiry are filled into the form.
 */
class NfcCallback(private val reader: NfcReader) : NfcAdapter.ReaderCallback {
    override fun onTagDiscovered(tag: Tag) {
        val fragment = reader.paymentFragment
        // requireActivity throws if the fragment is detached when a tag arrives.
        NfcReader.TagReadTask(fragment.requireActivity(), tag, NfcProvider(), fragment).execute()
    }
}
