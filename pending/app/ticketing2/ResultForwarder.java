package app.ticketing2;

import Rd.F_2;

import logging.Logger;
import app.ticketing.order.UpdateStatusOrderResult;

/* Passes the received value on to the wrapped callback; kind selects how it is handled. */
public final class ResultForwarder implements ge.k_2 {
    public final int kind;
    public final ge.k_2 callback;

    public ResultForwarder(int kind, ge.k_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects an UpdateStatusOrderResult and kind 1 an Rd.o_2 with a log line; any
        // other kind also expects Rd.o_2, so a mismatched kind fails with ClassCastException.
        int kindValue = kind;
        F_2 unit = F_2.a;
        ge.k_2 action = this.callback;
        switch (kindValue) {
            case 0:
                UpdateStatusOrderResult updateStatusOrderResult = (UpdateStatusOrderResult) value;
                TicketingSdk.TicketingSdkInitializer ticketingSdkInitializer = TicketingSdk.companion;
                action.invoke(updateStatusOrderResult);
                // Always returns the unit value, whatever the wrapped callback returned.
                return unit;
            case 1:
                Rd.o_2 result = (Rd.o_2) value;
                Logger.log("Completion handler received");
                action.invoke(result);
                return unit;
            default:
                Rd.o_2 result2 = (Rd.o_2) value;
                action.invoke(result2);
                return unit;
        }
    }
}
