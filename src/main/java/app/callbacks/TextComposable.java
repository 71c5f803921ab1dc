/*
 * Draws the single stored text, or nothing, in one of several styles chosen by kind, for a caller
 * that supplies a Composer and an Integer changed mask. Kinds 0 to 3, kind 9 and every kind
 * outside 0 to 9 draw it full width in the title font and colour. Kinds 4, 6 and 7 hand it to
 * TextFieldComponents.renderHeader. Kinds 5 and 8 draw it full width only when it is non-null,
 * kind 5 in a fixed colour and kind 8 in the theme's error colour. Every branch except kind 7 may
 * skip its body when the composer allows it, and each returns Unit.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;

import material.StyledText;

import app.ui.theme.TextStyles;

import account.flow.TextFieldComponents;

import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {

    public final int kind;
    public final String text;

    /**
     * variant is not stored: every object built through this constructor has kind 7.
     */
    public TextComposable(String str, int variant) {
        this.kind = 7;
        this.text = str;
    }

    /**
     * This constructor keeps the kind as given; marker's value is not stored.
     */
    public TextComposable(String str, int kind, byte marker) {
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean active = true;
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // changed is unboxed from obj2, so a null value throws NullPointerException here.
                int changed = (Integer) obj2;
                // active is false only when the low two bits of changed are 2 (for example,
                // changed 2 or 10). shouldExecute may then return false, and skipToGroupEnd keeps
                // the composer's group structure in step.
                if ((changed & 3) == 2) {
                    active = false;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(active, changed & 1)) {
                    // Font family and colour come from TextStyles.title; the other style arguments
                    // are passed as zero or null.
                    FontFamily textStyle = TextStyles.title.fontFamily;
                    long color = TextStyles.title.color;
                    Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    StyledText.render(str, fill, color, 0L, null, textStyle, 0L, 0, 0L, 0, false, 0, 0, null, 131000, composerImpl, 48, 0);
                } else {
                    // Skipping still requires skipToGroupEnd, as in every skippable branch below.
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
                    FontFamily textStyle2 = TextStyles.title.fontFamily;
                    long color2 = TextStyles.title.color;
                    Modifier fill2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    StyledText.render(str, fill2, color2, 0L, null, textStyle2, 0L, 0, 0L, 0, false, 0, 0, null, 131000, composerImpl2, 48, 0);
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
                    FontFamily textStyle3 = TextStyles.title.fontFamily;
                    long color3 = TextStyles.title.color;
                    Modifier fill3 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    StyledText.render(str, fill3, color3, 0L, null, textStyle3, 0L, 0, 0L, 0, false, 0, 0, null, 131000, composerImpl3, 48, 0);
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
                    FontFamily textStyle4 = TextStyles.title.fontFamily;
                    long color4 = TextStyles.title.color;
                    Modifier fill4 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    StyledText.render(str, fill4, color4, 0L, null, textStyle4, 0L, 0, 0L, 0, false, 0, 0, null, 131000, composerImpl4, 48, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;

            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                if ((changed5 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl5 = (Composer) composer5;
                if (composerImpl5.shouldExecute(active, changed5 & 1)) {
                    // The text goes to renderHeader with a changed mask of 0.
                    TextFieldComponents.renderHeader(str, composerImpl5, 0);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;

            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = (Integer) obj2;
                if ((changed6 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl6 = (Composer) composer6;
                if (composerImpl6.shouldExecute(active, changed6 & 1)) {
                    // A null text draws nothing, but a replace group is still started and ended.
                    // Each branch uses a different key, so switching between text and no text
                    // replaces that slot instead of reusing it.
                    if (str != null) {
                        composerImpl6.startReplaceGroup(1901157149);
                        // Unlike the title branches, no font family is passed, and the colour is
                        // the fixed ARGB value built by ColorKt.Color.
                        StyledText.render(str, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ColorKt.Color(4291611852L), 0L, null, null, 0L, 0, 0L, 0, false, 0, 0, null, 131064, composerImpl6, 432, 0);
                    } else {
                        composerImpl6.startReplaceGroup(1897426919);
                    }
                    // endReplaceGroup runs on both branches and pairs with whichever
                    // startReplaceGroup was called; leaving it out would unbalance the composer's
                    // groups.
                    composerImpl6.endReplaceGroup();
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unit;

            case 6:
                Composer composer7 = (Composer) obj;
                int changed7 = (Integer) obj2;
                if ((changed7 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl7 = (Composer) composer7;
                if (composerImpl7.shouldExecute(active, changed7 & 1)) {
                    // Same call as kind 4; the two kinds differ only in number.
                    TextFieldComponents.renderHeader(str, composerImpl7, 0);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unit;

            case 7:
                // Kind 7 has no skip check: it always draws the header and passes updateChangedFlags(1).
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer is only cast and null-checked by getClass; its value never reaches
                // renderHeader.
                TextFieldComponents.renderHeader(str, composer8, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;

            case 8:
                Composer composer9 = (Composer) obj;
                int changed9 = (Integer) obj2;
                if ((changed9 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl9 = (Composer) composer9;
                if (composerImpl9.shouldExecute(active, changed9 & 1)) {
                    if (str != null) {
                        // Reading LocalColorScheme here ties the colour to the theme in effect
                        // where this lambda runs.
                        composerImpl9.startReplaceGroup(-529970849);
                        // Unlike kind 5, the colour is the current theme's error colour.
                        StyledText.render(str, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), CallbackBridges.errorColor((ColorScheme) composerImpl9.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, 0L, 0, 0L, 0, false, 0, 0, null, 131064, composerImpl9, 48, 0);
                    } else {
                        // As in kind 5, a null text leaves an empty group under its own key.
                        composerImpl9.startReplaceGroup(-534497221);
                    }
                    composerImpl9.endReplaceGroup();
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unit;

            case 9:
                Composer composer10 = (Composer) obj;
                int changed10 = (Integer) obj2;
                if ((changed10 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl10 = (Composer) composer10;
                if (composerImpl10.shouldExecute(active, changed10 & 1)) {
                    FontFamily textStyle10 = TextStyles.title.fontFamily;
                    long color10 = TextStyles.title.color;
                    Modifier fill10 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    // Kind 9 draws exactly as kinds 0 to 3 do.
                    StyledText.render(str, fill10, color10, 0L, null, textStyle10, 0L, 0, 0L, 0, false, 0, 0, null, 131000, composerImpl10, 48, 0);
                } else {
                    composerImpl10.skipToGroupEnd();
                }
                return unit;

            // Reached by any kind outside 0 to 9, negative kinds included, and draws like kind 9.
            default:
                Composer composer11 = (Composer) obj;
                int changed11 = (Integer) obj2;
                if ((changed11 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl11 = (Composer) composer11;
                if (composerImpl11.shouldExecute(active, changed11 & 1)) {
                    FontFamily textStyle11 = TextStyles.title.fontFamily;
                    long color11 = TextStyles.title.color;
                    Modifier fill11 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    StyledText.render(str, fill11, color11, 0L, null, textStyle11, 0L, 0, 0L, 0, false, 0, 0, null, 131000, composerImpl11, 48, 0);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return unit;
        }
    }
}
