package account2;

import actions.ActivityAction;

import app.callbacks.ContentLambda;

import composeruntime.ComposeFlags;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;

import composeutil.CursorUtil;

import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity;

import functions.Function2;
import functions.NullaryFunction;

import kotlincore.Unit;

import material.MaterialColors;
import material.MaterialLocals;
import material.Scaffolds;
import material.Surfaces;

import app.ui.theme.AppTheme;

/**
 * One class serves several nested composables, picked by switchId: 0 is theme, 1 is surface, 2 is
 * scaffold, 3 is content, 4 is the icon button.
 */
public final class PasswordResetContentLambda implements Function2 {
    public final int switchId;
    public final PasswordResetComponentActivity activity;

    // Always selects the default branch; the given index is ignored
    public PasswordResetContentLambda(PasswordResetComponentActivity passwordResetComponentActivity, int n) {
        // Every instance made through this constructor takes the default branch, which recomposes
        // the content with forced flags.
        this.switchId = 5;
        this.activity = passwordResetComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.switchId){
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int stable = PasswordResetComponentActivity.stableFlags;
                // Bits 0 and 1 of the changed flags equal to 2 mean no inputs changed, so the body
                // may be skipped if the composer allows it.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    ComposeLocalKey localKey = ComposeLocals.compositionKey;
                    AppTheme.ThemedContent(
                            false,
                            false,
                            CursorUtil.rememberLambda(2110229725, new PasswordResetContentLambda(this.activity, 1, (byte) 0), composerImpl),
                            composerImpl,
                            0x180);
                }
                else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                int stable2 = PasswordResetComponentActivity.stableFlags;
                boolean shouldRender2 = (changed2 & 3) != 2;
                int forceFlag2 = changed2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(forceFlag2, shouldRender2)) {
                    ComposeLocalKey localKey2 = ComposeLocals.compositionKey;
                    // The trailing integers are change and default masks tied to the argument
                    // order; they must change whenever arguments are added or reordered.
                    Surfaces.surface(androidx.compose.foundation.layout.c_2.c, null, ((MaterialColors) composerImpl2.consume(MaterialLocals.colors)).surfaceColor, 0L, 0.0f, 0.0f, CursorUtil.rememberLambda(1997399928, new PasswordResetContentLambda(this.activity, 2, (byte) 0), composerImpl2), composerImpl2, 12582918, 122);
                }
                else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                int stable3 = PasswordResetComponentActivity.stableFlags;
                boolean shouldRender3 = (changed3 & 3) != 2;
                int forceFlag3 = changed3 & 1;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(forceFlag3, shouldRender3)) {
                    ComposeLocalKey localKey3 = ComposeLocals.compositionKey;
                    // The first lambda fills the top bar with case 3; the second fills the
                    // scaffold body.
                    Scaffolds.scaffold(null, CursorUtil.rememberLambda(-463218380, new PasswordResetContentLambda(this.activity, 3, (byte) 0), composerImpl3), null, null, null, 0, 0L, 0L, null, CursorUtil.rememberLambda(249584201, new ContentLambda(this.activity, 11), composerImpl3), composerImpl3, 805306416, 0x1FD);
                }
                else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                int stable4 = PasswordResetComponentActivity.stableFlags;
                boolean shouldRender4 = (changed4 & 3) != 2;
                int forceFlag4 = changed4 & 1;
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.shouldExecute(forceFlag4, shouldRender4)) {
                    ComposeLocalKey localKey4 = ComposeLocals.compositionKey;
                    this.activity.Content("", composerImpl4, 6);
                }
                else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                int stable5 = PasswordResetComponentActivity.stableFlags;
                boolean shouldRender5 = (changed5 & 3) != 2;
                int forceFlag5 = changed5 & 1;
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                if (composerImpl5.shouldExecute(forceFlag5, shouldRender5)) {
                    ComposeLocalKey localKey5 = ComposeLocals.compositionKey;
                    boolean activityChanged = composerImpl5.changed(this.activity);
                    Object remembered = composerImpl5.rememberedValue();
                    // The click action is rebuilt only when the activity changes or nothing is
                    // stored yet, so recompositions reuse one instance.
                    if (activityChanged || remembered == ComposerConstants.EMPTY) {
                        remembered = new ActivityAction(this.activity, 16);
                        composerImpl5.updateRememberedValue(remembered);
                    }
                    NullaryFunction onClick = (NullaryFunction) remembered;
                    PasswordResetPalette.INSTANCE.getClass();
                    CursorUtil.iconButton(onClick, null, false, null, PasswordResetPalette.defaultStyle, composerImpl5, 196608, 30);
                }
                else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int stable6 = PasswordResetComponentActivity.stableFlags;
                // updateChangedFlags(7) forces a full recomposition of the content, whatever flags
                // the caller passed.
                this.activity.Content("", composer6, ComposeFlags.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
        }
    }

    public PasswordResetContentLambda(PasswordResetComponentActivity passwordResetComponentActivity, int n, byte marker) {
        this.switchId = n;
        this.activity = passwordResetComponentActivity;
    }
}
