/*
 * Data-binding mapper that turns an inflated root view into its generated binding object. Each
 * supported layout resource id is registered in LAYOUT_IDS against a small index from 1 to 35.
 * getDataBinder looks the id up, requires the view's tag to be exactly the string layout/<name>_0
 * for that layout, and then builds the binding class paired with it. Unregistered layouts yield
 * null, a missing tag raises RuntimeException and a wrong tag raises IllegalArgumentException.
 * createMappers adds the androidx base-adapters mapper as the only extra mapper, and the View[]
 * overload checks only the first view's tag.
 */
package eu.zensarel.nfcniceticket;

import app.databinding.DataBinderMapper;
import app.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.f0_2;

import app.binding2.ActionBindingImpl;
import app.binding2.CardActionBinding;
import app.binding2.CardDetailBinding;
import app.binding2.CardItemBindingImpl;
import app.binding2.DetailBinding;
import app.binding2.DetailBindingImpl;
import app.binding2.DetailRowBinding;
import app.binding2.ImageCardBinding;
import app.binding2.ImageRelativeBinding;
import app.binding2.ImageRowBinding;
import app.binding2.ImageTextCardBinding;
import app.binding2.IncludeBindingImpl;
import app.binding2.ItemSummaryBinding;
import app.binding2.ListItemBindingImpl;
import app.binding2.LoadingStateBinding;
import app.binding2.LottieAnimationBinding;
import app.binding2.MainBindingImpl;
import app.binding2.PagerBinding;
import app.binding2.PhotoBinding;
import app.binding2.ProgressBindingImpl;
import app.binding2.RceCardConfirmBuyBinding;
import app.binding2.RceCardDetailsBinding;
import app.binding2.RceCardInvalidatedBinding;
import app.binding2.RceCardLoadBinding;
import app.binding2.RceCardReaderBinding;
import app.binding2.RceLoadConfirmBinding;
import app.binding2.RceLoadFailBinding;
import app.binding2.ReceiptRowBinding;
import app.binding2.RelativeLayoutBinding;
import app.binding2.ScrollFormBinding;
import app.binding2.SettingsBinding;
import app.binding2.ShimmerListBinding;
import app.binding2.TextPairBinding;
import app.binding2.ToolbarFragmentBinding;
import app.binding2.WalletBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * treats 0 as not registered. A new layout needs an unused positive index, an entry in the
     * static block and a matching case in the switch.
     */
    private static final int LAYOUT_ACTIVITYARTICLESELECTIONBEFORECONFIRMATION = 1;
    private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 2;
    private static final int LAYOUT_ACTIVITYHISTORICAL = 3;
    private static final int LAYOUT_ACTIVITYRCE = 4;
    private static final int LAYOUT_ACTIVITYUPDATESTATUSORDERERROR510 = 5;
    private static final int LAYOUT_DIALOGERRORCARDREADER = 6;
    private static final int LAYOUT_DIALOGTWOCHOICES = 7;
    private static final int LAYOUT_FRAGMENTACHAT = 8;
    private static final int LAYOUT_FRAGMENTLOADINGSTEP = 9;
    private static final int LAYOUT_FRAGMENTMAIN = 10;
    private static final int LAYOUT_FRAGMENTRCECARDADDTARIFFTOBASKET = 11;
    private static final int LAYOUT_FRAGMENTRCECARDBUY = 12;
    private static final int LAYOUT_FRAGMENTRCECARDCONFIRMBUY = 13;
    private static final int LAYOUT_FRAGMENTRCECARDDETAILS = 14;
    private static final int LAYOUT_FRAGMENTRCECARDINVALIDATED = 15;
    private static final int LAYOUT_FRAGMENTRCECARDLOAD = 16;
    private static final int LAYOUT_FRAGMENTRCECARDREADER = 17;
    private static final int LAYOUT_FRAGMENTRCELOADCONFIRM = 18;
    private static final int LAYOUT_FRAGMENTRCELOADFAIL = 19;
    private static final int LAYOUT_ITEMINFOFRAGMENT = 20;
    private static final int LAYOUT_ITEMINSTALL = 21;
    private static final int LAYOUT_ITEMLISTLOADEDSUBSCRIPTIONTARIFF = 22;
    private static final int LAYOUT_ITEMLISTLOADEDTARIFF = 23;
    private static final int LAYOUT_ITEMTARIFF = 24;
    private static final int LAYOUT_ITEMTARIFFCARD = 25;
    private static final int LAYOUT_ITEMTARIFFLOADEDONCARD = 26;
    private static final int LAYOUT_ITEMTARIFFLOADEDONCARDDISABLED = 27;
    private static final int LAYOUT_ITEMTARIFFTHATNEEDACCOUNT = 28;
    private static final int LAYOUT_ITEMTARIFFWITHPROFIL = 29;
    private static final int LAYOUT_ITEMTARIFFWITHPROFILLARGE = 30;
    private static final int LAYOUT_MAINCARDBUY = 31;
    private static final int LAYOUT_MAINCARDLOAD = 32;
    private static final int LAYOUT_MAINCARDRELOAD = 33;
    private static final int LAYOUT_POPUPRCEADDTOBASKET = 34;
    private static final int LAYOUT_TOOLBAR = 35;

    // Maps layout resource ids to the indexes handled by getDataBinder
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(35);

    static {
        // Runs once at class load, before any lookup. A resource id registered twice keeps only
        // the index from its last put, and a layout left out here is never matched, even if it has
        // a case below.
        LAYOUT_IDS.put(R.layout.activity_article_selection_before_confirmation, LAYOUT_ACTIVITYARTICLESELECTIONBEFORECONFIRMATION);
        LAYOUT_IDS.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
        LAYOUT_IDS.put(R.layout.activity_historical, LAYOUT_ACTIVITYHISTORICAL);
        LAYOUT_IDS.put(R.layout.activity_rce, LAYOUT_ACTIVITYRCE);
        LAYOUT_IDS.put(R.layout.activity_update_status_order_error_510, LAYOUT_ACTIVITYUPDATESTATUSORDERERROR510);
        LAYOUT_IDS.put(R.layout.dialog_error_card_reader, LAYOUT_DIALOGERRORCARDREADER);
        LAYOUT_IDS.put(R.layout.dialog_two_choices, LAYOUT_DIALOGTWOCHOICES);
        LAYOUT_IDS.put(R.layout.fragment_achat, LAYOUT_FRAGMENTACHAT);
        LAYOUT_IDS.put(R.layout.fragment_loading_step, LAYOUT_FRAGMENTLOADINGSTEP);
        LAYOUT_IDS.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_add_tariff_to_basket, LAYOUT_FRAGMENTRCECARDADDTARIFFTOBASKET);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_buy, LAYOUT_FRAGMENTRCECARDBUY);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_confirm_buy, LAYOUT_FRAGMENTRCECARDCONFIRMBUY);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_details, LAYOUT_FRAGMENTRCECARDDETAILS);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_invalidated, LAYOUT_FRAGMENTRCECARDINVALIDATED);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_load, LAYOUT_FRAGMENTRCECARDLOAD);
        LAYOUT_IDS.put(R.layout.fragment_rce_card_reader, LAYOUT_FRAGMENTRCECARDREADER);
        LAYOUT_IDS.put(R.layout.fragment_rce_load_confirm, LAYOUT_FRAGMENTRCELOADCONFIRM);
        LAYOUT_IDS.put(R.layout.fragment_rce_load_fail, LAYOUT_FRAGMENTRCELOADFAIL);
        LAYOUT_IDS.put(R.layout.item_info_fragment, LAYOUT_ITEMINFOFRAGMENT);
        LAYOUT_IDS.put(R.layout.item_install, LAYOUT_ITEMINSTALL);
        LAYOUT_IDS.put(R.layout.item_list_loaded_subscription_tariff, LAYOUT_ITEMLISTLOADEDSUBSCRIPTIONTARIFF);
        LAYOUT_IDS.put(R.layout.item_list_loaded_tariff, LAYOUT_ITEMLISTLOADEDTARIFF);
        LAYOUT_IDS.put(R.layout.item_tariff, LAYOUT_ITEMTARIFF);
        LAYOUT_IDS.put(R.layout.item_tariff_card, LAYOUT_ITEMTARIFFCARD);
        LAYOUT_IDS.put(R.layout.item_tariff_loaded_on_card, LAYOUT_ITEMTARIFFLOADEDONCARD);
        LAYOUT_IDS.put(R.layout.item_tariff_loaded_on_card_disabled, LAYOUT_ITEMTARIFFLOADEDONCARDDISABLED);
        LAYOUT_IDS.put(R.layout.item_tariff_that_need_account, LAYOUT_ITEMTARIFFTHATNEEDACCOUNT);
        LAYOUT_IDS.put(R.layout.item_tariff_with_profil, LAYOUT_ITEMTARIFFWITHPROFIL);
        LAYOUT_IDS.put(R.layout.item_tariff_with_profil_large, LAYOUT_ITEMTARIFFWITHPROFILLARGE);
        LAYOUT_IDS.put(R.layout.main_card_buy, LAYOUT_MAINCARDBUY);
        LAYOUT_IDS.put(R.layout.main_card_load, LAYOUT_MAINCARDLOAD);
        LAYOUT_IDS.put(R.layout.main_card_reload, LAYOUT_MAINCARDRELOAD);
        LAYOUT_IDS.put(R.layout.popup_rce_add_to_basket, LAYOUT_POPUPRCEADDTOBASKET);
        LAYOUT_IDS.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    }

    /**
     * Returns a new one-element list holding the androidx library's base-adapters
     * DataBinderMapperImpl, which is a different class from this one despite the shared simple
     * name. A fresh list and mapper are made on every call.
     */
    @Override
    public final List createMappers() {
        ArrayList result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps one inflated root view to its binding. layoutId is the R.layout id the view was
     * inflated from, and the result is either a new binding wrapping view or null when that id is
     * not registered.
     */
    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // For example, R.layout.fragment_main yields 10, while any unregistered id yields 0 and
        // skips straight to the final return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked only for registered layouts, so an unregistered layout whose view
            // has no tag still returns null rather than throwing.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Each case compares the tag with String.equals. A tag that is not a String, or a
            // String with another suffix such as _1, falls through to the
            // IllegalArgumentException.
            switch (localizedLayoutId) {
                // Index 1, activity_article_selection_before_confirmation, is bound by
                // ScrollFormBinding. Every binding here is built with null as its first argument
                // and the tagged view as its second.
                case LAYOUT_ACTIVITYARTICLESELECTIONBEFORECONFIRMATION: {
                    if ("layout/activity_article_selection_before_confirmation_0".equals(tag)) {
                        return new ScrollFormBinding(null, view);
                    }
                    // Reached for any tag that does not match, including one belonging to another
                    // layout. The literal passed along names the expected layout, and every case
                    // below ends the same way.
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for activity_article_selection_before_confirmation is invalid. Received: "));
                }
                // Index 2: a view from activity_create_account with the tag
                // layout/activity_create_account_0 becomes a PagerBinding.
                case LAYOUT_ACTIVITYCREATEACCOUNT: {
                    if ("layout/activity_create_account_0".equals(tag)) {
                        return new PagerBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for activity_create_account is invalid. Received: "));
                }
                // Index 3: activity_historical is bound by SettingsBinding, not by a class named
                // after the layout.
                case LAYOUT_ACTIVITYHISTORICAL: {
                    if ("layout/activity_historical_0".equals(tag)) {
                        return new SettingsBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for activity_historical is invalid. Received: "));
                }
                // Index 4: activity_rce, tagged layout/activity_rce_0, becomes a
                // ToolbarFragmentBinding; any other tag throws, and the message names the layout.
                case LAYOUT_ACTIVITYRCE: {
                    if ("layout/activity_rce_0".equals(tag)) {
                        return new ToolbarFragmentBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for activity_rce is invalid. Received: "));
                }
                // Index 5: activity_update_status_order_error_510 becomes a DetailBinding, which
                // is a different class from the DetailBindingImpl used for index 7.
                case LAYOUT_ACTIVITYUPDATESTATUSORDERERROR510: {
                    if ("layout/activity_update_status_order_error_510_0".equals(tag)) {
                        return new DetailBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for activity_update_status_order_error_510 is invalid. Received: "));
                }
                // Index 6: dialog_error_card_reader, tagged layout/dialog_error_card_reader_0,
                // becomes an ActionBindingImpl.
                case LAYOUT_DIALOGERRORCARDREADER: {
                    if ("layout/dialog_error_card_reader_0".equals(tag)) {
                        return new ActionBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for dialog_error_card_reader is invalid. Received: "));
                }
                // Index 7: dialog_two_choices becomes a DetailBindingImpl, not the DetailBinding
                // returned for index 5.
                case LAYOUT_DIALOGTWOCHOICES: {
                    if ("layout/dialog_two_choices_0".equals(tag)) {
                        return new DetailBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for dialog_two_choices is invalid. Received: "));
                }
                // Index 8: fragment_achat becomes a MainBindingImpl, while fragment_main at index
                // 10 uses WalletBindingImpl instead.
                case LAYOUT_FRAGMENTACHAT: {
                    if ("layout/fragment_achat_0".equals(tag)) {
                        return new MainBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_achat is invalid. Received: "));
                }
                // Index 9: fragment_loading_step becomes an IncludeBindingImpl.
                case LAYOUT_FRAGMENTLOADINGSTEP: {
                    if ("layout/fragment_loading_step_0".equals(tag)) {
                        return new IncludeBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_loading_step is invalid. Received: "));
                }
                // Index 10: fragment_main, tagged layout/fragment_main_0, becomes a
                // WalletBindingImpl.
                case LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new WalletBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_main is invalid. Received: "));
                }
                // Index 11: fragment_rce_card_add_tariff_to_basket becomes a LoadingStateBinding.
                case LAYOUT_FRAGMENTRCECARDADDTARIFFTOBASKET: {
                    if ("layout/fragment_rce_card_add_tariff_to_basket_0".equals(tag)) {
                        return new LoadingStateBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_add_tariff_to_basket is invalid. Received: "));
                }
                // Index 12: fragment_rce_card_buy becomes a ShimmerListBinding.
                case LAYOUT_FRAGMENTRCECARDBUY: {
                    if ("layout/fragment_rce_card_buy_0".equals(tag)) {
                        return new ShimmerListBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_buy is invalid. Received: "));
                }
                // Index 13: fragment_rce_card_confirm_buy becomes an RceCardConfirmBuyBinding.
                // Indexes 13 to 19 are the layouts whose binding class names follow their layout
                // names.
                case LAYOUT_FRAGMENTRCECARDCONFIRMBUY: {
                    if ("layout/fragment_rce_card_confirm_buy_0".equals(tag)) {
                        return new RceCardConfirmBuyBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_confirm_buy is invalid. Received: "));
                }
                // Index 14: fragment_rce_card_details becomes an RceCardDetailsBinding.
                case LAYOUT_FRAGMENTRCECARDDETAILS: {
                    if ("layout/fragment_rce_card_details_0".equals(tag)) {
                        return new RceCardDetailsBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_details is invalid. Received: "));
                }
                // Index 15: fragment_rce_card_invalidated becomes an RceCardInvalidatedBinding.
                case LAYOUT_FRAGMENTRCECARDINVALIDATED: {
                    if ("layout/fragment_rce_card_invalidated_0".equals(tag)) {
                        return new RceCardInvalidatedBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_invalidated is invalid. Received: "));
                }
                // Index 16: fragment_rce_card_load becomes an RceCardLoadBinding, which is
                // unrelated to main_card_load at index 32.
                case LAYOUT_FRAGMENTRCECARDLOAD: {
                    if ("layout/fragment_rce_card_load_0".equals(tag)) {
                        return new RceCardLoadBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_load is invalid. Received: "));
                }
                // Index 17: fragment_rce_card_reader becomes an RceCardReaderBinding.
                case LAYOUT_FRAGMENTRCECARDREADER: {
                    if ("layout/fragment_rce_card_reader_0".equals(tag)) {
                        return new RceCardReaderBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_card_reader is invalid. Received: "));
                }
                // Index 18: fragment_rce_load_confirm becomes an RceLoadConfirmBinding.
                case LAYOUT_FRAGMENTRCELOADCONFIRM: {
                    if ("layout/fragment_rce_load_confirm_0".equals(tag)) {
                        return new RceLoadConfirmBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_load_confirm is invalid. Received: "));
                }
                // Index 19: fragment_rce_load_fail becomes an RceLoadFailBinding.
                case LAYOUT_FRAGMENTRCELOADFAIL: {
                    if ("layout/fragment_rce_load_fail_0".equals(tag)) {
                        return new RceLoadFailBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for fragment_rce_load_fail is invalid. Received: "));
                }
                // Index 20: item_info_fragment becomes a CardDetailBinding.
                case LAYOUT_ITEMINFOFRAGMENT: {
                    if ("layout/item_info_fragment_0".equals(tag)) {
                        return new CardDetailBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_info_fragment is invalid. Received: "));
                }
                // Index 21: item_install becomes a LottieAnimationBinding.
                case LAYOUT_ITEMINSTALL: {
                    if ("layout/item_install_0".equals(tag)) {
                        return new LottieAnimationBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_install is invalid. Received: "));
                }
                // Index 22: item_list_loaded_subscription_tariff becomes a RelativeLayoutBinding,
                // while the similar item_list_loaded_tariff at index 23 uses ImageRelativeBinding.
                case LAYOUT_ITEMLISTLOADEDSUBSCRIPTIONTARIFF: {
                    if ("layout/item_list_loaded_subscription_tariff_0".equals(tag)) {
                        return new RelativeLayoutBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_list_loaded_subscription_tariff is invalid. Received: "));
                }
                case LAYOUT_ITEMLISTLOADEDTARIFF: {
                    if ("layout/item_list_loaded_tariff_0".equals(tag)) {
                        return new ImageRelativeBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_list_loaded_tariff is invalid. Received: "));
                }
                // Index 24: item_tariff becomes an ImageTextCardBinding. The tag must end in
                // exactly _0, as in layout/item_tariff_0.
                case LAYOUT_ITEMTARIFF: {
                    if ("layout/item_tariff_0".equals(tag)) {
                        return new ImageTextCardBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff is invalid. Received: "));
                }
                // Index 25: item_tariff_card becomes a TextPairBinding.
                case LAYOUT_ITEMTARIFFCARD: {
                    if ("layout/item_tariff_card_0".equals(tag)) {
                        return new TextPairBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff_card is invalid. Received: "));
                }
                // Index 26: item_tariff_loaded_on_card becomes a ReceiptRowBinding, and its
                // _disabled variant at index 27 becomes a DetailRowBinding.
                case LAYOUT_ITEMTARIFFLOADEDONCARD: {
                    if ("layout/item_tariff_loaded_on_card_0".equals(tag)) {
                        return new ReceiptRowBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff_loaded_on_card is invalid. Received: "));
                }
                case LAYOUT_ITEMTARIFFLOADEDONCARDDISABLED: {
                    if ("layout/item_tariff_loaded_on_card_disabled_0".equals(tag)) {
                        return new DetailRowBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff_loaded_on_card_disabled is invalid. Received: "));
                }
                // Index 28: item_tariff_that_need_account becomes a PhotoBinding.
                case LAYOUT_ITEMTARIFFTHATNEEDACCOUNT: {
                    if ("layout/item_tariff_that_need_account_0".equals(tag)) {
                        return new PhotoBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff_that_need_account is invalid. Received: "));
                }
                // Index 29: item_tariff_with_profil becomes an ImageRowBinding, and its _large
                // variant at index 30 becomes an ItemSummaryBinding.
                case LAYOUT_ITEMTARIFFWITHPROFIL: {
                    if ("layout/item_tariff_with_profil_0".equals(tag)) {
                        return new ImageRowBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff_with_profil is invalid. Received: "));
                }
                case LAYOUT_ITEMTARIFFWITHPROFILLARGE: {
                    if ("layout/item_tariff_with_profil_large_0".equals(tag)) {
                        return new ItemSummaryBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for item_tariff_with_profil_large is invalid. Received: "));
                }
                // Index 31: main_card_buy becomes an ImageCardBinding.
                case LAYOUT_MAINCARDBUY: {
                    if ("layout/main_card_buy_0".equals(tag)) {
                        return new ImageCardBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for main_card_buy is invalid. Received: "));
                }
                // Index 32: main_card_load becomes a CardActionBinding, and main_card_reload at
                // index 33 becomes a CardItemBindingImpl.
                case LAYOUT_MAINCARDLOAD: {
                    if ("layout/main_card_load_0".equals(tag)) {
                        return new CardActionBinding(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for main_card_load is invalid. Received: "));
                }
                case LAYOUT_MAINCARDRELOAD: {
                    if ("layout/main_card_reload_0".equals(tag)) {
                        return new CardItemBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for main_card_reload is invalid. Received: "));
                }
                // Index 34: popup_rce_add_to_basket becomes a ListItemBindingImpl.
                case LAYOUT_POPUPRCEADDTOBASKET: {
                    if ("layout/popup_rce_add_to_basket_0".equals(tag)) {
                        return new ListItemBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for popup_rce_add_to_basket is invalid. Received: "));
                }
                // Index 35, the highest, maps toolbar to a ProgressBindingImpl. A new layout would
                // take index 36; the initial capacity of 35 given to LAYOUT_IDS is no limit,
                // because SparseIntArray grows as needed.
                case LAYOUT_TOOLBAR: {
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ProgressBindingImpl(null, view);
                    }
                    throw new IllegalArgumentException(f0_2.k(tag, "The tag for toolbar is invalid. Received: "));
                }
            }
        }
        // Reached only when layoutId is not in LAYOUT_IDS, since every registered index has a case
        // that either returns or throws.
        return null;
    }

    /**
     * Checks only views[0]. A null array throws NullPointerException. An empty array or an
     * unregistered layout returns null. A registered layout whose first view has no tag throws
     * RuntimeException, and every other call also returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
        if (views.length != 0) {
            int localizedLayoutId = LAYOUT_IDS.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }
}
