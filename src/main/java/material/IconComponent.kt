/*
 * Both functions unpack the tint and hand everything else to Material 3 Icon unchanged. They
 * differ only in whether the image is an ImageVector or a Painter.
 */
package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material 3 Icon for compiled Compose code in Java (Icon's JVM names are mangled), the tint as a
 * packed long.
 */
object IconComponent {
    /**
     * A null modifier means none. An omitted tint is read from LocalContentColor at call time, so
     * the icon follows the surrounding content colour.
     */
    @Composable
    @JvmStatic
    fun renderVectorIcon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier,
        tint: Long = LocalContentColor.current.value.toLong()
    ) {
        Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }

    @Composable
    @JvmStatic
    fun renderPainterIcon(
        painter: Painter, contentDescription: String?, modifier: Modifier? = Modifier,
        tint: Long = LocalContentColor.current.value.toLong()
    ) {
        Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}
