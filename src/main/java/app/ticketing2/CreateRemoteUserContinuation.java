/*
 * Keeps the suspended state of TicketSdkClient.createRemoteUser: two saved strings, the last
 * result and a label. Resuming stores the result, sets the label's top bit and calls
 * createRemoteUser again with nulls and this object.
 */
package app.ticketing2;

public final class CreateRemoteUserContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String value;
    public String key;
    public Object result;
    public int label;
    public final TicketSdkClient service;

    public CreateRemoteUserContinuation(TicketSdkClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.createRemoteUser(null, null, this);
    }
}
