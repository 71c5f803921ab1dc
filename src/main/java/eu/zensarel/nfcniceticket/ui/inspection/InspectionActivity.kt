/*
 * Runs the inspection report screen. onCreate inflates the report layout and calls setupViews,
 * which installs the toolbar as the action bar, creates WalletPrefs and wires the back view.
 * populateDetails and showNoValidTicket switch between the two report states by flipping the
 * visibility of the result container, card picture and no-data panel. populateDetails also fills
 * in the current time, a TextTicker counter and a Glide image. While started, the activity
 * observes the view model's liveData and asks it to start the inspection, and taps outside a
 * focused EditText drop focus and hide the keyboard.
 */
package eu.zensarel.nfcniceticket.ui.inspection

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.timing.ScreenCallbackDispatcher
import app.tariffs.ui.FunctionObserverAdapter
import app.ui.click.ScreenClickDispatcher
import inspection.InspectionViewModel
import inspection.TextTicker
import com.bumptech.glide.Glide
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wallet.prefs.WalletPrefs

/**
 * Inspection report screen; it observes the view model while started and can fill in a
 * valid-ticket result view.
 */
class InspectionActivity : AppCompatActivity() {

    /**
     * Obtained lazily through viewModels(), so one instance is kept across configuration changes;
     * it is first touched in onStart.
     */
    val viewModel: InspectionViewModel by viewModels()

    // view elements
    var toolbar: Toolbar? = null
    var container: LinearLayout? = null
    var date: Date? = null
    var progressHelper: WalletPrefs? = null
    // holder panel and end of validity of the ticket shown, set by the report's observer
    var userInfoView: View? = null
    var validityEndDate: Date? = null

    public override fun onCreate(savedInstanceState: Bundle?) {

        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_inspection_report)
            setupViews()
        } catch (e: Exception) { e.toTreat() }
    }


    fun setupViews() {
        try {
            //Set Default Controls
            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            container = findViewById(R.id.inspection_main_container)

            setSupportActionBar(toolbar)
            // A null toolbar or a missing progress bar makes this cast throw, which skips
            // WalletPrefs and the back listener below.
            val toolbarProgressBar = toolbar?.findViewById<View>(R.id.inspection_progress_pb) as ProgressBar

            progressHelper = WalletPrefs(this)


            // back button
            findViewById<View>(R.id.back_fl).setOnClickListener(
                ScreenClickDispatcher(
                    this,
                    7
                )
            )
        } catch (e: java.lang.Exception) { e.toTreat() }
    }

    fun populateDetails() {
        try {
            val layout = findViewById<View>(R.id.inspection_container_v) as LinearLayout
            // Hides the card picture and no-data panel that showNoValidTicket makes visible, so
            // only one report state shows at a time.
            findViewById<View>(R.id.inspection_result_nfc_card_iv).visibility = View.GONE
            findViewById<View>(R.id.no_data_container_view).visibility = View.GONE

            layout.visibility = View.VISIBLE
            (layout.findViewById<View>(R.id.textView2) as TextView).setPadding(20, 0, 0, 0)
            (layout.findViewById<View>(R.id.textView2) as TextView).setText(R.string.warning_valid)

            val TIME_FORMAT = getString(R.string.inspect_date_format)
            // Locale.FRANCE keeps month and day names in French whatever the device locale is; the
            // pattern itself comes from resources.
            val sdf = SimpleDateFormat(TIME_FORMAT, Locale.FRANCE)
            // Formats the moment populateDetails runs, not the date or validityEndDate fields.
            val dateStr = sdf.format(Date())

            layout.findViewById<TextView>(R.id.inspection_result_date_tv).text = dateStr
            val countdownView: TextView = layout.findViewById(R.id.inspection_result_counter_tv)
            // A separate catch, so a failing TextTicker still lets the image and message below be
            // set.
            try {
                val counter = TextTicker(
                    this,
                    countdownView
                )
                counter.start()
            } catch (e: java.lang.Exception) { e.toTreat() }

            //Image On the right Side
            val thumbnailIV: ImageView = layout.findViewById<View>(R.id.inspection_result_img_iv) as ImageView
            try {
                // Glide.with(this) ties the load to this activity's lifecycle, and the profile
                // drawable is decoded as a GIF.
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.profile)
                    .into(thumbnailIV)
            } catch (e: java.lang.Exception) {
                // Errors from setting up the image load are only printed, not passed to toTreat,
                // and the message is still set.
                e.printStackTrace()
            }

            val message: TextView = layout.findViewById<View>(R.id.inspection_result_message_tv) as TextView
            message.setText(R.string.warning_valid)
        } catch (e: java.lang.Exception) { e.toTreat() }

    }


    /** The report without a valid ticket: the card picture and the no-data text instead of the result. */
    fun showNoValidTicket() {
        try {
            // Undoes the three visibility changes that populateDetails makes.
            findViewById<View>(R.id.inspection_container_v).visibility = View.GONE
            findViewById<View>(R.id.inspection_result_nfc_card_iv).visibility = View.VISIBLE
            findViewById<View>(R.id.no_data_container_view).visibility = View.VISIBLE
        } catch (e: java.lang.Exception) { e.toTreat() }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // Only ACTION_DOWN is checked, so a gesture that starts inside the field keeps the
            // keyboard even if it ends outside.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v is EditText) {
                    val outRect = Rect()
                    v.getGlobalVisibleRect(outRect)
                    // The touch's raw coordinates are tested against the field's visible
                    // rectangle; a touch outside it clears focus and hides the keyboard.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        v.clearFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
        } catch (e: java.lang.Exception) { e.toTreat() }
        // The event always reaches super, so the tapped view still receives it after the keyboard
        // closes.
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_empty, menu)
            val ab = supportActionBar
            if (ab != null) {
                // Sets the scanner title and shows the up arrow that onOptionsItemSelected
                // handles.
                ab.title = resources.getString(R.string.scanner_activity_title)
                ab.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: java.lang.Exception) { e.toTreat() }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.itemId
            // The up arrow goes through onBackPressed and returns true to consume the event; every
            // other item falls through to super.
            if (id == android.R.id.home) {
                onBackPressed()
                return true
            }
        } catch (e: java.lang.Exception) { e.toTreat() }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        try {
            super.onStart()
            // Registration happens in onStart and removal in onStop, so each start adds one
            // observer that the matching stop removes; startInspection runs again on each
            // start.
            viewModel.liveData.observe(this, FunctionObserverAdapter(8, ScreenCallbackDispatcher(this, 16)))
            viewModel.startInspection(this, this)
        } catch (e: java.lang.Exception) { e.toTreat() }
    }

    override fun onStop() {
        // remove the observers
        try {
            super.onStop()
            // Removes every observer tied to this activity, including the one onStart registered.
            viewModel.liveData.removeObservers(this)
        } catch (e: java.lang.Exception) { e.toTreat() }
    }
}
