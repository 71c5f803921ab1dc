/*
 * Click handler for an error page activity, whose action is chosen by actionId at construction. Id
 * 0 resubmits the activity's item info and order id through TicketingSdk after posting Empty to
 * its view model, and does nothing when either is null. Any other id reads the activity's
 * actionType: four known values restart MainActivity in a fresh task, and anything else, including
 * null, acts as if Back was pressed. Exceptions in either path go to toTreat.
 */
package nb;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ContentLambda;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.rce.error.RCEErrorPageActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.ticketing.result.Empty;

import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;

import app.ticketing2.TicketingSdk;

public final class ErrorActionClickListener implements View.OnClickListener {
    public final RCEErrorPageActivity errorActivity;
    public final int actionId;

    public ErrorActionClickListener(final RCEErrorPageActivity rceErrorPageActivity, final int actionId) {
        this.errorActivity = rceErrorPageActivity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.actionId) {
            case 0: {
                final ItemInfoWebApi itemInfo = this.errorActivity.itemInfo;
                if (itemInfo != null && this.errorActivity.orderId != null) {
                    final MutableLiveData viewModel = this.errorActivity.viewModel;
                    try {
                        // Posted before the submission starts; postValue hands the value to
                        // observers on the main thread later.
                        viewModel.postValue(Empty.INSTANCE);
                        final TicketingSdk instance = TicketingSdk.instance;
                        final RCEErrorPageActivity errorActivity = this.errorActivity;
                        // Work launched in this scope is cancelled when the activity is destroyed.
                        final LifecycleCoroutineScope s = LifecycleOwnerKt.getLifecycleScope(errorActivity);
                        final RCEErrorPageActivity errorActivity2 = this.errorActivity;
                        final ItemInfoWebApi itemInfo2 = errorActivity2.itemInfo;
                        // The outcome is delivered to ContentLambda, which is bound to this
                        // activity.
                        instance.submitItemInfo(s, itemInfo2, errorActivity2.orderId, new ContentLambda(errorActivity2, 14));
                    }
                    catch (Exception ex) {
                        final Exception ex2 = ex;
                        ExceptionExtensionKt.toTreat(ex2);
                    }
                    return;
                }
                return;
            }
            default: {
                try {
                    final String actionType = this.errorActivity.actionType;
                    if (actionType != null) {
                        switch (actionType) {
                            case "A_RETRY_OR_CLOSE": {
                                final Intent intent = new Intent(this.errorActivity, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK removes the current task's activities,
                                // this error page included, leaving MainActivity as the only one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                this.errorActivity.startActivity(intent);
                                return;
                            }
                            case "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION": {
                                final Intent intent2 = new Intent(this.errorActivity, MainActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                this.errorActivity.startActivity(intent2);
                                return;
                            }
                            // Both values share the same restart path as the two cases above.
                            case "A_CLOSE_APP":
                            case "A_RETRY": {
                                final Intent intent3 = new Intent(this.errorActivity, MainActivity.class);
                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                this.errorActivity.startActivity(intent3);
                                return;
                            }
                            default:
                                break;
                        }
                    }
                    // Reached for a null or unrecognised actionType.
                    this.errorActivity.onBackPressed();
                }
                catch (Exception ex3) {
                    final Exception ex4 = ex3;
                    ExceptionExtensionKt.toTreat(ex4);
                }
            }
        }
    }
}
