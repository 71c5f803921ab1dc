/*
 * Receives a text value and writes it into one state flow of a password-reset view model.
 * switchId, fixed at construction, picks the target: 0 writes the email state and any other value
 * writes the info state. A null view model makes the call do nothing. An exception from setValue
 * goes to toTreat, and if toTreat itself throws, that second exception is also passed to toTreat.
 */
package account2;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class FieldUpdateCallback implements Function1 {
    public final int switchId;
    public final PasswordResetViewModel viewModel;

    public FieldUpdateCallback(PasswordResetViewModel passwordResetViewModel, int n) {
        this.switchId = n;
        this.viewModel = passwordResetViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here before any state changes, and a non-String argument fails at
        // the cast.
        Intrinsics.checkNotNullParameter((String)obj, "it");
        switch(this.switchId){
            case 0:
                PasswordResetViewModel passwordResetViewModel = this.viewModel;
                if (passwordResetViewModel != null) {
                    try {
                        passwordResetViewModel.emailState.setValue((String)obj);
                    }
                    catch (Exception e2) {
                        // The nested try keeps a failure inside the exception handler from
                        // escaping the callback, except when the second toTreat call also throws.
                        try {
                            ExceptionExtensionKt.toTreat(e2);
                        }
                        catch (Exception e3) {
                            ExceptionExtensionKt.toTreat(e3);
                        }
                    }
                }
                return Unit.INSTANCE;
            // Every index other than 0 lands here, so 1 and 7 both update infoState.
            default:
                PasswordResetViewModel passwordResetViewModel2 = this.viewModel;
                if (passwordResetViewModel2 != null) {
                    try {
                        passwordResetViewModel2.infoState.setValue((String)obj);
                    }
                    catch (Exception e4) {
                        try {
                            ExceptionExtensionKt.toTreat(e4);
                        }
                        catch (Exception e5) {
                            ExceptionExtensionKt.toTreat(e5);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
