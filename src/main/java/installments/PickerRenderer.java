package installments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ExpirationKeyboardChecker;
import app.datepicker.CalendarPickerDialogFragment;
import app.payment7.FormField;
import androidx.fragment.app.FragmentManager;
import binding.BinderCallback;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import payment.ui2.TextInputBinding;

/**
 * Renders the card expiration field as a read-only input that opens a CalendarPickerDialogFragment
 * instead of the soft keyboard. The constructor caps the text at seven characters, hides the
 * cursor and disables selection. It also links the dialog back to this renderer. keyboardShown
 * records whether the dialog is open and is shared with FieldTask and ShowKeyboardAction, which
 * dismiss or reopen it. A focus gain shows the dialog, and a focus loss dismisses it.
 */
public final class PickerRenderer extends TextInputBinding {

    /**
     * May be null, in which case showKeyboard never opens the dialog.
     */
    public final FragmentManager keyboardFragment;
    public boolean keyboardShown;
    public final CalendarPickerDialogFragment keyboardHelper;
    /**
     * Bound to the main looper, so queued tasks such as hideKeyboardTask run on the UI thread.
     */
    public final Handler handler2;
    public final FieldTask hideKeyboardTask;

    public PickerRenderer(Context context, BinderCallback binder, FormField field, FragmentManager keyboardFragment) {
        super(context, binder, field);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        this.keyboardFragment = keyboardFragment;
        handler2 = new Handler(Looper.getMainLooper());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 0.4f;
        layout.setLayoutParams(layoutParams);
        TextView editText = layout.getEditText();
        Intrinsics.checkNotNull(editText);
        // Seven characters bounds the text the field can hold, whatever the picker writes into it.
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(7) };
        editText.setFilters(filters);
        TextView editText2 = layout.getEditText();
        Intrinsics.checkNotNull(editText2);
        editText2.setCursorVisible(false);
        TextInputLayout layout = this.layout;
        TextView editText3 = layout.getEditText();
        Intrinsics.checkNotNull(editText3);
        // Together with the next settings, this removes every route to selecting or editing the
        // text by hand, so the picker stays the only input.
        editText3.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        View editText4 = layout.getEditText();
        Intrinsics.checkNotNull(editText4);
        editText4.setLongClickable(false);
        TextView editText5 = layout.getEditText();
        Intrinsics.checkNotNull(editText5);
        editText5.setTextIsSelectable(false);
        keyboardHelper = new CalendarPickerDialogFragment();
        keyboardHelper.setCustomContext(context);
        keyboardHelper.renderer = ((PickerRenderer)this);
        EditText editText6 = this.layout.getEditText();
        Intrinsics.checkNotNull(editText6);
        Z1_2.I(editText6, (new ShowKeyboardAction(this)));
        assignId();
        // TYPE_NULL keeps the input method from opening the soft keyboard when the field is
        // focused.
        getEditText().setInputType(InputType.TYPE_NULL);
        hideKeyboardTask = new FieldTask(this, 0);
    }

    // Default-argument constructor: bit 8 of the mask leaves keyboardFragment null.
    public PickerRenderer(Context context, BinderCallback binder, FormField field, FragmentManager keyboardFragment, int mask, DefaultConstructorMarker m) {
        this(context, binder, field, (mask & 8) != 0 ? null : keyboardFragment);
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // Gaining focus tries to show the dialog. Losing focus dismisses it only if it is marked
        // as shown, and then clears the flag.
        if (hasFocus) {
            showKeyboard();
        } else if (keyboardShown) {
            keyboardHelper.dismissAllowingStateLoss();
            keyboardShown = false;
        }

    }

    public final String getExpirationText() {
        // Returns the field's current text as shown, without parsing it into a date.
        EditText editText = layout.getEditText();
        Intrinsics.checkNotNull(editText);
        return editText.getText().toString();
    }

    /**
     * Any queued hide task is cancelled first, so a pending dismissal cannot close a dialog that
     * is about to be shown. The dialog opens only if it is not already marked shown, the edit text
     * has focus, a FragmentManager exists, and the checker reports that no picker is already
     * showing there. Otherwise keyboardShown stays false. The method is synchronized, so
     * concurrent callers cannot both pass the check.
     */
    public final synchronized void showKeyboard() {
        handler2.removeCallbacks(hideKeyboardTask);
        if (!keyboardShown) {
            View editText = layout.getEditText();
            Intrinsics.checkNotNull(editText);
            if (editText.hasFocus() && this.keyboardFragment != null && !ExpirationKeyboardChecker.instance.isKeyboardShowing(this.keyboardFragment)) {
                keyboardHelper.show(keyboardFragment, "ExpirationDateKeyboardFragment");
                keyboardShown = true;
            }
        }

    }
}
