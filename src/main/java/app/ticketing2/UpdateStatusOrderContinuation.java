/*
 * Keeps the suspended state of TicketSdkClient.updateStatusOrder: transaction, authorization and
 * coupon strings, a key, an InfoElement array, the count, kind and index ints, and the last
 * result. Resuming stores the result, sets the label's top bit and calls updateStatusOrder again
 * with zeros, nulls and this object.
 */
package app.ticketing2;

import eu.zensarel.sdkticketing.types.global.InfoElement;

public final class UpdateStatusOrderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String authorizationNumber;
    public String couponValue;
    public int count;
    public String key;
    public int kind;
    public Object result;
    public int label;
    public final TicketSdkClient service;
    public String transactionId;
    public int index;
    public InfoElement[] items;

    public UpdateStatusOrderContinuation(TicketSdkClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.updateStatusOrder(0, 0, 0, null, null, null, null, null, this);
    }
}
