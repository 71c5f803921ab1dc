/*
 * Maps NFC status codes onto the view model's statusMirror LiveData, in the same way that
 * ActivityStatusHandler maps them onto status. Strings come from the HistoricalActivity. Nothing
 * is caught here, so a null code or an unknown ordinal throws back to the caller of onNewStatus.
 */
package app.ticketing.result;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import bytes.ByteOps;

import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;

import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface;

import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode;

import kotlin.NoWhenBranchMatchedException;

public final class ContextStatusHandler implements NfcUserInterface {
    public final NfcViewModel viewModel;
    public final HistoricalActivity context;
    public final Boolean enabled;

    public ContextStatusHandler(NfcViewModel nfcViewModel, HistoricalActivity walletSession, Boolean bool) {
        this.viewModel = nfcViewModel;
        this.context = walletSession;
        this.enabled = bool;
    }

    @Override
    public final void onNewStatus(NfcStatusCode errorReason) {
        // Only statusMirror is written, and the main status LiveData stays untouched.
        MutableLiveData statusMirror = this.viewModel.statusMirror;
        // Maps the reported NFC state onto the mirrored status.
        switch (errorReason.ordinal()) {
            // The equality check avoids posting Idle or Ready again while it is already the
            // current value.
            case 0: {
                Object value = statusMirror.getValue();
                IdleState idleState = IdleState.INSTANCE;
                if (!Intrinsics.areEqual(value, idleState)) {
                    statusMirror.postValue(idleState);
                }
                break;
            }
            case 1: {
                Object value2 = statusMirror.getValue();
                ReadyState readyState = ReadyState.INSTANCE;
                if (!Intrinsics.areEqual(value2, readyState)) {
                    statusMirror.postValue(readyState);
                }
                break;
            }
            // Ordinals 2 and 4 leave the mirror unchanged and are only logged.
            case 2:
                break;
            // A new ErrorState is built from two string resources and an image resource id on
            // every code 3.
            case 3: {
                Context context = this.context;
                String string = context.getString(2132018497);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = context.getString(2132018496);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                statusMirror.postValue(new UiState2.ErrorState(string, string2, 2131230941));
                break;
            }
            case 4:
                break;
            // This exception propagates to the caller and skips the log.
            default:
                throw new NoWhenBranchMatchedException();
        }
        ByteOps.INSTANCE.log("FRONT NFC " + this.enabled + " New status " + errorReason);
    }
}
