/*
 * Click handler shared by several views of CardManagementFragment, with caseId, fixed at
 * construction, choosing the action. Depending on the case it slides out the wallet views, runs an
 * NFC check whose positive answer opens RCEActivity through ReadPermissionCallback, opens
 * HistoricalActivity, or toggles the frame layout. The remaining cases hide the options panel,
 * either alone or before opening support, about or an external app. Every case except 0 runs
 * inside a try that hands exceptions to ExceptionExtensionKt.toTreat, so a failure in those cases
 * does not escape onClick.
 */
package ui.cardmanagement;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.animation.AnimationsKt;
import app.binding2.WalletBinding;
import app.calypso2.NfcChecker;
import app.callbacks.FragmentCallback;
import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class ViewActionListener implements View.OnClickListener {
    public final int caseId;
    public final CardManagementFragment host;

    public ViewActionListener(CardManagementFragment fragment, int i) {
        this.caseId = i;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context;
        PackageManager packageManager;
        // Any caseId outside 0 to 7 falls through to default, the external-app launch.
        switch (this.caseId) {
            // Starts four slide-outs one after another, and only the reload-card one gets a
            // completion callback, FragmentCallback with id 13. This case has no try, so an
            // exception from the bindings or animations propagates out of onClick.
            case 0:
                CardManagementFragment cardManagementFragment = this.host;
                WalletBinding walletBinding = cardManagementFragment.binding;
                AnimationsKt.slideOut(walletBinding.subtitleView, null, 50);
                WalletBinding walletBinding2 = cardManagementFragment.binding;
                AnimationsKt.slideOut(walletBinding2.buyCard.getRoot(), null, 58);
                WalletBinding walletBinding3 = cardManagementFragment.binding;
                AnimationsKt.slideOut(walletBinding3.reloadCard.getRoot(), new FragmentCallback(cardManagementFragment, 13), 28);
                WalletBinding walletBinding4 = cardManagementFragment.binding;
                AnimationsKt.slideOut(walletBinding4.footerLayout, null, 60);
                return;
            case 1:
                CardManagementFragment cardManagementFragment2 = this.host;
                try {
                    // The NFC check receives a ReadPermissionCallback. Cases 1 and 2 differ only
                    // in the id they pass, and both ids lead to the same READ launch.
                    NfcChecker.checkNfcEnabled(cardManagementFragment2.requireActivity(), cardManagementFragment2, null, new ReadPermissionCallback(cardManagementFragment2, 0));
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            case 2:
                CardManagementFragment cardManagementFragment3 = this.host;
                try {
                    NfcChecker.checkNfcEnabled(cardManagementFragment3.requireActivity(), cardManagementFragment3, null, new ReadPermissionCallback(cardManagementFragment3, 1));
                    return;
                } catch (Exception e2) {
                    ExceptionExtensionKt.toTreat(e2);
                    return;
                }
            case 3:
                Fragment fragment = this.host;
                try {
                    fragment.startActivity(new Intent(fragment.getActivity(), HistoricalActivity.class));
                    return;
                } catch (Exception e3) {
                    ExceptionExtensionKt.toTreat(e3);
                    return;
                }
            case 4:
                CardManagementFragment cardManagementFragment4 = this.host;
                try {
                    // Toggles the visibility of the frame layout
                    WalletBinding walletBinding5 = cardManagementFragment4.binding;
                    // 0 is View.VISIBLE, so INVISIBLE and GONE both count as hidden here and
                    // switch to VISIBLE.
                    if (walletBinding5.frameLayout.getVisibility() == 0) {
                        WalletBinding walletBinding6 = cardManagementFragment4.binding;
                        walletBinding6.frameLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        WalletBinding walletBinding7 = cardManagementFragment4.binding;
                        walletBinding7.frameLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                } catch (Exception e4) {
                    ExceptionExtensionKt.toTreat(e4);
                    return;
                }
            case 5:
                CardManagementFragment cardManagementFragment5 = this.host;
                try {
                    // Case 5, cases 6 and 7 and default all begin by hiding the options panel
                    // before any navigation.
                    cardManagementFragment5.hideOptionsAnimated();
                    return;
                } catch (Exception e5) {
                    ExceptionExtensionKt.toTreat(e5);
                    return;
                }
            case 6:
                CardManagementFragment cardManagementFragment6 = this.host;
                try {
                    cardManagementFragment6.hideOptionsAnimated();
                    // If startActivity throws after the panel was hidden, the panel stays hidden
                    // and the catch only reports the exception.
                    cardManagementFragment6.startActivity(new Intent(cardManagementFragment6.getActivity(), SupportComponentActivity.class));
                    return;
                } catch (Exception e6) {
                    ExceptionExtensionKt.toTreat(e6);
                    return;
                }
            case 7:
                CardManagementFragment cardManagementFragment7 = this.host;
                try {
                    cardManagementFragment7.hideOptionsAnimated();
                    cardManagementFragment7.startActivity(new Intent(cardManagementFragment7.getActivity(), AboutComponentActivity.class));
                    return;
                } catch (Exception e7) {
                    ExceptionExtensionKt.toTreat(e7);
                    return;
                }
            default:
                CardManagementFragment cardManagementFragment8 = this.host;
                try {
                    cardManagementFragment8.hideOptionsAnimated();
                    // The view may be null, and then no launch intent is looked up. The store page opens
                    // instead.
                    View view2 = cardManagementFragment8.getView();
                    // Launch the external app if it is installed, otherwise open its store page
                    Intent launchIntentForPackage = (view2 == null || (context = view2.getContext()) == null || (packageManager = context.getPackageManager()) == null) ? null : packageManager.getLaunchIntentForPackage("fr.cityway.android.st2n");
                    if (launchIntentForPackage != null) {
                        // FLAG_ACTIVITY_NEW_TASK starts the external app in its own task rather
                        // than on top of this one.
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        cardManagementFragment8.startActivity(launchIntentForPackage);
                        return;
                    }
                    // Fallback when no launch intent was found: a VIEW intent on a market: URI for
                    // the same package. If no installed app handles that URI, startActivity throws
                    // ActivityNotFoundException, which the catch passes to toTreat.
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri parse = Uri.parse("market://details?id=fr.cityway.android.st2n");
                    intent3.setData(parse);
                    cardManagementFragment8.startActivity(intent3);
                    return;
                } catch (Exception e8) {
                    ExceptionExtensionKt.toTreat(e8);
                    return;
                }
        }
    }
}
