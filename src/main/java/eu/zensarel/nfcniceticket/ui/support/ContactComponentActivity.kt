/*
 * Shows the contact screen in Compose, then runs ApplicationInfoEmitter on the IO dispatcher in
 * the ViewModel's scope. Errors at either level go to toTreat, so a failed launch does not end
 * onCreate with an exception. RenderScreen draws a top bar whose navigation icon is
 * ContactComposable built with 4 instead of 0.
 */
package eu.zensarel.nfcniceticket.ui.support

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.callbacks.ApplicationInfoEmitter
import app.callbacks.ContactComposable
import app.callbacks.TextComposable
import app.callbacks.UiStateViewModel
import app.ui.theme.AppColors
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactComponentActivity : ComponentActivity() {
    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val INITIAL_VALUE = 0
    }

    val viewModel: UiStateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Called before super.onCreate and setContent because window features cannot be
            // requested after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent { ContactComposable(this, 0)(currentComposer, 0) }
            val contactViewModel = viewModel
            try {
                contactViewModel.viewModelScope.launch(Dispatchers.IO) {
                    ApplicationInfoEmitter(contactViewModel)()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RenderScreen(message: String) {
        // Arguments in order: title, modifier, navigation icon, empty actions, default expanded
        // height, default window insets, colors. In TopAppBarColors the third slot is the
        // navigation icon colour, so only that icon takes the accent colour, while container,
        // scrolled container, title and action colours are white.
        TopAppBar(
            { TextComposable(message, 0)(currentComposer, 0) },
            Modifier,
            { ContactComposable(this, 4)(currentComposer, 0) },
            {},
            TopAppBarDefaults.TopAppBarExpandedHeight,
            TopAppBarDefaults.windowInsets,
            TopAppBarColors(Color.White, Color.White, AppColors.accentColor, Color.White, Color.White)
        )
    }
}
