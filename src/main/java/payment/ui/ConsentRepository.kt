package payment.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter

/**
 * Kind 0: the card form's receiver for NFC being switched on or off while the form is open; the
 * form's NFC status message follows the adapter.
 */
class ConsentRepository(private val presenter: PaymentFormPresenter, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0 && intent.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
            presenter.showNfcStatus()
        }
    }
}
