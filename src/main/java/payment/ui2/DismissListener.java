/*
 * Popup dismiss callback that branches on kind: kind 0 tells a HelpPopup's listener its popup went
 * away, and any other kind calls dismiss on the given PopupWindow. The popup field is cast per
 * kind, so its type must match the kind.
 */
package payment.ui2;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object popup;

    public DismissListener(Object popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0: {
                HelpPopup helpPopup = (HelpPopup)this.popup;
                helpPopup.listener.onPopupDismissed();
                break;
            }
            default: {
                PopupWindow popupWindow = (PopupWindow)this.popup;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
            }
        }
    }
}
