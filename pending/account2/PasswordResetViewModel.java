package account2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import coroutines.CoroutineBuilders;

import dispatch.CoroutineDispatchers;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import flow.MutableStateFlow;
import flow.MutableStateFlowFactory;
import flow.StateFlow;
import flow.StateFlowConverter;

import scheduling.IoScheduler;
import scheduling.SchedulerDispatcher;

import scope.ViewModelCoroutineScope;

public final class PasswordResetViewModel extends i0_2 {
    /**
     * Stays empty until a view deep link brings a token query parameter.
     */
    public String token = "";
    public final MutableStateFlow passwordState = MutableStateFlowFactory.create(null);
    public final StateFlow passwordFlow = StateFlowConverter.asReadOnly(this.passwordState);
    public final MutableStateFlow emailState = MutableStateFlowFactory.create("");
    public final StateFlow emailFlow = StateFlowConverter.asReadOnly(this.emailState);
    public final MutableStateFlow infoState = MutableStateFlowFactory.create("");
    public final StateFlow infoFlow = StateFlowConverter.asReadOnly(this.infoState);
    /**
     * Loading starts true, so the screen shows as busy until something clears it.
     */
    public final MutableStateFlow loadingState = MutableStateFlowFactory.create(Boolean.TRUE);
    public final StateFlow loadingFlow = StateFlowConverter.asReadOnly(this.loadingState);
    public final MutableStateFlow errorState = MutableStateFlowFactory.create(null);
    public final StateFlow errorFlow = StateFlowConverter.asReadOnly(this.errorState);

    /**
     * Only a VIEW intent with data and a token parameter changes the token; anything else leaves
     * the current one. Errors are passed to the handler, not rethrown.
     */
    public final void handleDeepLink(Intent intent) {
        try {
            String action = intent.getAction();
            Uri data = intent.getData();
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
            ViewModelCoroutineScope scope = j0_2.a(this);
            SchedulerDispatcher dispatcher = CoroutineDispatchers.defaultDispatcher;
            // Runs on the IO scheduler within the view model's scope, so the send ends when the
            // view model is cleared; the dispatcher read above is not used.
            CoroutineBuilders.launch(scope, IoScheduler.INSTANCE, null, new SendEmailCoroutine(this, email, null), 2);
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }
}
