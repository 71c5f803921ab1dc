/*
 * Kotlin callback that handles a DialogChoice picked on an error page activity: ordinal 0 calls
 * onBackPressed, ordinal 1 finishes the activity, and any other ordinal throws
 * NoWhenBranchMatchedException. The branch for choiceId 0 and the branch for every other id do the
 * same thing. The argument must be a DialogChoice, and Unit is returned to the Kotlin caller.
 */
package nb;

import eu.zensarel.nfcniceticket.ui.rce.error.RCEErrorPageActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.DialogChoice;

public final class ErrorChoiceHandler implements Function1 {
    public final RCEErrorPageActivity errorActivity;
    public final int choiceId;

    public ErrorChoiceHandler(final RCEErrorPageActivity rceErrorPageActivity, final int choiceId) {
        this.errorActivity = rceErrorPageActivity;
        this.choiceId = choiceId;
    }

    @Override
    public final Object invoke(final Object o) {
        final int choiceId = this.choiceId;
        final Unit unit = Unit.INSTANCE;
        final RCEErrorPageActivity rceErrorPageActivity;
        final DialogChoice dialogChoice;
        switch (choiceId) {
            case 0: {
                rceErrorPageActivity = this.errorActivity;
                dialogChoice = (DialogChoice)o;
                // Dispatch is by ordinal, so reordering DialogChoice's constants swaps which
                // choice finishes and which goes back.
                switch (dialogChoice.ordinal()) {
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                    case 1: {
                        // finish closes the page directly, while the other choice goes through the
                        // activity's own back handling.
                        rceErrorPageActivity.finish();
                        break;
                    }
                    case 0: {
                        rceErrorPageActivity.onBackPressed();
                        break;
                    }
                }
                return unit;
            }
            default: {
                rceErrorPageActivity = this.errorActivity;
                dialogChoice = (DialogChoice)o;
                switch (dialogChoice.ordinal()) {
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                    case 1: {
                        rceErrorPageActivity.finish();
                        break;
                    }
                    case 0: {
                        rceErrorPageActivity.onBackPressed();
                        break;
                    }
                }
                return unit;
            }
        }
    }
}
