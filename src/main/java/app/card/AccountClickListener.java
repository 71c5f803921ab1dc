/*
 * Handles clicks on the account screen's buttons, with action choosing the behaviour. Action 0
 * goes back or to the main screen and 1 opens account creation. Action 2 runs the login flow, and
 * any other value runs a continue flow through terms acceptance and service installation. Branches
 * read MyAccountActivity's static launch source to pick a destination, and most transitions finish
 * this activity before starting the next one. Exceptions caught while navigating are passed to
 * toTreat rather than propagated.
 */
package app.card;

import util.ArrayUtils2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.LazyKt;

import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity;
import eu.zensarel.nfcniceticket.ui.account.loginwithloadedtariffs.LoginWithLoadedTariffWarningActivity;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.services.ServiceInformation;
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum;
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;

import kotlin.jvm.internal.Intrinsics;

import origin.AccountOrigin;

import app.ticketing2.TicketSdkClient;

import wallet.prefs.WalletPrefs;

import app.timing.ScreenCallbackDispatcher;

import app.tariffs.ui.FunctionObserverAdapter;

import app.oneshot.OneShotValue;

public final class AccountClickListener implements View.OnClickListener {
    // Selects which button of the account screen this listener serves
    public final int action;
    /**
     * Serves as the navigation context and as the lifecycle owner of the observer registered in
     * action 2.
     */
    public final MyAccountActivity activity;

    public AccountClickListener(MyAccountActivity myAccountActivity, int action) {
        this.action = action;
        this.activity = myAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        Lazy viewModelLazy;
        MyAccountActivity myAccountActivity = this.activity;
        switch (this.action) {
            case 0:
                // Coming from the tariff list, the button goes back; from any other origin a new
                // MainActivity starts without finishing this one.
                if (MyAccountActivity.Companion.getLaunchSource() == AccountOrigin.FROM_TARIFF_LIST) {
                    myAccountActivity.onBackPressed();
                    return;
                } else {
                    myAccountActivity.startActivity(new Intent(myAccountActivity, MainActivity.class));
                    return;
                }
            case 1:
                MyAccountActivity.Companion companion = MyAccountActivity.Companion;
                try {
                    Intrinsics.checkNotNullParameter(myAccountActivity, "context");
                    try {
                        // The inner and outer catches both hand off to toTreat, so the outer catch
                        // covers only the null check above.
                        myAccountActivity.startActivity(new Intent(myAccountActivity, CreateAccountComponentActivity.class));
                        return;
                    } catch (Exception e2) {
                        ExceptionExtensionKt.toTreat(e2);
                        return;
                    }
                } catch (Exception e3) {
                    ExceptionExtensionKt.toTreat(e3);
                    return;
                }
            case 2:
                // lazyOf wraps the view model that has already been fetched, so every getValue
                // returns that same instance.
                viewModelLazy = LazyKt.lazyOf(myAccountActivity.getViewModel());
                try {
                    // Only launches from the main screen or the tariff list check login and tariff
                    // state; any other origin goes straight to LoginActivity.
                    if (MyAccountActivity.Companion.getLaunchSource() == AccountOrigin.FROM_MAIN_ACTIVITY || MyAccountActivity.Companion.getLaunchSource() == AccountOrigin.FROM_TARIFF_LIST) {
                        try {
                            // When logged in, a null state, a null array or zero tariffs lead to
                            // LoginActivity, while for example 2 loaded tariffs open the warning
                            // screen.
                            if (((AccountViewModel) viewModelLazy.getValue()).isLoggedIn) {
                                Integer num = null;
                                OneShotValue oneShotValue = (OneShotValue) ((AccountViewModel) viewModelLazy.getValue()).tariffState.getValue();
                                LoadedTariff[] loadedTariffArr = oneShotValue != null ? (LoadedTariff[]) oneShotValue.originalValue : null;
                                if (loadedTariffArr != null) {
                                    num = Integer.valueOf(loadedTariffArr.length);
                                }
                                if (num != null) {
                                    boolean isEmpty = true;
                                    if (num.intValue() != 0) {
                                        isEmpty = false;
                                    }
                                    // Equivalent to num not being zero.
                                    if (true != isEmpty) {
                                        myAccountActivity.finish();
                                        myAccountActivity.startActivity(new Intent(myAccountActivity, LoginWithLoadedTariffWarningActivity.class));
                                        return;
                                    }
                                }
                                myAccountActivity.finish();
                                LoginActivity.Companion companion2 = LoginActivity.Companion;
                                companion2.getClass();
                                LoginActivity.Companion.start(myAccountActivity, AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY);
                                return;
                            }
                            // When not logged in, nothing navigates at once. The tariff state is
                            // observed instead, and the dispatcher built with argument 3 reacts
                            // when it emits, bound to this activity's lifecycle.
                            MutableLiveData tariffState = ((AccountViewModel) viewModelLazy.getValue()).tariffState;
                            ScreenCallbackDispatcher screenCallbackDispatcher = new ScreenCallbackDispatcher(myAccountActivity, 3);
                            tariffState.observe(myAccountActivity, new FunctionObserverAdapter(2, screenCallbackDispatcher));
                            return;
                        } catch (Exception e4) {
                            ExceptionExtensionKt.toTreat(e4);
                            return;
                        }
                    } else {
                        myAccountActivity.finish();
                        LoginActivity.Companion companion3 = LoginActivity.Companion;
                        companion3.getClass();
                        LoginActivity.Companion.start(myAccountActivity, AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY);
                        return;
                    }
                } catch (Exception e5) {
                    ExceptionExtensionKt.toTreat(e5);
                    return;
                }
            default:
                MyAccountActivity.Companion companion4 = MyAccountActivity.Companion;
                try {
                    SharedPreferences prefs = new WalletPrefs(myAccountActivity).prefs;
                    boolean termsNotAccepted = true;
                    if (prefs != null) {
                        // Missing preferences count as terms not accepted, as does a stored false
                        // or an absent key.
                        termsNotAccepted = !prefs.getBoolean("CGV_ACCEPTED_KEY", false);
                    }
                    if (termsNotAccepted) {
                        CGVActivity.Companion.getClass();
                        // The terms flow returns without finishing this activity, and its result
                        // comes back through resultLauncher.
                        CGVActivity.Companion.startIfNotAccepted(myAccountActivity, myAccountActivity.resultLauncher);
                        return;
                    }
                    if (MyAccountActivity.Companion.getLaunchSource() != AccountOrigin.FROM_PREINSTALLATION_ACTIVITY) {
                        AccountViewModel accountViewModel = myAccountActivity.getViewModel();
                        TicketSdkClient.Companion.getClass();
                        // Only the first entry of the first component of getOnlineServiceList's
                        // result is checked; an empty array gives null and falls through to
                        // installation.
                        ServiceInformation information = (ServiceInformation) ArrayUtils2.firstOrNull(
                                (Object[]) TicketSdkClient.instance.getOnlineServiceList().getFirst());
                        if (information != null) {
                            // If the first service reports the installed status, MainActivity
                            // opens. Any other status, no service, or a preinstallation launch
                            // leads to InstallationComponentActivity.
                            if (ServiceInformationStatusEnum.SERVICE_INSTALLED.getStatus() == information.status) {
                                myAccountActivity.finish();
                                myAccountActivity.startActivity(new Intent(myAccountActivity, MainActivity.class));
                                return;
                            }
                        }
                    }
                    myAccountActivity.finish();
                    myAccountActivity.startActivity(new Intent(myAccountActivity, InstallationComponentActivity.class));
                    return;
                } catch (Exception e6) {
                    ExceptionExtensionKt.toTreat(e6);
                    return;
                }
        }
    }
}
