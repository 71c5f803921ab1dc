package app.parameters;

import android.app.Activity;

import androidx.lifecycle.B_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the parameters screen's observable state; both holders are created empty and stay unset
 * until a coroutine posts to them.
 */
public final class ParametersViewModel extends ViewModel {

    public final M_2 navigationEvents;
    public final M_2 parametersState;

    public ParametersViewModel() {
        M_2 liveData = new M_2();
        navigationEvents = liveData;
        M_2 liveData2 = new M_2();
        parametersState = liveData2;
    }

    public final void fetchParameters() {
        try {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            ResetPasswordStateCoroutine cancelReasonStateCoroutine = new ResetPasswordStateCoroutine(this, null);
            // Launched on the view model scope, so the work is cancelled when the view model is
            // cleared.
            g6.a_2.P(viewModelScope, Gf.L_2.a, null, cancelReasonStateCoroutine, 2);
        }
        catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    public final void loadParametersState(Activity activity, B_2 lifecycleOwner) {
        try {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            // Both arguments are cast to ParametersActivity; passing any other activity or
            // lifecycle owner throws ClassCastException, which the catch hands to toTreat.
            ParametersActivity parametersActivity = (ParametersActivity) activity;
            PostParametersStateCoroutine postParametersStateCoroutine = new PostParametersStateCoroutine(this, parametersActivity, (ParametersActivity) lifecycleOwner, null);
            g6.a_2.P(viewModelScope, Gf.L_2.a, null, postParametersStateCoroutine, 2);
        }
        catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }
}
