package eu.zensarel.nfcniceticket.ui.support

import U.Q1_2
import U.t_2
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.callbacks.ApplicationInfoEmitter
import app.callbacks.ContactComposable
import app.callbacks.TextComposable
import app.callbacks.UiStateViewModel
import app.ui.theme.AppColors
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import graphics.x_2

class ContactComponentActivity : ComponentActivity() {
    private val viewModel: UiStateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            // Content is set before loading starts, so the screen shows its initial state until
            // the emitter fills the view model.
            setContent { ContactComposable() }
            val contactViewModel = viewModel
            try {
                // Runs on IO under the view model's scope, so the work continues across
                // configuration changes.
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

    @Composable
    fun RenderScreen(message: String) {
        t_2.c(
            { TextComposable(message) },
            null,
            { ContactComposable() },
            null,
            0.0f,
            null,
            Q1_2(x_2.g, x_2.g, AppColors.accentColor, x_2.g, x_2.g)
        )
    }
}
