/*
 * Lays out the card security code input and its help popup side by side in a horizontal row of
 * fixed width. The input is built first because getFieldRenderer returns it and the popup is
 * created from that renderer. One second after construction, an ActionRunnable is posted with the
 * popup, this row and a left padding taken from the margin dimension. Focus queries are answered
 * by the code renderer rather than by the row itself.
 */
package installments;

import android.content.Context;

import app.common.UiHelpers;
import app.payment7.FormField;
import eu.zensarel.nfcniceticket.R;
import binding.BinderCallback;
import kotlin.jvm.internal.Intrinsics;
import payment.ui2.ActionRunnable;
import payment.ui2.BaseField;
import payment.ui2.FieldRendererView;
import payment.ui2.HelpPopup;

public final class CvvFieldGroup extends FieldRendererView {
    public CvvRenderer cvvRenderer;
    public HelpPopup helpPopup;

    public CvvFieldGroup(Context context, BinderCallback binder, FormField field) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(field, "field");
        setOrientation(HORIZONTAL);
        // The row width comes from the CVV width dimension, converted to pixels for this context.
        // The height wraps the content.
        int cvvWidth = UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_cvv_width, context);
        setLayoutParams(new LayoutParams(cvvWidth, LayoutParams.WRAP_CONTENT));
        cvvRenderer = new CvvRenderer(context, binder, field);
        addView(cvvRenderer.getLayout());
        setPadding(0, 0, UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_margin2, context), 0);
        helpPopup = new HelpPopup(context, getFieldRenderer(), R.id.payment_sdk_help);
        addView(helpPopup.getView());
        HelpPopup popup = helpPopup;
        int leftPadding = UiHelpers.Helpers.dimenToPixels(R.dimen.payment_sdk_margin2, popup.getContext());
        // Delaying by 1000 ms lets the row be attached and laid out before the runnable works on
        // the popup.
        this.postDelayed(new ActionRunnable(leftPadding, 0, popup, this), 1000L);
    }

    @Override
    public boolean hasFocus() {
        return getFieldRenderer().hasFocus2();
    }

    @Override
    public BaseField getFieldRenderer() {
        return cvvRenderer;
    }

    public CvvRenderer getCvvRenderer() {
        return cvvRenderer;
    }

    public void setCvvRenderer(CvvRenderer cvvRenderer) {
        Intrinsics.checkNotNullParameter(cvvRenderer, "<set-?>");
        this.cvvRenderer = cvvRenderer;
    }

    public HelpPopup getHelpPopup() {
        return helpPopup;
    }

    public void setHelpPopup(HelpPopup helpPopup) {
        Intrinsics.checkNotNullParameter(helpPopup, "<set-?>");
        this.helpPopup = helpPopup;
    }
}
