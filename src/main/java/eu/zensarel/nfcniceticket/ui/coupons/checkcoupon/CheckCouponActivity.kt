package eu.zensarel.nfcniceticket.ui.coupons.checkcoupon

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import app.timing.ScreenCallbackDispatcher
import app.ui.click.ScreenClickDispatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import coupon.CouponEditorActionListener
import coupon.CouponViewModel
import app.ticketing.coupon.TariffClickListener
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import app.tariffs.ui.FunctionObserverAdapter
import r8.formatPrice
import app.ui.UiUtils

/**
 * Coupon entry screen. The code is typed in couponInput and submitted either by the button or by
 * the keyboard action.
 */
class CheckCouponActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    @JvmField var couponInputLayout: TextInputLayout? = null
    @JvmField var couponInput: TextInputEditText? = null
    @JvmField var submitButton: Button? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var resultContainer: FrameLayout? = null

    val viewModel by viewModels<CouponViewModel>()

    /**
     * Dispatches touch events to handle keyboard visibility and focus management.
     *
     * @param event The MotionEvent to be dispatched.
     * @return true if the event was handled, false otherwise.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // A tap outside the focused text field drops its focus and hides the keyboard.
            if (event.action == MotionEvent.ACTION_DOWN) {
               currentFocus?.let { currentView ->
                    if (currentView is EditText) {
                        val viewRect = Rect()
                        currentView.getGlobalVisibleRect(viewRect)
                        if (!viewRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            currentView.clearFocus()
                            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputManager.hideSoftInputFromWindow(currentView.windowToken, DEFAULT_FLAG)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap itself.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Called when the activity is first created. Sets up the layout, views, and observers.
     *
     * @param savedInstanceState If the activity is being re-initialized, this Bundle contains the data it most recently supplied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_check_coupon)
            
            // A missing or wrongly typed view throws here, and the outer catch then skips all
            // remaining setup.
            val toolbarView = findViewById<View>(R.id.cgv_toolbar) as Toolbar
            toolbar = toolbarView

            // The progress bar is looked up inside the toolbar, not in the main layout.
            progressBar = toolbarView.findViewById(R.id.progress_bar)
            submitButton = findViewById<View>(R.id.submit_button) as Button
            val frameLayout = findViewById<View>(R.id.coupon_frame_layout) as FrameLayout
            resultContainer = findViewById<View>(R.id.result_container) as FrameLayout

            // Set the Toolbar as the ActionBar
            setSupportActionBar(toolbar)

            couponInput = findViewById<View>(R.id.coupon_input) as TextInputEditText
            couponInputLayout = findViewById(R.id.coupon_input_layout)


            UiUtils.bindFocusTextColor(
                findViewById<View>(R.id.info_text_view) as TextView,
                couponInput
            )

            submitButton?.setOnClickListener(ScreenClickDispatcher(this, 4))

            couponInput?.setOnEditorActionListener(CouponEditorActionListener(this, 0))

            // A failure while observing is reported on its own, separately from the rest of the
            // setup.
            try {
                viewModel.result.observe(this, FunctionObserverAdapter(6, ScreenCallbackDispatcher(this, 8)))
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Called to create the options menu. Inflates the menu and sets up the action bar.
     *
     * @param menu The options menu in which the items are placed.
     * @return true to display the menu, false to hide it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_default, menu)

            supportActionBar?.let { actionBar ->
                actionBar.title = ""
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Called when the activity is about to be destroyed. Removes observers from the viewModel.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            viewModel.result.removeObservers(this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Handles item selection in the options menu.
     *
     * @param item The selected menu item.
     * @return true if the event was handled, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.itemId == android.R.id.home) {
                    // The up arrow behaves exactly like the back button.
                    onBackPressed()
                    return true
            }
        } catch (e:Exception) {
            e.toTreat()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Prepares the Screen's option menu
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Called after onStop() when the activity is coming back to the foreground.
     * Resets UI elements to their default state.
     */
    override fun onRestart() {
        try {
            super.onRestart()

            // Each time the screen returns after being stopped, the progress bar, button and input
            // are put back into their idle, usable state.
            progressBar?.visibility = View.GONE
            submitButton?.isEnabled = true
            submitButton?.isClickable = true

            couponInput?.isEnabled = true
            couponInput?.isClickable = true
            if (supportActionBar != null) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Adapter for displaying a list of TariffWithDiscount objects.
     *
     * @param tariffs The list of TariffWithDiscount objects to be displayed.
     */
    inner class TariffWithDiscountListAdapter(private val tariffs: ArrayList<TariffWithDiscount>) : BaseAdapter() {

        /**
         * Returns the item at the specified position in the list.
         *
         * @param position The position of the item to be returned.
         * @return The item at the given position.
         */
        override fun getItem(position: Int): TariffWithDiscount {
            // An out-of-range position yields an empty TariffWithDiscount instead of throwing.
            return try {
                tariffs[position]
            } catch (e: Exception){
                e.toTreat()
                TariffWithDiscount()
            }
        }

        /**
         * Returns the number of items in the list.
         *
         * @return The number of items in the adapter's list.
         */
        override fun getCount(): Int {
            return try {
                tariffs.size
            } catch (e: Exception) {
                e.toTreat()
                0
            }
        }

        /**
         * Returns the ID of the item at the specified position.
         *
         * @param position The position of the item, zero-based.
         * @return The ID of the item at the given position, or 0 if not available.
         */
        override fun getItemId(position: Int): Long {
            return try {
                // Any null in the chain gives 0, so all rows without an id share id 0.
                tariffs[position].tariff?.tariffElement?.id?.toLong() ?: 0L
            } catch (e: Exception) {
                e.toTreat()
                0L
            }
        }

        /**
         * Returns a view for a specified position in the list. This ViewHolder pattern promotes reusing views and speeds up the ListView rendering.
         *
         * @param position The position of the item within the adapter's data set of the item whose view we want.
         * @param convertView The old view to reuse, if possible.
         * @param parent The parent that this view will eventually be attached to.
         * @return A View corresponding to the data at the specified position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return try {

                val selfInflater: LayoutInflater = layoutInflater
                val viewHolder: ViewHolder
                // A recycled view is reused only if it carries this ViewHolder; anything else is
                // replaced by a fresh inflation.
                val view = if (convertView != null && convertView.tag is ViewHolder) {
                    viewHolder = convertView.tag as ViewHolder
                    convertView
                } else {
                    // Inflating with a null parent drops the root's XML layout parameters.
                    val v = selfInflater.inflate(R.layout.tariff_with_discount_item, null)
                    viewHolder = ViewHolder()

                    (v.findViewById<View>(R.id.tariff_item_name_view) as TextView).also {
                        viewHolder.nameView = it
                    }

                    (v.findViewById<View>(R.id.org_tariff_item_price_view) as TextView).also {
                        viewHolder.originalPriceView = it
                    }

                    (v.findViewById<View>(R.id.discounted_tariff_item_price_view) as TextView).also {
                        viewHolder.discountedPriceView = it
                    }

                    v.tag = viewHolder
                    v
                }

                viewHolder.nameView?.apply {
                    text = getItem(position).tariff?.tariffElement?.name ?: ""
                }

                // A TextView set to marquee only scrolls while it is selected.
                viewHolder.nameView?.isSelected = true

                viewHolder.originalPriceView?.apply {
                    // OR-ing the flag makes it idempotent, so rebinding a reused row does not
                    // change the strike-through.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                viewHolder.originalPriceView?.apply {
                    paintFlags = paintFlags
                }

                viewHolder.originalPriceView?.apply {
                    // A missing price makes the chain null, and String?.plus renders it as "null"
                    // followed by the euro sign.
                    text = getItem(position).tariff?.price?.formatPrice().plus(EURO_SIGN)
                }

                // An exact 0.0 or a missing discount shows the no-discount label.
                if (getItem(position).discount?.discountedPrice.let { it != null && it != 0.0 }) {
                    viewHolder.discountedPriceView?.text =
                        getItem(position).discount?.discountedPrice?.formatPrice().plus(EURO_SIGN)
                } else {
                    viewHolder.discountedPriceView?.text = getString(R.string.no_discount_label)
                }

                // A new listener is set on every bind, so a reused row always reports its current
                // position.
                view.setOnClickListener(
                    TariffClickListener(this@CheckCouponActivity, this, position)
                )

                view
            } catch (e: Exception) {
                e.toTreat()
                // If binding fails, an empty layout takes the row's place so the list keeps
                // rendering.
                LinearLayout(parent.context)
            }
        }

        /**
         * ViewHolder pattern to optimize the view rendering in the ListView.
         */
        private inner class ViewHolder {
            var nameView: TextView? = null
            var originalPriceView: TextView? = null
            var discountedPriceView: TextView? = null
        }
    }

    companion object {
        /**
         * 0 passes no flags to hideSoftInputFromWindow.
         */
        private const val DEFAULT_FLAG = 0

        private const val EURO_SIGN = "\u20AC"
    }
}
