package payment.ui2;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

// Base layout for views that host a payment form field.
public abstract class FieldRendererView extends LinearLayout {
    public FieldRendererView( Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
    /**
     * Subclasses return the BaseField whose view this layout hosts.
     */
    public abstract BaseField getFieldRenderer();
}
