/*
 * Shows the RGPD screen in Compose and then starts RgpdLoader on the IO dispatcher in the
 * ViewModel's scope. The ViewModel survives configuration changes. onDestroy replaces its state
 * with a new ServiceContextInformation, so a recreated activity starts from that value while its
 * own onCreate launches the loader again. RenderScreen builds a top bar showing the given title.
 */
package eu.zensarel.nfcniceticket.ui.rgpd

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.callbacks.TextComposable
import app.ui.theme.AppColors
import app.ui3.RgpdContent
import app.ui3.RgpdLoader
import app.ui3.RgpdViewModel
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RGPDComponentActivity : ComponentActivity() {
    val viewModel: RgpdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Must run before super.onCreate and setContent, because Android rejects window
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent { RgpdContent(this, 0).invoke(currentComposer, 0) }

            val rgpdViewModel = viewModel
            try {
                // viewModelScope is cancelled only when the ViewModel is cleared, not when a
                // configuration change destroys this activity, so a load started before a rotation
                // keeps running.
                rgpdViewModel.viewModelScope.launch(Dispatchers.IO) {
                    RgpdLoader(rgpdViewModel)
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            val rgpdViewModel = viewModel
            try {
                // Runs on every destroy, including a configuration change, where the same
                // ViewModel instance is handed to the recreated activity.
                rgpdViewModel.state.value = ServiceContextInformation()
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
        // The top bar of the screen (RgpdContent's level 3): the title, and RgpdContent's back
        // button as navigation icon.
        TopAppBar(
            title = { TextComposable(message, 0).invoke(currentComposer, 0) },
            navigationIcon = { RgpdContent(this, 4).invoke(currentComposer, 0) },
            colors = TopAppBarColors(Color.Unspecified, Color.Unspecified, AppColors.accentColor, Color.Unspecified, Color.Unspecified)
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
