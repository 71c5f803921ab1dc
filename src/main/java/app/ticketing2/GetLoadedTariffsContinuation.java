/*
 * Keeps the suspended state of TicketSdkClient.getLoadedTariffs, which is only the last result and
 * a label. Resuming stores the result, sets the label's top bit and calls getLoadedTariffs again
 * with this object.
 */
package app.ticketing2;

public final class GetLoadedTariffsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TicketSdkClient service;

    public GetLoadedTariffsContinuation(TicketSdkClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.getLoadedTariffs(this);
    }
}
