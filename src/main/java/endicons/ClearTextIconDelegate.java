/*
 * Callers use the two methods together: shouldShowIcon works out the visibility and updateIcon
 * applies it to the layout.
 */
package endicons;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Clear-text end icon of a text field: shown while the field has focus and holds text. */
public final class ClearTextIconDelegate {
    public final TextInputLayout layout;

    public ClearTextIconDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    public boolean shouldShowIcon() {
        // A layout without an EditText, or a field with empty text, gives false; focus alone is
        // not enough to show the icon.
        EditText editText = layout.getEditText();
        return editText != null && editText.hasFocus() && editText.length() > 0;
    }

    public void updateIcon(boolean visible) {
        layout.setEndIconVisible(visible);
    }
}
