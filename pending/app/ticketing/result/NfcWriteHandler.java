package app.ticketing.result;

import core.VoidResult;
import functions.ResultCallback2;
import androidx.lifecycle.MutableLiveData;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import apierror.ErrorDetail;
import apierror.ErrorResponse;
import nfc.NfcWriteErrorReason;
import wallet.WalletSession;
import intrinsics.KotlinIntrinsics;

import android.app.Activity;
import android.content.Context;

/**
 * Callback for NFC write results; actionId 0 posts to contractWriteEvents and any other value
 * posts to writeEvents.
 */
public final class NfcWriteHandler implements ResultCallback2 {
    public final int actionId;
    public final NfcViewModel viewModel;
    public final Activity activity;

    public NfcWriteHandler(NfcViewModel nfcViewModel, Activity activity, int actionId) {
        this.actionId = actionId;
        this.viewModel = nfcViewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int actionId = this.actionId;
        VoidResult result = VoidResult.INSTANCE;
        Integer errorCode = null;
        Context context = activity;
        NfcViewModel viewModel = this.viewModel;
        switch (actionId) {
            case 0:
                {
                    boolean success = (Boolean) obj;
                    ErrorResponse errorResponse = (ErrorResponse) obj3;
                    // The write error reason must not be null, but it is not used past this check.
                    KotlinIntrinsics.checkNotNullParameter((NfcWriteErrorReason) obj4, "nfcWritingTypeEnum");
                    try {
                        if (success) {
                            viewModel.contractWriteEvents.l(WriteSuccess.INSTANCE);
                            viewModel.refreshData();
                        } else {
                            if (errorResponse != null) {
                                ErrorDetail errorDetail = errorResponse.getError();
                                if (errorDetail != null) {
                                    errorCode = errorDetail.getCode();
                                }
                            }
                            // Error code 300 gets its own event; any other failure, including a
                            // missing code, shows the generic write error message.
                            if (errorCode == null || errorCode.intValue() != 300) {
                                MutableLiveData contractWriteEvents = viewModel.contractWriteEvents;
                                String title = context.getString(2132018495);
                                String message = context.getString(2132018494);
                                contractWriteEvents.l(new WriteEvent.Message(title, message, 2131230940));
                            } else {
                                viewModel.contractWriteEvents.l(Code300Event.INSTANCE);
                            }
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    return result;
                }
            default:
                {
                    MutableLiveData contractWriteEvents = viewModel.contractWriteEvents;
                    MutableLiveData writeEvents = viewModel.writeEvents;
                    // This cast throws unless the activity is a WalletSession.
                    Context walletContext = (WalletSession) context;
                    boolean success = (Boolean) obj;
                    ErrorResponse errorResponse = (ErrorResponse) obj3;
                    KotlinIntrinsics.checkNotNullParameter((NfcWriteErrorReason) obj4, "nfcWritingTypeEnum");
                    if (success) {
                        writeEvents.l(WriteSuccess.INSTANCE);
                        viewModel.refreshData();
                    } else {
                        if (errorResponse != null) {
                            ErrorDetail errorDetail = errorResponse.getError();
                            if (errorDetail != null) {
                                errorCode = errorDetail.getCode();
                            }
                        }
                        // Here 302 and 300 go to contractWriteEvents as special events, while the
                        // generic message goes to writeEvents.
                        if (errorCode == null || errorCode.intValue() != 302) {
                            if (errorCode == null || errorCode.intValue() != 300) {
                                String title = walletContext.getString(2132018495);
                                String message = walletContext.getString(2132018494);
                                writeEvents.l(new WriteEvent.Message(title, message, 2131230940));
                            } else {
                                contractWriteEvents.l(Code300Event.INSTANCE);
                            }
                        } else {
                            contractWriteEvents.l(Code302Event.INSTANCE);
                        }
                    }
                    return result;
                }
        }
    }
}
