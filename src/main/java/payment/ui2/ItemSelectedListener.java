/*
 * Spinner selection listener that copies the chosen option's key into the field's binder and,
 * after the first callback, validates the field and posts its outcome on the default EventBus.
 * Invalid selections also get the default error message. Valid selections post an extra keyboard
 * event when the spinner has focus.
 */
package payment.ui2;

import android.view.View;
import android.widget.AdapterView;

import app.common.UiHelpers;
import org.greenrobot.eventbus.EventBus;
import fieldevents.ExpirationKeyboardEvent;
import fieldevents.FieldInvalidEvent;
import fieldevents.FieldValidEvent;
import app.payment7.FieldOption;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FieldView field;
    public final FieldView otherField;
    /**
     * False until the first callback, which only syncs the binder and position without validating
     * or posting events.
     */
    public boolean initialized;

    public ItemSelectedListener( FieldView field,  FieldView otherField) {
        this.field = field;
        this.otherField = otherField;
    }

    @Override
    public final void onItemSelected( AdapterView parent, View v, int pos, long id) {
        // Keeps the row view so FieldView.setErrorText can recolour it.
        field.view = v;
        Object selected = parent.getItemAtPosition(pos);
        // A non-option item, such as a hint row, empties the binder and resets the row's left
        // padding from a dimension resource.
        if (selected != null && selected instanceof FieldOption) {
            this.field.binder3.setValue(((FieldOption)selected).key);
        } else {
            if (v != null) {
                v.setPadding(UiHelpers.Helpers.dimenToPixels(2131166015, field.context4), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
            }
            this.field.binder3.setValue("");
        }
        // pos is already an adapter position, so it is recorded unshifted, unlike in
        // selectPosition.
        this.field.setPosition(pos);
        if (this.initialized) {
            boolean valid = this.field.isValid();
            this.field.setErrorText(null);
            if (!valid) {
                this.field.setErrorText(this.field.getDefaultMessage(this.field.context4));
                // Validity events carry otherField, which FieldView sets to the field itself.
                EventBus.getDefault().post(new FieldInvalidEvent(this.otherField));
            } else if (valid) {
                EventBus.getDefault().post(new FieldValidEvent(this.otherField));
            }
            if (valid && this.field.spinner.hasFocus()) {
                EventBus.getDefault().post(new ExpirationKeyboardEvent(this.field));
            }
        }
        this.initialized = true;
    }

    @Override
    public final void onNothingSelected( AdapterView view) {
        // Clearing the selection empties the binder; later events are posted, but no error text is
        // set.
        this.field.binder3.setValue("");
        if (this.initialized) {
            this.field.setErrorText(null);
            boolean valid = this.field.isValid();
            if (!valid) {
                EventBus.getDefault().post(new FieldInvalidEvent(this.otherField));
            } else if (this.field.isValid()) {
                EventBus.getDefault().post(new FieldValidEvent(this.otherField));
            }
        }
        this.initialized = true;
    }
}
