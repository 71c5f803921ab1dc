/*
 * Keeps the suspended state of TicketSdkClient.loadTariff: a saved key string, the last result and
 * a label. Resuming stores the result, sets the label's top bit and calls loadTariff again with
 * null and this object.
 */
package app.ticketing2;

public final class LoadTariffContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final TicketSdkClient service;

    public LoadTariffContinuation(TicketSdkClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.loadTariff(null, this);
    }
}
