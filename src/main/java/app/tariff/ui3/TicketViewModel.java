/*
 * Holds the state the ticket fragment observes: tariff lists, a loading signal, the connection
 * result, single taps and whether a user exists. Both load methods check their own busy flag, post
 * a one-shot loading signal, set the flag, and hand a coroutine to JsonCredentialsParser.launch
 * with viewModelScope and the IO dispatcher. A second call while a flag is set returns without
 * starting another load. subscribeToUpdates keeps at most one RxJava subscription to the
 * application's update events, disposing the previous one first.
 */
package app.tariff.ui3;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import app.oneshot.OneShotValue;

import app.core.ClientHolder;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


import io.reactivex.rxjava3.disposables.Disposable;

import app.ticketing2.TicketSdkClient;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.sdkticketing.types.tariff.InUseTariff;

import java.util.ArrayList;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.sidesheet.JsonCredentialsParser;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Scheduler;

public final class TicketViewModel extends ViewModel {
    /**
     * Replaced by every subscribeToUpdates call; disposed before each replacement.
     */
    public Disposable subscription;
    /**
     * Busy flags that make repeated load calls no-ops while set.
     */
    public boolean inUseLoading;
    public boolean tariffsLoading;
    public final MutableLiveData tariffs = new MutableLiveData();
    public final MutableLiveData inUseTariffs = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData connection = new MutableLiveData();
    public final MutableLiveData singleClick = new MutableLiveData();
    public final MutableLiveData<Boolean> userInfo = new MutableLiveData<>();
    public boolean loadingUserInfo;
    public ArrayList<InUseTariff> originalInUseTariffs = new ArrayList<>();

    /** Tells the ticket screen whether the SDK holds a user, so that it loads the tickets. */
    public final void loadUserInfo() {
        try {
            // postValue can be called from any thread, and LiveData delivers the value on the main
            // thread.
            userInfo.postValue(TicketSdkClient.instance.getUserData() != null);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** Loads the loaded tariffs and the tariff in use. */
    public final void loadTickets() {
        // The two guards are independent, so this starts only the loads that are not already
        // running.
        loadTariffs();
        loadInUseTariffs();
    }

    /** Publishes the logged-in user to connection, from the SDK, off the main thread. */
    public final void checkUserConnection(FragmentActivity activity, TicketFragment fragment) {
        try {
            // The activity is cast to MainActivity here, so a different activity type fails the
            // cast and is reported below.
            JsonCredentialsParser.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new UserConnectedCoroutine(this, (MainActivity) activity, fragment, null), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** Hands a tapped tariff, once, to the tariff list that opens it. */
    public final void triggerSingleClick(Object tariff) {
        singleClick.postValue(new OneShotValue(tariff));
    }

    public final void loadTariffs() {
        try {
            if (tariffsLoading) {
                return;
            }
            // The loading signal is posted before the flag is set and before the coroutine is
            // handed off.
            loading.postValue(new OneShotValue(Boolean.TRUE));
            tariffsLoading = true;
            JsonCredentialsParser.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, (Function2) (scope, continuation) -> CardListCoroutineKt.cardListCoroutine(this, (Continuation) continuation), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void loadInUseTariffs() {
        try {
            if (inUseLoading) {
                return;
            }
            loading.postValue(new OneShotValue(Boolean.TRUE));
            inUseLoading = true;
            JsonCredentialsParser.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, (Function2) (scope, continuation) -> CardSubmitCoroutineKt.cardSubmitCoroutine(this, (Continuation) continuation), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void subscribeToUpdates(TicketFragment fragment) {
        try {
            // drop the previous subscription before creating a new one
            Disposable current = subscription;
            // If dispose throws, the failure is reported and the field is still overwritten below.
            if (current != null) {
                try {
                    current.dispose();
                    subscription = null;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }
            Observable events = NfcNiceTicketApplication.Companion.getUpdateEvents().getEvents();
            Scheduler scheduler = Schedulers.io();
            // Both subscription and delivery use the io scheduler, so ClientHolder receives events
            // off the main thread; errors go to the shared ErrorHandler.
            Observable observable = events.observeOn(scheduler);
            subscription = new ObservableSubscribeOn(observable, scheduler).subscribe(new ClientHolder(fragment, 18), ErrorHandler.instance);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
