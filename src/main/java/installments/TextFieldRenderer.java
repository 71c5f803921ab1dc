/*
 * Renders a plain single-line text form field with a generated id, a right margin taken from the
 * margin dimension, and a general text keyboard.
 */
package installments;

import android.content.Context;
import android.text.InputType;

import app.common.UiHelpers;
import app.payment7.FormField;
import eu.zensarel.nfcniceticket.R;
import binding.BinderCallback;
import kotlin.jvm.internal.Intrinsics;
import payment.ui2.TextInputBinding;

public class TextFieldRenderer extends TextInputBinding {

    public TextFieldRenderer(Context context, BinderCallback binder, FormField field) {
        super(context, binder, field);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        assignId();
        getLayout().setPadding(0, 0, UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_margin2, context), 0);
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
