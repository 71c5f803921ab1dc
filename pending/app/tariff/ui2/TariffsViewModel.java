package app.tariff.ui2;

import Gf.L_2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import app.oneshot.OneShotValue;

import b2.X_2;
import b2.v_2;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.user.domain.entities.User;

public final class TariffsViewModel extends ViewModel {
    public final MutableLiveData tariffsLive = new MutableLiveData();
    public final MutableLiveData stateLive = new MutableLiveData();
    public final MutableLiveData loadStateLive = new MutableLiveData();
    public User user = null;
    public boolean payAllowed = false;

    public final void loadTariffs(v_2 walletSession, X_2 tariffRequest) {
        try {
            // LOADING is posted before the coroutine starts, so observers see it before any
            // result; failures to launch go to toTreat.
            this.loadStateLive.k(new OneShotValue(AccountState.LOADING));
            // The coroutine is bound to this view model's scope and ends when the view model is
            // cleared.
            g6.a_2.P(j0_2.a(this), L_2.a, null, new LoadTariffsCoroutine(this, walletSession, tariffRequest, null), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
