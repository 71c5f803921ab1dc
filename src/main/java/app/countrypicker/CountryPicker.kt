/*
 * Composable phone field for the country picker, driven by the picker state's default country. It
 * looks up that country's dial code in BindingAdapters.allCountries(). It then either shows the
 * code alone or puts it in the field's leading slot. Each nullable style argument falls back to a
 * default inside the call, so callers may pass null for anything they leave unstyled.
 */
package app.countrypicker

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import app.binding2.BindingAdapters

/**
 * The phone number field of the country picker: the picker state's country dial code before the
 * number, unless a leading icon is given; [placeholder] gets the country's ISO code in lower case.
 * Colours are packed longs (the field's background, the dial code's colour).
 */
@Composable
fun CountryPicker(
    state: CountryPickerState, value: String, modifier: Modifier, onValueChange: (String) -> Unit, isError: Boolean,
    shape: Shape, leadingIcon: (@Composable () -> Unit)?, colors: TextFieldColors, backgroundColor: Long, borderColor: Long,
    visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, textStyle: TextStyle?, showOnlyCountryCodePicker: Boolean,
    keyboardActions: KeyboardActions?, interactionSource: MutableInteractionSource?, placeholder: @Composable (String) -> Unit,
) {
    val countryCode = state.getDefaultCountryCode()
    // The match on ISO code ignores case, so "fr" finds "FR". The first match wins, and no match
    // gives an empty dial code rather than null.
    val dialCode = BindingAdapters.allCountries().firstOrNull { it.code.equals(countryCode, true) }?.phoneNoCode.orEmpty()
    // borderColor must be a Compose Color's packed value (Color.value), not an ARGB int;
    // backgroundColor below is converted the same way.
    val dialCodeText: @Composable () -> Unit = { Text(dialCode, color = Color(borderColor.toULong())) }
    // Picker-only mode draws just the dial code text and nothing below runs, so value,
    // onValueChange and every styling argument go unused.
    if (showOnlyCountryCodePicker) {
        dialCodeText()
        return
    }
    // Defaults when null are TextStyle.Default, no visual transformation, the phone keyboard and
    // default keyboard actions. The placeholder gets the ISO code in lower case, e.g. "FR" becomes
    // "fr". singleLine stops Enter from adding a line break.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(Color(backgroundColor.toULong()), shape),
        textStyle = textStyle ?: TextStyle.Default,
        placeholder = { placeholder(countryCode.lowercase()) },
        leadingIcon = leadingIcon ?: dialCodeText,
        isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(keyboardType = KeyboardType.Phone),
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = true,
        shape = shape,
        colors = colors,
        interactionSource = interactionSource,
    )
}
