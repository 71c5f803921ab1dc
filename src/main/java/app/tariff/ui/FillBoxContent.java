/*
 * Wraps a text and a boolean as a Compose content lambda whose behavior is picked by kind. Kinds 0
 * and 1 delegate to TariffScreens.showUppercaseTitle and showSectionHeader, passing the flag
 * along. Kinds 2 and above draw the text themselves, full width in the theme's error color, and
 * only when the flag is set. Those drawing kinds read the changed flags from the second argument
 * to decide whether the body may be skipped.
 */
package app.tariff.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import material.StyledText;
import material.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FillBoxContent implements Function2 {
    public final int kind;
    public final boolean $fillVisible;
    public final String text;

    /**
     * The two constructors differ only in parameter order and in the second one's extra int, which
     * is ignored; kind comes from i here and from i1 there.
     */
    public FillBoxContent(String str, int i, boolean z) {
        this.kind = i;
        this.$fillVisible = z;
        this.text = str;
    }

    public FillBoxContent(String str, int i, int i1, boolean z) {
        this.kind = i1;
        this.text = str;
        this.$fillVisible = z;
    }

    private final Object filledText(Composer composer, int i) {
        // Changed flags of 2 leave low bits equal to 2, so shouldExecute is false and the composer
        // may skip; flags 0 or 1 force the body to run.
        boolean shouldExecute = (i & 3) != 2;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldExecute, i & 1)) {
            if (this.$fillVisible) {
                // A replace group is opened on both branches so that endReplaceGroup below always
                // has a matching start, whichever way the flag goes.
                composerImpl.startReplaceGroup(456468541);
                Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                long color = ThemeColors.error((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme()));
                StyledText.render(this.text, fillWidth, color, 0L, null, null, 0L, 0, 0L, 0, false, 0, 0, null, 131064, composerImpl, 48, 0);
            } else {
                // The empty branch uses its own group key, so turning the flag on or off replaces
                // the group's contents rather than reusing the text's slots.
                composerImpl.startReplaceGroup(452465077);
            }
            composerImpl.endReplaceGroup();
        } else {
            // Nothing is emitted on this path; the composer keeps the group's earlier contents.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Identical to filledText except for the group keys, which keep the two bodies' slot groups
     * distinct.
     */
    private final Object filledTextVariant(Composer composer, int i) {
        boolean shouldExecute = (i & 3) != 2;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldExecute, i & 1)) {
            if (this.$fillVisible) {
                composerImpl.startReplaceGroup(1040859423);
                Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                long color = ThemeColors.error((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme()));
                StyledText.render(this.text, fillWidth, color, 0L, null, null, 0L, 0, 0L, 0, false, 0, 0, null, 131064, composerImpl, 48, 0);
            } else {
                composerImpl.startReplaceGroup(1033002039);
            }
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 ignore the second argument and pass fixed flags through
        // updateChangedFlags; only kinds 2 and above read it.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                TariffScreens.showUppercaseTitle(this.text, this.$fillVisible, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                TariffScreens.showSectionHeader(this.text, this.$fillVisible, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                return filledText((Composer) obj, (Integer) obj2);
            default:
                return filledTextVariant((Composer) obj, (Integer) obj2);
        }
    }
}
