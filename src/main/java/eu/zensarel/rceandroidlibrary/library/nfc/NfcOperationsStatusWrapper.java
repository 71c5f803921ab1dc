/*
 * Decorates another NfcOperationsStatus and forwards each callback to it unchanged. Any exception
 * the delegate throws is passed to toTreat instead of reaching the caller.
 */
package eu.zensarel.rceandroidlibrary.library.nfc;

import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;
import apdu.ApduResponse;
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcOperationsStatus;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * [library] Wrapper that forwards to an NfcOperationsStatus and treats the exceptions it throws.
 */
public final class NfcOperationsStatusWrapper implements NfcOperationsStatus {

    /**
     * The delegate is not null-checked; with null, each call throws a NullPointerException, which
     * the catch blocks pass to toTreat.
     */
    final NfcOperationsStatus nfcOperationsStatus;

    public NfcOperationsStatusWrapper(NfcOperationsStatus nfcOperationsStatus) {
        this.nfcOperationsStatus = nfcOperationsStatus;
    }

    @Override
    public void onCommandsSent(ArrayList<ApduResponse> responses) {
        // The null check sits outside the try, so a null list still throws to the caller.
        Intrinsics.checkNotNullParameter(responses, "responses");
        try {
            nfcOperationsStatus.onCommandsSent(responses);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public void onOperationFailed() {
        try {
            nfcOperationsStatus.onOperationFailed();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
