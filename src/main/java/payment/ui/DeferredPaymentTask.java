/*
 * Runnable that flushes the presenter it was built with; mode 0 and every other mode take the same
 * path. A null owner fails in the null check before flush is reached.
 */
package payment.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredPaymentTask implements Runnable {

    public final int mode;
    public final CardPaymentDialog owner;

    public DeferredPaymentTask(CardPaymentDialog cardPaymentDialog, int mode) {
        this.mode = mode;
        this.owner = cardPaymentDialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PaymentFormPresenter this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.flush();
                return;
            default:
                PaymentFormPresenter this$02 = this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.flush();
                return;
        }
    }
}
