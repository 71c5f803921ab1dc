/*
 * The pager calls invoke once per visible page, with the page index as the second argument. Each
 * page is drawn inside its own replace group, and every page shares one view model. Only the terms
 * page also uses the launcher.
 */
package createaccount;

import app.ui.theme.ThemeBuilders;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import account.flow.CgvScreen;
import account.flow.DateStepScreen;
import account.flow.FirstStepScreen;
import account.flow.RegistrationViewModel;

import app.callbacks.CallbackBridges;

import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The account creation pager's pages: 0 and 1 the two form steps, 2 the terms of sale, 3 the wait
 * while the account is created (no title and no back arrow there, as the top bar shows).
 */
public final class CreateAccountLambda implements Function4 {
    /**
     * Shared by all pages, so input on one step stays when the user pages back.
     */
    public final RegistrationViewModel viewModel;
    public final ActivityResultLauncher launcher;
    /**
     * Stored with the other fields. invoke does not read it.
     */
    public final int kind;

    public CreateAccountLambda(CreateAccountComponentActivity activity, int kind) {
        // Takes the activity's view model and launcher once, at construction.
        this(activity.getViewModel(), activity.getLauncher(), kind);
    }

    /** The pages of a screen's view model, the terms page opening the terms screen with its launcher (the older screen's pager too). */
    public CreateAccountLambda(RegistrationViewModel viewModel, ActivityResultLauncher launcher, int kind) {
        this.viewModel = viewModel;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object pageObject, Object composerObject, Object changedObject) {
        // A null scope passes this cast, as CreateAccountPagerAdapter relies on.
        PagerScope pagerScope = (PagerScope) scope;
        // Must be an Integer. A null page would throw on unboxing.
        int page = (Integer) pageObject;
        Composer composer = (Composer) composerObject;
        // Each page opens its own group, so the composer tells the pages apart.
        composer.startReplaceGroup(page);
        switch (page) {
            case 0:
                FirstStepScreen.FirstStepContent(viewModel, composer, 0);
                break;
            case 1:
                DateStepScreen.DateStepContent(viewModel, composer, 0);
                break;
            case 2:
                CgvScreen.CgvScreenContent(viewModel, launcher, composer, 0);
                break;
            default:
                // Every index above 2 shows the progress indicator, sized 55 and drawn in a fixed
                // colour.
                CallbackBridges.progress(ThemeBuilders.size(Modifier.Companion, 55), ColorKt.Color(4283862205L), composer, 0);
                break;
        }
        // Must match the startReplaceGroup above on every path, or the composer's group structure
        // breaks.
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
