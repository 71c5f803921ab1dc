/*
 * Kotlin Function1 callback used by CardBuyStepFragment in three roles chosen by action: 0 starts
 * the proceed activity for a selected TicketItem, 1 opens the item info screen, and any other
 * value renders a one-shot ListResult into the fragment's ContentListBinding. NfcViewModel is
 * looked up from the activity scope on each use, so every branch works on the same instance per
 * activity. The fragment's binding must be set before a list result arrives; each access throws
 * Kotlin's uninitialized-property error naming "binding" when it is null. invoke always returns
 * Unit.
 */
package app.ui.buy;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import kotlin.collections.ArraysKt;
import app.binding2.ContentListBinding;
import app.ticketing.result.NfcViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.oneshot.OneShotValue;
import app.ticket.model.TicketItem;
import app.ticketing.result.ListResult;
import app.ticketing.result.Pending;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.rce.buy.CardBuyStepFragment;
import eu.zensarel.nfcniceticket.ui.rce.iteminfo.ItemInfoFragment;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * Handles UI state updates on the Ticket Buy step.
 */
public final class BuyStepHandler implements Function1 {

    // selects the behaviour of invoke
    public final int action;

    /**
     * Supplies requireActivity, binding, adapter and string resources for every branch of invoke.
     */
    public final CardBuyStepFragment fragment;

    /**
     * The action fixes the expected argument: a TicketItem for 0 and 1, and a OneShotValue
     * wrapping a ListResult for any other value.
     */
    public BuyStepHandler(final CardBuyStepFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * The argument is cast before any try block, so passing the wrong type for the action throws
     * ClassCastException straight to the caller.
     */
    @Override
    public Object invoke(Object object) {
        Object result = Unit.INSTANCE;
        CardBuyStepFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                final TicketItem item = (TicketItem) object;
                Intrinsics.checkNotNullParameter(item, "item");
                try {
                    // The result of this first lookup is discarded; ViewModelProvider with the
                    // same activity returns the same NfcViewModel, so the session set next is on
                    // the instance read for mediaSerial below.
                    new ViewModelProvider(fragment.requireActivity()).get(NfcViewModel.class);
                    // The chosen item is stored as the session before the activity starts.
                    new ViewModelProvider(fragment.requireActivity()).get(NfcViewModel.class).session = item;
                    // mediaSerial is passed as read, possibly null, unlike the error branch below,
                    // which replaces null with an empty string.
                    ProceedBraleTroComponentActivity.Companion.start(
                            fragment.requireActivity(),
                            item,
                            new ViewModelProvider(fragment.requireActivity()).get(NfcViewModel.class).mediaSerial
                    );
                } catch (Exception e) {
                    // The call to toTreat is itself guarded, so a failure while handling the first
                    // error is passed to toTreat a second time instead of escaping the click.
                    try {
                        ExceptionExtensionKt.toTreat(e);
                    } catch (Exception e2) {
                        ExceptionExtensionKt.toTreat(e2);
                    }
                }
            }
            break;
            case 1: {
                final TicketItem item = (TicketItem) object;
                Intrinsics.checkNotNullParameter(item, "item");
                try {
                    ItemInfoFragment.Companion.getClass();
                    // The item is handed over through ItemInfoFragment's companion before
                    // navigation is posted, so it is already set when the info screen is
                    // requested.
                    ItemInfoFragment.Companion.setItemInfo(item);
                    // The navigation directions are posted to the shared NfcViewModel through
                    // postResult rather than followed here.
                    ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.nav_item_info);
                    new ViewModelProvider(fragment.requireActivity()).get(NfcViewModel.class).postResult(navigationAction);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }
            break;
            default: {
                OneShotValue it = (OneShotValue) object;
                // take() on the OneShotValue supplies the result; when it returns null the UI is
                // left unchanged.
                ListResult result2 = (ListResult) it.take();
                if (result2 != null) {
                    // Pending is compared with equals against its singleton: the empty row is
                    // shown, the content row and summary are hidden, and the action button is made
                    // fully transparent while its visibility stays unchanged.
                    if (result2.equals(Pending.INSTANCE)) {
                        ContentListBinding contentListBinding = fragment.binding;
                        if (contentListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // emptyRow may be null in the binding, so it is checked before use, unlike
                        // the other views.
                        View view = contentListBinding.emptyRow;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        ContentListBinding contentListBinding2 = fragment.binding;
                        if (contentListBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding2.contentRow.setVisibility(View.GONE);
                        ContentListBinding contentListBinding3 = fragment.binding;
                        if (contentListBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding3.cardSummary.setVisibility(View.GONE);
                        ContentListBinding contentListBinding4 = fragment.binding;
                        if (contentListBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding4.actionButton.setAlpha(0.0f);
                    } else if (result2 instanceof ListResult.Error) {
                        ContentListBinding contentListBinding5 = fragment.binding;
                        if (contentListBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view2 = contentListBinding5.emptyRow;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                        ContentListBinding contentListBinding6 = fragment.binding;
                        if (contentListBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding6.motionRoot.getConstraintSet(R.id.select).getConstraint(R.id.transition1).propertySet.mProgress = 1.0f;
                        ContentListBinding contentListBinding7 = fragment.binding;
                        if (contentListBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding7.cardFooter.setVisibility(View.GONE);
                        // For example, code 301 shows the content row and a working action button,
                        // 300 shows the summary titled error_ticket_titel, and any other code
                        // shows the summary titled buy_ticket_error_title; both of the last two
                        // use the error_ticket_no_sale subtitle.
                        int i = ((ListResult.Error) result2).errorCode;
                        // 301 is the only error that keeps the action button usable: it is made
                        // visible, opaque and wired to a relaunch of MainActivity.
                        if (i == 301) {
                            ContentListBinding contentListBinding8 = fragment.binding;
                            if (contentListBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding8.contentRow.setVisibility(View.VISIBLE);
                            ContentListBinding contentListBinding9 = fragment.binding;
                            if (contentListBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding9.cardSummary.setVisibility(View.GONE);
                            ContentListBinding contentListBinding10 = fragment.binding;
                            if (contentListBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding10.motionRoot.getConstraintSet(R.id.select).getConstraint(R.id.transition1).propertySet.mProgress = 1.0f;
                            ContentListBinding contentListBinding11 = fragment.binding;
                            if (contentListBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding11.actionButton.setAlpha(1.0f);
                            ContentListBinding contentListBinding12 = fragment.binding;
                            if (contentListBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding12.actionButton.setVisibility(View.VISIBLE);
                            ContentListBinding contentListBinding13 = fragment.binding;
                            if (contentListBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Action 1 falls to the default branch of BuyStepClickListener, which
                            // restarts MainActivity in a new task.
                            contentListBinding13.actionButton.setOnClickListener(new BuyStepClickListener(fragment, 1));
                        } else if (i == 300) {
                            ContentListBinding contentListBinding14 = fragment.binding;
                            if (contentListBinding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding14.contentRow.setVisibility(View.GONE);
                            ContentListBinding contentListBinding15 = fragment.binding;
                            if (contentListBinding15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding15.cardSummary.setVisibility(View.VISIBLE);
                            ContentListBinding contentListBinding16 = fragment.binding;
                            if (contentListBinding16 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding16.titleText.setText(fragment.getString(R.string.error_ticket_titel));
                            ContentListBinding contentListBinding17 = fragment.binding;
                            if (contentListBinding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView = contentListBinding17.subtitleText;
                            // A null media serial becomes an empty string, so the subtitle is
                            // formatted with "" instead of the text null.
                            String str = new ViewModelProvider(fragment.requireActivity()).get(NfcViewModel.class).mediaSerial;
                            if (str == null) {
                                str = "";
                            }
                            textView.setText(fragment.getString(R.string.error_ticket_no_sale, str));
                        } else {
                            ContentListBinding contentListBinding18 = fragment.binding;
                            if (contentListBinding18 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding18.contentRow.setVisibility(View.GONE);
                            ContentListBinding contentListBinding19 = fragment.binding;
                            if (contentListBinding19 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding19.cardSummary.setVisibility(View.VISIBLE);
                            ContentListBinding contentListBinding20 = fragment.binding;
                            if (contentListBinding20 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding20.titleText.setText(fragment.getString(R.string.buy_ticket_error_title));
                            ContentListBinding contentListBinding21 = fragment.binding;
                            if (contentListBinding21 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView2 = contentListBinding21.subtitleText;
                            String str2 = new ViewModelProvider(fragment.requireActivity()).get(NfcViewModel.class).mediaSerial;
                            if (str2 == null) {
                                str2 = "";
                            }
                            textView2.setText(fragment.getString(R.string.error_ticket_no_sale, str2));
                        }
                    } else if (result2 instanceof ListResult.Success) {
                        ContentListBinding contentListBinding25 = fragment.binding;
                        if (contentListBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding25.contentRow.setVisibility(View.GONE);
                        ContentListBinding contentListBinding26 = fragment.binding;
                        if (contentListBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        contentListBinding26.cardSummary.setVisibility(View.GONE);
                        TicketItem[] items = ((ListResult.Success) result2).items;
                        // With at least one item, the scroll container is shown and the items are
                        // submitted; with zero items, only the motion transition runs, so the
                        // other views keep their previous state.
                        if (items.length > 0) {
                            ContentListBinding contentListBinding27 = fragment.binding;
                            if (contentListBinding27 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View view3 = contentListBinding27.emptyRow;
                            if (view3 != null) {
                                view3.setVisibility(View.GONE);
                            }
                            ContentListBinding contentListBinding28 = fragment.binding;
                            if (contentListBinding28 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding28.scrollContainer.setVisibility(View.VISIBLE);
                            ContentListBinding contentListBinding29 = fragment.binding;
                            if (contentListBinding29 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding29.footerRow.setVisibility(View.GONE);
                            ContentListBinding contentListBinding30 = fragment.binding;
                            if (contentListBinding30 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The button is hidden but reset to full opacity, undoing the alpha 0
                            // that a preceding Pending state set.
                            contentListBinding30.actionButton.setVisibility(View.GONE);
                            ContentListBinding contentListBinding31 = fragment.binding;
                            if (contentListBinding31 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding31.actionButton.setAlpha(1.0f);
                            ContentListBinding contentListBinding32 = fragment.binding;
                            if (contentListBinding32 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            contentListBinding32.motionRoot.getConstraintSet(R.id.select).getConstraint(R.id.transition1).propertySet.mProgress = 1.0f;
                            // submitList takes a List, so the TicketItem array is converted first.
                            fragment.adapter.submitList(ArraysKt.toList((TicketItem[]) items));
                        } else {
                            ContentListBinding contentListBinding33 = fragment.binding;
                            if (contentListBinding33 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // An empty success result runs the motion layout to its end state
                            // instead of changing individual views.
                            contentListBinding33.motionRoot.transitionToEnd();
                        }
                    } else {
                        // ListResult is handled as a closed set of Pending, Error and Success; any
                        // other non-null value throws NoWhenBranchMatchedException to the caller.
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        return result;
    }
}
