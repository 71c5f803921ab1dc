/*
 * Builds the picker's center-aligned top bar. The focus object and a FocusRequestEffect are
 * remembered once, and the effect is launched with the current showSearch value.
 * CountryDialogContent, BackIconContent and SearchIconContent are wrapped as remembered composable
 * lambdas for the title, back icon and search icon positions. Bar colors are resolved against the
 * theme's top bar colors, which are computed once per ColorPalette and cached on it.
 */
package app.countrypicker;

import android.content.Context;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;
import app.lambdas.CoroutineScopeFactory;
import app.lambdas.EmptyMarker;
import app.lambdas.MutableState;

import composition.ComposableLambda;

import core.Unit;

import functions.Function2;
import functions.NullaryFunction;

import graphics.ColorScheme;

import material.ColorPalette;
import material.ColorPaletteUtils;
import material.TopBarColors;
import material.TopBarComposable;
import material.TopBarDefaults;

import tokens.TopBarColorTokens;

import widgets.CursorUtil;

import java.util.List;

/**
 * Top app bar of the country picker dialog: title or search field,
 * back icon and search icon.
 */
public final class CountryPickerScaffold implements Function2 {
    public final long backgroundColor;
    public final long textColor;
    public final MutableState showSearch;
    public final List countries;
    public final Context context;
    public final MutableState searchQuery;
    public final MutableState filteredCountries;
    public final NullaryFunction onBack;

    public CountryPickerScaffold(long backgroundColor, long textColor, MutableState mutableState, List list, Context context, MutableState mutableState2, MutableState mutableState3, NullaryFunction nullaryFunction) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.showSearch = mutableState;
        this.countries = list;
        this.context = context;
        this.searchQuery = mutableState2;
        this.filteredCountries = mutableState3;
        this.onBack = nullaryFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposeLocalKey localKey = ComposeLocals.marker;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        Object rememberedFocus = composerImpl2.rememberedValue();
        EmptyMarker emptyMarker = ComposerConstants.EMPTY;
        // Created only on first composition; later compositions get the same instance, so the
        // title content and the effect always refer to one focus object.
        if (rememberedFocus == emptyMarker) {
            rememberedFocus = new androidx.compose.ui.focus.d_2();
            composerImpl2.updateRememberedValue(rememberedFocus);
        }
        final androidx.compose.ui.focus.d_2 focusManager = (androidx.compose.ui.focus.d_2) rememberedFocus;
        MutableState mutableState = this.showSearch;
        Boolean bool = (Boolean) mutableState.getValue();
        // getClass() throws if showSearch holds null, before the value is used as the effect's
        // key.
        bool.getClass();
        Object rememberedEffect = composerImpl2.rememberedValue();
        // Remembered once with no keys; it captures the focus object and the showSearch state
        // object itself, not the current Boolean.
        if (rememberedEffect == emptyMarker) {
            FocusRequestEffect effect = new FocusRequestEffect(focusManager, mutableState, null);
            composerImpl2.updateRememberedValue(effect);
            rememberedEffect = effect;
        }
        // The current showSearch value is passed as the key argument of launchEffect, alongside
        // the remembered effect.
        CoroutineScopeFactory.launchEffect(composerImpl2, (Function2) rememberedEffect, bool);
        long textColor = this.textColor;
        // Each slot lambda has its own fixed key, and all three receive the same textColor.
        ComposableLambda titleLambda = CursorUtil.rememberLambda(571371376, new CountryDialogContent(focusManager, textColor, this.countries, this.context, mutableState, this.searchQuery, this.filteredCountries), composer);
        ComposableLambda backIconLambda = CursorUtil.rememberLambda(-1617522386, new BackIconContent(this.onBack, textColor), composer);
        ComposableLambda searchIconLambda = CursorUtil.rememberLambda(1321802085, new SearchIconContent(mutableState, textColor), composer);
        float topBarHeight = TopBarDefaults.topBarHeight;
        ColorScheme.companion.getClass();
        final long unspecified = ColorScheme.unspecified;

        // Theme top bar colors, created once and cached on the palette
        final ColorPalette theme = (ColorPalette) composerImpl2.consume(ColorPaletteUtils.localColorPalette);
        final TopBarColors cached = theme.cachedTopBarColors;
        // The first composition with a given palette computes five theme colors and stores them on
        // it; later compositions with that palette reuse the stored TopBarColors.
        final TopBarColors themeColors = cached == null ? (theme.cachedTopBarColors = new TopBarColors(
                ColorPaletteUtils.colorFor(theme, TopBarColorTokens.container),
                ColorPaletteUtils.colorFor(theme, TopBarColorTokens.scrolledContainer),
                ColorPaletteUtils.colorFor(theme, TopBarColorTokens.navigationIcon),
                ColorPaletteUtils.colorFor(theme, TopBarColorTokens.title),
                ColorPaletteUtils.colorFor(theme, TopBarColorTokens.actionIcon),
                null)) : cached;

        // A color value of 16 falls back to the theme color
        final long backgroundColor = this.backgroundColor;
        final long resolvedBg = backgroundColor == 16L ? themeColors.containerColor : backgroundColor;
        // ColorScheme.unspecified is tested against 16 in the same way for the scrolled container,
        // navigation icon and action icon colors; only a value of 16 pulls the theme color,
        // otherwise unspecified itself is used.
        final long resolvedScrolledBg = unspecified != 16L ? unspecified : themeColors.scrolledContainerColor;
        final long resolvedIcon = unspecified != 16L ? unspecified : themeColors.navigationIconColor;
        // Example: textColor 16 gives the theme's titleColor; any other textColor is used
        // unchanged.
        final long resolvedTitle = textColor == 16L ? themeColors.titleColor : textColor;
        final long resolvedActionIcon = unspecified == 16L ? themeColors.actionIconColor : unspecified;

        TopBarComposable.centerAlignedTopBar(
                titleLambda, null, backIconLambda, searchIconLambda, 0.0F, null,
                new TopBarColors(resolvedBg, resolvedScrolledBg, resolvedIcon, resolvedTitle, resolvedActionIcon, null),
                composerImpl2, 3462);
        return Unit.INSTANCE;
    }
}
