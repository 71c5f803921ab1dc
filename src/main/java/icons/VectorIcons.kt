/*
 * Gives Java callers the Material auto-mirrored filled back arrow through one static call.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The vector icon of the screens' icon buttons: the back arrow, mirrored for right-to-left. */
object VectorIcons {
    /**
     * Returns the library's icon as it is, with no tint or size applied.
     */
    @JvmStatic
    fun loadVector(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
