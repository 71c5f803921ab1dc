/*
 * Draws three form pieces with Jetpack Compose by calling the Composer directly: a full-width
 * string text field with focus, bring-into-view and custom colors; a TextFieldValue variant with a
 * placeholder; and a header text in a fixed font and color. Each function opens a restart group
 * and builds per-parameter change flags. It runs its body only when some input differs or a
 * recomposition is forced, and otherwise skips to the group end. Objects kept across compositions
 * come from positional remember slots, so the order of those reads must stay fixed. Each function
 * ends by registering a restart lambda that calls it again with the same arguments and flags.
 */
package account.flow;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.material3.TextFieldColors;
import material.StyledText;
import material.TextFieldComponent;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.MutableState;
import app.lambdas.MutableStateFactory;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.theme.ThemeBuilders;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;


import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.collections.CollectionsKt;

import app.splash.ComposeContentLambda;

import app.callbacks.TextComposable;

import app.tariff.ui.FillBoxContent;

import app.dispatch2.DispatchLambda;




import java.util.List;

/**
 * Only static composables live here; each takes the Composer and the caller's change flags as its
 * trailing parameters.
 */
public abstract class TextFieldComponents {

    /**
     * changed and changed1 carry the caller's knowledge of which arguments changed, three bits per
     * argument after bit 0; defaults bit 0x40 asks for the default transformation and bit 0x200
     * for the default keyboard options.
     */
    public static final void renderTextField(String headerValue, String value, boolean isError, String errorDescription,
            ImageVector icon, VisualTransformation transformation, Function1 onValueChanged,
            Function1 controlValue, KeyboardOptions style, Function0 onIconTouchedByUser, Composer composer,
            int changed, int changed1, int defaults) {
        // Only these five arguments are checked; value, icon, transformation and style may be
        // null.
        Intrinsics.checkNotNullParameter(headerValue, "headerValue");
        Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
        Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
        Intrinsics.checkNotNullParameter(controlValue, "controlValue");
        Intrinsics.checkNotNullParameter(onIconTouchedByUser, "onIconTouchedByUser");
        Composer composerImpl = (Composer) composer;
        // The group key must be the same in every composition so the Composer can match this
        // call's slots.
        composerImpl.startRestartGroup(-663028156);
        // Each parameter owns a few bits of the flags telling whether it changed since the last composition
        int flags = (composerImpl.changed(headerValue) ? 4 : 2) | changed | 0x30 | (composerImpl.changed(value) ? 256 : 128)
                | (composerImpl.changed(isError) ? 2048 : 1024);
        // Within each 3-bit slot, 0b01 means same, 0b10 different and 0b11 static;
        // errorDescription is compared only when the caller left bits 13 and 14 (0x6000) clear.
        int flags1 = ((changed & 0x6000) == 0 ? flags | (composerImpl.changed(errorDescription) ? 16384 : 8192) : flags)
                | (composerImpl.changed(icon) ? 131072 : 65536);
        // When bit 0x40 is set, the transformation slot is marked static (0b11 at bit 19,
        // 0x180000), and the value is replaced by VisualTransformation.None once the body runs.
        int defaultTransformation = defaults & 0x40;
        int flags2;
        VisualTransformation transformation1;
        if (defaultTransformation != 0) {
            flags2 = flags1 | 0x180000;
            transformation1 = transformation;
        }
        else {
            transformation1 = transformation;
            // Compared only when the default transformation is not requested.
            flags2 = flags1 | (composerImpl.changed(transformation) ? 1048576 : 524288);
        }
        // Both callbacks are compared by instance, not equality, so a newly created lambda object
        // counts as changed.
        int flags3 = flags2 | (composerImpl.changedInstance(onValueChanged) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(controlValue) ? 67108864 : 33554432);
        // The keyboard options follow the same pattern: bit 0x200 marks the slot at bit 28 static
        // with 0x30000000 and later swaps in the email keyboard; otherwise the options are
        // compared only if the caller gave no bits for them.
        int defaultStyle = defaults & 0x200;
        if (defaultStyle != 0) {
            flags3 |= 0x30000000;
        }
        else if ((changed & 0x30000000) == 0) {
            flags3 |= composerImpl.changed(style) ? 536870912 : 268435456;
        }
        // onIconTouchedByUser does not fit in the first int, so its slot sits at bits 1 and 2 of
        // changed1.
        int flags4 = (changed1 & 6) == 0 ? changed1 | (composerImpl.changedInstance(onIconTouchedByUser) ? 4 : 2) : changed1;
        KeyboardOptions style1;
        // The mask 0x12492493 keeps bit 0 and the low bit of each slot; a match with 0x12492492
        // means every slot reads same or static and no recomposition is forced. Example: a changed
        // value puts 256 (0b10 at bit 7) in its slot, so its low bit 128 is clear, the masked
        // flags differ and the body runs.
        if (composerImpl.shouldExecute((flags3 & 0x12492493) != 306783378 || (flags4 & 3) != 2, flags3 & 1)) {
            // Defaults are applied only here; in the skip branch the passed values go to the
            // restart lambda together with defaults, so the next run applies the defaults again.
            if (defaultTransformation != 0) {
                transformation1 = VisualTransformation.Companion.getNone();
            }
            if (defaultStyle != 0) {
                Object styleCompanion = KeyboardOptions.Companion;
                style1 = TextFieldComponent.emailKeyboard();
            }
            else {
                style1 = style;
            }
            boolean localKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            // Each rememberedValue call reads the next positional slot, and Composer.Empty marks a
            // first composition; the remembered objects must be read in this same order every
            // time.
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = BringIntoViewRequesterKt.BringIntoViewRequester();
                composerImpl.updateRememberedValue(remembered);
            }
            BringIntoViewRequester requester = (BringIntoViewRequester) remembered;
            Object remembered1 = composerImpl.rememberedValue();
            if (remembered1 == empty) {
                remembered1 = new FocusRequester();
                composerImpl.updateRememberedValue(remembered1);
            }
            FocusRequester focus = (FocusRequester) remembered1;
            Object remembered2 = composerImpl.rememberedValue();
            if (remembered2 == empty) {
                // A coroutine scope bound to this composition, later handed to both the
                // focus-change callback and the change handler.
                remembered2 = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(remembered2);
            }
            CoroutineScope scope = (CoroutineScope) remembered2;
            Object remembered3 = composerImpl.rememberedValue();
            if (remembered3 == empty) {
                // Starts as null and is shared with the change handler; being remembered, it keeps
                // its value across recompositions of this call.
                remembered3 = MutableStateFactory.mutableState(null);
                composerImpl.updateRememberedValue(remembered3);
            }
            MutableState state = (MutableState) remembered3;
            androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            Modifier withRequester = BringIntoViewRequesterKt.bringIntoViewRequester(fill, requester);
            // Wrapping order is full width, bring-into-view requester, focus requester, then the
            // focus-change callback built below.
            Modifier withFocus = FocusRequesterModifierKt.focusRequester(withRequester, focus);
            boolean changedDispatch = composerImpl.changedInstance(scope) | composerImpl.changedInstance(requester);
            Object remembered4 = composerImpl.rememberedValue();
            // The focus-change callback is created on first composition and rebuilt only when the
            // scope or requester instance changes.
            if (changedDispatch || remembered4 == empty) {
                remembered4 = new DispatchLambda(1, scope, requester);
                composerImpl.updateRememberedValue(remembered4);
            }
            Modifier fieldModifier = FocusChangedModifierKt.onFocusChanged(withFocus, (Function1) remembered4);
            long transparent = TextFieldComponent.transparent;
            // Two color resources supply all non-transparent colors; the same ids are resolved
            // again inline for the first two arguments.
            long primaryColor = ColorResources_androidKt.colorResource(2131099840, composerImpl, 0);
            long secondaryColor = ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            TextFieldColors colors = TextFieldComponent.colors(ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), primaryColor, transparent, transparent, transparent, transparent, 0L, secondaryColor,
                    ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, 0L, 0L, composerImpl, 0, 0);
            // 0x1c00000 and 0xe000000 isolate the onValueChanged and controlValue slots; the
            // values 8388608 and 67108864 are 0b10 in those slots and mean the callback changed,
            // so the handler is rebuilt, as it also is when the scope instance differs.
            boolean changedHandler = ((flags3 & 0x1c00000) == 8388608) | composerImpl.changedInstance(scope) | ((flags3 & 0xe000000) == 67108864);
            Object remembered5 = composerImpl.rememberedValue();
            if (changedHandler || remembered5 == empty) {
                // The handler captures both callbacks, the scope and the remembered state; this
                // call passes 1 as its last argument, whereas the labelled variant passes 0.
                EmailChangeHandler handler = new EmailChangeHandler(onValueChanged, scope, state, controlValue, 1);
                composerImpl.updateRememberedValue(handler);
                remembered5 = handler;
            }
            Function1 onChange = (Function1) remembered5;
            // The trailing-icon wrapper receives icon, value and the icon callback, and the
            // supporting-text wrapper receives errorDescription and isError.
            ComposableLambda label = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1813576226, true, new TextComposable(headerValue, 6, (byte) 0), composerImpl, 54);
            ComposableLambda placeholder = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-467822019, true, new ComposeContentLambda(9), composerImpl, 54);
            ComposableLambda trailingIcon = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2071280901, true, new ComposeContentWrapper(icon, value, onIconTouchedByUser, 1), composerImpl, 54);
            ComposableLambda supportingText = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1630527317, true, new FillBoxContent(errorDescription, 3, isError), composerImpl, 54);
            int shifted = flags3 >> 6;
            // The remembered handler, not onValueChanged itself, becomes the field's change
            // callback; isError, the resolved transformation, the keyboard options and the colors
            // built above are passed through.
            TextFieldComponent.textField(value, onChange, fieldModifier, false, null, (Function2) label, (Function2) placeholder, null, (Function2) trailingIcon, (Function2) supportingText, isError, transformation1, style1, null, true, 1, 0, null, null, colors,
                    composerImpl, 0, 0, 0);
        }
        else {
            // Nothing changed, so the group's previous output is kept, and the passed style, not a
            // default, is stored for the restart lambda.
            composerImpl.skipToGroupEnd();
            style1 = style;
        }
        // endRestartGroup returns null when this group has no scope to restart; otherwise the
        // lambda calls the function again with the same arguments and the original flag ints.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposeFieldWrapper(headerValue, value, isError, errorDescription, icon, transformation1, onValueChanged, controlValue, style1,
                    onIconTouchedByUser, changed, changed1, defaults));
        }
    }

    /**
     * This is a variant built on TextFieldValue with a placeholder. It has no focus or relocation
     * handling.
     */
    public static final void renderLabelledTextField(String headerValue, String placeholder, TextFieldValue fieldValue, boolean isError, String errorDescription,
            ImageVector icon, VisualTransformation transformation, Function1 onValueChanged, Function1 controlValue,
            Function0 onIconTouchedByUser, KeyboardOptions style, Composer composer, int changed) {
        TextFieldValue fieldValue1 = fieldValue;
        Intrinsics.checkNotNullParameter(headerValue, "headerValue");
        Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
        Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
        Intrinsics.checkNotNullParameter(controlValue, "controlValue");
        Intrinsics.checkNotNullParameter(onIconTouchedByUser, "onIconTouchedByUser");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1868530004);
        // Every parameter is compared here, transformation too, since it is passed down to the field.
        int flags = changed | (composerImpl.changed(headerValue) ? 4 : 2) | (composerImpl.changed(placeholder) ? 32 : 16) | (composerImpl.changed(fieldValue) ? 256 : 128) | (composerImpl.changed(isError) ? 2048 : 1024)
                | (composerImpl.changed(errorDescription) ? 16384 : 8192) | (composerImpl.changed(icon) ? 131072 : 65536) | (composerImpl.changed(transformation) ? 1048576 : 524288) | (composerImpl.changedInstance(onValueChanged) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(controlValue) ? 67108864 : 33554432) | (composerImpl.changedInstance(onIconTouchedByUser) ? 536870912 : 268435456);
        // Stays true, so in the handler test below the controlValue term reduces to the slot check
        // alone.
        boolean matches = true;
        VisualTransformation transformation1;
        // The ten compared arguments fill slots 0 to 9 of flags, so one mask test decides whether
        // to run; there is no defaults mask in this variant.
        if (composerImpl.shouldExecute((0x12492493 & flags) != 306783378, flags & 1)) {
            boolean localKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Two remembered slots here, scope then state, read in this fixed order.
            if (remembered == empty) {
                remembered = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(remembered);
            }
            CoroutineScope scope = (CoroutineScope) remembered;
            Object remembered1 = composerImpl.rememberedValue();
            if (remembered1 == empty) {
                remembered1 = MutableStateFactory.mutableState(null);
                composerImpl.updateRememberedValue(remembered1);
            }
            MutableState state = (MutableState) remembered1;
            // A null fieldValue is shown as an empty TextFieldValue, but the original null is what
            // gets passed to the icon content and to the restart block.
            TextFieldValue currentValue = fieldValue == null ? TextFieldComponent.value("") : fieldValue1;
            androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            long transparent = TextFieldComponent.transparent;
            long primaryColor = ColorResources_androidKt.colorResource(2131099840, composerImpl, 0);
            long secondaryColor = ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            TextFieldColors colors = TextFieldComponent.colors(ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), primaryColor, transparent, transparent, transparent, transparent, 0L, secondaryColor,
                    ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, 0L, 0L, composerImpl, 0, 0);
            // Rebuilt on first composition or when onValueChanged, controlValue or the scope
            // changed, as in renderTextField; this handler gets 0 as its last argument.
            boolean changedHandler = ((0x1c00000 & flags) == 8388608) | composerImpl.changedInstance(scope) | ((0xe000000 & flags) != 67108864 ? false : matches);
            Object remembered2 = composerImpl.rememberedValue();
            if (changedHandler || remembered2 == empty) {
                remembered2 = new EmailChangeHandler(onValueChanged, scope, state, controlValue, 0);
                composerImpl.updateRememberedValue(remembered2);
            }
            // The plain full-width modifier is passed; the label and placeholder slots wrap
            // headerValue and placeholder, and the icon slot gets the original, possibly null,
            // fieldValue.
            TextFieldComponent.valueField(currentValue, (Function1) remembered2, fill, false, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1822284806, true, new TextComposable(headerValue, 4, (byte) 0), composerImpl, 54),
                    (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-724966917, true, new TextComposable(placeholder, 5, (byte) 0), composerImpl, 54),
                    (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1469668861, true, new ComposeContentWrapper(icon, fieldValue, onIconTouchedByUser, 0), composerImpl, 54), (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1339179443, true, new FillBoxContent(errorDescription, 2, isError), composerImpl, 54),
                    isError, transformation, style, null, true, 1, 0, null, colors, composerImpl, 0, 0);
            // Nothing has a default here, so on both branches the transformation passed in is
            // forwarded unchanged.
            transformation1 = transformation;
        }
        else {
            composerImpl.skipToGroupEnd();
            transformation1 = transformation;
        }
        // Registers a restart that calls this function again with the original arguments and
        // changed flags.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposeActionWrapper(headerValue, placeholder, fieldValue, isError, errorDescription, icon, transformation1, onValueChanged, controlValue, onIconTouchedByUser, style, changed));
        }
    }

    /**
     * Draws headerValue as text using one font resource at normal weight and one color resource,
     * skipping when the text is unchanged.
     */
    public static final void renderHeader(String headerValue, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(headerValue, "headerValue");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1309159244);
        // headerValue is the only slot, bits 1 to 3.
        int flags = changed | (composerImpl.changed(headerValue) ? 4 : 2);
        // (flags & 3) == 2 means the slot reads same and bit 0 is clear, the one case that skips.
        if (composerImpl.shouldExecute((flags & 3) != 2, flags & 1)) {
            boolean localKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            FontWeight.Companion.getClass();
            FontWeight weight = FontWeight.Companion.getNormal();
            // The font family is rebuilt on every run of the body, not remembered.
            List list = CollectionsKt.listOf(ThemeBuilders.font(2131296258, weight));
            FontFamily source = FontFamilyKt.FontFamily(list);
            long color = ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            // flags & 0xe forwards headerValue's slot as the first argument's bits, and 0x30 marks
            // the second argument, the constant Modifier.Companion, as static.
            StyledText.render(headerValue, Modifier.Companion, color, 0, null, source, 0, 0, 0, 0, false, 0, 0, null,
                    131000, composerImpl, flags & 0xe | 0x30, 0);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Restarts through a two-argument TextComposable carrying the text and the original
            // flags.
            recomposeScope.updateScope(new TextComposable(headerValue, changed));
        }
    }
}
