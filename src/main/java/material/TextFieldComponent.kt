/*
 * Lets Java-compiled Compose code call Material 3 TextField and Icon through static entry points,
 * turning nullable arguments into the defaults those functions would otherwise use. Colours cross
 * over as Longs holding Color's packed value. color maps 0 to Color.Unspecified, while the
 * container colours, the icon tint and transparent use the packed value as given. textField and
 * valueField differ in the value type, and valueField passes no leading icon or shape. Both bring
 * line counts into range before they reach TextField.
 */
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Material 3 TextField for compiled Compose code in Java: the string and the TextFieldValue forms,
 * their colours (packed longs, 0 for the default) and the value-class arguments Java can't build.
 * Null arguments, a packed colour of 0 (other than a container's) and a line count below 1 take
 * TextField's own defaults.
 */
object TextFieldComponent {
    /**
     * Color(value.toULong()) rebuilds a colour from its packed bits. Color.Transparent packs to 0,
     * so a transparent colour passed here would become Color.Unspecified; the container colours
     * therefore bypass this function.
     */
    private fun color(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?, supportingText: (@Composable () -> Unit)?, isError: Boolean,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?,
        colors: TextFieldColors?
    ) = TextField(
        value, onValueChange, modifier ?: Modifier, readOnly = readOnly, textStyle = textStyle ?: TextStyle.Default,
        label = label, placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon,
        supportingText = supportingText, isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = singleLine, maxLines = if (maxLines < 1) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
        minLines = minLines.coerceAtLeast(1),
        interactionSource = interactionSource, shape = shape ?: TextFieldDefaults.shape,
        colors = colors ?: TextFieldDefaults.colors()
    )

    /**
     * Applies the same mapping to a TextFieldValue, which carries the selection along with the
     * text; with no leadingIcon or shape argument, TextField's own defaults apply. Example:
     * singleLine false with maxLines 0 and minLines 0 gives an unlimited field of at least one
     * line.
     */
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun valueField(
        value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier?, readOnly: Boolean,
        textStyle: TextStyle?, label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?, supportingText: (@Composable () -> Unit)?, isError: Boolean,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, colors: TextFieldColors?
    ) = TextField(
        value, onValueChange, modifier ?: Modifier, readOnly = readOnly, textStyle = textStyle ?: TextStyle.Default,
        label = label, placeholder = placeholder, trailingIcon = trailingIcon, supportingText = supportingText,
        isError = isError, visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default, singleLine = singleLine,
        maxLines = if (maxLines < 1) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
        minLines = minLines.coerceAtLeast(1),
        interactionSource = interactionSource, colors = colors ?: TextFieldDefaults.colors()
    )

    /**
     * The field colours the account screens give: text (focused, unfocused, error), containers
     * (focused, unfocused, disabled, error; taken as given), error cursor, cursor, focused indicator, then
     * unfocused, disabled and error indicators.
     */
    @Composable
    @JvmStatic
    fun colors(
        focusedText: Long, unfocusedText: Long, errorText: Long, focusedContainer: Long, unfocusedContainer: Long,
        disabledContainer: Long, errorContainer: Long, errorCursor: Long, cursor: Long, focusedIndicator: Long,
        unfocusedIndicator: Long, disabledIndicator: Long, errorIndicator: Long
    ): TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = color(focusedText), unfocusedTextColor = color(unfocusedText), errorTextColor = color(errorText),
        focusedContainerColor = Color(focusedContainer.toULong()), unfocusedContainerColor = Color(unfocusedContainer.toULong()),
        disabledContainerColor = Color(disabledContainer.toULong()), errorContainerColor = Color(errorContainer.toULong()),
        errorCursorColor = color(errorCursor), cursorColor = color(cursor), focusedIndicatorColor = color(focusedIndicator),
        unfocusedIndicatorColor = color(unfocusedIndicator), disabledIndicatorColor = color(disabledIndicator),
        errorIndicatorColor = color(errorIndicator)
    )

    /** Material 3 Icon of a vector image, tinted with a packed colour. */
    @Composable
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long) =
        Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))

    /** Packed transparent colour, for containers. */
    @JvmField val transparent: Long = Color.Transparent.value.toLong()

    /** An editable value holding [text], the cursor at its start. */
    @JvmStatic
    fun value(text: String): TextFieldValue = TextFieldValue(text)

    /** Keyboard options of an e-mail field. */
    @JvmStatic
    fun emailKeyboard(): KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
}
