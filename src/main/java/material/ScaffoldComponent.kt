/*
 * scaffold forwards its arguments by position to Material 3 Scaffold, unpacking the two colours
 * and looking up the floating button's position in fabPositions.
 */
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Material 3 Scaffold for compiled Compose code in Java, with colours as packed longs and the
 * floating action button's position as its index (start, center, end, end overlay).
 */
object ScaffoldComponent {
    /**
     * The index callers pass is a position in this list, so 2, the default, gives End. Values
     * outside 0 to 3 throw IndexOutOfBoundsException.
     */
    private val fabPositions = listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)

    /**
     * contentColor's default is computed from containerColor, whichever value was passed. A custom
     * container without a content colour therefore still gets contentColorFor of that container.
     */
    @Composable
    @JvmStatic
    fun scaffold(
        modifier: Modifier = Modifier,
        topBar: @Composable () -> Unit = {},
        bottomBar: @Composable () -> Unit = {},
        snackbarHost: @Composable () -> Unit = {},
        floatingActionButton: @Composable () -> Unit = {},
        floatingActionButtonPosition: Int = 2,
        containerColor: Long = MaterialTheme.colorScheme.background.value.toLong(),
        contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
        contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
        content: @Composable (PaddingValues) -> Unit
    ) {
        // Arguments go by position, so their order must match Scaffold's parameter list.
        Scaffold(
            modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
            fabPositions[floatingActionButtonPosition], Color(containerColor.toULong()),
            Color(contentColor.toULong()), contentWindowInsets, content
        )
    }
}
