/*
 * Renders a boolean form field as a text label followed by a Switch in one horizontal row. The
 * starting state comes from the binder when its value is exactly "true" or "false". Otherwise it
 * falls back to the field's visible flag and writes that back to the binder. Later toggles go to
 * the binder through a ToggleCheckListener. clearField returns the switch to the field's visible
 * flag, and error text is neither stored nor shown.
 */
package installments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.common.UiHelpers;
import app.payment7.FormField;
import eu.zensarel.nfcniceticket.R;
import app.purchasehistory.ToggleCheckListener;
import binding.BinderCallback;
import kotlin.jvm.internal.Intrinsics;
import payment.ui2.BaseField;

public final class SwitchFieldRenderer extends BaseField {
    public final LinearLayout layout;
    public final Switch switchView;
    public final FormField field;
    public final Boolean initialValue;
    public final Context context3;

    @Override
    public void assignId() {
        String name = field.name;
        Intrinsics.checkNotNull(name);
        int dynamicId = context3.getResources().getIdentifier("payment_sdk_field_" + name, "id", context3.getPackageName());
        if (switchView.getId() != dynamicId) {
            switchView.setId(dynamicId);
        }
    }

    public SwitchFieldRenderer(Context context, BinderCallback binder, FormField field) {
        super(context, binder, field);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        // context3 and field are assigned before any view work because getDescription and assignId
        // read them. layout must exist before getDescription runs, since it reads the layout's
        // context.
        this.context3 = context;
        this.field = field;
        layout = new LinearLayout(context);
        switchView = new Switch(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setDividerPadding(UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_margin4, context));
        switchView.setContentDescription(getDescription());
        TextView labelView = new TextView(context);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        labelView.setTextAppearance(R.style.payment_sdk_form_section_label_style);
        labelView.setText(getLabel());
        // Only the exact strings "true" and "false" count as a stored value. For example, "True",
        // "yes" or null fall to the visible flag. That flag must then be non-null, or checkNotNull
        // throws.
        if (Intrinsics.areEqual(binder.getValue(), "true") || Intrinsics.areEqual(binder.getValue(), "false")) {
            switchView.setChecked(Boolean.parseBoolean(binder.getValue()));
        } else {
            Boolean defaultValue = field.visible;
            Intrinsics.checkNotNull(defaultValue);
            switchView.setChecked(defaultValue);
            binder.setValue(String.valueOf(switchView.isChecked()));
        }
        // Captured once so clearField can restore the starting state even after the field's flag
        // or the binder changes.
        initialValue = field.visible;
        switchView.setOnCheckedChangeListener(new ToggleCheckListener(binder, 2));
        layout.addView(labelView);
        layout.addView(switchView);
        assignId();
        layout.setPadding(0, 0, UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_margin2, context), 0);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public String getDescription() {
        String name = field.name;
        Intrinsics.checkNotNull(name);
        if (name.equals("doRegister")) {
            String string = layout.getContext().getString(R.string.payment_sdk_register_card);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        String string = layout.getContext().getString(R.string.payment_sdk_save_card);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public void clearField() {
        // With no captured flag, clearing leaves the switch as it is. Otherwise setChecked fires
        // the change listener, which updates the binder.
        if (initialValue != null) {
            Boolean initialValue = this.initialValue;
            Intrinsics.checkNotNull(initialValue);
            boolean booleanValue = initialValue;
            switchView.setChecked(booleanValue);
        }
    }

    @Override
    public void setErrorText(String errorText) {
    }

    @Override
    public CharSequence getErrorText() {
        return null;
    }
}
