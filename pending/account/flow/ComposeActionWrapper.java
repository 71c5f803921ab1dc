package account.flow;

import textfield.TextFieldStyle;

import text.AnnotatedText;
import text.TextFieldSupport;

import functions.ActionInvoker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import icons.ComposableModifier;

import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;

import kotlin.Unit;

/**
 * Holds every argument of a labelled text field so it can be recomposed later; the trailing id
 * parameter is not stored.
 */
public final class ComposeActionWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final AnnotatedText textStyle;
    public final boolean enabled;
    public final String hint;
    public final ComposableModifier modifier;
    public final TextFieldSupport colors;
    public final ActionInvoker onClick;
    public final ActionInvoker onLongClick;
    public final Function0 content;
    public final TextFieldStyle shape;

    public ComposeActionWrapper(
            String title, String subtitle, AnnotatedText textStyle, boolean enabled,
            String hint, ComposableModifier modifier, TextFieldSupport colors,
            ActionInvoker onClick, ActionInvoker onLongClick,
            Function0 content, TextFieldStyle shape, int id) {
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
        // Only bit 1 is forwarded as the change flags, so the field recomposes without change
        // information from the caller.
        int startRestartGroup = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        TextFieldComponents.renderLabelledTextField(
                this.title, this.subtitle, this.textStyle, this.enabled, this.hint,
                this.modifier, this.colors, this.onClick, this.onLongClick,
                this.content, this.shape, composer, startRestartGroup);

        return Unit.INSTANCE;
    }
}
