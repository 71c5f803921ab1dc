/*
 * Packed longs come from Color.value.toLong() and are turned back by Color(value.toULong()), the
 * same bits both ways. render resolves the surface colour first, so the content colour can be
 * derived from it.
 */
package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Material 3 Surface for compiled Compose code in Java, with colours as packed longs (0 takes the
 * default).
 */
object BackgroundSurface {
    @Composable
    @JvmStatic
    fun render(
        modifier: Modifier = Modifier,
        shape: Shape? = null,
        color: Long = 0L,
        contentColor: Long = 0L,
        tonalElevation: Float = 0f,
        shadowElevation: Float = 0f,
        content: @Composable () -> Unit
    ) {
        val surfaceColor = if (color == 0L) MaterialTheme.colorScheme.surface else Color(color.toULong())
        // A content colour of 0 goes through contentColorFor on the resolved surface colour, so it
        // follows a custom surface too. A null shape draws a plain rectangle, and both elevations
        // are read as dp.
        Surface(
            modifier = modifier,
            shape = shape ?: RectangleShape,
            color = surfaceColor,
            contentColor = if (contentColor == 0L) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
            tonalElevation = tonalElevation.dp,
            shadowElevation = shadowElevation.dp,
            content = content
        )
    }
}
