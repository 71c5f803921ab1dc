package rce.status;

import app.oneshot.OneShotValue;

import app.ticket.model.TicketItem;

import app.ticketing.order.InfoElement2;

import app.ticketing2.TicketingSdk;

import app.timing.ScreenCallbackDispatcher;

import androidx.lifecycle.M_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import scope.ViewModelCoroutineScope;

import java.util.ArrayList;

/**
 * Holds order state for the update status screen; resultLiveData and stateLiveData are created
 * once and never replaced.
 */
public final class UpdateStatusOrderViewModel extends i0_2 {

    public String transactionId = "";

    public String authorizationNumber = "";

    public String couponValue = "";
    public TicketItem returnedData;
    public int orderId;
    public String message;
    public final M_2 resultLiveData;
    public final M_2 stateLiveData;

    public UpdateStatusOrderViewModel() {
        M_2 resultData = new M_2();
        this.resultLiveData = resultData;
        M_2 stateData = new M_2();
        this.stateLiveData = stateData;
    }

    /**
     * The multiProcessNumber argument is not used; submitPurchase always receives 2.
     */
    public final void submitInfoElements(int multiProcessNumber, int programCode, int ogoneCheck, InfoElement[] infoElements, String transactionId, String authorizationNumber, String couponValue) {
        try {
            this.couponValue = couponValue;
            // LOADING is posted before the SDK call, so observers see it even if the call fails
            // right away.
            this.stateLiveData.l(new OneShotValue(EventType.LOADING));
            TicketingSdk ticketingSdk = TicketingSdk.instance;
            ViewModelCoroutineScope scope = j0_2.a(this);
            ScreenCallbackDispatcher screenCallbackDispatcher = new ScreenCallbackDispatcher(this, 29);
            // Converts each InfoElement to an InfoElement2 in the same order, keeping label and
            // value.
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
    public final void c() {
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
