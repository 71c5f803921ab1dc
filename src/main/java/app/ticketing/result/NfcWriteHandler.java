/*
 * Maps the outcome of an NFC write onto write events of an NfcViewModel. The outcome arrives as a
 * success flag, a second value, an error and a writing type. Id 0 posts to contractWriteEvents
 * inside a try that passes exceptions to toTreat. Any other id posts success and generic failures
 * to writeEvents, but codes 300 and 302 to contractWriteEvents. In both branches success posts
 * WriteSuccess and then calls refreshData, and a failure without a recognised code posts a
 * WriteEvent.Message built from two string resources.
 */
package app.ticketing.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import androidx.lifecycle.MutableLiveData;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage;
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

public final class NfcWriteHandler implements Function4 {
    public final int actionId;
    public final NfcViewModel viewModel;
    /**
     * Used as the Context for string resources in both branches.
     */
    public final Activity activity;

    public NfcWriteHandler(NfcViewModel nfcViewModel, Activity activity, int actionId) {
        this.actionId = actionId;
        this.viewModel = nfcViewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int actionId = this.actionId;
        Unit result = Unit.INSTANCE;
        // Stays null unless an error with a message object is present. Null and any unmatched code
        // both lead to the generic failure message.
        Integer errorCode = null;
        Context context = activity;
        NfcViewModel viewModel = this.viewModel;
        switch (actionId) {
            case 0:
                {
                    boolean success = (Boolean) obj;
                    ErrorResponseType errorResponse = (ErrorResponseType) obj3;
                    // This check sits before the try, so a null writing type throws out of invoke
                    // rather than reaching toTreat.
                    Intrinsics.checkNotNullParameter((NfcWritingTypeEnum) obj4, "nfcWritingTypeEnum");
                    try {
                        if (success) {
                            // The event is posted before refreshData, so observers still see
                            // WriteSuccess if the refresh throws and the catch below handles it.
                            viewModel.contractWriteEvents.postValue(WriteSuccess.INSTANCE);
                            viewModel.refreshData();
                        } else {
                            if (errorResponse != null) {
                                ExceptionMessage errorDetail = errorResponse.getExceptionMessageObject();
                                if (errorDetail != null) {
                                    errorCode = errorDetail.getResponseCode();
                                }
                            }
                            // Example: code 300 posts Code300Event. In this branch 302, any other
                            // code or no code all post the generic failure message.
                            if (errorCode == null || errorCode.intValue() != 300) {
                                MutableLiveData contractWriteEvents = viewModel.contractWriteEvents;
                                String title = context.getString(2132018495);
                                String message = context.getString(2132018494);
                                contractWriteEvents.postValue(new WriteEvent.Message(title, message, 2131230940));
                            } else {
                                viewModel.contractWriteEvents.postValue(Code300Event.INSTANCE);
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
                    // This cast throws unless the activity is a HistoricalActivity.
                    Context walletContext = (HistoricalActivity) context;
                    // Unlike branch 0 this branch has no try, so exceptions from the cast, the
                    // unboxing or refreshData reach the caller.
                    boolean success = (Boolean) obj;
                    ErrorResponseType errorResponse = (ErrorResponseType) obj3;
                    Intrinsics.checkNotNullParameter((NfcWritingTypeEnum) obj4, "nfcWritingTypeEnum");
                    if (success) {
                        writeEvents.postValue(WriteSuccess.INSTANCE);
                        viewModel.refreshData();
                    } else {
                        if (errorResponse != null) {
                            ExceptionMessage errorDetail = errorResponse.getExceptionMessageObject();
                            if (errorDetail != null) {
                                errorCode = errorDetail.getResponseCode();
                            }
                        }
                        // Example: 302 posts Code302Event and 300 posts Code300Event, both on
                        // contractWriteEvents. Null or any other code posts the message on
                        // writeEvents.
                        if (errorCode == null || errorCode.intValue() != 302) {
                            if (errorCode == null || errorCode.intValue() != 300) {
                                String title = walletContext.getString(2132018495);
                                String message = walletContext.getString(2132018494);
                                writeEvents.postValue(new WriteEvent.Message(title, message, 2131230940));
                            } else {
                                contractWriteEvents.postValue(Code300Event.INSTANCE);
                            }
                        } else {
                            contractWriteEvents.postValue(Code302Event.INSTANCE);
                        }
                    }
                    return result;
                }
        }
    }
}
