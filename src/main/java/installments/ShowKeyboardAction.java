package installments;

import android.view.View;

import app.common.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin one-argument callback for the expiration picker. It ignores the view it receives, hides
 * the system soft keyboard from the owner's layout, then asks the owner to show its picker dialog.
 */
public final class ShowKeyboardAction extends Lambda<Unit> implements Function1<View, Unit> {
    public ShowKeyboardAction(PickerRenderer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        UiHelpers.Helpers.hideKeyboard(owner.layout);
        owner.showKeyboard();
        return Unit.INSTANCE;
    }

    public final PickerRenderer owner;
}
