/*
 * Hosts a Compose screen: it removes the window title, then sets Compose content that invokes
 * ActivityContentLambda with this activity and 0. Exceptions raised while creating or destroying
 * are caught and passed to toTreat instead of propagating.
 */
package eu.zensarel.nfcniceticket.ui.installation

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import eu.zensarel.sdkticketing.library.extensions.toTreat
import androidx.compose.runtime.currentComposer
import app.installation.screen.ActivityContentLambda
import app.installation.screen.InstallationViewModel

class InstallationComponentActivity : ComponentActivity() {
    val viewModel: InstallationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The title feature must be requested before any content is set, so this runs before
            // setContent.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent {
                ActivityContentLambda(this, 0).invoke(currentComposer, 0)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
