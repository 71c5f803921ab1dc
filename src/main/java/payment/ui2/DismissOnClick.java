/*
 * Adapts dismissing a PopupWindow into a one-argument Kotlin function, so it can be passed
 * wherever a Function1 taking a View is expected.
 */
package payment.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind dismisses the popup and returns Unit.INSTANCE. The argument must be a View, or
 * the cast throws.
 */
public final class DismissOnClick extends Lambda implements Function1 {
    public final int kind;
    public final PopupWindow popup;

    public DismissOnClick(PopupWindow popup, int kind) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.popup = popup;
    }

    @Override
     public final Object invoke( Object it) {
        switch (this.kind) {
        case 0:
            // A null argument throws NullPointerException here, before the popup is dismissed.
            Intrinsics.checkNotNullParameter((View)it, "it");
            this.popup.dismiss();
            return Unit.INSTANCE;
            
        case 1:
            Intrinsics.checkNotNullParameter((View)it, "it");
            this.popup.dismiss();
            return Unit.INSTANCE;
        
        default:    
            Intrinsics.checkNotNullParameter((View)it, "it");
            this.popup.dismiss();
            return Unit.INSTANCE;
            
        }
    }
}
