/*
 * Clear action for the identifier field. The flag is reset along with the text so no stale error
 * stays; checkIdentifier would also leave an empty field unflagged.
 */
package account.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The identifier field's icon (PaymentCardLambda kind 0): a tap clears the identifier and its error. */
public final class FieldIconAction implements Function0 {
    public final AccountFormViewModel viewModel;
    public final int kind;

    public FieldIconAction(AccountFormViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.viewModel.identifier.setValue("");
        this.viewModel.identifierError.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
