/*
 * Keeps the suspended state of TicketSdkClient.selectTariff: a count, key and value, the last
 * result and a label. Resuming stores the result, sets the label's top bit and calls selectTariff
 * again with null, 0, null and this object.
 */
package app.ticketing2;

public final class SelectTariffContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int count;
    public String key;
    public Object result;
    public int label;
    public final TicketSdkClient service;
    public String value;

    public SelectTariffContinuation(TicketSdkClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.selectTariff(null, 0, null, this);
    }
}
