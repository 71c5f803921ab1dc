package installments;

import fieldevents.ExpirationKeyboardEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Runs a deferred action for the expiration date picker renderer: it either dismisses the picker
 * dialog or posts an ExpirationKeyboardEvent for it.
 */
public final class FieldTask implements Runnable {
    public final int kind; // 0: hide the keyboard, otherwise: post an ExpirationKeyboardEvent
    public final PickerRenderer owner;

    public FieldTask(PickerRenderer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Dismissing only when the dialog is marked as shown avoids a second dismiss.
                // Clearing the flag lets showKeyboard open the dialog again later.
                if (owner.keyboardShown) {
                    owner.keyboardHelper.dismissAllowingStateLoss();
                    owner.keyboardShown = false;
                }
                break;
            }
            default: {
                EventBus.getDefault().post(new ExpirationKeyboardEvent(owner));
                break;
            }
        }
    }
}
