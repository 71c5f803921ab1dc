package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for getLoadedTariffs; the owner reads label and result from this object when called back with
 * null arguments.
 */
public final class CallAContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TariffRequests owner;

    public CallAContinuation(TariffRequests tariffRequests, ContinuationImpl completion) {
        super(completion);
        this.owner = tariffRequests;
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so getLoadedTariffs reuses this continuation
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLoadedTariffs(null, null, this);
    }
}
