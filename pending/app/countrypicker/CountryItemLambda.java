/*
 * Renders one of three cells of a country row, chosen by the kind value it was built with: 0 shows
 * the localized country name, 1 shows a flag image sized 30, and any other value shows the dial
 * code text. Each branch first checks the composer's skip state, then emits a single test-tagged
 * text or image node. The text branches read bodyLarge from the typography composition local.
 */
package app.countrypicker;

import kt.Unit;

import material.TextComponent;
import material.Typography;
import material.TypographyLocals;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;
import runtime.CompositionLocal;

import app.binding2.BindingAdapters;

import java.util.Locale;

import app.country.Country;

import modifier.ShapeDefaults;
import modifier.Modifier;

import functions.Function2;

import unit.Spacing;
import unit.SpacingDefaults;

import resources.StringResources;

import painter.PainterResources;

import androidx.compose.foundation.layout.SizeKt;

public final class CountryItemLambda implements Function2 {
    /**
     * Picks the branch in invoke; every value other than 0 and 1 falls into the dial-code branch.
     */
    public final int kind;
    public final Country country;

    public CountryItemLambda(Country country, int kind) {
        this.kind = kind;
        this.country = country;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Country country = this.country;
        ShapeDefaults shapeDefaults = ShapeDefaults.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the passed mask equal 2 and the composer is skipping,
                // the branch emits nothing and returns; a mask of 6 has low bits 2 and may skip,
                // while a mask of 3 never does.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposeLocalKey key = ComposeLocals.rootKey;
                Modifier testTag = CountryPickerKt.testTag(shapeDefaults, "countryName");
                // Lower-casing with Locale.ROOT keeps the resource lookup independent of the
                // device locale, so a code such as "IT" becomes "it" even under a Turkish default
                // locale. The flag branch passes the code as stored, without this step.
                String lowerCase = country.code.toLowerCase(Locale.ROOT);
                String countryName = StringResources.stringResource(BindingAdapters.countryNameResId(lowerCase), composer);
                CompositionLocal typographyLocal = TypographyLocals.LocalTypography;
                TextComponent.Text(countryName, testTag, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) ((ComposerImpl) composer).consume(typographyLocal)).bodyLarge, composer, 0, 0, 65532);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposeLocalKey key2 = ComposeLocals.rootKey;
                Spacing spacing = SpacingDefaults.standard;
                // The flag is sized to 30 before the test tag is added, and its painter comes from
                // flagResId applied to the unmodified country code.
                Modifier flagModifier = CountryPickerKt.testTag(SizeKt.size(shapeDefaults, 30), "countryFlag");
                BindingAdapters.FlagImage(PainterResources.painterResource(BindingAdapters.flagResId(country.code), composer2, 0), null, flagModifier, null, null, 0.0F, composer2, 48, 120);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposeLocalKey key3 = ComposeLocals.rootKey;
                Modifier testTag2 = CountryPickerKt.testTag(shapeDefaults, "countryPhoneCode");
                // The dial code string is shown as stored, with no resource lookup or formatting.
                String phoneNoCode = country.phoneNoCode;
                CompositionLocal typographyLocal2 = TypographyLocals.LocalTypography;
                TextComponent.Text(phoneNoCode, testTag2, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) ((ComposerImpl) composer3).consume(typographyLocal2)).bodyLarge, composer3, 0, 0, 65532);
                return Unit.INSTANCE;
        }
    }
}
