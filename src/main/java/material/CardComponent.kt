/*
 * card and fab take every argument, with no defaults. Both rebuild their colour objects from
 * packed longs on each call before handing them to Material 3.
 */
package material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Material 3 Card for compiled Compose code in Java: its container and content colours as packed
 * longs and its elevation in dp.
 */
object CardComponent {
    /**
     * The elevation float becomes cardElevation's first argument, the resting elevation. The
     * pressed, focused, hovered, dragged and disabled elevations keep Material's defaults.
     */
    @Composable
    @JvmStatic
    fun card(
        modifier: Modifier, shape: Shape, containerColor: Long, contentColor: Long, elevation: Float,
        content: @Composable ColumnScope.() -> Unit
    ) = Card(
        modifier, shape, CardDefaults.cardColors(Color(containerColor.toULong()), Color(contentColor.toULong())),
        CardDefaults.cardElevation(elevation.dp), content = content
    )
}

/** Material 3 FloatingActionButton for compiled Compose code in Java, its colours as packed longs. */
object FabComponent {
    /**
     * onClick and content pass through unchanged; only the two colours are unpacked.
     */
    @Composable
    @JvmStatic
    fun fab(onClick: () -> Unit, modifier: Modifier, containerColor: Long, contentColor: Long, content: @Composable () -> Unit) =
        FloatingActionButton(onClick, modifier, containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()), content = content)
}
