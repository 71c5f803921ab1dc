/*
 * Turns tariff list screen events into actions on the owning TariffListFragment. Kinds 0 to 3 take
 * a tapped Tariff and open article selection, tariff information or payment, and kind 4 opens the
 * account screen. Kinds 5 to 7 each take a OneShotValue and apply an account state, the primary
 * tariff list or the secondary list to the fragment's views. Every other kind takes a
 * DialogChoice, either reloading tariffs through the view model or going through the wallet-update
 * path. Kind 5 builds a kind 8 instance as its dialog callback, and every case returns Unit.
 */
package app.tariff.ui2;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.View;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;

import origin.AccountOrigin;
import app.binding2.MainBinding;
import alerts.DialogUtils;
import app.errors.Errors;
import app.oneshot.OneShotValue;
import app.parser.AlertParser;
import app.ui.DialogChoice;
import mainscreen.WalletUiState;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleSelectionBeforeConfirmationActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.wallet.WalletApplicationUpdateComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

// Callbacks of the tariff list screen; kind selects which one this instance runs.
public final class TariffEventHandler implements Function1 {
    /**
     * Chooses the switch case that invoke runs. It is fixed at construction, so one instance
     * always runs the same branch.
     */
    public final int kind;
    /**
     * Source of the context, binding, adapters and view models that every case uses; the handler
     * keeps no other state.
     */
    public final TariffListFragment fragment;

    public TariffEventHandler(TariffListFragment tariffListFragment, int kind) {
        this.kind = kind;
        this.fragment = tariffListFragment;
    }

    /**
     * The cast and the null check for each kind run before that case's try block, so a wrong
     * argument type or a null argument throws to the caller instead of reaching toTreat.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        TariffListFragment tariffListFragment = this.fragment;
        switch (i) {
            // Kinds 0 and 2 run the same steps. A tariff with more than one article goes to
            // article selection; otherwise a tariff whose parsed alerts carry text opens the
            // information screen in alert-only mode, and any other tariff goes straight to
            // payment.
            case 0:
                Tariff tariff = (Tariff) obj;
                Intrinsics.checkNotNullParameter(tariff, "tariff");
                try {
                    Article[] articleArr = tariff.articles;
                    // A null articles array counts as zero. Zero or one article falls through to
                    // the alert check, while two or more open article selection.
                    if ((articleArr != null ? articleArr.length : 0) > 1) {
                        Intent intent = new Intent(tariffListFragment.requireContext(), ArticleSelectionBeforeConfirmationActivity.class);
                        // Each destination gets the tariff under the extra key "tariff", in the
                        // form that Errors.toExtra produces.
                        intent.putExtra("tariff", Errors.toExtra(tariff));
                        tariffListFragment.startActivity(intent);
                    } else {
                        TariffElement tariffElement = tariff.tariffElement;
                        // A tariff with no element passes null to the parser. Only a non-null
                        // textAlert on the parsed emptyAlert diverts the tap to the alert view
                        // instead of payment.
                        if (AlertParser.parseAlertDescriptions(tariffElement != null ? tariffElement.getAlerts() : null).emptyAlert.textAlert != null) {
                            Intent intent2 = new Intent(tariffListFragment.requireContext(), TariffInformationComponentActivity.class);
                            intent2.putExtra("tariff", Errors.toExtra(tariff));
                            // This flag is set only on the tap paths of kinds 0 and 2. The info
                            // paths of kinds 1 and 3 open the same activity without it.
                            intent2.putExtra("showAlertOnly", true);
                            tariffListFragment.startActivity(intent2);
                        } else {
                            Intent intent3 = new Intent(tariffListFragment.requireContext(), ProceedHCEPaymentComponentActivity.class);
                            intent3.putExtra("tariff", Errors.toExtra(tariff));
                            tariffListFragment.startActivity(intent3);
                        }
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return unit;
            // Kinds 1 and 3 run the same steps. More than one article still opens article
            // selection; otherwise the information screen opens without any alert check and
            // without the alert-only flag.
            case 1:
                Tariff tariff2 = (Tariff) obj;
                Intrinsics.checkNotNullParameter(tariff2, "tariff");
                try {
                    Article[] articleArr2 = tariff2.articles;
                    if ((articleArr2 != null ? articleArr2.length : 0) > 1) {
                        Intent intent4 = new Intent(tariffListFragment.requireContext(), ArticleSelectionBeforeConfirmationActivity.class);
                        intent4.putExtra("tariff", Errors.toExtra(tariff2));
                        tariffListFragment.startActivity(intent4);
                    } else {
                        Intent intent5 = new Intent(tariffListFragment.requireContext(), TariffInformationComponentActivity.class);
                        intent5.putExtra("tariff", Errors.toExtra(tariff2));
                        tariffListFragment.startActivity(intent5);
                    }
                } catch (Exception e2) {
                    ExceptionExtensionKt.toTreat(e2);
                }
                return unit;
            // Repeats kind 0 step for step: the article count, then the alert text, then payment.
            case 2:
                Tariff tariff3 = (Tariff) obj;
                Intrinsics.checkNotNullParameter(tariff3, "tariff");
                try {
                    Article[] articleArr3 = tariff3.articles;
                    if ((articleArr3 != null ? articleArr3.length : 0) > 1) {
                        Intent intent6 = new Intent(tariffListFragment.requireContext(), ArticleSelectionBeforeConfirmationActivity.class);
                        intent6.putExtra("tariff", Errors.toExtra(tariff3));
                        tariffListFragment.startActivity(intent6);
                    } else {
                        TariffElement tariffElement = tariff3.tariffElement;
                        if (AlertParser.parseAlertDescriptions(tariffElement != null ? tariffElement.getAlerts() : null).emptyAlert.textAlert != null) {
                            Intent intent7 = new Intent(tariffListFragment.requireContext(), TariffInformationComponentActivity.class);
                            intent7.putExtra("tariff", Errors.toExtra(tariff3));
                            intent7.putExtra("showAlertOnly", true);
                            tariffListFragment.startActivity(intent7);
                        } else {
                            Intent intent8 = new Intent(tariffListFragment.requireContext(), ProceedHCEPaymentComponentActivity.class);
                            intent8.putExtra("tariff", Errors.toExtra(tariff3));
                            tariffListFragment.startActivity(intent8);
                        }
                    }
                } catch (Exception e3) {
                    ExceptionExtensionKt.toTreat(e3);
                }
                return unit;
            // Repeats kind 1: article selection for more than one article, otherwise the full
            // information screen.
            case 3:
                Tariff tariff4 = (Tariff) obj;
                Intrinsics.checkNotNullParameter(tariff4, "tariff");
                try {
                    Article[] articleArr4 = tariff4.articles;
                    if ((articleArr4 != null ? articleArr4.length : 0) > 1) {
                        Intent intent9 = new Intent(tariffListFragment.requireContext(), ArticleSelectionBeforeConfirmationActivity.class);
                        intent9.putExtra("tariff", Errors.toExtra(tariff4));
                        tariffListFragment.startActivity(intent9);
                    } else {
                        Intent intent10 = new Intent(tariffListFragment.requireContext(), TariffInformationComponentActivity.class);
                        intent10.putExtra("tariff", Errors.toExtra(tariff4));
                        tariffListFragment.startActivity(intent10);
                    }
                } catch (Exception e4) {
                    ExceptionExtensionKt.toTreat(e4);
                }
                return unit;
            // Kind 4 uses the string only for the non-null check, then opens the account screen
            // with the FROM_MAIN_ACTIVITY origin.
            case 4:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                try {
                    MyAccountActivity.Companion companion = MyAccountActivity.Companion;
                    Context context = tariffListFragment.requireContext();
                    companion.getClass();
                    MyAccountActivity.Companion.start(context, AccountOrigin.FROM_MAIN_ACTIVITY);
                } catch (Exception e5) {
                    ExceptionExtensionKt.toTreat(e5);
                }
                return unit;
            case 5:
                // take yields the state carried by the one-shot wrapper. When it returns null the
                // views are left as they are.
                AccountState state = (AccountState) ((OneShotValue) obj).take();
                if (state != null) {
                    // The branches go by declaration order: ordinal 0 shows the content, ordinal 2
                    // hides it, and every other ordinal shows an error dialog. Reordering the
                    // AccountState constants therefore changes which branch runs.
                    int ordinal = state.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 2) {
                            Context context = tariffListFragment.requireContext();
                            // The state's code is turned into a string and filled into the
                            // error_status text, e.g. a code of 503 is inserted as "503".
                            String string = tariffListFragment.getString(R.string.error_status, String.valueOf(state.code));
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String string2 = tariffListFragment.getString(R.string.error_retry);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            String string3 = tariffListFragment.getString(R.string.error_action_back);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            // The kind 8 handler given as the callback falls into the default
                            // case, so the user's choice in this dialog either reloads the tariffs
                            // or takes the wallet path.
                            DialogUtils.showConfirmDialog(tariffListFragment.requireActivity(), string, "", string3, string2, new TariffEventHandler(tariffListFragment, 8));
                        } else {
                            // Ordinal 2 hides only the content and bottom layouts and leaves the
                            // list views, title and empty text as they were.
                            MainBinding mainBinding = tariffListFragment.binding;
                            if (mainBinding == null) {
                                // Intrinsics throws when binding is null, so the throw null is never
                                // reached; the same holds for every such check below.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding.contentLayout.setVisibility(View.GONE);
                            MainBinding mainBinding2 = tariffListFragment.binding;
                            if (mainBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding2.bottomLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Ordinal 0 hides both lists, the title, the empty text and the footer,
                        // then shows the content and bottom layouts in their place.
                        MainBinding mainBinding3 = tariffListFragment.binding;
                        if (mainBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding3.recyclerView.setVisibility(View.GONE);
                        MainBinding mainBinding4 = tariffListFragment.binding;
                        if (mainBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding4.listView.setVisibility(View.GONE);
                        MainBinding mainBinding5 = tariffListFragment.binding;
                        if (mainBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding5.titleView.setVisibility(View.GONE);
                        MainBinding mainBinding6 = tariffListFragment.binding;
                        if (mainBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding6.emptyText.setVisibility(View.GONE);
                        MainBinding mainBinding7 = tariffListFragment.binding;
                        if (mainBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) mainBinding7.footerBinding.target).setVisibility(View.GONE);
                        MainBinding mainBinding8 = tariffListFragment.binding;
                        if (mainBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding8.contentLayout.setVisibility(View.VISIBLE);
                        MainBinding mainBinding9 = tariffListFragment.binding;
                        if (mainBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding9.bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
                return unit;
            case 6:
                // The OneShotValue must hold an ArrayList or the cast throws; a null from take
                // skips the whole update.
                ArrayList take = (ArrayList) ((OneShotValue) obj).take();
                if (take != null) {
                    MainBinding mainBinding10 = tariffListFragment.binding;
                    if (mainBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The recycler is shown before the empty check and hidden again at once when
                    // the list is empty, so its final visibility depends only on the list.
                    mainBinding10.recyclerView.setVisibility(View.VISIBLE);
                    MainBinding mainBinding11 = tariffListFragment.binding;
                    if (mainBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) mainBinding11.headerBinding.target).setVisibility(View.GONE);
                    // For an empty list the footer replaces the recycler. Nothing is submitted, so
                    // primaryAdapter keeps its previous items behind the hidden view.
                    if (take.isEmpty()) {
                        MainBinding mainBinding12 = tariffListFragment.binding;
                        if (mainBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding12.recyclerView.setVisibility(View.GONE);
                        MainBinding mainBinding13 = tariffListFragment.binding;
                        if (mainBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) mainBinding13.footerBinding.target).setVisibility(View.VISIBLE);
                    } else {
                        MainBinding mainBinding14 = tariffListFragment.binding;
                        if (mainBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) mainBinding14.headerBinding.target).setVisibility(View.GONE);
                        MainBinding mainBinding15 = tariffListFragment.binding;
                        if (mainBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) mainBinding15.footerBinding.target).setVisibility(View.GONE);
                        MainBinding mainBinding16 = tariffListFragment.binding;
                        if (mainBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding16.recyclerView.setVisibility(View.VISIBLE);
                        // payAllowed is read when the list arrives, so a later change to it leaves
                        // the title as it is until the next list is delivered.
                        if (tariffListFragment.getTariffViewModel().payAllowed) {
                            MainBinding mainBinding17 = tariffListFragment.binding;
                            if (mainBinding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding17.titleView.setVisibility(View.GONE);
                        } else {
                            MainBinding mainBinding18 = tariffListFragment.binding;
                            if (mainBinding18 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding18.titleView.setVisibility(View.VISIBLE);
                        }
                        // ListAdapter diffs the new list against its current one in the
                        // background, so this ArrayList should not be changed after it is
                        // submitted.
                        tariffListFragment.primaryAdapter.submitList(take);
                    }
                }
                return unit;
            case 7:
                // Fills the secondary list view. With no user yet it shows a loading text and
                // placeholder rows; with a user, a non-empty list is shown, and an empty one
                // leaves the views unchanged.
                ArrayList take2 = (ArrayList) ((OneShotValue) obj).take();
                if (take2 != null) {
                    TariffsViewModel tariffViewModel = tariffListFragment.getTariffViewModel();
                    ListAdapter secondaryAdapter = tariffListFragment.secondaryAdapter;
                    ListAdapter shimmerAdapter = tariffListFragment.shimmerAdapter;
                    // user is read from the view model at this moment, so whether loading or data
                    // is shown depends on it being set before this value is delivered.
                    User user = tariffViewModel.user;
                    if (user == null) {
                        MainBinding mainBinding19 = tariffListFragment.binding;
                        if (mainBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding19.emptyText.setText(tariffListFragment.getString(R.string.tariff_list_loading));
                        MainBinding mainBinding20 = tariffListFragment.binding;
                        if (mainBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The list view switches to the shimmer adapter before the placeholders
                        // are submitted, so any secondary rows are no longer displayed.
                        mainBinding20.listView.setAdapter(shimmerAdapter);
                        // placeholder entries from a string array resource, or none without a context
                        Context context = tariffListFragment.getContext();
                        Resources resources;
                        String[] stringArray;
                        List placeholderItems;
                        // getContext returns null while the fragment is detached, and in that case
                        // the shimmer adapter gets an empty list.
                        if (context != null && (resources = context.getResources()) != null
                                && (stringArray = resources.getStringArray(2130903042)) != null) {
                            placeholderItems = ArraysKt.asList(stringArray);
                        } else {
                            placeholderItems = CollectionsKt.emptyList();
                        }
                        shimmerAdapter.submitList(placeholderItems);
                        MainBinding mainBinding21 = tariffListFragment.binding;
                        if (mainBinding21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding21.listView.setVisibility(View.VISIBLE);
                        MainBinding mainBinding22 = tariffListFragment.binding;
                        if (mainBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding22.emptyText.setVisibility(View.VISIBLE);
                    } else if (!take2.isEmpty()) {
                        MainBinding mainBinding23 = tariffListFragment.binding;
                        if (mainBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // With data the empty text stays visible but now holds the title string,
                        // and the list view goes back to the secondary adapter before the list is
                        // submitted to it.
                        mainBinding23.emptyText.setText(tariffListFragment.getString(R.string.tariff_list_title_empty));
                        MainBinding mainBinding24 = tariffListFragment.binding;
                        if (mainBinding24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding24.listView.setVisibility(View.VISIBLE);
                        MainBinding mainBinding25 = tariffListFragment.binding;
                        if (mainBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding25.emptyText.setVisibility(View.VISIBLE);
                        MainBinding mainBinding26 = tariffListFragment.binding;
                        if (mainBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding26.listView.setAdapter(secondaryAdapter);
                        secondaryAdapter.submitList(take2);
                    }
                }
                return unit;
            default:
                // Reached by kind 8 and by any kind outside 0 to 7. Ordinal 0 takes the wallet
                // path and ordinal 1 reloads. Any other ordinal throws
                // NoWhenBranchMatchedException outside the try blocks, so it reaches the caller.
                DialogChoice dialogChoice = (DialogChoice) obj;
                Intrinsics.checkNotNullParameter(dialogChoice, "choice");
                int ordinal2 = dialogChoice.ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    try {
                        MainBinding mainBinding27 = tariffListFragment.binding;
                        if (mainBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The lists, title and empty text are hidden so no old content shows while
                        // loading. loadTariffs then posts LOADING to loadStateLive.
                        mainBinding27.recyclerView.setVisibility(View.GONE);
                        MainBinding mainBinding28 = tariffListFragment.binding;
                        if (mainBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding28.listView.setVisibility(View.GONE);
                        MainBinding mainBinding29 = tariffListFragment.binding;
                        if (mainBinding29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding29.titleView.setVisibility(View.GONE);
                        MainBinding mainBinding30 = tariffListFragment.binding;
                        if (mainBinding30 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding30.emptyText.setVisibility(View.GONE);
                        // The activity and the view lifecycle owner are passed through to the
                        // loading coroutine that the view model launches.
                        tariffListFragment.getTariffViewModel().loadTariffs(tariffListFragment.requireActivity(), tariffListFragment.getViewLifecycleOwner());
                    } catch (Exception e6) {
                        ExceptionExtensionKt.toTreat(e6);
                    }
                } else {
                    try {
                        WalletUiState value = tariffListFragment.getTicketViewModel();
                        Context context = tariffListFragment.requireContext();
                        NfcNiceTicketApplication.Companion.getClass();
                        // The static walletUpdateNeeded flag takes priority. When it is set the
                        // update screen starts and statusLive stays untouched; otherwise
                        // statusLive is set to 2.
                        if (NfcNiceTicketApplication.walletUpdateNeeded) {
                            WalletApplicationUpdateComponentActivity.Companion.getClass();
                            WalletApplicationUpdateComponentActivity.Companion.start(context);
                        } else {
                            MutableLiveData<Integer> statusLive = value.statusLive;
                            // setValue, unlike postValue, must run on the main thread.
                            statusLive.setValue(2);
                        }
                    } catch (Exception e7) {
                        ExceptionExtensionKt.toTreat(e7);
                    }
                }
                return unit;
        }
    }
}
