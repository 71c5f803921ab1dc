/*
 * Lets the user submit a new password and reports the outcome. onCreate finds the toolbar and its
 * progress bar, then initViews binds both password fields to their labels through
 * UiUtils.bindFocusTextColor and routes submit clicks to ScreenClickDispatcher code 2. While the
 * screen is visible, viewModel.liveData is observed through FunctionObserverAdapter code 3 and
 * ScreenCallbackDispatcher code 5, and onUpdateResult handles each outcome. The view fields are
 * public @JvmField, so code outside this class can read and change them.
 */
package eu.zensarel.nfcniceticket.ui.account.update

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import base.BaseActivity
import androidx.appcompat.widget.Toolbar
import account.PasswordChangeViewModel
import app.ui.click.ScreenClickDispatcher
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ui.flow.ErrorDialogs
import app.tariffs.ui.FunctionObserverAdapter
import app.timing.ScreenCallbackDispatcher
import app.ui.UiUtils

/**
 * This value is the flags argument of hideSoftInputFromWindow, meaning no extra hide flags.
 */
private const val ZERO = 0

class ChangementMdpActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    @JvmField var passwordInput: EditText? = null
    @JvmField var confirmPasswordInput: EditText? = null
    @JvmField var submitView: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    private val viewModel: PasswordChangeViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_changement_mdp)

            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            // The progress bar is looked up inside the toolbar, not the whole layout. If it is
            // missing, the cast throws and onCreate skips setSupportActionBar and initViews.
            progressBar = toolbar?.findViewById<View>(R.id.progress_bar_layout) as ProgressBar
            setSupportActionBar(toolbar)

            initViews()
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_blank, menu)
            supportActionBar?.apply {
                title = getString(R.string.changement_mot_de_passe)
                setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            toTreat(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
            }
        } catch (e: Exception) {
            toTreat(e)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        try {
            super.onResume()

            // The observer is registered on resume only when none is attached and removed in
            // onStop, so at most one observer is active across a pause and resume.
            try {
                if (!viewModel.liveData.hasObservers()) {
                    viewModel.liveData.observe(
                        this,
                        FunctionObserverAdapter(3, ScreenCallbackDispatcher(this, 5))
                    )
                }
            } catch (e: Exception) {
                toTreat(e)
            }
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            // A LiveData observer bound to this owner stays registered while stopped. Removing it
            // here makes hasObservers false, so the next onResume registers afresh.
            viewModel.liveData.removeObservers(this)
        } catch (e: Exception) {
            toTreat(e)
        }
    }


    /**
     * Each lookup casts its result, so a missing view throws into the catch and leaves the later
     * fields null.
     */
    fun initViews() {
        try {
            passwordInput = findViewById<View>(R.id.password) as EditText
            confirmPasswordInput = findViewById<View>(R.id.confirmPassword) as EditText
            UiUtils.bindFocusTextColor(findViewById<View>(R.id.password_view) as TextView, passwordInput)
            UiUtils.bindFocusTextColor(findViewById<View>(R.id.confirm_password_view) as TextView, confirmPasswordInput)
            submitView = findViewById<View>(R.id.submit) as TextView
            submitView?.setOnClickListener(ScreenClickDispatcher(this, 2))
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    /**
     * Both outcomes restore the fields and the submit view to enabled, clickable and the enabled
     * background, so after a failure the user can edit and resubmit.
     */
    fun onUpdateResult(success: Boolean) {
        try {
            progressBar?.visibility = View.GONE
            submitView?.isClickable = true
            submitView?.isEnabled = true
            confirmPasswordInput?.isEnabled = true
            passwordInput?.isEnabled = true
            confirmPasswordInput?.isClickable = true
            passwordInput?.isClickable = true
            submitView?.background = getDrawable(R.drawable.button_enabled)
            if (success) {
                val intent = Intent(this@ChangementMdpActivity, ParametersActivity::class.java)
                // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so back
                // from ParametersActivity cannot return to this screen or to earlier ones.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                // A failure keeps the screen open and shows the dialog with code 1101 and
                // "A_RETRY". This activity is passed as both arguments.
                ErrorDialogs.showError(this, this@ChangementMdpActivity, 1101, "A_RETRY")
            }
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // Clear focus and hide the keyboard when touching outside the focused field
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only a focused EditText is handled; when nothing or another kind of view holds
                // focus, the touch passes through unchanged.
                val view = currentFocus
                if (view is EditText) {
                    val touchedRegion = Rect()
                    view.getGlobalVisibleRect(touchedRegion)
                    // rawX and rawY are global coordinates, like the rectangle. For a field
                    // spanning y 200 to 340, a tap at y 500 clears focus and a tap at y 250 keeps
                    // it.
                    if (!touchedRegion.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        view.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, ZERO)
                    }
                }
            }
        } catch (e: Exception) {
            toTreat(e)
        }
        // super always runs, so the tap still reaches its target; the check above only adds the
        // focus and keyboard side effects.
        return super.dispatchTouchEvent(event)
    }
}
