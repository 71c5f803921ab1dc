/*
 * Receives NFC status codes and turns them into UiState2 values on the view model's status
 * LiveData, using the activity to resolve error text. Ordinal 0 posts IdleState, 1 posts
 * ReadyState, 3 posts an ErrorState, and 2 and 4 leave the state alone. Each handled code is then
 * logged with the enabled flag. Any exception, including from a null code, goes to toTreat and
 * stops the handler.
 */
package app.ticketing.result;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface;

import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode;

import kotlin.jvm.internal.Intrinsics;

import bytes.ByteOps;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.NoWhenBranchMatchedException;

public final class ActivityStatusHandler implements NfcUserInterface {
    public final NfcViewModel viewModel;
    public final Activity activity;
    /**
     * The flag is only printed in the log line, and null prints as "null".
     */
    public final Boolean enabled;

    public ActivityStatusHandler(NfcViewModel nfcViewModel, Activity activity, Boolean bool) {
        this.viewModel = nfcViewModel;
        this.activity = activity;
        this.enabled = bool;
    }

    @Override
    public final void onNewStatus(NfcStatusCode errorReason) {
        Context context = this.activity;
        Boolean bool = this.enabled;
        int ordinal;
        // A null status throws here, and the handler returns before any state change or log.
        try {
            ordinal = errorReason.ordinal();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return;
        }
        NfcViewModel viewModel = this.viewModel;
        try {
            // Maps the reported NFC state onto the view model's status.
            switch (ordinal) {
                // Idle and Ready are posted only when they differ from the current value, so
                // observers are not notified again for the same state. Because postValue is
                // asynchronous, a post still pending is not yet seen by getValue.
                case 0: {
                    Object value = viewModel.status.getValue();
                    IdleState idleState = IdleState.INSTANCE;
                    if (!Intrinsics.areEqual(value, idleState)) {
                        viewModel.status.postValue(idleState);
                    }
                    break;
                }
                case 1: {
                    Object value2 = viewModel.status.getValue();
                    ReadyState readyState = ReadyState.INSTANCE;
                    if (!Intrinsics.areEqual(value2, readyState)) {
                        viewModel.status.postValue(readyState);
                    }
                    break;
                }
                // Ordinals 2 and 4 change nothing but still reach the log line.
                case 2:
                    break;
                // An ErrorState is posted on every such code with no equality check, so repeated
                // codes notify observers each time.
                case 3: {
                    MutableLiveData status = viewModel.status;
                    String string = context.getString(2132018497);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = context.getString(2132018496);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    status.postValue(new UiState2.ErrorState(string, string2, 2131230941));
                    break;
                }
                case 4:
                    break;
                // An ordinal past 4 throws, and the outer catch hands it to toTreat, which skips
                // the log.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            ByteOps.INSTANCE.log("FRONT NFC " + bool + " New status " + errorReason);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
