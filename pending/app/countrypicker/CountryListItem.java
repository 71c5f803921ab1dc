/*
 * Builds one row of the country list for a lazy item slot. It reads the country at the given
 * index, wraps a full-width test-tagged row in a click handler that reports that country through
 * the stored selection callback, and draws the row as a text field whose three slots are
 * CountryItemLambda cells of kinds 0, 1 and 2. Colours come partly from the captured selected and
 * unselected values and partly from theme tokens. The row body sits inside a replace group opened
 * before it and closed after it.
 */
package app.countrypicker;

import select.CountrySelectAction;

import kt.Unit;

import lazy.ItemScope;

import material.ColorResolver;
import material.ColorSpec;
import material.ItemDefaults;
import material.TextFieldKt;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;

import app.country.Country;

import tokens.ColorTokens;

import java.util.List;

import jvm.Lambda;

import functions.Function0;
import functions.Function1;
import functions.Function4;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.ClickableKt;

import graphics.ColorScheme;

import modifier.Modifier;

import lambdas.ComposableLambdas;

public final class CountryListItem extends Lambda implements Function4 {
    public final List $countries;
    public final Function1 $onSelect;
    public final long $selectedColor;
    public final long $unselectedColor;

    public CountryListItem(List list, Function1 function1, long j, long j2) {
        super(4);
        this.$countries = list;
        this.$onSelect = function1;
        this.$selectedColor = j;
        this.$unselectedColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int flags;
        // If the caller has not already set the bits in 6, the composer is asked whether the item
        // scope changed, adding 4 if it did and 2 if not; the index gets the same treatment below
        // with 32 or 16.
        if ((changed & 6) == 0) {
            flags = (((ComposerImpl) composer).changedInstance(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        ComposerImpl skippingComposer;
        // Skipping needs the masked flags to equal 146 (0x92): the 0x80 bit set plus both inputs
        // unchanged. An incoming 0x80 with an unchanged scope and index gives 0x80|2|16 = 146 and
        // may skip, while an incoming 0 gives only 18 and never skips.
        if ((((changed & 0x30) == 0 ? flags | (((ComposerImpl) composer).changedInt(index) ? 32 : 16) : flags) & 0x93) == 146
                && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ComposeLocalKey key = ComposeLocals.rootKey;
            // The index must lie within the list's bounds, because List.get throws otherwise.
            Country country = (Country) this.$countries.get(index);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(927260160);
            Modifier testTag = CountryPickerKt.testTag(SizeKt.FillWholeMaxWidth, "countryListItem");
            Function1 onSelect = this.$onSelect;
            // The selection action is rebuilt only when the callback or the country instance
            // changes, or when nothing is remembered yet; otherwise the clickable receives the
            // same object on every recomposition.
            boolean changedInstance = composerImpl.changedInstance(onSelect) | composerImpl.changedInstance(country);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changedInstance || rememberedValue == ComposerConstants.EMPTY) {
                rememberedValue = new CountrySelectAction(onSelect, country);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Modifier clickable = ClickableKt.clickable(testTag, null, (Function0) rememberedValue, 7);
            float cornerRadius = ItemDefaults.cornerRadius;
            // 0x1dc marks which colours fall back to their token defaults
            long containerColor = (0x1dc & 1) != 0 ? ColorResolver.resolve(ColorTokens.containerColor, composerImpl) : this.$selectedColor;
            long unselectedColor = this.$unselectedColor;
            // Because 0x1dc has bits 1, 2 and 0x20 clear, the container colour is the captured
            // selected colour, and both the focused indicator and disabled colours are the
            // captured unselected colour; the remaining six colours come from tokens.
            long focusedIndicatorColor = (0x1dc & 2) != 0 ? ColorResolver.resolve(ColorTokens.focusedIndicatorColor, composerImpl) : unselectedColor;
            long unfocusedIndicatorColor = ColorResolver.resolve(ColorTokens.unfocusedIndicatorColor, composerImpl);
            long focusedLabelColor = ColorResolver.resolve(ColorTokens.focusedLabelColor, composerImpl);
            long unfocusedLabelColor = ColorResolver.resolve(ColorTokens.unfocusedLabelColor, composerImpl);
            long disabledColor = (0x1dc & 0x20) != 0 ? ColorResolver.resolve(ColorTokens.disabledColor, composerImpl) : unselectedColor;
            long backgroundTint = ColorScheme.withAlpha(ColorResolver.resolve(ColorTokens.backgroundTint, composerImpl), ColorTokens.backgroundAlpha);
            long iconTint = ColorScheme.withAlpha(ColorResolver.resolve(ColorTokens.iconTint, composerImpl), ColorTokens.iconAlpha);
            long textTint = ColorScheme.withAlpha(ColorResolver.resolve(ColorTokens.textTint, composerImpl), ColorTokens.textAlpha);
            ComposeLocalKey key2 = ComposeLocals.rootKey;
            ColorSpec colors = new ColorSpec(containerColor, focusedIndicatorColor, unfocusedIndicatorColor, focusedLabelColor, unfocusedLabelColor, disabledColor, backgroundTint, iconTint, textTint, null);
            TextFieldKt.TextField(ComposableLambdas.rememberComposableLambda(1272307042, new CountryItemLambda(country, 0), composerImpl), clickable, ComposableLambdas.rememberComposableLambda(-30509722, new CountryItemLambda(country, 1), composerImpl),
                    ComposableLambdas.rememberComposableLambda(-1429955737, new CountryItemLambda(country, 2), composerImpl), colors, 0.0F, 0.0F, composerImpl, 221190);
            // Closes the replace group opened before the row, so the composer's group stack stays
            // balanced.
            composerImpl.end(false);
        }
        return Unit.INSTANCE;
    }
}
