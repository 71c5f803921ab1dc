/*
 * Lets the user edit a phone number with a country code picker and leave once the change succeeds.
 * onCreate links the picker to the phone field, routes save clicks to ScreenClickDispatcher code 3
 * and sends the system back action to ActivityEventHandler code 4. While the screen is visible,
 * viewModel.liveData is observed through FunctionObserverAdapter code 4 and
 * ScreenCallbackDispatcher code 6. onUpdateResult then either leaves through the back path or
 * shows an error dialog.
 */
package eu.zensarel.nfcniceticket.ui.account.update

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import base.BaseActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import account.ModificationViewModel
import app.callbacks.ActivityEventHandler
import app.ui.click.ScreenClickDispatcher
import com.hbb20.CountryCodePicker
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ui.flow.ErrorDialogs
import app.tariffs.ui.FunctionObserverAdapter
import app.timing.ScreenCallbackDispatcher

/**
 * This value is the flags argument of hideSoftInputFromWindow, meaning no extra flags.
 */
private const val ZERO = 0

class ModificationsActivity : BaseActivity() {

    @JvmField var phoneInput: AppCompatEditText? = null
    @JvmField var countryPicker: CountryCodePicker? = null
    private val viewModel: ModificationViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_modifications)

            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)

            phoneInput = findViewById(R.id.phone)
            countryPicker = findViewById(R.id.code_enhanced_spinner)
            // Registering the edit text lets the country code picker library tie the typed number
            // to the selected country, so the full number can be read through the picker.
            countryPicker?.registerCarrierNumberEditText(phoneInput)

            findViewById<View>(R.id.save).setOnClickListener(
                ScreenClickDispatcher(
                    this,
                    3
                )
            )

            // The callback is bound to this activity's lifecycle, so it is active only while the
            // activity is started and is removed on destroy.
            onBackPressedDispatcher.addCallback(this, ActivityEventHandler(this, 4))
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_blank, menu)
            supportActionBar?.apply {
                title = getString(R.string.modifications_label)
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
                    // onBackPressed goes through onBackPressedDispatcher, so the up arrow and the
                    // system back action both reach the ActivityEventHandler registered in
                    // onCreate.
                    onBackPressed()
                    return true
                }
            }
        } catch (e: Exception) {
            toTreat(e)
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        try {
            super.onResume()
            // Registered on resume only when none is attached and removed in onStop, so only one
            // observer delivers results at a time.
            try {
                if (!viewModel.liveData.hasObservers()) {
                    viewModel.liveData.observe(
                        this,
                        FunctionObserverAdapter(4, ScreenCallbackDispatcher(this, 6))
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
            // here lets the hasObservers check in onResume register a fresh one.
            viewModel.liveData.removeObservers(this)
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    fun onUpdateResult(success: Boolean) {
        try {
            if (success) {
                // A success leaves through onBackPressed, so it takes the same
                // ActivityEventHandler path as a user's back press.
                this.onBackPressed()
            } else {
                // A failure keeps the screen open and shows the dialog with code 1101 and
                // "A_RETRY". This activity is passed as both arguments.
                ErrorDialogs.showError(this, this, 1101, "A_RETRY")
            }
        } catch (e: Exception) {
            toTreat(e)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // Clear focus and hide the keyboard when touching outside the focused field
            if (event.action == MotionEvent.ACTION_DOWN) {
                val view = currentFocus
                if (view is EditText) {
                    val touchedRegion = Rect()
                    view.getGlobalVisibleRect(touchedRegion)
                    // Any tap outside the focused field's visible area clears focus and hides the
                    // keyboard, including a tap on the country picker.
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
        // super always runs, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(event)
    }
}
