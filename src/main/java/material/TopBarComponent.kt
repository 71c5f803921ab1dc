/*
 * This file has one function: it unpacks five colours into TopAppBarDefaults.topAppBarColors and
 * forwards the title and navigation icon slots as given.
 */
package material

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Material 3 TopAppBar for compiled Compose code in Java: colours as packed longs (container,
 * scrolled container, navigation icon, title, action icons), the other arguments at their defaults.
 */
object TopBarComponent {
    /**
     * Colours go by position in topAppBarColors' order, so swapping two arguments swaps those
     * colours. A null modifier means none. TopAppBar is experimental in Material 3, hence the
     * opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun topBar(
        title: @Composable () -> Unit, modifier: Modifier?, navigationIcon: @Composable () -> Unit,
        containerColor: Long, scrolledContainerColor: Long, navigationIconColor: Long, titleColor: Long, actionIconColor: Long
    ) = TopAppBar(
        title, modifier ?: Modifier, navigationIcon,
        colors = TopAppBarDefaults.topAppBarColors(
            Color(containerColor.toULong()), Color(scrolledContainerColor.toULong()), Color(navigationIconColor.toULong()),
            Color(titleColor.toULong()), Color(actionIconColor.toULong())
        )
    )
}
