/*
 * Hosts the registration screen as Compose content drawn edge to edge, with an activity-result
 * launcher and a back callback set up around it. The launcher and the callback are built from
 * shared handler classes, each given this activity and an integer; any exception in onCreate goes
 * to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.account.create

import account.flow.RegistrationViewModel
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import account.flow.CreateAccountContentLambda
import androidx.compose.runtime.currentComposer
import app.callbacks.ActivityEventHandler as BackPressedHandler
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.binding.ActivityResultHandler

class CreateAccountComponentActivity : ComponentActivity() {

    val viewModel by viewModels<RegistrationViewModel>()

    /**
     * Registered in a property initializer, during construction, because androidx requires a
     * launcher to be registered before the activity reaches STARTED.
     */
    val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 7))


    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            enableEdgeToEdge()
            // Passing this as the lifecycle owner ties the callback to the activity, so it is
            // removed when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 1))

            setContent { CreateAccountContentLambda(this, 0).invoke(currentComposer, 0) }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

}
