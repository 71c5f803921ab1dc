package installments;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.payment7.FormField;
import eu.zensarel.nfcniceticket.R;
import binding.BinderCallback;
import brand.CardBrand;
import kotlin.jvm.internal.Intrinsics;
import payment.ui2.TextInputBinding;

/**
 * Renders the card security code as a numeric text input whose digits are masked. It takes 0.35 of
 * the row's weight and gets a fresh view id on its edit text. The layout resource returned as its
 * default order depends on whether the current brand is AMEX. Errors are always shown, and reset
 * clears the error and puts the caret back in the field.
 */
public final class CvvRenderer extends TextInputBinding {
    public final boolean showError;
    public CardBrand brand;

    public CvvRenderer(Context context, BinderCallback binder, FormField field) {
        super(context, binder, field);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        showError = true;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 0.35f;
        getLayout().setLayoutParams(lp);
        assignId();
        // The form finds the code's input by its id to move the focus there (fillCardDetails).
        getEditText().setId(android.view.View.generateViewId());
        // The password variation masks the entered digits while keeping a numeric keyboard.
        getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public String getDescription() {
        String s = getLayout().getContext().getString(R.string.payment_sdk_cvv);
        Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        return s;
    }

    @Override
    public int getDefaultOrder() {
        CardBrand brand = this.brand;
        if (brand != null) {
            if (brand.equals(
                    new CardBrand("AMEX")
            )
            ) return R.layout.payment_sdk_default;
        }
        return R.layout.payment_sdk_default2;
    }

    @Override
    public boolean shouldShowError() {
        return showError;
    }

    @Override
    public boolean hasFocus2() {
        return getLayout().hasFocus();
    }

    @Override
    public void reset() {
        setErrorText(null);
        clearFocus2();
        TextInputLayout layout = getLayout();
        layout.requestFocus();
        EditText editText = layout.getEditText();
        Intrinsics.checkNotNull(editText);
        EditText editText2 = layout.getEditText();
        Intrinsics.checkNotNull(editText2);
        editText.setSelection(editText2.getText().length());
    }
}
