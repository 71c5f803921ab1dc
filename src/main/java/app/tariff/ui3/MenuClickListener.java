/*
 * Handles taps for the ticket fragment's menu and header, with the action picked by the integer id
 * fixed at construction. Depending on the id, it closes the menu, starts one of several
 * activities, switches the wallet to page 1, or by default slides the fragment down and reveals
 * the header banner. Every branch except 0 and 2 catches exceptions and passes them to toTreat.
 */
package app.tariff.ui3;

import origin.AccountOrigin;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;

import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity;
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity;
import eu.zensarel.nfcniceticket.ui.others.TutoValidationActivity;
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import mainscreen.WalletUiState;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 9 select an explicit case; any other value runs the default banner animation.
     */
    public final int id;
    public final TicketFragment fragment;

    public MenuClickListener(TicketFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        TicketFragment fragment = this.fragment;
        // Cases 1, 5 and 8 all open InspectionActivity, but only case 8 closes the menu first.
        switch (id) {
            case 0:
                fragment.closeMenu();
                return;
            case 1:
                try {
                    fragment.startActivity(new Intent(fragment.getContext(), InspectionActivity.class));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 2:
                // Unlike the other activity launches, this one has no try, so a failure propagates
                // out of onClick.
                fragment.startActivity(new Intent(fragment.getContext(), TutoValidationActivity.class));
                return;
            case 3:
                try {
                    // If walletState holds no value, the call below throws a NullPointerException,
                    // which is caught and reported.
                    WalletUiState state = (WalletUiState) fragment.walletState.getValue();
                    state.selectPage(1);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 4:
                try {
                    fragment.startActivity(new Intent(fragment.getContext(), MyAccountActivity.class));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 5:
                try {
                    fragment.startActivity(new Intent(fragment.getContext(), InspectionActivity.class));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 6:
                try {
                    fragment.closeMenu();
                    fragment.startActivity(new Intent(fragment.getContext(), ParametersActivity.class));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 7:
                try {
                    fragment.closeMenu();
                    // requireContext throws IllegalStateException when the fragment is detached;
                    // the catch below reports that instead of crashing.
                    fragment.startActivity(new Intent(fragment.requireContext(), CheckCouponActivity.class));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 8:
                try {
                    fragment.closeMenu();
                    fragment.startActivity(new Intent(fragment.getContext(), InspectionActivity.class));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            case 9:
                try {
                    fragment.closeMenu();
                    Context context = fragment.requireContext();
                    AccountOrigin origin = AccountOrigin.FROM_TARIFF_LIST;
                    // Delegates to the companion starter, passing the tariff-list origin, instead
                    // of building an Intent here.
                    MyAccountActivity.Companion.start(context, origin);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            default:
                try {
                    // slide the fragment content down and fade the banner (the layout's included
                    // header, whose root its wrapper holds) in
                    View banner = (View) fragment.binding.headerBinding.target;
                    // The banner is made visible but fully transparent before the motion starts.
                    banner.setVisibility(View.VISIBLE);
                    banner.setAlpha(0.0F);
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 44 dp becomes pixels; at
                        // density 2.0 that is 88 px.
                        float offset = TypedValue.applyDimension(1, 44,
                                context.getResources().getDisplayMetrics());
                        View rootView = fragment.getView();
                        if (rootView != null) {
                            ViewPropertyAnimator animator = rootView.animate();
                            if (animator != null) {
                                ViewPropertyAnimator translated = animator.translationY(offset);
                                if (translated != null) {
                                    ViewPropertyAnimator faded = translated.alpha(1.0F);
                                    if (faded != null) {
                                        // Clears any listener left on the view's reused animator,
                                        // so an earlier callback does not fire at the end of this
                                        // animation.
                                        faded.setListener(null);
                                    }
                                }
                            }
                        }
                        // Opacity jumps straight to full rather than animating, and only when a
                        // context exists; without a context, the banner stays visible but
                        // transparent.
                        banner.setAlpha(1.0F);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
        }
    }
}
