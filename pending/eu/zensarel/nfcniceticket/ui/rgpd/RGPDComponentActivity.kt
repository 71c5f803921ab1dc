package eu.zensarel.nfcniceticket.ui.rgpd

import U.Q1_2
import U.t_2
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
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
import graphics.x_2

class RGPDComponentActivity : ComponentActivity() {
    private val viewModel: RgpdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // requestWindowFeature must run before super.onCreate and setContent, because the
            // window feature is fixed once content is installed and would throw afterwards.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent { RgpdContent() }

            val rgpdViewModel = viewModel
            try {
                // Loading runs on the view model's scope, not the activity's, so it outlives a
                // configuration change and is cancelled only when the view model is cleared.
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
                // Resets the context to a fresh instance on destroy so the next visit does not
                // show stale data from this one.
                rgpdViewModel.serviceContextInformation.value = ServiceContextInformation()
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    @Composable
    fun RenderScreen(message: String) {
        // Unused in this activity; the positional nulls and zero are passed through to t_2.c as
        // they stand.
        t_2.c(
            { TextComposable(message) },
            null,
            { RgpdContent() },
            null,
            0.0f,
            null,
            Q1_2(x_2.g, x_2.g, AppColors.accentColor, x_2.g, x_2.g)
        )
    }
}
