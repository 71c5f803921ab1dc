/*
 * Flips a shared Compose state on each tap; any value other than Boolean TRUE, null included,
 * becomes TRUE on the first tap.
 */
package account.flow;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The password field's eye icon (PaymentCardLambda kind 0): shows or hides the password. */
public final class VisibilityToggle implements Function0 {
    public final MutableState visible;
    public final int kind;

    public VisibilityToggle(MutableState visible, int kind) {
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.visible.setValue(!Boolean.TRUE.equals(this.visible.getValue()));
        return Unit.INSTANCE;
    }
}
