/*
 * Turns one callback into a Function1 that takes a single result, hands it on unchanged and always
 * returns Unit.
 */
package app.ticketing2;

import kotlin.Unit;

import logging.Logger;
import app.ticketing.order.UpdateStatusOrderResult;

/* Passes the received value on to the wrapped callback; kind selects how it is handled. */
public final class ResultForwarder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ResultForwarder(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        int kindValue = kind;
        Unit unit = Unit.INSTANCE;
        kotlin.jvm.functions.Function1 action = this.callback;
        // Kind 0 expects an UpdateStatusOrderResult, which is the form submitPurchase uses. Kind 1
        // logs before forwarding, and every other kind forwards a kotlin.Result. A value of
        // another type throws ClassCastException at the cast.
        switch (kindValue) {
            case 0:
                UpdateStatusOrderResult updateStatusOrderResult = (UpdateStatusOrderResult) value;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer = TicketingSdk.companion;
                action.invoke(updateStatusOrderResult);
                return unit;
            case 1:
                kotlin.Result result = (kotlin.Result) value;
                Logger.log("Completion handler received");
                action.invoke(result);
                return unit;
            default:
                kotlin.Result result2 = (kotlin.Result) value;
                action.invoke(result2);
                return unit;
        }
    }
}
