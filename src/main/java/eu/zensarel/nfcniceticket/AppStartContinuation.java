/*
 * Coroutine continuation for the companion's checkServiceInstalled. On resume it keeps the result,
 * sets the sign bit of label while leaving its lower bits intact, and then calls
 * checkServiceInstalled again with itself.
 */
package eu.zensarel.nfcniceticket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppStartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NfcNiceTicketApplication.Companion companion;

    public AppStartContinuation(NfcNiceTicketApplication.Companion companion, ContinuationImpl continuation) {
        super(continuation);
        this.companion = companion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.companion.checkServiceInstalled(this);
    }
}
