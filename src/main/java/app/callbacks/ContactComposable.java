/*
 * Each instance is one level of the contact screen's composable tree, chosen by kind, and each
 * level builds the next one as a new ContactComposable over the same activity. Each level reads
 * the changed mask and skips its body when the composer allows it. Otherwise it draws its part:
 * the app theme, a full-size background surface, a scaffold, a screen rendered from a string
 * resource, or an icon button. Nested lambdas are wrapped by rememberComposableLambda under fixed
 * keys, so the same instance is kept across recompositions, and every call returns Unit.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import material.BackgroundSurface;
import material.ScaffoldComponent;
import material.ThemeColors;

import app.ui.theme.AppTheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import eu.zensarel.nfcniceticket.ui.support.ContactComponentActivity;

import contact.ContactCallback;

/**
 * Builds the contact screen as nested composables: kind 0 wraps kind 1, 1 wraps 2, 2 wraps 3 and
 * the contact content (ContentLambda kind 0), and the default kind draws the button.
 */
public final class ContactComposable implements Function2 {

    public final int kind;
    public final ContactComponentActivity activity;

    public ContactComposable(ContactComponentActivity contactComponentActivity, int kind) {
        this.kind = kind;
        this.activity = contactComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // active starts true and is cleared only when the low two bits of changed equal 2; for
        // example, changed 2 or 6 clears it, while 0, 1 or 3 keep it.
        boolean active = true;
        Unit unit = Unit.INSTANCE;
        ContactComponentActivity contactComponentActivity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if ((changed & 3) == 2) {
                    active = false;
                }
                Composer composerImpl = (Composer) composer;
                // When shouldExecute returns false, the else branch must call skipToGroupEnd so
                // the composer moves past this group's stored content.
                if (composerImpl.shouldExecute(active, changed & 1)) {
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(1623449626, true, new ContactComposable(contactComponentActivity, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;

            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if ((changed2 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(active, changed2 & 1)) {
                    // The background colour is read from the ColorScheme current at this point in
                    // the tree through LocalColorScheme, and the surface fills the whole available
                    // size.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composerImpl2.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(523910005, true, new ContactComposable(contactComponentActivity, 2), composerImpl2, 54), composerImpl2, 12582918, 122);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;

            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                if ((changed3 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl3 = (Composer) composer3;
                if (composerImpl3.shouldExecute(active, changed3 & 1)) {
                    // Kind 3 goes into the scaffold's second argument and ContentLambda into its
                    // last lambda slot; both capture the same activity.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1076519985, true, new ContactComposable(contactComponentActivity, 3), composerImpl3, 54), null, null, null, 0, 0L, 0L, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-4231034, true, new ContentLambda(contactComponentActivity, 0), composerImpl3, 54), composerImpl3, 805306416, 0, 509);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;

            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                if ((changed4 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl4 = (Composer) composer4;
                if (composerImpl4.shouldExecute(active, changed4 & 1)) {
                    // The text is loaded from the activity's resources on each composition that
                    // runs this branch, and it is handed to RenderScreen with a changed mask of 0.
                    String string = contactComponentActivity.getResources().getString(2132017398);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    contactComponentActivity.RenderScreen(string, composerImpl4, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;

            default:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                if ((changed5 & 3) == 2) {
                    active = false;
                }
                composerImpl = (Composer) composer5;
                if (composerImpl.shouldExecute(active, changed5 & 1)) {
                    // The ContactCallback is rebuilt only when the activity instance differs from
                    // the one recorded in the previous composition or when nothing has been
                    // remembered yet (Empty). Otherwise the stored callback is reused, so
                    // IconButton gets the same onClick object across recompositions.
                    boolean activityChanged = composerImpl.changedInstance(contactComponentActivity);
                    Object remembered = composerImpl.rememberedValue();
                    if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ContactCallback(contactComponentActivity, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // Reading INSTANCE makes sure ConfigHolderOne's static block has run, which
                    // builds config, the content lambda passed to IconButton below.
                    ConfigHolderOne.INSTANCE.getClass();
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, null, (Function2) ConfigHolderOne.config, composerImpl, 1572864, 62);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
        }
    }
}
