/*
 * Runs a full-screen splash: it sets the Compose content, hides the system bars, then starts
 * SplashLoader on the Default dispatcher in the ViewModel's scope. The inner handler around the
 * bar setup means a failure there still lets the loader start. onDestroy puts the ViewModel back
 * to LOADING with _isLoading false, so a recreated activity sharing that ViewModel starts from
 * that state.
 */
package eu.zensarel.nfcniceticket.ui.splashscreen

import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.core.view.WindowCompat as DialogUtils
import androidx.compose.runtime.currentComposer
import app.splash.SplashLoader
import app.splash.SplashLoadingState
import app.splash.SplashscreenLambda
import app.splash.SplashscreenViewModel
import app.splash.WindowInsetsHelper
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashscreenComponentActivity : ComponentActivity() {
    val viewModel: SplashscreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent { SplashscreenLambda(this, 0).invoke(currentComposer, 0) }
            try {
                // insetsController and WindowInsets.Type exist only from API 30 (R), so older
                // versions take the flag-based branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Lets the content lay out under the system bars instead of being inset by
                    // them.
                    DialogUtils.setDecorFitsSystemWindows(window, false)
                    val insetsController = window.insetsController
                    // The window may return no controller, in which case the bars are left as they
                    // are.
                    if (insetsController != null) {
                        insetsController.hide(WindowInsets.Type.systemBars())
                        WindowInsetsHelper.setBarsBehavior(insetsController)
                    }
                } else {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    // Immersive sticky fullscreen with hidden navigation bar
                    window.decorView.systemUiVisibility = 5894
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            val splashViewModel = viewModel
            // The application context lives as long as the process, so the coroutine, which can
            // outlive this activity in viewModelScope, keeps no reference to a destroyed activity.
            val appContext = applicationContext
            splashViewModel.viewModelScope.launch(Dispatchers.Default) {
                SplashLoader(splashViewModel, appContext = appContext)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            val splashViewModel = viewModel
            try {
                splashViewModel.state.value = SplashLoadingState.LOADING
                splashViewModel._isLoading.value = false
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    companion object {
        const val initialValue = 0
    }
}
