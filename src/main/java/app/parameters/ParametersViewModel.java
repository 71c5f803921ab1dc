/*
 * Holds the parameters screen's two LiveData streams and starts the background work that fills
 * them. Both public methods launch a coroutine in viewModelScope on Dispatchers.Default, so the
 * work runs off the main thread and ends when the ViewModel's scope is cancelled.
 */
package app.parameters;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ParametersViewModel extends ViewModel {

    public final MutableLiveData navigationEvents;
    /**
     * Receives a OneShotValue that wraps the logged-in user, posted by
     * PostParametersStateCoroutine.
     */
    public final MutableLiveData parametersState;

    public ParametersViewModel() {
        MutableLiveData liveData = new MutableLiveData();
        navigationEvents = liveData;
        MutableLiveData liveData2 = new MutableLiveData();
        parametersState = liveData2;
    }

    public final void fetchParameters() {
        try {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            // Ignores the scope argument and passes only this ViewModel and the continuation to
            // resetPasswordStateCoroutine.
            Function2 cancelReasonStateCoroutine = (scope, continuation) -> ResetPasswordStateCoroutineKt.resetPasswordStateCoroutine(this, (Continuation) continuation);
            BuildersKt.launch(viewModelScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, cancelReasonStateCoroutine);
        }
        catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    public final void loadParametersState(Activity activity, LifecycleOwner lifecycleOwner) {
        try {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            // Both casts run before the launch, so passing anything other than a
            // ParametersActivity throws ClassCastException here, and the catch below passes it to
            // toTreat.
            ParametersActivity parametersActivity = (ParametersActivity) activity;
            PostParametersStateCoroutine postParametersStateCoroutine = new PostParametersStateCoroutine(this, parametersActivity, (ParametersActivity) lifecycleOwner, null);
            BuildersKt.launch(viewModelScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, postParametersStateCoroutine);
        }
        catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }
}
