/*
 * When this ViewModel is cleared, it drops the application-wide walletState by setting it to null,
 * and it hands any exception to toTreat instead of letting it propagate.
 */
package nfc.connection;

import androidx.lifecycle.ViewModel;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class NfcApplicationCleaner extends ViewModel {
    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        try {
            NfcNiceTicketApplication.Companion.getClass();
            NfcNiceTicketApplication.walletState = null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
