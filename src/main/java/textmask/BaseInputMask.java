/*
 * Subclasses supply isValid and format. beforeTextChanged records whether the edit is a deletion
 * and whether a single whitespace character was deleted. afterTextChanged then rewrites the whole
 * text and places the cursor. The selfChange flag keeps that rewrite from re-entering the
 * callbacks.
 */
package textmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a text field in a mask's layout: when the typed text no longer fits the mask (isValid), or
 * a separator was deleted, the text is replaced by format(). Deleting a separator right before the
 * cursor removes the character in front of it instead (format reads deleting and
 * removeBeforeCursor).
 */
public abstract class BaseInputMask implements TextWatcher {

    protected final EditText editText;
    protected boolean deleting;
    protected boolean removeBeforeCursor;
    /**
     * True only while this watcher is replacing the text itself.
     */
    private boolean selfChange;

    public BaseInputMask(EditText editText) {
        this.editText = editText;
    }

    public abstract boolean isValid(String value);

    public abstract String format(Editable editable, int cursorPos);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (selfChange) {
            return;
        }
        deleting = count > after;
        // start < s.length() guards the charAt; only a one-character deletion of whitespace
        // counts.
        removeBeforeCursor = deleting && count == 1 && start < s.length() && Character.isWhitespace(s.charAt(start));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Valid text is left alone unless a whitespace character was just deleted.
        if (selfChange || (isValid(editable.toString()) && !(deleting && removeBeforeCursor))) {
            return;
        }
        int cursor = editText.getSelectionEnd();
        boolean atEnd = cursor == editable.length();
        String formatted = format(editable, cursor);
        // At the end of the text the cursor follows the new end; after a whitespace deletion it
        // moves one to the left; otherwise it shifts by the length change, so a cursor at 3 with
        // text going from 5 to 6 characters lands at 4.
        int newCursor = atEnd ? formatted.length()
                : deleting && removeBeforeCursor ? cursor - 1 : cursor + formatted.length() - editable.length();
        selfChange = true;
        editable.replace(0, editable.length(), formatted);
        selfChange = false;
        // Clamped to 0..length, so setSelection always gets a valid index.
        editText.setSelection(Math.max(0, Math.min(newCursor, editText.length())));
    }
}
