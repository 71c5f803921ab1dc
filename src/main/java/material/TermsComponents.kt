/*
 * textStyle and spanStyle build the styles of the annotated terms string that clickableText draws,
 * while checkbox or checkboxRow supplies the box beside it. vectorIcon's 24 by 24 viewport matches
 * its 24 dp size, so one path unit is one dp.
 */
package material

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The terms row of the payment cards for compiled Compose code in Java: a Material 3 checkbox, a
 * clickable annotated text and the text and span styles they take (colours as packed longs, 0 for
 * the default; sizes in sp, 0 for the default).
 */
object TermsComponents {
    /**
     * 0 maps to Color.Unspecified rather than being unpacked like other values.
     */
    private fun color(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

    /**
     * A null fontFamily stays null and leaves the family unset. For example, textStyle(0, 14f,
     * null) sets only a 14 sp size.
     */
    @JvmStatic
    fun textStyle(color: Long, fontSize: Float, fontFamily: FontFamily?): TextStyle =
        TextStyle(color = color(color), fontSize = if (fontSize == 0f) TextUnit.Unspecified else fontSize.sp, fontFamily = fontFamily)

    @JvmStatic
    fun spanStyle(color: Long, underline: Boolean): SpanStyle =
        SpanStyle(color = color(color), textDecoration = if (underline) TextDecoration.Underline else null)

    /**
     * The handler is passed on unchanged, null included; only the box and tick colours are set.
     */
    @Composable
    @JvmStatic
    fun checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, checkedColor: Long, checkmarkColor: Long) =
        Checkbox(checked, onCheckedChange, colors = CheckboxDefaults.colors(checkedColor = color(checkedColor), checkmarkColor = color(checkmarkColor)))

    /** A checkbox with its label beside it. */
    @Composable
    @JvmStatic
    fun checkboxRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, checkedColor: Long, label: String) =
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the box colour is set here, so the tick keeps its default colour.
            Checkbox(checked, onCheckedChange, colors = CheckboxDefaults.colors(checkedColor = color(checkedColor)))
            // The label is plain Text with the inherited style.
            Text(label)
        }

    /** A 24 dp icon drawn by [nodes] filled in a packed colour (a missing Material icon's own path). */
    @JvmStatic
    fun vectorIcon(name: String, nodes: List<PathNode>, color: Long): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(nodes, fill = SolidColor(Color(color.toULong()))).build()

    /**
     * onClick receives the character offset of the tap in text, which callers use to find the
     * annotation under it. The suppression covers ClickableText's deprecation.
     */
    @Suppress("DEPRECATION")
    @Composable
    @JvmStatic
    fun clickableText(text: AnnotatedString, style: TextStyle, onClick: (Int) -> Unit) = ClickableText(text, style = style, onClick = onClick)
}
