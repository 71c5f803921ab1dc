/*
 * updateError runs for every action id, not only next or done, and the key event is never
 * inspected.
 */
package editor;

import android.view.KeyEvent;
import android.widget.TextView;

import payment.ui2.TextInputBinding;

/**
 * Keyboard action of a payment form text field (kind 1): the field shows or clears its error, and
 * the action goes on to the keyboard's default (next field, done).
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final TextInputBinding field;
    public final int kind;

    public EditorActionHandler(TextInputBinding field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        field.updateError();
        // Returning true here would stop the keyboard's default action after the error check.
        return false;
    }
}
