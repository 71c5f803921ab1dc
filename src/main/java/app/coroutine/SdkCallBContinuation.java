package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import eu.zensarel.sdkticketing.SDKService;

import wallet.prefs.WalletPrefs;

/**
 * Resume state for fetchLoadedTariffs; request and sdkService hold values that must survive the
 * suspension point.
 */
public final class SdkCallBContinuation extends ContinuationImpl {
    public WalletPrefs request;
    public Object result;
    public SDKService sdkService;
    public int label;
    public final TariffRequests owner;

    public SdkCallBContinuation(TariffRequests tariffRequests, ContinuationImpl completion) {
        super(completion);
        this.owner = tariffRequests;
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so fetchLoadedTariffs picks up this
        // instance and its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLoadedTariffs(null, null, this);
    }
}
