/*
 * Turns a fixed set of labelled text field arguments into a two-argument function that Compose can
 * call as a restartable body. The constructor captures the values, and each invoke call passes
 * them, with the composer it receives, to TextFieldComponents.renderLabelledTextField. Every
 * captured field is final, so each recomposition redraws the same field with the same callbacks.
 */
package account.flow;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;

import kotlin.Unit;

public final class ComposeActionWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final TextFieldValue textStyle;
    public final boolean enabled;
    public final String hint;
    public final ImageVector modifier;
    public final VisualTransformation colors;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function0 content;
    public final KeyboardOptions shape;

    public ComposeActionWrapper(
            String title, String subtitle, TextFieldValue textStyle, boolean enabled,
            String hint, ImageVector modifier, VisualTransformation colors,
            Function1 onClick, Function1 onLongClick,
            Function0 content, KeyboardOptions shape, int id) {
        this.title = title;
        this.subtitle = subtitle;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.hint = hint;
        this.modifier = modifier;
        this.colors = colors;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The second argument is only unboxed, which throws if it is null. The flags passed on are
        // derived from the constant 1, not from the value the caller supplied.
        int startRestartGroup = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        // The arguments go through in constructor order, and the composer and the derived flags
        // are appended last.
        TextFieldComponents.renderLabelledTextField(
                this.title, this.subtitle, this.textStyle, this.enabled, this.hint,
                this.modifier, this.colors, this.onClick, this.onLongClick,
                this.content, this.shape, composer, startRestartGroup);

        return Unit.INSTANCE;
    }
}
