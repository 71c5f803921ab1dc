/*
 * Packs many unrelated two-argument function bodies into one Function2 class, and the integer
 * given at construction picks which body invoke runs. Most bodies are Compose content lambdas that
 * take a Composer and a changed-flags int. Each one either emits UI (a vector or painter icon,
 * text, a header, a scaffold, themed content) or skips to the end of its group when the flags and
 * composer allow. Other bodies are coroutine-context folds: combining contexts, counting, finding
 * and activating ThreadContextElements, and building a comma-separated description. The default
 * body flattens a CountryPickerState into a four-item list for a list saver. Calls share no
 * mutable state except the ContextAccumulator that case 19 is handed and mutates.
 */
package app.splash;

import account2.PasswordResetPalette;
import account2.PasswordResetTextStyles;

import androidx.compose.foundation.layout.SizeKt;

import app.callbacks.ConfigHolderOne;
import app.callbacks.ConfigHolderTwo;
import app.payment4.ProceedComposables;
import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;
import app.sync.ComposableSingletons;
import app.tariff.ui.CompositionHolder;
import app.ui.theme.AppTheme;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import dialogs.DialogUtils;

import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;

import account.flow.IconSingletons;
import androidx.compose.ui.res.StringResources_androidKt;
import account.flow.TextFieldComponents;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import icons.VectorIcons;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.compose.ui.draw.PainterModifierKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Alignment;

import material.IconComponent;
import material.ScaffoldComponent;
import material.ThemeColors;
import material.TextComponent;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import app.countrypicker.CountryPickerComposables;
import app.countrypicker.CountryPickerState;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.saveable.SaverScope;

import app.update2.CoroutineScopeFactory;

import androidx.compose.ui.text.font.FontFamily;

import threadcontext.ContextAccumulator;
import kotlinx.coroutines.ThreadContextElement;

/** Two-argument lambda bodies, selected by {@link #lambdaId}. */
public final class ComposeContentLambda implements Function2 {
    /**
     * Chooses the body invoke runs. Ids 0 through 28 each have their own case, and any other
     * value, negative ones included, falls through to the default saver body. The field is final,
     * so one instance always runs the same body.
     */
    public final int lambdaId;

    /**
     * Stores only the selector, so two instances built with the same id behave identically.
     */
    public ComposeContentLambda(int n) {
        this.lambdaId = n;
    }

    /**
     * Casts both arguments to the types the chosen case expects, so wrong argument types throw
     * ClassCastException. In cases that unbox the second argument to an int, a null there throws
     * NullPointerException. Composable cases return Unit, and the others return the value they
     * compute.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (lambdaId) {
            case 0: {
                Composer composer = (Composer) o;
                // Ignores the incoming changed flags and forwards the value from
                // updateChangedFlags(1) together with this composer. Case 8 has the same shape but
                // calls the dialog provider.
                CoroutineScopeFactory.provideScope(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ConfigHolderOne holder = ConfigHolderOne.INSTANCE;
                Composer composerImpl = (Composer) composer;
                // Skip check shared by the composable cases. If changed is 2 or 6, the low two
                // bits equal 2 and bit 0 is clear, so the first argument is false and the composer
                // may skip. If changed is 0, 1 or 3, the first argument is true and the body runs.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Draws the loaded vector with an empty content description. Cases 2, 3, 7, 22
                    // and 26 repeat this call exactly, and only the singleton they read differs.
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    // Skipping must still move the composer past this group's recorded content so
                    // that the slot table stays aligned for the groups that follow.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ConfigHolderTwo holder = ConfigHolderTwo.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                CompositionHolder holder = CompositionHolder.instance;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                // Returns the first argument unchanged and ignores the second; a non-Boolean
                // argument throws ClassCastException.
                Boolean value = (Boolean) o;
                return value;
            }
            case 5:
                // Adds the element to the context, where an element with the same key replaces the
                // existing one. Cases 5 and 6 are identical.
                return ((CoroutineContext) o).plus((Element) o1);
            case 6:
                return ((CoroutineContext) o).plus((Element) o1);
            case 7: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ComposableSingletons holder = ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) o;
                DialogUtils.provideDialogs(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 9: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Opens and immediately closes an empty replaceable group, so the body emits
                    // nothing. The start and end calls must stay paired, or the composer's group
                    // nesting breaks.
                    composerImpl.startReplaceableGroup(275589125);
                    composerImpl.endReplaceableGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                account.flow.ComposableSingletons holder = account.flow.ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Resolves the string resource in this composition and passes it to the header
                    // renderer.
                    TextFieldComponents.renderHeader(StringResources_androidKt.stringResource(2132018652, composerImpl, 0), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                account.flow.ComposableSingletons holder = account.flow.ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Loads a drawable and a string resource and draws them as an icon with that
                    // content description. Case 12 is identical.
                    IconComponent.renderPainterIcon(PainterResources_androidKt.painterResource(2131231335, composerImpl, 6),
                            StringResources_androidKt.stringResource(2132018021, composerImpl, 0), null, 0L, composerImpl, 0, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                IconSingletons holder = IconSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    IconComponent.renderPainterIcon(PainterResources_androidKt.painterResource(2131231335, composerImpl, 6),
                            StringResources_androidKt.stringResource(2132018021, composerImpl, 0), null, 0L, composerImpl, 0, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13:
                // Null-aware equality; two nulls compare equal, as Intrinsics.areEqual
                // returns true when both arguments are null.
                return Intrinsics.areEqual(o, o1);
            case 14: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                app.ui.compose.ComposableSingletons holder = app.ui.compose.ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Reads the current Material ColorScheme from the composition local and takes
                    // its background color for the scaffold.
                    ColorScheme scheme = (ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme());
                    long background = ThemeColors.background(scheme);
                    long color = ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
                    // The modifier is built inside its own replaceable group, which must be closed
                    // before the scaffold call.
                    composerImpl.startReplaceableGroup(368069663);
                    Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    Painter painter = PainterResources_androidKt.painterResource(2131230879, composerImpl, 6);
                    ContentScale.Companion.getClass();
                    // Fills the whole available size and paints the drawable behind the content,
                    // centred and cropped to cover the area, at full alpha with no color filter.
                    Modifier modifier = PainterModifierKt.paint(fill, painter, true, Alignment.Companion.getCenter(), ContentScale.Companion.getCrop(), 1.0F,
                            null);
                    composerImpl.endReplaceableGroup();
                    // Passes the painted modifier, the scheme background, the resource color and a
                    // prebuilt content lambda to the scaffold.
                    ScaffoldComponent.scaffold(modifier, null, null, null, null, 0, background, color, null,
                            (kotlin.jvm.functions.Function3) app.ui.compose.ComposableSingletons.lambda$297760058, composerImpl, 806879232, 0, 318);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                app.ui.compose.ComposableSingletons holder = app.ui.compose.ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Wraps a prebuilt content lambda in the app theme, with both boolean options
                    // false.
                    AppTheme.ThemedContent(false, false, app.ui.compose.ComposableSingletons.lambda$2056246635, composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                int count = (Integer) o;
                // Fold step that counts elements, for example 4 becomes 5. A null or non-Integer
                // accumulator throws.
                return count + 1;
            }
            case 17: {
                Element element = (Element) o1;
                Object result = o;
                // Counts ThreadContextElements and passes other elements through unchanged.
                // Starting from 0, the first thread element becomes the result itself. The next
                // one finds a non-Integer accumulator, treats it as 1 and yields 2, and a third
                // yields 3.
                if (element instanceof ThreadContextElement) {
                    int count = o instanceof Integer ? (Integer) o : 1;
                    result = count == 0 ? element : Integer.valueOf(count + 1);
                }
                return result;
            }
            case 18: {
                ThreadContextElement found = (ThreadContextElement) o;
                Element element = (Element) o1;
                Object result = null;
                // Keeps the first ThreadContextElement found. Once the accumulator is non-null,
                // later elements are ignored, and until then non-thread elements leave it null.
                if (found != null) {
                    result = found;
                } else if (element instanceof ThreadContextElement) {
                    result = (ThreadContextElement) element;
                }
                return result;
            }
            case 19: {
                ContextAccumulator accumulator = (ContextAccumulator) o;
                Element element = (Element) o1;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element;
                    // Activates each thread element on the accumulator's context and records the
                    // previous state. The slot index is read before it is incremented, so
                    // values[i] and elements[i] stay paired. Both arrays must have room for every
                    // thread element, or the store throws ArrayIndexOutOfBoundsException.
                    Object oldState = threadElement.updateThreadContext(accumulator.context);
                    Object[] values = accumulator.values;
                    int index = accumulator.index;
                    values[index] = oldState;
                    ThreadContextElement[] elements = accumulator.elements;
                    accumulator.index = index + 1;
                    elements[index] = threadElement;
                }
                return accumulator;
            }
            case 20: {
                String acc = (String) o;
                Element element = (Element) o1;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Builds a comma-separated description. While acc has no characters, the element
                // text alone is returned; for example, A then B gives "A", then "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            case 21: {
                CoroutineContext acc = (CoroutineContext) o;
                Element element = (Element) o1;
                CoroutineContext result = element;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(result, "element");
                // Removes any element with the new element's key, so the new one replaces it. If
                // nothing is left, the result is the element alone.
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (removed != empty) {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(interceptorKey);
                    // Without an interceptor, the new element is simply appended after what
                    // remains.
                    if (interceptor == null) {
                        result = new CombinedContext(removed, element);
                    } else {
                        // Keep the interceptor last so it is found quickly.
                        CoroutineContext left = removed.minusKey(interceptorKey);
                        if (left == empty) {
                            result = new CombinedContext(result, interceptor);
                        } else {
                            result = new CombinedContext(new CombinedContext(left, element), interceptor);
                        }
                    }
                }
                return result;
            }
            case 22: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PasswordResetPalette holder = PasswordResetPalette.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PasswordResetTextStyles holder = PasswordResetTextStyles.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Renders a resolved string resource with the text defaults. Case 24 does the
                    // same with a different string.
                    TextComponent.renderText(StringResources_androidKt.stringResource(2132017566, composerImpl, 0), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PasswordResetTextStyles holder = PasswordResetTextStyles.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    TextComponent.renderText(StringResources_androidKt.stringResource(2132018018, composerImpl, 0), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                int initial = PasswordResetComponentActivity.initialValue;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Takes the font family and color from the caption style and applies them to a
                    // text that fills the full width. Case 27 is identical.
                    StyleConfig style = TextStyles.caption;
                    FontFamily textStyle = style.fontFamily;
                    long color = style.color;
                    TextComponent.renderText("", SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), color, 0L, null, textStyle,
                            0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131000);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ProceedComposables holder = ProceedComposables.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                int initial = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    StyleConfig style = TextStyles.caption;
                    FontFamily textStyle = style.fontFamily;
                    long color = style.color;
                    TextComponent.renderText("", SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), color, 0L, null, textStyle,
                            0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131000);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                CountryPickerComposables holder = CountryPickerComposables.instance;
                // Checks the skip conditions by hand and emits nothing either way. It skips only
                // when the low flag bits equal 2 and the composer reports it is skipping.
                if ((changed & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Composer.Companion key = Composer.Companion;
                return unit;
            }
            default: {
                SaverScope saverScope = (SaverScope) o;
                // Saver body whose list order is fixed: the default country code, the limited
                // countries, then the flags and dial-codes switches. Any matching restore must
                // read the values in this order.
                Object[] values = new Object[4];
                CountryPickerState saverState = (CountryPickerState) o1;
                CountryPickerState.Companion companion = CountryPickerState.Companion;
                Intrinsics.checkNotNullParameter(saverScope, "$this$listSaver");
                Intrinsics.checkNotNullParameter(saverState, "it");
                values[0] = saverState.defaultCountryCode.getValue();
                values[1] = saverState.limitedCountries;
                values[2] = saverState.flagsEnabled$delegate.getValue();
                values[3] = saverState.dialCodesEnabled$delegate.getValue();
                return CollectionsKt.listOf(values);
            }
        }
    }

    /**
     * Only the second argument is stored as the selector; the first one does not affect behaviour.
     */
    public ComposeContentLambda(int unused, int n) {
        this.lambdaId = n;
    }
}
