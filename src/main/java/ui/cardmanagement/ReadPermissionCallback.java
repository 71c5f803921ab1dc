/*
 * Receives the Boolean outcome of NfcChecker.checkNfcEnabled as started from ViewActionListener.
 * On true it starts RCEActivity with RceLoadAction.READ from the host fragment's activity, on
 * false it does nothing, and in either case it returns Unit. caseId selects a switch branch, but
 * both branches run the same steps.
 */
package ui.cardmanagement;

import kotlin.Unit;

import app.ticketing.result.RceLoadAction;

import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function1;

public final class ReadPermissionCallback implements Function1 {
    public final int caseId;
    public final CardManagementFragment host;

    public ReadPermissionCallback(CardManagementFragment cardManagementFragment, int i) {
        this.caseId = i;
        this.host = cardManagementFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // A null or non-Boolean argument fails at this unboxing, outside the try, so that
                // exception reaches the caller. Only failures of requireActivity or of the start
                // are caught and passed to toTreat; requireActivity throws when the fragment is
                // detached.
                if (((Boolean) obj).booleanValue()) {
                    try {
                        RCEActivity.Companion.start(this.host.requireActivity(), RceLoadAction.READ);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    try {
                        RCEActivity.Companion.start(this.host.requireActivity(), RceLoadAction.READ);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
