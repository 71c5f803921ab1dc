/*
 * An activity that shows a Compose about screen whose back handling depends on a step value kept
 * in the view model. From step 1, back returns to INITIAL_STATE and the screen stays open; from
 * any other step the default back runs. The top bar's arrow and the options home item both call
 * onBackPressed, so the same step rule holds for each. Each overridden method catches any
 * exception and passes it to toTreat rather than letting it escape.
 */
package eu.zensarel.nfcniceticket.ui.about

import app.sync.ConsentViewModel
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.sync.AboutScreenContent
import androidx.compose.ui.graphics.Color
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ui.theme.AppColors

class AboutComponentActivity : ComponentActivity() {

    /**
     * Created lazily by viewModels and scoped to this activity, so the step survives configuration
     * changes; onBackPressed reads it on every back.
     */
    val viewModel by viewModels<ConsentViewModel>()

    companion object {
        // The step passed to setStep when back is pressed on step 1.
        const val INITIAL_STATE = 0
    }

    override fun onBackPressed() {
        try {
            // For example, step 1 gives setStep(0) and the activity stays; step 0, any other value
            // or a null value goes to super.onBackPressed.
            if (viewModel.step.value == 1) {
                viewModel.setStep(INITIAL_STATE)
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Window features must be requested before any content is added, so this call comes
            // before setContent.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            // Theme, surface and scaffold: the top bar (AboutContent) with the view model's title over the menu (ConsentScreen).
            setContent { AboutScreenContent(this, 0).invoke(currentComposer, 0) }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // If inflating throws, the result of super is still returned below.
            menuInflater.inflate(R.menu.menu_main, menu)
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // Returning true consumes the item, so super never sees the home click.
            if (item.itemId == android.R.id.home) { // Handle back arrow clicked
                onBackPressed()
                return true
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onOptionsItemSelected(item)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AboutContent(title: String) {
        // The colour arguments are positional: a white container when at rest and when scrolled,
        // AppColors.primary for the navigation icon and the title, and white for action icons.
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = {
                IconButton(onClick = { onBackPressed() }) {
                    // With a null description, accessibility services get no spoken label for the
                    // arrow.
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarColors(
                Color.White,
                Color.White,
                AppColors.primary,
                AppColors.primary,
                Color.White
            )
        )
    }

}
