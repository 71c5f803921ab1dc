/*
 * Handles clicks for the card input view. The kind chosen at construction decides the action: 0
 * hides the secondary view and posts a ClearFieldsEvent, 1 opens the brand spinner, and any other
 * value posts an NfcCheckEvent.
 */
package installments;

import android.nfc.NfcAdapter;
import android.view.View;

import events.ClearFieldsEvent;
import events.NfcCheckEvent;
import org.greenrobot.eventbus.EventBus;

public final class ClickHandler implements View.OnClickListener {
    public final int kind; // 0: clearFields, 1: spinner, otherwise: nfc
    public final CardInputView owner;

    public ClickHandler(CardInputView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0: // clearFields()
                owner.hideSecondaryView();
                EventBus.getDefault().post(new ClearFieldsEvent());
                break;
            case 1: // brandSpinner.performClick()
                owner.brandSpinner.performClick();
                break;
            // The NFC check event is always posted. The secondary view is hidden only when the NFC
            // adapter reports that it is enabled.
            default: // nfcCheck()
                EventBus.getDefault().post(new NfcCheckEvent());
                if (NfcAdapter.getDefaultAdapter(owner.context).isEnabled()) {
                    owner.hideSecondaryView();
                }
                break;
        }
    }
}
