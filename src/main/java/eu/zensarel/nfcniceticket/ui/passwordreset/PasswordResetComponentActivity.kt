/*
 * Hosts the password reset screen in Compose. onCreate drops the window title, then sets the
 * content through PasswordResetContentLambda. It then passes the launching intent to the view
 * model's handleDeepLink. onNewIntent passes any later intent the same way. Content draws only the
 * top bar, whose back arrow finishes the activity.
 */
package eu.zensarel.nfcniceticket.ui.passwordreset

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import eu.zensarel.sdkticketing.library.extensions.toTreat
import account2.PasswordResetContentLambda
import account2.PasswordResetViewModel
import app.ui.theme.AppTheme

class PasswordResetComponentActivity : ComponentActivity() {

    val viewModel: PasswordResetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // A window feature can only be requested before any content is added, so this call
            // comes ahead of both super.onCreate and setContent.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)

            // The theme, surface and scaffold levels (PasswordResetContentLambda): this screen's
            // top bar (Content) over the reset form (ContentLambda 11).
            setContent {
                PasswordResetContentLambda(this, 0, 0).invoke(currentComposer, 0)
            }

            // setContent only registers the composition; the link is read from the intent that
            // started this activity.
            viewModel.handleDeepLink(intent)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onNewIntent(intent: Intent) {
        try {
            super.onNewIntent(intent)
            // An intent sent to this running instance arrives here, not in onCreate. setIntent is
            // not called, so the activity's intent property still returns the first intent.
            viewModel.handleDeepLink(intent)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * OptIn is needed because TopAppBar is marked experimental in Material3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(email: String) {
        // White fills the container, scrolled container, title and action icon slots. Only the
        // navigation icon, the third argument of TopAppBarColors, takes the theme's primary color.
        val backgroundColor = Color.White
        // Top bar only; the navigation icon closes the screen
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { finish() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarColors(
                backgroundColor,
                backgroundColor,
                AppTheme.lightColorScheme.primary,
                backgroundColor,
                backgroundColor
            )
        )
    }

    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val stableFlags = 0
        const val initialValue = 0
    }
}
