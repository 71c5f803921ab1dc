package account.flow;

import textinput.TextFieldStyle;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import material.TextComponent;
import material.TextFieldComponent;

import androidx.compose.runtime.RecomposeScope;
import app.lambdas.CoroutineScopeFactory;
import app.lambdas.EmptyMarker;
import androidx.compose.runtime.MutableState;
import app.lambdas.MutableStateFactory;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.ComposerConstants;
import androidx.compose.runtime.Composer;

import font.ResourceIcons;
import font.ResourceHelper;
import font.ImageResourceLoader;
import font.ImageResourceSource;

import input.AnnotatedText;
import input.NoneObject;
import input.TextFieldSupport;
import input.ThemeDefaults;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.internal.ComposableLambda;

import functions.ActionInvoker;
import kotlin.jvm.functions.Function0;

import intrinsics.KotlinIntrinsics;

import androidx.compose.material3.ShapeDefaults;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.ColorScheme;

import relocation.ViewRequester;
import relocation.ViewRequesterImpl;

import vector.ConsentRepository;

import collections.ListUtil;

import app.splash.ComposeContentLambda;

import app.callbacks.TextComposable;

import app.tariff.ui.FillBoxContent;

import app.dispatch2.DispatchLambda;

import util.CursorUtil;

import com.google.android.gms.internal.measurement.T1_2;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

/**
 * This holds the composable functions for the account text fields. Each one follows the compose
 * protocol of start, change flags, skip or execute, end, and a restart block.
 */
public abstract class TextFieldComponents {

    public static final void renderTextField(String headerValue, String value, boolean isError, String errorDescription,
            ConsentRepository icon, TextFieldSupport transformation, ActionInvoker onValueChanged,
            ActionInvoker controlValue, TextFieldStyle style, Function0 onIconTouchedByUser, Composer composer,
            int changed, int changed1, int defaults) {
        KotlinIntrinsics.checkParameterNotNull(headerValue, "headerValue");
        KotlinIntrinsics.checkParameterNotNull(errorDescription, "errorDescription");
        KotlinIntrinsics.checkParameterNotNull(onValueChanged, "onValueChanged");
        KotlinIntrinsics.checkParameterNotNull(controlValue, "controlValue");
        KotlinIntrinsics.checkParameterNotNull(onIconTouchedByUser, "onIconTouchedByUser");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-663028156);
        // Each parameter owns a few bits of the flags telling whether it changed since the last composition
        int flags = (composerImpl.changed(headerValue) ? 4 : 2) | changed | 0x30 | (composerImpl.changed(value) ? 256 : 128)
                | (composerImpl.changed(isError) ? 2048 : 1024);
        // errorDescription is compared only when the caller has not already given its change state
        // in bits 0x6000.
        int flags1 = ((changed & 0x6000) == 0 ? flags | (composerImpl.changed(errorDescription) ? 16384 : 8192) : flags)
                | (composerImpl.changed(icon) ? 131072 : 65536);
        // Bit 0x40 of defaults means the caller omitted transformation, so it is marked as static
        // instead of being compared.
        int defaultTransformation = defaults & 0x40;
        int flags2;
        TextFieldSupport transformation1;
        if (defaultTransformation != 0) {
            flags2 = flags1 | 0x180000;
            transformation1 = transformation;
        }
        else {
            transformation1 = transformation;
            flags2 = flags1 | (composerImpl.changed(transformation) ? 1048576 : 524288);
        }
        int flags3 = flags2 | (composerImpl.changedInstance(onValueChanged) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(controlValue) ? 67108864 : 33554432);
        // Bit 0x200 of defaults means the caller omitted style. A default style is then built only
        // if the body runs.
        int defaultStyle = defaults & 0x200;
        if (defaultStyle != 0) {
            flags3 |= 0x30000000;
        }
        else if ((changed & 0x30000000) == 0) {
            flags3 |= composerImpl.changed(style) ? 536870912 : 268435456;
        }
        // changed1 carries the flags for the eleventh parameter, onIconTouchedByUser, in its low
        // bits.
        int flags4 = (changed1 & 6) == 0 ? changed1 | (composerImpl.changedInstance(onIconTouchedByUser) ? 4 : 2) : changed1;
        TextFieldStyle style1;
        // The body is skipped only when every tracked parameter is marked unchanged: the masked
        // flags equal 0x12492492 and the extra bits equal 2. Otherwise everything is recomposed.
        if (composerImpl.shouldExecute((flags3 & 0x12492493) != 306783378 || (flags4 & 3) != 2, flags3 & 1)) {
            if (defaultTransformation != 0) {
                transformation1 = NoneObject.NONE;
            }
            if (defaultStyle != 0) {
                Object styleCompanion = TextFieldStyle.companion;
                ThemeDefaults.companion.getClass();
                int code = ThemeDefaults.code;
                style1 = new TextFieldStyle(0, null, code, 0, null, null, null, 123, null);
            }
            else {
                style1 = style;
            }
            ComposeLocalKey localKey = ComposeLocals.key;
            // Each remembered slot is read in a fixed order. Reordering or conditionally skipping
            // one of them misaligns every later slot across recompositions.
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (remembered == empty) {
                remembered = new ViewRequesterImpl();
                composerImpl.updateRememberedValue(remembered);
            }
            ViewRequester requester = (ViewRequester) remembered;
            Object remembered1 = composerImpl.rememberedValue();
            if (remembered1 == empty) {
                remembered1 = new androidx.compose.ui.focus.d_2();
                composerImpl.updateRememberedValue(remembered1);
            }
            androidx.compose.ui.focus.d_2 focus = (androidx.compose.ui.focus.d_2) remembered1;
            Object remembered2 = composerImpl.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = CoroutineScopeFactory.create(composerImpl);
                composerImpl.updateRememberedValue(remembered2);
            }
            CoroutineScope scope = (CoroutineScope) remembered2;
            Object remembered3 = composerImpl.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = MutableStateFactory.mutableState(null);
                composerImpl.updateRememberedValue(remembered3);
            }
            MutableState state = (MutableState) remembered3;
            androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.foundation.relocation.a_2.a(fill, requester);
            androidx.compose.ui.focus.a_2.a(fill, focus);
            // The click dispatch lambda is rebuilt whenever the scope or the requester instance
            // changes.
            boolean changedDispatch = composerImpl.changedInstance(scope) | composerImpl.changedInstance(requester);
            Object remembered4 = composerImpl.rememberedValue();
            if (changedDispatch || remembered4 == empty) {
                remembered4 = new DispatchLambda(1, scope, requester);
                composerImpl.updateRememberedValue(remembered4);
            }
            Modifier fieldModifier = androidx.compose.ui.focus.a_2.b(fill, (ActionInvoker) remembered4);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            ColorScheme.companion.getClass();
            long transparent = ColorScheme.transparent;
            long primaryColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composerImpl, 0);
            long secondaryColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            TextFieldColors colors = TextFieldDefaults.colors(androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), primaryColor, transparent, transparent, transparent, transparent, 0L, secondaryColor,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, 0L, 0L, composerImpl, 2147477252);
            // The change handler is rebuilt when onValueChanged is marked changed (bits 0x1c00000
            // equal 8388608), when controlValue is marked changed, or when the scope instance
            // differs.
            boolean changedHandler = ((flags3 & 0x1c00000) == 8388608) | composerImpl.changedInstance(scope) | ((flags3 & 0xe000000) == 67108864);
            Object remembered5 = composerImpl.rememberedValue();
            if (changedHandler || remembered5 == empty) {
                EmailChangeHandler handler = new EmailChangeHandler(onValueChanged, scope, state, controlValue, 1);
                composerImpl.updateRememberedValue(handler);
                remembered5 = handler;
            }
            ActionInvoker onChange = (ActionInvoker) remembered5;
            ComposableLambda label = CursorUtil.composableLambda(-1813576226, new TextComposable(headerValue, 6, (byte) 0), composerImpl);
            ComposableLambda placeholder = CursorUtil.composableLambda(-467822019, new ComposeContentLambda(9), composerImpl);
            ComposableLambda trailingIcon = CursorUtil.composableLambda(-2071280901, new ComposeContentWrapper(icon, value, onIconTouchedByUser, 1), composerImpl);
            ComposableLambda supportingText = CursorUtil.composableLambda(-1630527317, new FillBoxContent(errorDescription, 3, isError), composerImpl);
            // Shifting by six moves the flags of this function into the parameter positions
            // expected by textField.
            int shifted = flags3 >> 6;
            TextFieldComponent.textField(value, onChange, fieldModifier, false, null, label, placeholder, null, trailingIcon, supportingText, isError, transformation1, style1, null, true, 1, 0, null, null, colors,
                    composerImpl, shifted & 0xe | 0x30d80000, shifted & 0xe000 | (flags3 & 0x1c00 | 0x6c00180) | flags3 >> 12 & 0x70000, 0,
                    3738936);
        }
        else {
            composerImpl.skipToGroupEnd();
            style1 = style;
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        // A null scope means this call can never be recomposed, so no restart block is stored.
        if (recomposeScope != null) {
            // The restart block calls back with the resolved transformation and style, so defaults
            // are not resolved twice.
            recomposeScope.updateBlock = new ComposeFieldWrapper(headerValue, value, isError, errorDescription, icon, transformation1, onValueChanged, controlValue, style1,
                    onIconTouchedByUser, changed, changed1, defaults);
        }
    }

    /**
     * This is a variant built on AnnotatedText with a placeholder. It has no focus or relocation
     * handling.
     */
    public static final void renderLabelledTextField(String headerValue, String placeholder, AnnotatedText fieldValue, boolean isError, String errorDescription,
            ConsentRepository icon, TextFieldSupport transformation, ActionInvoker onValueChanged, ActionInvoker controlValue,
            Function0 onIconTouchedByUser, TextFieldStyle style, Composer composer, int changed) {
        AnnotatedText fieldValue1 = fieldValue;
        KotlinIntrinsics.checkParameterNotNull(headerValue, "headerValue");
        KotlinIntrinsics.checkParameterNotNull(errorDescription, "errorDescription");
        KotlinIntrinsics.checkParameterNotNull(onValueChanged, "onValueChanged");
        KotlinIntrinsics.checkParameterNotNull(controlValue, "controlValue");
        KotlinIntrinsics.checkParameterNotNull(onIconTouchedByUser, "onIconTouchedByUser");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1868530004);
        // Every parameter is compared here. 0x180000 marks transformation as static because it is
        // never passed down.
        int flags = changed | (composerImpl.changed(headerValue) ? 4 : 2) | (composerImpl.changed(placeholder) ? 32 : 16) | (composerImpl.changed(fieldValue) ? 256 : 128) | (composerImpl.changed(isError) ? 2048 : 1024)
                | (composerImpl.changed(errorDescription) ? 16384 : 8192) | (composerImpl.changed(icon) ? 131072 : 65536) | 0x180000 | (composerImpl.changedInstance(onValueChanged) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(controlValue) ? 67108864 : 33554432) | (composerImpl.changedInstance(onIconTouchedByUser) ? 536870912 : 268435456);
        boolean matches = true;
        TextFieldSupport transformation1;
        if (composerImpl.shouldExecute((0x12492493 & flags) != 306783378, flags & 1)) {
            ComposeLocalKey localKey = ComposeLocals.key;
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (remembered == empty) {
                remembered = CoroutineScopeFactory.create(composerImpl);
                composerImpl.updateRememberedValue(remembered);
            }
            CoroutineScope scope = (CoroutineScope) remembered;
            Object remembered1 = composerImpl.rememberedValue();
            if (remembered1 == empty) {
                remembered1 = MutableStateFactory.mutableState(null);
                composerImpl.updateRememberedValue(remembered1);
            }
            MutableState state = (MutableState) remembered1;
            // A null fieldValue is shown as an empty AnnotatedText, but the original null is what
            // gets passed to the icon content and to the restart block.
            AnnotatedText currentValue = fieldValue == null ? new AnnotatedText("", 0L, null, 6, null) : fieldValue1;
            androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            ColorScheme.companion.getClass();
            long transparent = ColorScheme.transparent;
            long primaryColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composerImpl, 0);
            long secondaryColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            TextFieldColors colors = TextFieldDefaults.colors(androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099840, composerImpl, 0), primaryColor, transparent, transparent, transparent, transparent, 0L, secondaryColor,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, 0L, 0L, composerImpl, 2147477252);
            boolean changedHandler = ((0x1c00000 & flags) == 8388608) | composerImpl.changedInstance(scope) | ((0xe000000 & flags) != 67108864 ? false : matches);
            Object remembered2 = composerImpl.rememberedValue();
            if (changedHandler || remembered2 == empty) {
                remembered2 = new EmailChangeHandler(onValueChanged, scope, state, controlValue, 0);
                composerImpl.updateRememberedValue(remembered2);
            }
            TextFieldComponent.valueField(currentValue, (ActionInvoker) remembered2, fill, false, null, CursorUtil.composableLambda(-1822284806, new TextComposable(headerValue, 4, (byte) 0), composerImpl),
                    CursorUtil.composableLambda(-724966917, new TextComposable(placeholder, 5, (byte) 0), composerImpl),
                    CursorUtil.composableLambda(1469668861, new ComposeContentWrapper(icon, fieldValue, onIconTouchedByUser, 0), composerImpl), CursorUtil.composableLambda(-1339179443, new FillBoxContent(errorDescription, 2, isError), composerImpl),
                    isError, style, null, true, 1, 0, null, colors, composerImpl, 819462528, flags & 0x1c00 | 0x6c36180);
            // After the body has executed, the restart block receives NONE instead of the caller's
            // transformation.
            transformation1 = NoneObject.NONE;
        }
        else {
            composerImpl.skipToGroupEnd();
            transformation1 = transformation;
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new ComposeActionWrapper(headerValue, placeholder, fieldValue, isError, errorDescription, icon, transformation1, onValueChanged, controlValue, onIconTouchedByUser, style, changed);
        }
    }

    /**
     * This renders the header text in the font loaded from the resource id, using the preset
     * weight.
     */
    public static final void renderHeader(String headerValue, Composer composer, int changed) {
        KotlinIntrinsics.checkParameterNotNull(headerValue, "headerValue");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1309159244);
        int flags = changed | (composerImpl.changed(headerValue) ? 4 : 2);
        // The header is skipped when headerValue is marked unchanged, which is flag bits equal to
        // 2.
        if (composerImpl.shouldExecute((flags & 3) != 2, flags & 1)) {
            ComposeLocalKey localKey = ComposeLocals.key;
            ResourceIcons.companion.getClass();
            ResourceIcons weight = ResourceIcons.preset;
            ResourceHelper.companion.getClass();
            List list = ListUtil.singleList(ImageResourceLoader.load(2131296258, weight));
            ImageResourceSource source = new ImageResourceSource(list);
            long color = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composerImpl, 0);
            TextComponent.text(headerValue, ShapeDefaults.instance, color, 0L, null, source, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, flags & 0xe | 0x30, 0,
                    131000);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The two-argument TextComposable recreates this header call on recomposition.
            recomposeScope.updateBlock = new TextComposable(headerValue, changed);
        }
    }
}
