/*
 * Single focus listener whose kind picks the target: kind 0 serves a FieldView spinner, kind 1 a
 * TextInputBinding, kind 2 a clear-text end icon, and any other kind a dropdown end icon. For both
 * field kinds, losing focus validates the field and shows or clears its error. Gaining focus may
 * post a FieldStateEvent to the default EventBus. Fields whose check passes on blur also post that
 * event.
 */
package payment.ui2;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import app.common.UiHelpers;
import endicons.ClearTextIconDelegate;
import endicons.DropdownIconDelegate;
import org.greenrobot.eventbus.EventBus;
import fieldevents.FieldStateEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public  final int kind;
    public  final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange( View view, boolean focused) {
        switch (this.kind) {
            case 0: {
                FieldView fieldView = (FieldView)this.target;
                FieldInput spinner = fieldView.spinner;
                // On blur, the border goes back to 1.5, any old error is cleared, and validation
                // then either announces the field or shows its default message.
                if (!focused) {
                    fieldView.spinner.setThickness(1.5f);
                    spinner.setThicknessError(1.5f);
                    fieldView.setErrorText(null);
                    if (fieldView.isValid()) {
                        EventBus.getDefault().post(new FieldStateEvent(fieldView));
                    } else {
                        fieldView.setErrorText(fieldView.getDefaultMessage(fieldView.context4));
                    }
                } else {
                    UiHelpers.Helpers.hideKeyboard(spinner);
                    // A state event is posted on focus only when some position is selected.
                    if (spinner.getSelectedItemPosition() != -1) {
                        EventBus.getDefault().post(new FieldStateEvent(fieldView));
                    }
                    fieldView.spinner.setThickness(2.0f);
                    fieldView.spinner.setThicknessError(2.0f);
                    // Focus is turned into a click on the spinner view.
                    view.performClick();
                }
                break;
            }
            case 1: {
                TextInputBinding binding = (TextInputBinding)this.target;
                TextInputEditText editText = binding.editText;
                if (!focused) {
                    // The placeholder hint is shown only while focused and removed on blur.
                    editText.setHint("");
                    if (binding.isValid()) {
                        EventBus.getDefault().post(new FieldStateEvent(binding));
                        // A valid field cancels any pending hideHintTask.
                        binding.handler.removeCallbacks(binding.hideHintTask);
                    }
                    binding.updateError();
                } else {
                    // Only the edit text's own error is cleared here; the layout error stays until
                    // updateError runs on blur.
                    editText.setError(null);
                    editText.setHint(binding.placeholder);
                    Editable editable = editText.getText();
                    Intrinsics.checkNotNull(editable);
                    if (!StringsKt.isBlank(editable)) {
                        EventBus.getDefault().post(new FieldStateEvent(binding));
                    }
                    // A KeyboardTask of kind 1 runs 500 ms after focus arrives.
                    editText.postDelayed(new KeyboardTask(binding, 1), 500L);
                }
                // The subclass hook runs after either branch.
                binding.onFocusChanged(focused);
                break;
            }
            case 2: {
                ClearTextIconDelegate delegate = (ClearTextIconDelegate)this.target;
                delegate.updateIcon(delegate.shouldShowIcon());
                break;
            }
            default: {
                DropdownIconDelegate delegate = (DropdownIconDelegate)this.target;
                delegate.focused = focused;
                delegate.refreshState();
                if (!focused) {
                    delegate.setChecked(false);
                    // Losing focus unchecks the icon and clears popupDirty.
                    delegate.popupDirty = false;
                }
            }
        }
    }
}
