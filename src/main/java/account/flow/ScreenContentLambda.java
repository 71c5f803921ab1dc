/*
 * Draws the first step, or for any other caseIndex the date step, for the captured view model with
 * the given composer.
 */
package account.flow;

import androidx.compose.runtime.Composer;
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final RegistrationViewModel screenState;

    /**
     * Only the third argument picks the case; n is not stored.
     */
    public ScreenContentLambda(RegistrationViewModel registrationViewModel, int n, int caseIndex) {
        this.caseIndex = caseIndex;
        this.screenState = registrationViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int index = this.caseIndex;
        Composer composer = (Composer) object;
        switch (index) {
            case 0: {
                // The changed flags come from 1, the low force bit, so the step content is asked
                // to run rather than skip.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FirstStepScreen.FirstStepContent(this.screenState, composer, changed);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DateStepScreen.DateStepContent(this.screenState, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
