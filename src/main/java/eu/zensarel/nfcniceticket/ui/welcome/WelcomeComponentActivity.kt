/*
 * Sets the HAS_USER_ALREADY_SEEN_TUTORIAL preference to true when the welcome screen is created,
 * then shows its Compose content; any exception in these steps goes to toTreat rather than
 * propagating.
 */
package eu.zensarel.nfcniceticket.ui.welcome

import android.os.Bundle

import androidx.activity.ComponentActivity as KeyboardHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer


import eu.zensarel.sdkticketing.library.extensions.toTreat

import wallet.prefs.WalletPrefs

import app.ui.compose.ComposableSingletons

class WelcomeComponentActivity : KeyboardHost(){
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Remember that the tutorial has been shown
            val editor = WalletPrefs(this).editor
            editor?.putBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", true)
            // commit writes synchronously and its result is ignored; a null editor skips both
            // calls.
            editor?.commit()
            setContent { ComposableSingletons.`lambda$533441302`.invoke(currentComposer, 0) }
        } catch (e: Exception) {
            e.toTreat()

        }
    }
}
