/*
 * Spinner-based form field that wraps a FieldInput, fills it from the field spec's options through
 * an adapter, and keeps the binder's value in step with the chosen option. bind must run after
 * construction: it builds the adapter, applies hint and styling, preselects the option matching
 * the binder value or else the spec's default value, then attaches listeners and sets the enabled
 * state. getAdapter throws until createAdapter has run. selectPosition and setPosition keep the
 * spinner's selection and the FieldSpinnerAdapter's selected index aligned, shifting by one when a
 * hint row is present.
 */
package payment.ui2;

import eu.zensarel.nfcniceticket.R;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.BinderCallback;
import app.common.UiHelpers;
import app.payment7.FieldOption;
import app.payment7.FormField;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FieldView extends BaseField {
    /**
     * The same context, binder and spec that BaseField holds, kept under separate names for use in
     * this class and its listeners.
     */
    public final Context context4;
    public final BinderCallback binder3;
    public final FormField fieldSpec2;
    /**
     * The one view of this field: getView returns it, and every listener added in bind is attached
     * to it.
     */
    public final FieldInput spinner;
    /**
     * Row view last reported by ItemSelectedListener; null until the first selection callback.
     */
    public View view;
    /**
     * Null until createAdapter runs; read it through getAdapter.
     */
    public ArrayAdapter adapter;

    public FieldView( Context context,  BinderCallback binder,  FormField field) {
        super(context, binder, field);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "_field");
        this.context4 = context;
        this.binder3 = binder;
        this.fieldSpec2 = field;
        this.spinner = new FieldInput(context);
    }

    @Override
    public final void clearField() {
        if (this.fieldSpec.clearOnError) {
            // Selection -1 leaves no option chosen; this only happens when the spec's clearOnError
            // flag is set.
            this.spinner.setSelection(-1);
        }
    }

    @Override
    public final CharSequence getErrorText() {
        return this.spinner.getError();
    }

    @Override
    public final View getView() {
        return this.spinner;
    }

    @Override
    public final void setErrorText(String errorMessage) {
        this.spinner.setError(errorMessage);
        if (errorMessage != null) {
            this.spinner.setFloatingLabelColor(this.context4.getColor(2131100893));
            // Besides the label, the last selected row's text is recoloured when it is a TextView.
            if (this.view != null && view instanceof TextView) {
                ((TextView)this.view).setTextColor(this.context4.getColor(2131100893));
            }
        } else {
            this.spinner.setFloatingLabelColor(this.context4.getColor(2131100890));
        }
    }

    public final ArrayAdapter getAdapter() {
        ArrayAdapter arrayAdapter = this.adapter;
        if (arrayAdapter != null) {
            return arrayAdapter;
        }
        // Throws for an unset adapter; the throw that follows is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Linear scan over the adapter that returns the first item whose key equals value, comparing
     * null-safely. Example: options with keys A, B, C and value B return the second item; an empty
     * adapter or an unknown key returns null.
     */
    public final FieldOption findItem( String value) {
        int n2 = 0;
        int n3 = this.getAdapter().getCount();
        while (n2 < n3) {
            FieldOption it = (FieldOption)this.getAdapter().getItem(n2);
            if (Intrinsics.areEqual(it != null ? it.key : null, value)) {
                return (FieldOption)this.getAdapter().getItem(n2);
            }
            ++n2;
        }
        return null;
    }

    /**
     * bind calls this first, so an override can supply another adapter. setPosition still casts it
     * to FieldSpinnerAdapter.
     */
    public void createAdapter() {
        FormField formField = this.fieldSpec;
        ArrayList<FieldOption> arrayList = formField.options;
        String string2 = formField.name;
        Intrinsics.checkNotNull(string2);
        this.adapter = new FieldSpinnerAdapter(this.context4, arrayList, string2);
        this.getAdapter();
    }

    public final void bind() {
        this.createAdapter();
        ArrayAdapter adapter = this.getAdapter();
        this.spinner.setAdapter(adapter);
        this.spinner.setHint(this.getLabel());
        // The dropdown hint view is shown only when the spec has no dependent rule.
        this.spinner.setIsDropDownHintViewDisplayed(!this.fieldSpec.hasDependentRule());
        this.spinner.setHintTextSize(UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_hint_text_size, this.context4));
        this.spinner.setThickness(1.5f);
        this.spinner.setContentDescription(this.getDescription());
        ArrayList options = this.fieldSpec.options;
        Object object = null;
        Object key = null;
        Object singleObj = null;
        Object result = null;

        // Preselect the option matching the value already held by the binder.
        Iterator iterator = options.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                object = null;
                break;
            }
            key = iterator.next();
            if (!((FieldOption)key).key.equals(this.binder3.getValue())) continue;
            object = key;
            break;
        }
        // A binder value matching an option is looked up again in the adapter and its adapter
        // position is selected. Otherwise the spec's default value is tried, but only when it is
        // non-empty.
        FieldOption fieldOption = (FieldOption)object;
        if (fieldOption != null) {
            FieldOption matchingOption = this.findItem(fieldOption.key);
            if (matchingOption != null) {
                this.selectPosition(this.getAdapter().getPosition(matchingOption));
            }
        } else {
            String string2 = this.fieldSpec.value;
            if (!(string2 == null || string2.length() == 0)) {
                try {
                    ArrayList<FieldOption> iterable = this.fieldSpec.options;
                    Iterator iterator2 = iterable.iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            result = null;
                            break;
                        }
                        singleObj = iterator2.next();
                        if (!((FieldOption)singleObj).key.equals(this.fieldSpec.value)) continue;
                        result = singleObj;
                        break;
                    }
                    // If no option's key equals the default value, this throws, and the catch logs
                    // a warning, leaving both the selection and the binder unchanged.
                    Intrinsics.checkNotNull(result);
                    FieldOption fieldOption2 = this.findItem(((FieldOption)result).key);
                    // Position 0 is the fallback only when the default is absent from the adapter,
                    // empty selection is not allowed and there are at least two items. Example: 3
                    // items, no match and no empty selection allowed gives selectPosition(0),
                    // which is 1 when a hint is set.
                    if (!(fieldOption2 != null || this.spinner.allowEmptySelection || this.getAdapter().getCount() <= 1)) {
                        int n2 = 0;
                        this.selectPosition(n2);
                    } else {
                        this.selectPosition(this.getAdapter().getPosition(fieldOption2));
                    }
                    Object result2 = this.fieldSpec.value;
                    Intrinsics.checkNotNull(result2);
                    // The binder takes the default value even when the fallback position was
                    // chosen.
                    this.binder3.setValue((String)result2);
                }
                catch (Exception e2) {
                    String s = getClass().toString();
                    String string3 = "DefaultValue '" + this.fieldSpec.value + "' doesn't correspond to a value from values " + this.fieldSpec.options;
                    Log.w("SdkLogger(" + s + ")", string3);
                }
            }
        }
        // Stores this field as the view's tag, so code holding only the spinner can reach its
        // FieldView.
        this.spinner.setTag(this);
        this.spinner.setFloatingLabelColor(this.context4.getColor(2131100890));
        // This field is passed as both arguments, so the events the listener posts carry this same
        // field.
        this.spinner.setOnItemSelectedListener(new ItemSelectedListener(this, this));
        this.spinner.setFocusable(true);
        this.spinner.setFocusableInTouchMode(true);
        this.spinner.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        this.spinner.setOnTouchListener(new TouchListener(this, 0));
        // A height of 80 is converted to pixels with the display metrics and used as the spinner's
        // layout height.
        int height = (int)TypedValue.applyDimension(1, 80.0f, this.context4.getResources().getDisplayMetrics());
        this.spinner.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        // A dependent rule with a single option locks the spinner on that option. A preset field
        // is locked with its current selection. Every other case stays enabled with a visible
        // arrow.
        if (this.fieldSpec.hasDependentRule() && this.fieldSpec.options.size() == 1) {
            this.spinner.setEnabled(false);
            this.spinner.setArrowSize(0.0f);
            this.selectPosition(0);
        } else if (this.fieldSpec2.preset) {
            this.spinner.setEnabled(false);
            this.spinner.setArrowSize(0.0f);
        } else {
            this.spinner.setEnabled(true);
            this.spinner.setArrowSize(TypedValue.applyDimension(1, 12.0f, this.context4.getResources().getDisplayMetrics()));
        }
    }

    public void setPosition(int position) {
        // Throws ClassCastException if the adapter is not a FieldSpinnerAdapter.
        FieldSpinnerAdapter adapter = (FieldSpinnerAdapter)this.getAdapter();
        adapter.setSelectedIndex(position);
    }

    // Shifts the position by one when the hint occupies the first row.
    public final void selectPosition(int position) {
        // Example: with a hint set, position 2 gives setSelection(3) and an adapter index of 3;
        // without a hint, both stay 2.
        if (this.spinner.getHint() != null) {
            this.spinner.setSelection(position + 1);
            this.setPosition(position + 1);
        } else {
            this.spinner.setSelection(position);
            this.setPosition(position);
        }
    }
}
