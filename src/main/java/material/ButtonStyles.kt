/*
 * Java screens pass these fields and the results of colors and border into Material 3 buttons.
 * Every colour crosses as the raw bits of Color.value and is turned back with
 * Color(value.toULong()).
 */
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Material 3 button styles for compiled Compose code in Java, with colours as packed longs: the
 * members Java can't call under their mangled names (Color and Dp are value classes).
 */
object ButtonStyles {
    /**
     * These are Color.Unspecified's bits, the default for the three optional colours, so an
     * omitted colour reaches buttonColors as Unspecified.
     */
    private val unspecified: Long = Color.Unspecified.value.toLong()

    /**
     * ButtonDefaults' own padding, exposed as a field so Java can read it.
     */
    @JvmField val contentPadding: PaddingValues = ButtonDefaults.ContentPadding

    /** The outlined buttons' container: transparent. */
    @JvmField val OUTLINE_CONTAINER: Long = Color.Transparent.value.toLong()

    /** ButtonDefaults.buttonColors; a colour left at its default (Java's default mask) keeps the theme's. */
    @Composable
    @JvmStatic
    fun colors(
        containerColor: Long,
        contentColor: Long = unspecified,
        disabledContainerColor: Long = unspecified,
        disabledContentColor: Long = unspecified
    ): ButtonColors = ButtonDefaults.buttonColors(
        Color(containerColor.toULong()), Color(contentColor.toULong()),
        Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong())
    )

    /**
     * The width is read as dp, so 1f gives a 1 dp stroke in the unpacked colour.
     */
    @JvmStatic
    fun border(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
