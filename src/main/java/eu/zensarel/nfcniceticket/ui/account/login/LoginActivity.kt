/*
 * A view-based login screen: onCreate binds the form and attaches listeners, and login locks the
 * form, shows progress and asks the view model to log in. The view model's loadingState is
 * observed from onResume until onStop, through a handler built with this activity. showError and
 * hideLoading undo the lock, and navigateAfterLogin chooses where to go next. The static
 * launchSource, set by start, decides both whether the toolbar is shown in onCreate and the
 * destination after login. Each lifecycle override passes any exception to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.account.login

import android.app.ProgressDialog
import android.content.Context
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.callbacks.ActivityEventHandler as BackPressedHandler
import base.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import app.calypso2.AppLogger as ErrorMessages
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.oneshot.OneShotValue as Event
import app.timing.ScreenCallbackDispatcher as LoginStateHandler
import login.LoadingState
import login.LoginClickListener
import login.LoginFocusListener
import login.LoginTextWatcher
import login.LoginViewModel
import app.tariffs.ui.FunctionObserverAdapter as EventObserver
import origin.AccountOrigin
import app.binding.ActivityResultHandler
import app.ui.UiUtils as ViewUtils

class LoginActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    private var linkView: TextView? = null
    private var emailLayout: TextInputLayout? = null
    var passwordLayout: TextInputLayout? = null
    private var emailEdit: EditText? = null
    private var passwordEdit: EditText? = null
    private var progressBar: ProgressBar? = null
    /**
     * Shown alongside the toolbar progress bar while a login runs; created once in onCreate and
     * reused.
     */
    private var progressDialog: ProgressDialog? = null


    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Registered during construction, before the activity is started, as androidx requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 8))

    companion object {

        // Kept in the companion and not in the Intent, so it is shared by all instances, lasts
        // only as long as the process, and keeps its default if the screen is opened without
        // start.
        internal var launchSource: AccountOrigin = AccountOrigin.FROM_PREINSTALLATION_ACTIVITY

        fun start(context: Context, launchFrom: AccountOrigin) {
            try {
                // Set before startActivity so the new instance already sees it in onCreate.
                launchSource = launchFrom
                context.startActivity(Intent(context, LoginActivity::class.java))
            } catch (e: Exception) {
                e.toTreat()
            }
        }

    }

    /**
     * finish is called before startActivity, so the login screen is not left on the back stack.
     * Coming from my account, the login screen closes as a plain back would (the back callback runs this method).
     */
    fun navigateAfterLogin(activity: LoginActivity) {
        try {
            // FROM_MAIN_ACTIVITY and FROM_FORGOT_PASSWORD both lead to MyAccountActivity; a value
            // not listed does nothing and leaves the login screen open.
            when (launchSource) {
                AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY -> activity.finish()
                AccountOrigin.FROM_PREINSTALLATION_ACTIVITY -> {
                    activity.finish()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }

                AccountOrigin.FROM_MAIN_ACTIVITY -> {
                    activity.finish()
                    activity.startActivity(Intent(activity, MyAccountActivity::class.java))
                }

                AccountOrigin.FROM_FORGOT_PASSWORD ->{
                    activity.finish()
                    activity.startActivity(Intent(activity, MyAccountActivity::class.java))
                }
                else -> Unit
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /** A successful login: the loading ends and the screen goes on as navigateAfterLogin says. */
    fun onLoginSucceeded() {
        hideLoading()
        navigateAfterLogin(this)
    }

    fun hideLoading() {
        try {
            // Restores the up arrow that login and showLoading turn off.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            progressBar?.visibility = View.GONE
            // hide, rather than dismiss, keeps the dialog so that showLoading can show it again.
            progressDialog?.hide()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun showError(error: LoadingState) {
        // A null code sets no field error, yet the form below is still unlocked. For example, code
        // 1111 marks emailLayout, while any other code, such as 500, marks passwordLayout.
        error.code?.let {
            when (val code = it.toInt()) {
                // These error codes concern the user name, so they are shown on the e-mail field
                1109,
                1111 -> {
                    emailLayout?.error = getString(ErrorMessages.getErrorMessageRes(code))
                    emailLayout?.isErrorEnabled = true
                }

                else -> {
                    passwordLayout?.error = getString(ErrorMessages.getErrorMessageRes(code))
                    passwordLayout?.isErrorEnabled = true
                }
            }
        }

        // Mirrors the disabling in login, so the user can edit and submit again.
        hideLoading()
        emailEdit?.isClickable = true
        emailEdit?.isEnabled = true
        passwordEdit?.isClickable = true
        passwordEdit?.isEnabled = true
    }

    fun login(email: String, password: String) {
        try {
            // Turning the up arrow off stops navigation away while the request runs; showLoading
            // repeats this.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            showLoading()
            // Reset errors.
            emailLayout?.isErrorEnabled = false
            emailLayout?.error = null
            passwordLayout?.isErrorEnabled = false
            passwordLayout?.error = null

            // Disable fields
            emailEdit?.isClickable = false
            emailEdit?.isEnabled = false
            passwordEdit?.isClickable = false
            passwordEdit?.isEnabled = false

            try {
                // LOADING is posted, wrapped in Event, before performLogin starts, so observers
                // see the loading state before any result.
                viewModel.loadingState.value = Event(LoadingState.LOADING)
                viewModel.performLogin(email, password)
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun showLoading() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            progressBar?.visibility = View.VISIBLE
            progressDialog?.show()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun updateLoginButton() {
        try {
            // A null field counts as empty because isNullOrEmpty is true for null. For example,
            // email "a" with an empty password disables the button.
            val isValid: Boolean = !passwordEdit?.text.isNullOrEmpty() && !emailEdit?.text.isNullOrEmpty()
            findViewById<TextView>(R.id.btnLogIn)?.isEnabled = isValid
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // On a touch down outside the focused text field's global visible rectangle, focus is
            // cleared and the keyboard is hidden; the event is still passed to super so the tap
            // reaches its target.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val v: View? = currentFocus
                if (v is EditText) {
                    val outRect = Rect()
                    v.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        v.clearFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.dispatchTouchEvent(event)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_login)

            this.window.setBackgroundDrawableResource(R.drawable.gradient_background)
            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)

            // The progress bar sits inside the toolbar, so it is looked up there and not in the
            // whole layout.
            progressBar = toolbar?.findViewById(R.id.progress_bar)
            // Only set up here; the dialog is shown by showLoading.
            progressDialog = ProgressDialog(this).apply {
                setTitle(getString(R.string.single_logging_dlg_msg))
            }

            progressDialog?.setMessage(getString(R.string.single_logging_dlg_msg_sub))
            // Set up the login form.
            linkView = findViewById<View>(R.id.link_forgot_password) as TextView
            emailLayout = findViewById<View>(R.id.text_username) as TextInputLayout
            passwordLayout = findViewById<View>(R.id.text_password) as TextInputLayout
            emailEdit = findViewById<View>(R.id.editTextEmail) as EditText
            passwordEdit = findViewById<View>(R.id.editTextPassword) as EditText
            ViewUtils.bindFocusTextColor(findViewById<View>(R.id.textViewEmailIcon) as TextView, emailEdit)
            ViewUtils.bindFocusTextColor(findViewById<View>(R.id.textViewPasswordIcon) as TextView, passwordEdit)
            // The toolbar container, with its up arrow and progress bar, is visible only when the
            // screen was opened from my account.
            if (launchSource == AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY) {
                findViewById<View>(R.id.toolbar_container).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.toolbar_container).visibility = View.GONE
            }

            val btnLogin = findViewById<TextView?>(R.id.btnLogIn)
            // The same listener class serves the login button, the back button and the
            // forgot-password link, told apart by the integer argument.
            btnLogin?.setOnClickListener(LoginClickListener(this, 0))

            val btnBack = findViewById<TextView?>(R.id.btnBack)
            btnBack?.setOnClickListener(LoginClickListener(this, 1))

            linkView?.setOnClickListener(LoginClickListener(this, 2))

            val listenerEmail = LoginFocusListener(this, 0)
            emailEdit?.onFocusChangeListener = listenerEmail

            val listenerPassword = LoginFocusListener(this, 1)
            passwordEdit?.onFocusChangeListener = listenerPassword

            val emailTextWatcher = LoginTextWatcher(this, 0)
            emailEdit?.addTextChangedListener(emailTextWatcher)

            val passwordTextWatcher = LoginTextWatcher(this, 1)
            passwordEdit?.addTextChangedListener(passwordTextWatcher)

            // Tied to this activity's lifecycle; system back and the home item both reach it
            // through the dispatcher.
            onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 2))

        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_main, menu)
            val actionBar: ActionBar? = supportActionBar
            actionBar?.let {
                // The title and up arrow are set once the menu exists, so they follow the action
                // bar installed in onCreate.
                actionBar.setTitle(resources.getString(R.string.login_action_bar_label))
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == android.R.id.home) { // Handle back arrow clicked
                // onBackPressed goes through onBackPressedDispatcher, so the callback registered
                // in onCreate handles the home arrow too.
                onBackPressed()
                return true
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        try {
            super.onResume()
            val loadingStateLiveData = viewModel.loadingState
            // A new observer is added on every resume; the matching removal is in onStop.
            // updateLoginButton then aligns the button with any text already in the fields.
            loadingStateLiveData.observe(this, EventObserver(1, LoginStateHandler(this, 2)))
            updateLoginButton()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            // removeObservers(this) drops every observer owned by this activity, including each
            // one added in onResume.
            viewModel.loadingState.removeObservers(this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
