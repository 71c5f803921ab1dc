/*
 * Keeps the icon's state in step with the drop-down: setChecked touches the layout only when the
 * value changes, refreshState also counts focus, and toggle opens or closes the menu.
 */
package endicons;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** Drop-down end icon of an exposed menu field: a tap toggles the menu and the icon's checked state. */
public final class DropdownIconDelegate {
    public final TextInputLayout layout;
    public final AutoCompleteTextView input;
    public boolean focused;
    public boolean popupDirty;
    public long lastActivatedAt = Long.MAX_VALUE;
    private boolean checked;

    public DropdownIconDelegate(TextInputLayout layout, AutoCompleteTextView input) {
        this.layout = layout;
        this.input = input;
    }

    public void refreshState() {
        layout.setEndIconActivated(focused || checked);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            layout.setEndIconActivated(checked);
        }
    }

    public void toggle() {
        // A set popupDirty swallows exactly one toggle and is then cleared, leaving checked and
        // the menu as they were.
        if (popupDirty) {
            popupDirty = false;
            return;
        }
        setChecked(!checked);
        // checked already holds the new value here, so focus is requested before the menu is
        // shown.
        if (checked) {
            input.requestFocus();
            input.showDropDown();
        } else {
            input.dismissDropDown();
        }
    }
}
