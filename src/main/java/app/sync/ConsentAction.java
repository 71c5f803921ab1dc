/*
 * Click handlers for the consent menu rows. Kind 0 moves the view model to step 1, sets the title
 * to menu_tos and starts FetchStateCoroutine on the IO dispatcher. Any other kind moves to step 1
 * and sets the title to menu_rgpd. ConsentScreen remembers one instance of each kind per view
 * model.
 */
package app.sync;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function0;

public final class ConsentAction implements Function0 {
    public final int kind;
    public final ConsentViewModel viewModel;

    public ConsentAction(ConsentViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConsentViewModel consentViewModel = this.viewModel;
                try {
                    if (consentViewModel != null) {
                        consentViewModel.setStep(1);
                    }
                    if (consentViewModel != null) {
                        consentViewModel.setTitleRes(R.string.menu_tos);
                    }
                    if (consentViewModel != null) {
                        try {
                            // This inner catch covers only a failing launch, so the step and title
                            // requests already made stand even if the fetch cannot start. launch
                            // returns at once, so the fetch runs after invoke has returned.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(consentViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchStateCoroutine(consentViewModel, null));
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            default:
                ConsentViewModel consentViewModel2 = this.viewModel;
                try {
                    if (consentViewModel2 != null) {
                        consentViewModel2.setStep(1);
                    }
                    if (consentViewModel2 != null) {
                        consentViewModel2.setTitleRes(R.string.menu_rgpd);
                    }
                } catch (Exception e2) {
                    ExceptionExtensionKt.toTreat(e2);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
