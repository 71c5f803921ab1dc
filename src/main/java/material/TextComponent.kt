/*
 * renderText maps each Java-friendly argument onto Material 3 Text. It uses sp for the three sizes
 * and type checks for the loosely typed arguments. fieldValue builds the TextFieldValue that text
 * fields take.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Material 3 Text for compiled Compose code in Java (Text's JVM name is mangled): colours as packed
 * longs (0 for unspecified), sizes in sp (0 for unspecified), the overflow as its index from 1
 * (clip, ellipsis, visible); [font] is the font weight, family or text style that the call gives.
 * The last int is Compose's default mask: a marked argument takes its default.
 */
object TextComponent {
    /**
     * Sizes arrive as whole sp: the long is cut to an Int first, so 12 gives 12.sp and 0 gives
     * Unspecified.
     */
    private fun sp(value: Long): TextUnit = if (value == 0L) TextUnit.Unspecified else value.toInt().sp

    @Composable
    @JvmStatic
    fun renderText(
        text: String, modifier: Modifier? = Modifier, color: Long = 0L, fontSize: Long = 0L,
        fontStyle: Any? = null, font: Any? = null, letterSpacing: Long = 0L, textAlign: Any? = null,
        lineHeight: Long = 0L, overflow: Int = 1, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1, style: TextStyle? = null
    ) {
        // font is tried as FontWeight, FontFamily and TextStyle in turn, so one object fills the
        // slot its type matches and the others stay null. A style argument still wins over a
        // TextStyle font. A textAlign or fontStyle of another type is dropped. The overflow index
        // uses getOrElse, so 2 gives Ellipsis and 0 or 4 falls back to Clip.
        Text(
            text, modifier ?: Modifier, color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            fontSize = sp(fontSize), fontStyle = fontStyle as? FontStyle, fontWeight = font as? FontWeight,
            fontFamily = font as? FontFamily, letterSpacing = sp(letterSpacing), textAlign = textAlign as? TextAlign,
            lineHeight = sp(lineHeight),
            overflow = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).getOrElse(overflow - 1) { TextOverflow.Clip },
            softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style ?: font as? TextStyle ?: LocalTextStyle.current
        )
    }

    /** A text field's value with the selection from [selectionStart] to [selectionEnd]. */
    @JvmStatic
    fun fieldValue(text: String, selectionStart: Int, selectionEnd: Int): TextFieldValue =
        TextFieldValue(text, TextRange(selectionStart, selectionEnd))
}
