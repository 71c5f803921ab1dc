/*
 * Shows the invalidated-application screen and ties it to InvalidatedViewModel. onCreate inflates
 * the layout, builds a progress dialog with the default title and message, and passes null to
 * UserAuthHelper.storeUserFront. It then gives three views their own
 * InvalidatedActivityClickListener codes. onStart observes the view model's liveData before
 * calling startActivity, and onStop removes that observer again. Each lifecycle method catches
 * exceptions and hands them to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.error.applicationinvalidated

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ticketing2.UserAuthHelper
import app.timing.ScreenCallbackDispatcher
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.service.InvalidatedActivityClickListener
import app.service.InvalidatedViewModel
import app.tariffs.ui.FunctionObserverAdapter

class ApplicationInvalidatedActivity : AppCompatActivity() {
    private val viewModel: InvalidatedViewModel by viewModels()
    var progressDialog : ProgressDialog? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_invalidated)
            //Progress Bar
            progressDialog = ProgressDialog(this@ApplicationInvalidatedActivity)
            progressDialog!!.setTitle(getString(R.string.loading_title_default))
            progressDialog?.setMessage(getString(R.string.loading_message_default))

            UserAuthHelper.storeUserFront(null)
            val back: View = findViewById<View>(R.id.back)
            // Each of the three views gets its own listener with a distinct code: 0 (REQUEST_NONE)
            // here, 1 for the contact view and 2 for the repeat view.
            back.setOnClickListener(InvalidatedActivityClickListener(this, REQUEST_NONE))
            val contactBtn: View = findViewById<View>(R.id.sav_service_tv)
            contactBtn.setOnClickListener(InvalidatedActivityClickListener(this, 1))
            val rentalBtn: View = findViewById<View>(R.id.repeat_procedure_tv)
            rentalBtn.setOnClickListener(InvalidatedActivityClickListener(this, 2))
        } catch (e: java.lang.Exception) {
            // A missing view id makes the non-null View assignment throw, so the listeners after
            // it stay unset and the error goes to toTreat.
            e.toTreat()
        }
    }

    // close activity
    override fun onBackPressed() {
        // Finishes without calling super, so back just closes this screen.
        finish()
    }

    // observe the live data and start the view model
    override fun onStart() {
        try {
            super.onStart()
            viewModel.liveData.observe(this, FunctionObserverAdapter(7, ScreenCallbackDispatcher(this, 13)))
            viewModel.startActivity()
        } catch (e: java.lang.Exception) {
            e.toTreat()
        }
    }

    // unregister the live data observers
    override fun onStop() {
        try {
            super.onStop()
            // Removes every observer bound to this activity, including the one onStart added.
            viewModel.liveData.removeObservers(this)
        } catch (e: java.lang.Exception) {
            e.toTreat()
        }
    }

    companion object {
        // constants
        const val REQUEST_NONE = 0
    }
}
