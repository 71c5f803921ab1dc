package app.ticketing2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;
import app.ticketing.order.UpdateStatusOrderResult;

/* Passes the received value on to the wrapped callback; kind selects how it is handled. */
public final class ResultForwarder implements Function1 {
    public final int kind;
    public final Function1 callback;

    public ResultForwarder(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects an UpdateStatusOrderResult and kind 1 a Result with a log line; any
        // other kind also expects a Result, so a mismatched kind fails with ClassCastException.
        int kindValue = kind;
        Unit unit = Unit.INSTANCE;
        Function1 action = this.callback;
        switch (kindValue) {
            case 0:
                UpdateStatusOrderResult updateStatusOrderResult = (UpdateStatusOrderResult) value;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer = TicketingSdk.companion;
                action.invoke(updateStatusOrderResult);
                // Always returns the unit value, whatever the wrapped callback returned.
                return unit;
            case 1:
                Result result = (Result) value;
                Logger.log("Completion handler received");
                action.invoke(result);
                return unit;
            default:
                Result result2 = (Result) value;
                action.invoke(result2);
                return unit;
        }
    }
}
