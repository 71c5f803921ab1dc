/*
 * Holds the tariff screen's state in LiveData fields and starts loading on a coroutine.
 * TariffEventHandler reads user and payAllowed when results arrive and calls loadTariffs on a
 * retry.
 */
package app.tariff.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import app.oneshot.OneShotValue;

import androidx.fragment.app.FragmentActivity;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.user.domain.entities.User;

public final class TariffsViewModel extends ViewModel {
    public final MutableLiveData tariffsLive = new MutableLiveData();
    public final MutableLiveData stateLive = new MutableLiveData();
    public final MutableLiveData loadStateLive = new MutableLiveData();
    /**
     * While user is null, the secondary list shows a loading text and placeholder rows.
     */
    public User user = null;
    /**
     * When true, the primary list hides its title.
     */
    public boolean payAllowed = false;

    public final void loadTariffs(FragmentActivity walletSession, LifecycleOwner tariffRequest) {
        try {
            // LOADING is set synchronously before the coroutine starts, so observers see it before
            // any result. setValue must be called on the main thread.
            this.loadStateLive.setValue(new OneShotValue(AccountState.LOADING));
            // The job runs on the IO dispatcher in viewModelScope, which cancels it when the view
            // model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> LoadTariffsCoroutineKt.loadTariffsCoroutine(this, walletSession, tariffRequest, continuation));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
