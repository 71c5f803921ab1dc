/*
 * Renders the levels of the password-reset screen, with switchId selecting the level. Case 0
 * applies the app theme around a level-1 lambda. Level 1 fills the screen with a surface in the
 * theme's background colour and holds level 2. Level 2 builds a scaffold from a level-3 lambda and
 * a ContentLambda. Level 3 calls the activity's Content with an empty string. Level 4 draws an
 * icon button that navigates through ActivityNavigator. Each level creates its child with the
 * byte-marked constructor, while the public two-argument constructor always leads to the default
 * branch, which calls Content without a skip check.
 */
package account2;

import app.callbacks.ActivityNavigator;

import app.callbacks.ContentLambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.Modifier;


import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import material.BackgroundSurface;
import material.ScaffoldComponent;
import material.ThemeColors;

import app.ui.theme.AppTheme;

public final class PasswordResetContentLambda implements Function2 {
    /**
     * Values 0 to 4 select a level, and any other value selects the default branch, including the
     * 5 set by the two-argument constructor.
     */
    public final int switchId;
    public final PasswordResetComponentActivity activity;

    // Always selects the default branch; the given index is ignored
    public PasswordResetContentLambda(PasswordResetComponentActivity passwordResetComponentActivity, int n) {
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
                // Only a low-two-bit value of 2 allows skipping; for example, changed = 2 may
                // skip, while changed = 0 or 1 renders.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    Composer.Companion localKey = Composer.Companion;
                    // rememberComposableLambda keeps the child lambda across recompositions, and
                    // its int key tells it apart from the other remembered lambdas in this class.
                    AppTheme.ThemedContent(
                            false,
                            false,
                            ComposableLambdaKt.rememberComposableLambda(2110229725, true, new PasswordResetContentLambda(this.activity, 1, (byte) 0), composerImpl, 54),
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
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(shouldRender2, forceFlag2)) {
                    Composer.Companion localKey2 = Composer.Companion;
                    // The background colour comes from the colour scheme read out of the
                    // composition, and the fill fraction of 1.0 makes the surface take the full
                    // available size.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composerImpl2.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(1997399928, true, new PasswordResetContentLambda(this.activity, 2, (byte) 0), composerImpl2, 54), composerImpl2, 12582918, 122);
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
                Composer composerImpl3 = (Composer) composer3;
                if (composerImpl3.shouldExecute(shouldRender3, forceFlag3)) {
                    Composer.Companion localKey3 = Composer.Companion;
                    // The scaffold receives the level-3 lambda as its second argument and a
                    // ContentLambda built from the same activity as its content.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-463218380, true, new PasswordResetContentLambda(this.activity, 3, (byte) 0), composerImpl3, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(249584201, true, new ContentLambda(this.activity, 11), composerImpl3, 54), composerImpl3, 805306416, 0, 0x1FD);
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
                Composer composerImpl4 = (Composer) composer4;
                if (composerImpl4.shouldExecute(shouldRender4, forceFlag4)) {
                    Composer.Companion localKey4 = Composer.Companion;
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
                Composer composerImpl5 = (Composer) composer5;
                if (composerImpl5.shouldExecute(shouldRender5, forceFlag5)) {
                    Composer.Companion localKey5 = Composer.Companion;
                    // A new navigator is created only when the activity instance has changed or
                    // nothing has been remembered yet. On the first composition rememberedValue
                    // returns the empty marker, so one is built and stored; later passes with the
                    // same activity reuse that click handler.
                    boolean activityChanged = composerImpl5.changed(this.activity);
                    Object remembered = composerImpl5.rememberedValue();
                    if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActivityNavigator(this.activity, 16);
                        composerImpl5.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    PasswordResetPalette.INSTANCE.getClass();
                    // The button draws the palette's defaultStyle lambda as its content.
                    IconButtonKt.IconButton(onClick, null, false, null, null, null, (Function2) PasswordResetPalette.defaultStyle, composerImpl5, 1572864, 62);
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
                // Unlike the numbered cases, this branch never checks shouldExecute. It passes
                // flags derived from 7 rather than the caller's mask, and the caller's mask is
                // read only so that a null value throws.
                this.activity.Content("", composer6, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The nested levels use this constructor. The byte marker only separates its signature from
     * the public constructor, which ignores its index.
     */
    public PasswordResetContentLambda(PasswordResetComponentActivity passwordResetComponentActivity, int n, byte marker) {
        this.switchId = n;
        this.activity = passwordResetComponentActivity;
    }
}
