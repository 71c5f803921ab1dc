/*
 * An animation-end callback for the card management screen: invoking it casts the held fragment to
 * CardManagementFragment and tells that fragment's view model to show the tariffs, then returns
 * Unit.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.cardmanagement.CardManagementFragment;

/**
 * End of a fragment's animation, by kind: 13, the card management screen's buy card has slid out,
 * so the main screen shows the tariff list.
 */
public final class FragmentCallback implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public FragmentCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Any other fragment type makes the cast inside invoke throw ClassCastException.
     */
    @Override
    public final Object invoke() {
        ((CardManagementFragment) fragment).getViewModel().showTariffs();
        return Unit.INSTANCE;
    }
}
