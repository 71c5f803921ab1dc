/*
 * Captures the arguments of a text field and replays them to TextFieldComponents.renderTextField
 * each time Compose invokes it with a composer, then returns Unit. Unlike the labelled wrapper, it
 * carries two change-flag words and a flags value from its creator and passes them on.
 */
package account.flow;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;

import kotlin.Unit;

public final class ComposeFieldWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final String hint;
    public final ImageVector textStyle;
    public final VisualTransformation modifier;
    public final Function1 onValueChange;
    public final Function1 onDone;
    public final KeyboardOptions shape;
    public final Function0 content;
    /**
     * These two change-flag words are saved for the render call; invoke adjusts them as described
     * there.
     */
    public final int startPadding;
    public final int endPadding;
    public final int flags;

    public ComposeFieldWrapper(
            String title, String subtitle, boolean enabled,
            String hint, ImageVector textStyle, VisualTransformation modifier,
            Function1 onValueChange, Function1 onDone,
            KeyboardOptions shape, Function0 content,
            int startPadding, int endPadding, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.hint = hint;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.shape = shape;
        this.content = content;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The incoming int is only unboxed. The first saved word gets its low bit set before
        // updateChangedFlags, so a startPadding of 4 becomes 5, while endPadding is passed to
        // updateChangedFlags as it is.
        int startRestartGroup = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.startPadding | 1);
        int orchestrator = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.endPadding);

        // The flags value goes through untouched as the final argument.
        TextFieldComponents.renderTextField(
                this.title, this.subtitle, this.enabled, this.hint,
                this.textStyle, this.modifier, this.onValueChange, this.onDone,
                this.shape, this.content,
                composer,
                startRestartGroup,
                orchestrator,
                this.flags);

        return Unit.INSTANCE;
    }
}
