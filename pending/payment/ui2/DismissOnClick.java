package payment.ui2;

import core.UnitValue;
import functions.ActionInvoker;
import runtime.LambdaBase;

import android.view.View;
import android.widget.PopupWindow;

import intrinsics.KotlinIntrinsics;

/**
 * Every kind dismisses the popup and returns UnitValue.instance. The argument must be a View, or
 * the cast throws.
 */
public final class DismissOnClick extends LambdaBase implements ActionInvoker {
    public final int kind;
    public final PopupWindow popup;

    public DismissOnClick(PopupWindow popup, int kind) {
        super(1);
        this.kind = kind;
        this.popup = popup;
    }

    @Override
     public final Object invoke( Object it) {
        switch (this.kind) {
        case 0:
            KotlinIntrinsics.checkParameter((View)it, "it");
            this.popup.dismiss();
            return UnitValue.instance;
            
        case 1:
            KotlinIntrinsics.checkParameter((View)it, "it");
            this.popup.dismiss();
            return UnitValue.instance;
        
        default:    
            KotlinIntrinsics.checkParameter((View)it, "it");
            this.popup.dismiss();
            return UnitValue.instance;
            
        }
    }
}
