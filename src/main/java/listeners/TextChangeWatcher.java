/*
 * Feeds a payment form field as the user types. Only afterTextChanged acts: it writes the full
 * text into the field's binder, then asks the field to schedule its check.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import payment.ui2.TextInputBinding;

/**
 * Text watcher of a payment form text field (kind 1): the typed text goes to the field's binder and
 * the field's delayed check is scheduled again.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final TextInputBinding field;
    public final Object owner;

    public TextChangeWatcher(int kind, TextInputBinding field, Object owner) {
        this.kind = kind;
        this.field = field;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text replaces the binder value on every edit, so typing "4" and then
        // "2" sets "4" and then "42".
        field.binder2.setValue(s.toString());
        // Scheduled after the binder update so the check later sees the new value. The same 1000L
        // is passed on every edit.
        field.scheduleValidation(1000L);
    }
}
