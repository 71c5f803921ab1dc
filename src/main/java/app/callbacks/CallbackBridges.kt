@file:JvmName("CallbackBridges")

package app.callbacks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Calls of the callbacks' Java files into Compose members whose JVM names Java can't use
// (value-class getters and parameters).

/** The scheme's error colour, packed as StyledText takes colours. */
fun errorColor(scheme: ColorScheme): Long = scheme.error.value.toLong()

/** The close (cross) icon of the dialogs and top bars. */
fun closeIcon(): ImageVector = Icons.Filled.Close

/** Material 3 Icon with the tint as a packed colour; [modifier] and [tint] take Icon's defaults. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier,
         tint: Long = LocalContentColor.current.value.toLong()) =
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
