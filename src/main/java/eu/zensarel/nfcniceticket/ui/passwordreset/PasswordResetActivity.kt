/*
 * Shows a password reset form and turns the view model's state events into screen changes: a
 * progress bar, field errors, an error dialog, or a move to another activity. Each intent that
 * reaches the activity, at creation or later, goes to the view model through onIntent. The reset
 * button copies both inputs into the view model's reset object and then starts its reset flow on
 * an IO thread. The flow's outcome comes back only through uiState.
 */
package eu.zensarel.nfcniceticket.ui.passwordreset

import account2.resetPasswordFlowCoroutine
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import databinding.PasswordResetBinding
import dialog.MessageDialog
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.installation.InstallationActivity
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import viewmodel.PasswordResetUiState
import viewmodel.PasswordResetViewModel

class PasswordResetActivity : AppCompatActivity() {
    /**
     * Because the view model comes from viewModels(), it outlives configuration changes, so a
     * running reset and its state survive a rotation.
     */
    val viewModel: PasswordResetViewModel by viewModels()
    lateinit var passwordResetBinding: PasswordResetBinding
    /**
     * Every use goes through a safe call, so a layout without a toolbar or progress bar still
     * works.
     */
    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            passwordResetBinding = PasswordResetBinding.inflate(layoutInflater)
            val view = passwordResetBinding.root
            setContentView(view)
            // The intent is passed on before the observer is attached; LiveData gives a new
            // observer its current value, so a state set here is still delivered.
            viewModel.onIntent(intent)
            val toolbar: Toolbar? = findViewById(R.id.toolbar)
            progressBar = toolbar?.findViewById(R.id.progressBar)

            // States arrive wrapped, and only content not yet handled is acted on, so a recreated
            // activity does not repeat a navigation or dialog.
            viewModel.uiState.observe(this) { event ->
                event.getContentIfNotHandled()?.let { uiState ->
                    when (uiState) {
                        PasswordResetUiState.INSTALLATION_REQUIRED -> {
                            progressBar?.visibility = View.GONE
                            finish()
                            startActivity(Intent(this, InstallationActivity::class.java))
                        }

                        PasswordResetUiState.SUCCESS_STATE -> {
                            progressBar?.visibility = View.GONE
                            finish()
                            // Redirect to MainActivity
                            val intent = Intent(this, MainActivity::class.java).apply {
                                // CLEAR_TASK with NEW_TASK empties the current task, so pressing
                                // Back from MainActivity cannot return to this screen.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            startActivity(intent)
                        }

                        PasswordResetUiState.EMAIL_NOT_VALID -> {
                            passwordResetBinding.emailInput.error =
                                getString(R.string.error_email_not_valid)
                            progressBar?.visibility = View.GONE
                        }

                        PasswordResetUiState.PASSWORD_NOT_VALID -> {
                            passwordResetBinding.passwordInput.error =
                                getString(R.string.error_password_not_valid)
                            progressBar?.visibility = View.GONE
                        }

                        PasswordResetUiState.LOADING_STATE -> {
                            // Only the loading state shows the progress bar, and every other state
                            // hides it again.
                            progressBar?.visibility = View.VISIBLE
                        }

                        PasswordResetUiState.ERROR_STATE -> {
                            MessageDialog.show(this, this, uiState.message, "A_RETRY")
                            progressBar?.visibility = View.GONE
                        }
                    }
                }
            }

            // The typed e-mail and new password go to the reset flow, which sends them with the
            // link's token; the flow's states above then show the outcome.
            passwordResetBinding.resetButton.setOnClickListener {
                viewModel.reset.emailState.value = passwordResetBinding.emailInput.text.toString()
                viewModel.reset.infoState.value = passwordResetBinding.passwordInput.text.toString()
                // The coroutine belongs to the view model's scope, not the activity, so closing or
                // rotating this screen does not cancel it.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.reset.resetPasswordFlowCoroutine() }
            }
        } catch (e: Exception) {
            // A failure during setup is reported and swallowed, which leaves the screen with
            // whatever was set up before the exception.
            ErrorReporter.report(e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            viewModel.uiState.removeObservers(this)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        try {
            super.onNewIntent(intent)
            // getIntent() still returns the original intent, because setIntent is not called here;
            // only the view model sees the new one.
            viewModel.onIntent(intent)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
