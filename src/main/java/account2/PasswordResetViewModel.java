/*
 * Holds the password-reset screen state as mutable state flows, each paired with a read-only view
 * for observers. Initially loading is true, password and error are null, and email and info are
 * empty strings. handleDeepLink takes the reset token from an incoming link, and requestReset
 * starts a coroutine that sends the reset email. Any exception raised synchronously in either
 * method is passed to toTreat instead of propagating.
 */
package account2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PasswordResetViewModel extends ViewModel {
    /**
     * The token stays empty until a view intent carrying a token query parameter arrives; a later
     * link replaces it.
     */
    public String token = "";
    public final MutableStateFlow passwordState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow passwordFlow = FlowKt.asStateFlow(this.passwordState);
    public final MutableStateFlow emailState = StateFlowKt.MutableStateFlow("");
    public final StateFlow emailFlow = FlowKt.asStateFlow(this.emailState);
    public final MutableStateFlow infoState = StateFlowKt.MutableStateFlow("");
    public final StateFlow infoFlow = FlowKt.asStateFlow(this.infoState);
    public final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow loadingFlow = FlowKt.asStateFlow(this.loadingState);
    public final MutableStateFlow errorState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow errorFlow = FlowKt.asStateFlow(this.errorState);

    public final void handleDeepLink(Intent intent) {
        try {
            String action = intent.getAction();
            Uri data = intent.getData();
            // Only VIEW intents count. For example, a data URI whose query holds token=abc sets
            // token to abc, while a URI without that parameter leaves the previous token
            // unchanged. A null intent throws inside the try and is passed to toTreat.
            if ("android.intent.action.VIEW".equals(action)) {
                if (data != null) {
                    String str = data.getQueryParameter("token");
                    if (str != null) {
                        this.token = str;
                    }
                }
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }

    public final void requestReset(String email) {
        try {
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The coroutine runs on the IO dispatcher in viewModelScope, so it is cancelled when
            // the view model is cleared. The catch covers only starting the coroutine, not
            // failures inside sendEmailCoroutine, which happen later.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> SendEmailCoroutineKt.sendEmailCoroutine(this, email, continuation));
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }
}
