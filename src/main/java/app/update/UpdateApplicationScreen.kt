/*
 * Composable entry for the update screen; all of its content is delegated to ContentLambda.
 */
package app.update

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.callbacks.ContentLambda
import eu.zensarel.nfcniceticket.ui.updateapplication.front.FrontApplicationUpdateComponentActivity

/**
 * The front application update screen: a scaffold whose content follows the view model's state.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UpdateApplicationScreen(viewModel: UpdateApplicationViewModel, activity: FrontApplicationUpdateComponentActivity) {
    // ContentLambda is built with the activity and 4, then cast to Scaffold's content type. The
    // cast is unchecked, hence the suppression at the top.
    Scaffold(content = ContentLambda(activity, 4) as @Composable (PaddingValues) -> Unit)
}
