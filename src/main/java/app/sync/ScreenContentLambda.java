/*
 * A single Function3 class serves as three Compose scaffold bodies, picked by kind. It is called
 * with the padding, the Composer and the changed bit flags, and returns Unit. It follows the
 * Compose calling convention by hand: it works out whether the padding changed, lets the composer
 * skip the body when nothing did, and keeps its callbacks in remembered slots so recompositions
 * reuse them until the activity instance changes. state's value is read on each execution, so a
 * new value recomposes the body with it.
 */
package app.sync;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.payment4.PaymentStatus;
import app.payment4.PaymentUtils;
import app.payment4.ProceedFinishLambda;
import app.payment5.ProceedActionLambda;
import app.timing.ScreenCallbackDispatcher;

import common.ProceedScreens;

import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A screen's scaffold content (inner padding, composer, changed flags), chosen by kind; kind 0 is
 * the about screen's menu (ConsentScreen, with the view model's step, detail and title); kind 4 is
 * the HCE payment screen for the collected payment status: a chosen method pays through the
 * activity's view model and the close button leaves as back does; kind 7 the card reload payment
 * screen, whose actions read the card again once paid or go back to the main screen.
 */
public final class ScreenContentLambda implements Function3 {
    public final int kind;
    public final Object activity;
    public final State state;

    public ScreenContentLambda(int kind, Object activity, State state) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues padding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Flag values 2 and 4 (mask 6) record whether padding is known to be the same or changed.
        // When neither is set, the composer compares padding with its last value and records 4 if
        // it differs, 2 if not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // (changed & 19) != 18 is false only when flag values 2 and 16 are set and 1 is clear;
        // shouldExecute may then skip the body, and the same test guards each branch below.
        if (kind == 7 && composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            ProceedBraleTroComponentActivity screen = (ProceedBraleTroComponentActivity) activity;
            boolean changedActivity = composer.changedInstance(screen);
            // Three remembered slots are read in sequence, and rememberedValue is positional, so
            // the number and order of these reads must stay the same on every recomposition.
            Object[] actions = new Object[3];
            for (int i = 0; i < 3; i++) {
                actions[i] = composer.rememberedValue();
                // A different activity instance or an empty slot rebuilds the callback, so no slot
                // keeps a callback bound to an earlier activity.
                if (changedActivity || actions[i] == Composer.Companion.getEmpty()) {
                    // Slot 0 is the one-argument callback (dispatcher code 27); slots 1 and 2 are
                    // ProceedActionLambda with codes 0 and 2 respectively.
                    actions[i] = i == 0 ? new ScreenCallbackDispatcher(screen, 27) : new ProceedActionLambda(screen, i == 1 ? 0 : 2);
                    composer.updateRememberedValue(actions[i]);
                }
            }
            // changed & 14 passes on only the padding's flag bits to the child composable.
            ProceedScreens.ProceedScreen(padding, (PaymentStatus) state.getValue(), (Function1) actions[0], screen.getViewModel(), (Function0) actions[1], (Function0) actions[2], composer, changed & 14);
        } else if (kind == 0 && composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            ConsentViewModel viewModel = ((AboutComponentActivity) activity).getViewModel();
            // collectAsState subscribes to step and detail inside this composition, so a new value
            // from either recomposes this body.
            ConsentScreenKt.ConsentScreen(padding, viewModel, (Integer) SnapshotStateKt.collectAsState(viewModel.step, null, composer, 0, 1).getValue(),
                    (ServiceContextInformation) SnapshotStateKt.collectAsState(viewModel.detail, null, composer, 0, 1).getValue(), (Integer) state.getValue(), composer, changed & 14);
        } else if (kind == 4 && composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            ProceedHCEPaymentComponentActivity screen = (ProceedHCEPaymentComponentActivity) activity;
            boolean changedActivity = composer.changedInstance(screen);
            // Two remembered slots, onChosen and then onClose, read in a fixed order for the same
            // positional reason as in kind 7.
            Object onChosen = composer.rememberedValue();
            if (changedActivity || onChosen == Composer.Companion.getEmpty()) {
                onChosen = new ScreenCallbackDispatcher(screen, 21);
                composer.updateRememberedValue(onChosen);
            }
            Object onClose = composer.rememberedValue();
            if (changedActivity || onClose == Composer.Companion.getEmpty()) {
                onClose = new ProceedFinishLambda(screen, 1);
                composer.updateRememberedValue(onClose);
            }
            PaymentUtils.ProceedHceScreen(padding, (PaymentStatus) state.getValue(), (Function1) onChosen, screen.getViewModel(), (Function0) onClose, composer, changed & 14);
        } else {
            // Unknown kinds and skippable calls emit nothing and keep the content already
            // composed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
