/*
 * Java callers pass every Text argument plus defaults. render checks each bit with given and
 * substitutes the value Text would use by itself. center and start give the textAlign ints that
 * render turns back into TextAlign.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Material 3 Text for compiled Compose code in Java: colours as packed longs, sizes in sp, the
 * text alignment and overflow as their int values (from 1, in Compose's order); [defaults] is Text's own default mask (bit n for its n-th
 * parameter), which takes the default for each argument it marks.
 */
object StyledText {
    /**
     * The index is offset by one so these ints are never 0. render subtracts the one again, so
     * passing center yields TextAlign.Center.
     */
    @JvmField val center: Int = TextAlign.values().indexOf(TextAlign.Center) + 1
    @JvmField val start: Int = TextAlign.values().indexOf(TextAlign.Start) + 1

    /** A text style that sets only the font size, in sp. */
    @JvmStatic
    fun fontSizeStyle(fontSize: Float): TextStyle = TextStyle(fontSize = fontSize.sp)

    @Composable
    @JvmStatic
    fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Float, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Float, textAlign: Int, lineHeight: Float, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, defaults: Int
    ) {
        // A clear bit means the caller supplied the argument. With defaults = 8, bit 3 is set, so
        // fontSize falls back to Unspecified while every other argument is used.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // Bits 0, 4, 8 and 15 are never read: text is always used, and fontStyle, textDecoration
        // and onTextLayout stay at Text's defaults. A supplied overflow must be 1 to 3, and a
        // supplied textAlign a valid index plus one.
        Text(
            text,
            modifier = if (given(1) && modifier != null) modifier else Modifier,
            color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (given(3)) fontSize.sp else TextUnit.Unspecified,
            fontWeight = if (given(5)) fontWeight else null,
            fontFamily = if (given(6)) fontFamily else null,
            letterSpacing = if (given(7)) letterSpacing.sp else TextUnit.Unspecified,
            textAlign = if (given(9)) TextAlign.values()[textAlign - 1] else null,
            lineHeight = if (given(10)) lineHeight.sp else TextUnit.Unspecified,
            overflow = if (given(11)) listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)[overflow - 1] else TextOverflow.Clip,
            softWrap = if (given(12)) softWrap else true,
            maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
            minLines = if (given(14)) minLines else 1,
            style = if (given(16) && style != null) style else LocalTextStyle.current
        )
    }
}
