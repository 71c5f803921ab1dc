/*
 * Shows the front application update screen and drives its check from the activity lifecycle.
 * onCreate binds UpdateApplicationScreen to an UpdateApplicationViewModel from viewModels(),
 * onResume launches checkFrontAppUpdate with that same view model, and onDestroy sets its state
 * back to CHECKING. Every step passes exceptions to toTreat instead of rethrowing.
 */
package eu.zensarel.nfcniceticket.ui.updateapplication.front

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.update.checkFrontAppUpdate
import app.update.UpdateApplicationScreen
import app.update.UpdateApplicationState
import app.update.UpdateApplicationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FrontApplicationUpdateComponentActivity : ComponentActivity() {
    val viewModel: UpdateApplicationViewModel by viewModels()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Called before setContent because Android rejects a window feature request once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent {
                UpdateApplicationScreen(
                    viewModel = viewModel,
                    this@FrontApplicationUpdateComponentActivity
                )
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            try {
                // Skipped if super.onDestroy throws; a view model kept across a configuration
                // change hands the next instance CHECKING.
                viewModel.state.value = UpdateApplicationState.CHECKING
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            try {
                // Each resume launches another check on the IO dispatcher, scoped to the view
                // model rather than the activity.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    checkFrontAppUpdate(viewModel)
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
