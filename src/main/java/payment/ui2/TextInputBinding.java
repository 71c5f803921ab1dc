/*
 * Text-entry form field built from a TextInputLayout wrapping a TextInputEditText, with all wiring
 * done in the constructor. The binder's value seeds the text, and watcher, focus, editor-action
 * and click listeners are attached. The placeholder comes from a per-field string resource and is
 * shown only while focused. Validation comes from BaseField.isValid, and updateError turns its
 * result into the layout's error message. scheduleValidation posts hideHintTask on a main-looper
 * handler once the text is long enough. onFocusChanged, handleClick, onAttached and
 * shouldShowError are hooks for subclasses.
 */
package payment.ui2;

import eu.zensarel.nfcniceticket.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import binding.BinderCallback;
import app.common.UiHelpers;
import compat.Api26Helper;
import editor.EditorActionHandler;
import org.greenrobot.eventbus.EventBus;
import fieldevents.ExpirationKeyboardEvent;
import app.payment7.FormField;
import app.ui.click.ScreenClickDispatcher;
import listeners.TextChangeWatcher;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import validators.MinLengthValidator;

import java.util.Iterator;

public abstract class TextInputBinding extends BaseField  {

    public final Context context2;
    public final BinderCallback binder2;
    public final TextInputLayout layout;
    public final TextInputEditText editText;
    /**
     * Empty when no placeholder resource exists for the field name.
     */
    public String placeholder;
    public boolean initialized;
    public boolean dirty;
    /**
     * The handler is bound to the main looper, so the delayed task runs on the UI thread.
     */
    public final Handler handler;
    /**
     * scheduleValidation does nothing while this is false.
     */
    public boolean active;
    /**
     * The same instance is removed before each repost, so at most one copy is ever pending.
     */
    public final KeyboardTask hideHintTask;

    public TextInputBinding( Context context,  BinderCallback binder,  FormField field) {
        super(context, binder, field);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        this.context2 = context;
        this.binder2 = binder;
        this.layout = new TextInputLayout(context, null, R.style.payment_sdk_text_input_layout);
        this.editText = new TextInputEditText(this.context2);
        this.placeholder = "";
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
        this.active = true;
        this.hideHintTask = new KeyboardTask(this, 0);
        int height = (int)TypedValue.applyDimension(1, 50.0f, context.getResources().getDisplayMetrics());
        this.layout.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.layout.setLayoutParams(layoutParams);
        this.layout.setErrorEnabled(true);
        this.layout.setHint(this.getLabel());
        this.editText.setText((CharSequence)binder.getValue());
        this.editText.addTextChangedListener(new TextChangeWatcher(1, this, this));
        // Kind 1 selects the TextInputBinding branch of FocusChangeListener.
        this.editText.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        this.editText.setOnEditorActionListener(new EditorActionHandler(this, 1));
        this.editText.setOnClickListener(new ScreenClickDispatcher(this, 5));
        this.layout.addView((View)this.editText);
        this.editText.setContentDescription(this.getDescription());
        String packageName = this.context.getPackageName();
        String name = this.fieldSpec.name;
        Intrinsics.checkNotNull(name);
        // getIdentifier returns 0 for a missing resource, which leaves the placeholder empty.
        int resId = this.layout.getResources().getIdentifier("payment_sdk_field_" + name + "_placeholder", "string", packageName);
        String placeholder = "";
        if (resId != 0) {
            placeholder = this.context.getString(resId);
            Intrinsics.checkNotNull(placeholder);
        }
        this.placeholder = placeholder;
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Helper.configure((View)this.editText);
        }
        this.layout.setErrorTextColor(ColorStateList.valueOf((int)context.getColor(2131100893)));
        this.editText.setImeOptions(268435456);
        this.layout.setTag(this);
        // Preset fields are shown disabled.
        this.layout.setEnabled(!field.preset);
    }

    @Override
    public final void clearField() {
        if (this.fieldSpec.clearOnError) {
            this.editText.setText(null);
            // A single space is non-empty, so the layout enters its error state without a readable
            // message.
            this.setErrorText(" ");
        }
    }

    @Override
    public final CharSequence getErrorText() {
        return this.layout.getError();
    }

    @Override
    public final View getView() {
        return this.layout;
    }

    @Override
    public final void setErrorText(String errorMessage) {
        this.layout.setError(errorMessage);
    }

    @Override
    public final void clearFocus2() {
        // Focus sits in the inner edit text, so both the layout and the edit text are cleared.
        super.clearFocus2();
        this.editText.clearFocus();
    }

    @Override
    public final void requestFocus2() {
        this.editText.requestFocus();
        // Puts the cursor at the end of the existing text.
        this.editText.setSelection(this.editText.length());
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void handleClick() {
    }

    public final TextInputLayout getLayout() {
        return this.layout;
    }

    public final TextInputEditText getEditText() {
        return this.editText;
    }

    // The delayed task toggles the field's error between shown and hidden.
    public boolean isShown;

    public final void show() {
        this.isShown = true;
        // show re-runs validation through updateError, while hide clears the error whatever the
        // validity.
        this.updateError();
    }

    public final void hide() {
        this.isShown = false;
        this.setErrorText(null);
    }

    public void onAttached() {
    }

    // Posts the delayed task once the text reaches the minimum length (10 if no rule sets one).
    public void scheduleValidation(long delayMs) {
        if (!this.active) {
            return;
        }
        // Example: with no MinLengthValidator, a value of 9 characters returns early and one of 10
        // posts the task; a rule with minLength 4 lowers the threshold to 4.
        int n2 = this.binder2.getValue().length();
        Iterator iterator = this.getValidators().items.iterator();
        Object object = null;
        while (iterator.hasNext()) {
            Object object2 = iterator.next();
            if (!(object2 instanceof MinLengthValidator)) continue;
            object = object2;
            break;
        }
        MinLengthValidator minLengthValidator = (MinLengthValidator)object;
        int n3 = minLengthValidator != null ? minLengthValidator.minLength : 10;
        if (n2 < n3) {
            return;
        }
        // Removing first restarts the delay, so repeated calls keep one pending task that fires
        // delayMs after the last call.
        this.handler.removeCallbacks(this.hideHintTask);
        this.handler.postDelayed(this.hideHintTask, delayMs);
    }

    public boolean shouldShowError() {
        return false;
    }

    public void showHelp() {
        // Hides the keyboard before the event is posted for this field.
        UiHelpers.Helpers.hideKeyboard(this.layout);
        EventBus.getDefault().post(new ExpirationKeyboardEvent(this));
    }

    public final void updateError() {
        // An invalid field shows its default message; a valid one has its error cleared.
        if (!this.isValid()) {
            this.setErrorText(this.getDefaultMessage(this.context2));
        } else {
            this.setErrorText(null);
        }
    }
}
