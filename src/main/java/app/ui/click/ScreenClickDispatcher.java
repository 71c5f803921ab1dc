/*
 * Handles clicks for twenty-one screen actions in one listener: the integer code picks a branch,
 * and the single captured object is cast to the type that branch expects. Branches navigate
 * between activities (payment, purchase history, help, main screen, NFC settings), lock a form and
 * start a background update in a view model coroutine, submit a coupon, or act on text input
 * layouts and dialogs. Several fragment branches use the NfcViewModel scoped to the host activity,
 * so they share one instance with that activity. Many branches pass exceptions to toTreat.
 */
package app.ui.click;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import account.ModificationJob;
import account.ModificationState;
import account.ModificationViewModel;
import account.PasswordChangeJob;
import account.PasswordChangeState;
import account.PasswordChangeViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;

import com.google.android.material.datepicker.MaterialDatePicker;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.account.update.ChangementMdpActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ModificationsActivity;
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity;
import eu.zensarel.nfcniceticket.ui.error.needwallet.NeedWalletActivity;
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.needHelp.NeedHelpActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.preinstallation.PreInstallationActivity;
import eu.zensarel.nfcniceticket.ui.rce.details.CardDetailsStepFragment;
import eu.zensarel.nfcniceticket.ui.rce.error.UpdateStatusOrderError510Activity;
import eu.zensarel.nfcniceticket.ui.rce.invalitedCard.CardInvalidatedFragment;
import eu.zensarel.nfcniceticket.ui.rce.iteminfo.ItemInfoFragment;
import eu.zensarel.nfcniceticket.ui.rce.load.CardLoadTariffFragment;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.reader.CardReaderStepFragment;
import eu.zensarel.nfcniceticket.ui.elvaVio.ElvaVioActivity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberConfirmationBeforePaymentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.datepicker.GooglePayFragment;

import app.tariffs.ui.TariffListAdapter;

import coupon.CouponViewModel;

import app.ticketing.result.NfcViewModel;

import app.ticketing2.ConnectionState;


import app.ui.UiUtils;

import app.oneshot.OneShotValue;

import androidx.navigation.ActionOnlyNavDirections;

import app.ui.flow.ErrorDialogs;

import app.errors.Errors;

import storage.Preferences;

import textfield.ValidityCountdown;
import com.google.android.material.textfield.TextInputLayout;

import nfc.connection.NfcApplicationCleaner;
import wallet.prefs.WalletPrefs;

import payment.ui2.TextInputBinding;

/** Écouteur de clics partagé : `action` choisit l'opération à exécuter, `target` est l'objet capturé
 *  (activité, fragment, champ de saisie...). */
public final class ScreenClickDispatcher implements View.OnClickListener {
    /**
     * Each action code pairs with exactly one type of target. A value outside 0–19 falls into the
     * default branch, which casts target to ElvaVioActivity, so a wrong pairing fails
     * with ClassCastException only when the view is clicked.
     */
    public final int action;
    public final Object target;

    public ScreenClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ArticleNumberConfirmationBeforePaymentActivity a =
                        (ArticleNumberConfirmationBeforePaymentActivity) target;
                try {
                    a.finish();
                    // The activity is finished before the payment screen is started. Its own
                    // article code, quantity and serialized tariff (a null extra when absent) go
                    // into the intent.
                    Intent intent = new Intent(a, ProceedHCEPaymentComponentActivity.class);
                    intent.putExtra("articleCode", a.articleCode);
                    String tariffStr = a.tariff != null ? Errors.serialize(a.tariff) : null;
                    intent.putExtra("tariff", tariffStr);
                    intent.putExtra("quantity", a.quantity);
                    a.startActivity(intent);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 1: {
                TariffListAdapter adapter = (TariffListAdapter) target;
                try {
                    // The adapter's listener must be a ListLoadedTariffActivity. Any other
                    // listener throws ClassCastException, which the outer catch handles, and no
                    // navigation happens. The inner catch covers only finishing and launching the
                    // history screen.
                    ListLoadedTariffActivity a = (ListLoadedTariffActivity) adapter.listener;
                    try {
                        a.finish();
                        a.startActivity(new Intent(a, HistoricalActivity.class));
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 2: {
                ChangementMdpActivity a = (ChangementMdpActivity) target;
                try {
                    // Both inputs and the submit view are disabled and made unclickable, and the
                    // keyboard is hidden, before the request starts, so a second tap cannot
                    // resubmit while it runs. The submit background is then swapped to a drawable
                    // resource and the progress bar shown.
                    if (a.submitView != null) a.submitView.setClickable(false);
                    if (a.submitView != null) a.submitView.setEnabled(false);
                    if (a.confirmPasswordInput != null) a.confirmPasswordInput.setEnabled(false);
                    if (a.passwordInput != null) a.passwordInput.setEnabled(false);
                    if (a.confirmPasswordInput != null) a.confirmPasswordInput.setClickable(false);
                    if (a.passwordInput != null) a.passwordInput.setClickable(false);
                    UiUtils.hideKeyboard(a.confirmPasswordInput, a);
                    UiUtils.hideKeyboard(a.passwordInput, a);
                    Drawable background = a.getDrawable(2131230902);
                    if (a.submitView != null) a.submitView.setBackground(background);
                    if (a.progressBar != null) a.progressBar.setVisibility(View.VISIBLE);
                    String token = Preferences.getString("USER_APPLICATION_SESSION_TOKEN_NAME");
                    // Without a session token no request is made, and onUpdateResult(false)
                    // reports the failure directly.
                    if (token != null) {
                        PasswordChangeViewModel viewModel = new ViewModelProvider(a).get(PasswordChangeViewModel.class);
                        String password = String.valueOf(a.passwordInput != null ? a.passwordInput.getText() : null);
                        String confirmPassword = String.valueOf(a.confirmPasswordInput != null ? a.confirmPasswordInput.getText() : null);
                        try {
                            // passe en chargement puis lance la mise à jour en arrière-plan
                            viewModel.liveData.setValue(new OneShotValue(PasswordChangeState.LOADING));
                            // The job runs on the IO dispatcher inside the view model's scope, so
                            // it is cancelled when that view model is cleared. LOADING is set
                            // synchronously before the launch, so observers see it before any
                            // result.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    new PasswordChangeJob(password, confirmPassword, token, viewModel, null));
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                    } else {
                        a.onUpdateResult(false);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 3: {
                ModificationsActivity a = (ModificationsActivity) target;
                try {
                    // The update goes ahead when there is no country picker or its isValidFullNumber() returns
                    // true. Otherwise only an error is shown on the phone field and the screen
                    // stays open.
                    if (a.countryPicker == null || a.countryPicker.isValidFullNumber()) {
                        try {
                            // Without a session token the update is skipped and
                            // onUpdateResult(false) reports failure.
                            String token = Preferences.getString("USER_APPLICATION_SESSION_TOKEN_NAME");
                            if (token != null) {
                                ModificationViewModel viewModel = new ViewModelProvider(a).get(ModificationViewModel.class);
                                // The number sent is the full phone number built from the input
                                // field and the country picker.
                                String completePhone = UiUtils.getPhoneNumberWithCode(a.phoneInput, a.countryPicker);
                                try {
                                    // passe en chargement puis lance la mise à jour en arrière-plan
                                    viewModel.liveData.setValue(new OneShotValue(ModificationState.LOADING));
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                            new ModificationJob(completePhone, token, viewModel, null));
                                } catch (Exception e) {
                                    ExceptionExtensionKt.toTreat(e);
                                }
                            } else {
                                a.onUpdateResult(false);
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                        // Runs whenever the number is valid, after the job is launched or failure
                        // is reported, so the screen closes without waiting for the update result.
                        a.onBackPressed();
                    } else {
                        if (a.phoneInput != null) a.phoneInput.setError(a.getString(2132017707));
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 4: {
                CheckCouponActivity a = (CheckCouponActivity) target;
                try {
                    CharSequence ci = a.couponInput != null ? a.couponInput.getText() : null;
                    // An empty or missing coupon field makes the click a no-op. Otherwise the
                    // input, the submit button and up navigation are locked and the progress bar
                    // shown before the text goes to the activity's view model.
                    boolean empty = ci == null || ci.length() == 0;
                    if (!empty) {
                        if (a.submitButton != null) a.submitButton.setEnabled(false);
                        if (a.submitButton != null) a.submitButton.setClickable(false);
                        if (a.couponInput != null) a.couponInput.setEnabled(false);
                        if (a.submitButton != null) a.submitButton.setPressed(true);
                        if (a.getSupportActionBar() != null) {
                            ActionBar bar = a.getSupportActionBar();
                            if (bar != null) bar.setDisplayHomeAsUpEnabled(false);
                        }
                        if (a.couponInput != null) a.couponInput.setClickable(false);
                        if (a.progressBar != null) a.progressBar.setVisibility(View.VISIBLE);
                        CouponViewModel viewModel = a.getViewModel();
                        viewModel.submitCoupon(String.valueOf(a.couponInput != null ? a.couponInput.getText() : null));
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 5: {
                ((TextInputBinding) target).handleClick();
                break;
            }
            case 6: {
                NeedWalletActivity a = (NeedWalletActivity) target;
                try {
                    // Only when the application-wide connection status is DISCONNECTED are the
                    // wallet preferences recreated and the wallet application's store listing
                    // opened through a view intent. In every other state the screen is finished
                    // and PreInstallationActivity started.
                    if (NfcNiceTicketApplication.connectionStatus == ConnectionState.DISCONNECTED) {
                        NfcApplicationCleaner cleaner = new ViewModelProvider(a).get(NfcApplicationCleaner.class);
                        Context ctx = a.getApplicationContext();
                        try {
                            // The new WalletPrefs replaces the application-wide walletManager. If
                            // creating it throws, the catch handles it and the store listing still
                            // opens.
                            NfcNiceTicketApplication.walletManager = new WalletPrefs(ctx);
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                        a.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=eu.zensarel.walletapplication")));
                    } else {
                        try {
                            a.finish();
                            a.startActivity(new Intent(a, PreInstallationActivity.class));
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 7: {
                InspectionActivity a = (InspectionActivity) target;
                try {
                    a.onBackPressed();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 8: {
                MaterialDatePicker dp = (MaterialDatePicker) target;
                dp.dismiss();
                break;
            }
            case 9: {
                GooglePayFragment f = (GooglePayFragment) target;
                f.requestPaymentData();
                break;
            }
            case 10: {
                TextInputLayout f = (TextInputLayout) target;
                EditText input = f.getEditText();
                // With no input field the click is a no-op. Clearing comes before the icon refresh so
                // dependent state sees the empty text.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) text.clear();
                    f.refreshEndIconDrawableState();
                }
                break;
            }
            case 11: {
                ((ValidityCountdown) target).tick();
                break;
            }
            case 12: {
                TextInputLayout f = (TextInputLayout) target;
                if (f.getEditText() != null) {
                    // The cursor is read before the transformation method is swapped and restored
                    // afterwards; a negative selection end skips the restore. When isVisible is
                    // true the field is masked, so masking is removed; otherwise it is masked
                    // again. The end icon state is refreshed last to match.
                    int cursor = f.getEditText().getSelectionEnd();
                    boolean isVisible = f.getEditText() != null && f.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (isVisible) {
                        f.getEditText().setTransformationMethod(null);
                    } else {
                        f.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursor >= 0) f.getEditText().setSelection(cursor);
                    f.refreshEndIconDrawableState();
                }
                break;
            }
            case 13: {
                CardDetailsStepFragment f = (CardDetailsStepFragment) target;
                try {
                    // Navigation to the home fragment is posted as a result on the activity-scoped
                    // NfcViewModel rather than performed by the fragment itself.
                    new ViewModelProvider(f.requireActivity()).get(NfcViewModel.class).postResult(new ActionOnlyNavDirections(R.id.action_global_homeFragment));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 14: {
                UpdateStatusOrderError510Activity a = (UpdateStatusOrderError510Activity) target;
                a.finish();
                // NEW_TASK together with CLEAR_TASK empties the back stack, so MainActivity
                // becomes the only activity in the task.
                Intent intent = new Intent(a, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                a.startActivity(intent);
                break;
            }
            case 15: {
                CardInvalidatedFragment f = (CardInvalidatedFragment) target;
                Activity host = f.getActivity();
                // A fragment that has no host activity at click time does nothing.
                if (host != null) host.finish();
                break;
            }
            case 16: {
                ItemInfoFragment f = (ItemInfoFragment) target;
                try {
                    NfcViewModel vm = new ViewModelProvider(f.requireActivity()).get(NfcViewModel.class);
                    // The item info is stored on the shared NfcViewModel before the next activity
                    // starts. The same view model's mediaSerial is passed along with the item
                    // info.
                    vm.session = ItemInfoFragment.Companion.getItemInfo();
                    ProceedBraleTroComponentActivity.Companion.start(
                            f.requireActivity(),
                            ItemInfoFragment.Companion.getItemInfo(),
                            new ViewModelProvider(f.requireActivity()).get(NfcViewModel.class).mediaSerial);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 17: {
                MainActivity ctx = (MainActivity) target;
                try {
                    ctx.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    // After the system NFC settings open, the static ErrorDialogs.dialog is
                    // dismissed if one is set, whichever screen showed it.
                    Dialog d = ErrorDialogs.dialog;
                    if (d != null) d.dismiss();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 18: {
                CardLoadTariffFragment f = (CardLoadTariffFragment) target;
                // Observers tied to this fragment's view lifecycle are removed from errorEvent and
                // loading before the help screen opens. Values posted later no longer reach this
                // fragment.
                new ViewModelProvider(f.requireActivity()).get(NfcViewModel.class).errorEvent.removeObservers(f.getViewLifecycleOwner());
                new ViewModelProvider(f.requireActivity()).get(NfcViewModel.class).loading.removeObservers(f.getViewLifecycleOwner());
                f.startActivity(new Intent(f.requireContext(), NeedHelpActivity.class));
                break;
            }
            case 19: {
                CardReaderStepFragment f = (CardReaderStepFragment) target;
                // Like the card load branch, but only the loading observers are removed;
                // errorEvent observers stay attached.
                new ViewModelProvider(f.requireActivity()).get(NfcViewModel.class).loading.removeObservers(f.getViewLifecycleOwner());
                f.startActivity(new Intent(f.requireContext(), NeedHelpActivity.class));
                break;
            }
            default: {
                ElvaVioActivity a = (ElvaVioActivity) target;
                try {
                    // MainActivity is restarted as the only activity in a fresh task, with
                    // SELECTED_ITEM_KEY set to 1.
                    Intent i = new Intent(a, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
                    a.startActivity(i);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
        }
    }
}
