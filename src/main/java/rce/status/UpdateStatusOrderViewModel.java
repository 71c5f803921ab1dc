/*
 * A view model that holds the state of one order-status exchange: the transaction id,
 * authorisation number, coupon, ticket item and order id. sendBrowserInfoWebApi launches
 * SendBrowserInfoCoroutine on the IO dispatcher, which stores the item, posts INTENT_PARSED and
 * calls submitInfoElements. submitInfoElements posts LOADING, converts the elements and passes
 * them to the ticketing SDK's submitPurchase within the view model's scope. onCleared puts the
 * order fields back to their starting values.
 */
package rce.status;

import app.payment4.PaymentStatus;

import app.oneshot.OneShotValue;

import app.ticket.model.TicketItem;

import app.ticketing.order.InfoElement2;

import app.ticketing2.TicketingSdk;

import app.timing.ScreenCallbackDispatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity;

import java.util.ArrayList;

public final class UpdateStatusOrderViewModel extends ViewModel {

    /**
     * transactionId, authorizationNumber and couponValue start empty and are reset to empty in
     * onCleared, so readers never see null from the initial state.
     */
    public String transactionId = "";

    public String authorizationNumber = "";

    public String couponValue = "";
    /**
     * Written by SendBrowserInfoCoroutine and read by the animation listener; it stays null until
     * the coroutine runs.
     */
    public TicketItem returnedData;
    public int orderId;
    public String message;
    public final MutableLiveData<OneShotValue<UpdateStatusWebViewEntity>> resultLiveData;
    /**
     * During a browser-info submission this stream receives INTENT_PARSED first and then LOADING,
     * in that order.
     */
    public final MutableLiveData<OneShotValue<EventType>> stateLiveData;
    /** The order's payment outcome (success, declined or error with its code), one-shot. */
    public final MutableLiveData<OneShotValue<PaymentStatus>> statusEvent = new MutableLiveData<>();

    public UpdateStatusOrderViewModel() {
        MutableLiveData resultData = new MutableLiveData();
        this.resultLiveData = resultData;
        MutableLiveData stateData = new MutableLiveData();
        this.stateLiveData = stateData;
    }

    /** Stores the item and submits the browser details (SendBrowserInfoCoroutine), off the main thread. */
    public final void sendBrowserInfoWebApi(TicketItem item, String colorDepth, String javaEnabled, String javaScriptEnabled, String language, String screenHeight, String screenWidth, String timeZone, String userAgent, UpdateStatusOrderActivity activity) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SendBrowserInfoCoroutine(this, item, colorDepth, javaEnabled, javaScriptEnabled, language, screenHeight, screenWidth, timeZone, userAgent, activity, null));
    }

    public final void submitInfoElements(int multiProcessNumber, int programCode, int ogoneCheck, InfoElement[] infoElements, String transactionId, String authorizationNumber, String couponValue) {
        try {
            // Stored before the SDK call so that the coupon is kept on the view model even if the
            // submission throws.
            this.couponValue = couponValue;
            this.stateLiveData.postValue(new OneShotValue(EventType.LOADING));
            TicketingSdk ticketingSdk = TicketingSdk.instance;
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            ScreenCallbackDispatcher screenCallbackDispatcher = new ScreenCallbackDispatcher(this, 29);
            // Presized to the input length; each element is copied in order with its label and
            // value, so an empty input submits an empty array.
            ArrayList arrayList = new ArrayList(infoElements.length);
            for (InfoElement element : infoElements) {
                arrayList.add(new InfoElement2(element.label, element.value));
            }
            ticketingSdk.submitPurchase(scope, 2, programCode, ogoneCheck, (InfoElement2[]) arrayList.toArray(new InfoElement2[0]), transactionId, authorizationNumber, couponValue, screenCallbackDispatcher);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    protected final void onCleared() {
        try {
            this.transactionId = "";
            this.authorizationNumber = "";
            this.couponValue = "";
            this.returnedData = null;
            this.orderId = 0;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
