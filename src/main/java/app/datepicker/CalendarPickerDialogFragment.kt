/*
 * Shows a bottom-anchored month and year picker for an expiry-date field that a PickerRenderer
 * owns. When no renderer is set, the fragment falls back to a plain dialog and dismisses itself.
 * Otherwise onViewCreated fills two PickerAdapter grids: one with the month names, and one with
 * the current year plus the next thirty. It then preselects both grids from the renderer's
 * "MM/YYYY" text. Choosing the current year disables the months that have already passed. Choosing
 * a month that has already passed this year disables the current year. customContext and renderer
 * must be assigned before the view is created.
 */
package app.datepicker

import eu.zensarel.nfcniceticket.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.UiHelpers
import com.google.android.gms.internal.measurement.Z1_2
import databinding.MonthYearGridBinding
import installments.FieldTask
import installments.PickerRenderer
import java.util.Calendar

class CalendarPickerDialogFragment : DialogFragment() {

    /**
     * Position 0 of the year grid is this year, so a grid position is always year minus
     * currentYear.
     */
    @JvmField val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Holds only position 0, the current year, and is applied when the chosen month has already
     * passed this year.
     */
    private val disabledYears = arrayListOf(0)
    /**
     * Calendar months are zero-based, so this matches month-grid positions directly.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
    /**
     * Filled in onViewCreated with positions 0 until currentMonth; for example, in April (3) it
     * holds 0, 1 and 2.
     */
    private val disabledMonths = ArrayList<Int>()
    /**
     * The year loop runs 0..yearCount inclusive, so the grid shows 31 years.
     */
    private val yearCount = 30

    /**
     * The second argument tells the year grid's listener (1) apart from the month grid's listener
     * (0).
     */
    private val onYearClick = ExpiryItemClickListener(this, 1)

    private val onMonthClick = ExpiryItemClickListener(this, 0)

    /**
     * If this is null when the dialog is built, onCreateDialog returns a plain dialog and
     * onViewCreated dismisses it at once.
     */
    @JvmField var renderer: PickerRenderer? = null

    /**
     * Read in onViewCreated, so it must be assigned before then or the lateinit access throws.
     */
    lateinit var customContext: Context

    lateinit var monthAdapter: PickerAdapter
    lateinit var yearAdapter: PickerAdapter

    private var binding: MonthYearGridBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        renderer?.let { UiHelpers.hideKeyboard(it.layout) }
        super.onCreate(null)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ExpiryDateDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val renderer = this.renderer ?: return super.onCreateDialog(savedInstanceState)
        // Uses the custom dialog so that touches outside the window schedule the renderer's
        // hideKeyboardTask.
        return OutsideTouchDialog(
            requireActivity(), this.theme, renderer
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.monthyeargrid, container, false)

        val rootView = view as LinearLayout
        val monthGrid = view.findViewById<GridView?>(R.id.month_grid)

        // Binds both grids by hand and throws a NullPointerException naming the missing ID if
        // either grid is absent from the layout.
        if (monthGrid != null) {
            val yearGrid = view.findViewById<GridView?>(R.id.year_grid)

            return if (yearGrid != null) {
                binding = MonthYearGridBinding(rootView, monthGrid, yearGrid)
                rootView
            } else {
                val missingId = view.resources.getResourceName(R.id.year_grid)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = view.resources.getResourceName(R.id.month_grid)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dialog?.let { dialog ->
            if (renderer != null) {
                dialog.window?.setLayout(-1, -2)
                dialog.window?.setGravity(Gravity.BOTTOM)

                // The dimension resource sets the height, which replaces the wrap height from the
                // first setLayout call.
                val pixels = customContext.resources.getDimension(2131166008).toInt()

                dialog.window?.setLayout(-1, pixels)
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationZoomFromFullScreen
                dialog.window?.setFlags(32, 32)
                dialog.window?.addFlags(262144)

                val monthNames = ExpiryMonths.monthNames
                monthAdapter = PickerAdapter(customContext, monthNames,
                    onMonthClick, requireContext().getString(R.string.group_month)
                )

                binding!!.monthGrid.adapter = monthAdapter
                // Marks every month position before the current month as a candidate for
                // disabling.
                for (i in 0 until currentMonth) {
                    disabledMonths.add(i)
                }

                val years = arrayListOf<String>()
                // For example, if the current year is 2025, the grid lists "2025" through "2055".
                for (year in 0..yearCount) {
                    years.add((currentYear + year).toString())
                }

                yearAdapter = PickerAdapter(customContext, years, onYearClick,
                    requireContext().getString(R.string.group_year))

                binding!!.yearGrid.adapter = yearAdapter

                val text = renderer!!.expirationText

                // Text such as "04/2027" selects month position 3 and year position 2027 minus
                // currentYear, and each selection updates the other grid's disabled cells.
                if (text.contains('/')) {
                    val parts = text.split("/")
                    val monthPart = parts[0]
                    val yearPart = parts[1]

                    if (!monthPart.isBlank()) {
                        monthAdapter.selectedPosition = monthPart.toInt() - 1
                        monthAdapter.notifyDataSetChanged()
                        // Passes the month position, so the current year is disabled only if that
                        // month has already passed.
                        updateYearDisabledPositions(monthPart.toInt() - 1)
                    }

                    if (!yearPart.isBlank()) {
                        yearAdapter.selectedPosition = yearPart.toInt() - currentYear
                        yearAdapter.notifyDataSetChanged()
                        // A year position of 0 (this year) disables the past months, and any other
                        // year clears them.
                        updateMonthDisabledPositions(yearPart.toInt() - currentYear)
                    }
                }
                return
            }
        }
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ise: IllegalStateException) {
            // fail silently
        }
    }

    override fun onActivityCreated(bundle: Bundle?) { super.onActivityCreated(bundle) }

    override fun onDestroyView() {

        super.onDestroyView()
        // Releases the views once they are destroyed, so binding is non-null only between
        // onCreateView and onDestroyView.
        binding = null
    }

    /**
     * Acts only once the field holds a full entry; it closes the picker, then schedules the
     * renderer's follow-up field task.
     */
    fun onInputComplete() {

        // a complete MM/YYYY entry has seven characters
        if (renderer!!.layout.editText!!.length() == 7) {
            renderer!!.keyboardShown = false
            dismiss()

            if (renderer!!.keyboardShown) {
                renderer!!.keyboardHelper.dismissAllowingStateLoss()
                renderer!!.keyboardShown = false
            }

            // After 150 ms the renderer's field task of kind 1 posts its ExpirationKeyboardEvent.
            renderer!!.handler.postDelayed(FieldTask(renderer!!, 1), 150)
        }
    }

    /**
     * index is a year-grid position; only 0, the current year, restricts the months.
     */
    fun updateMonthDisabledPositions(index: Int) {

        if (index == 0) {
            monthAdapter.disabledPositions = disabledMonths
            monthAdapter.notifyDataSetChanged()
        } else {
            monthAdapter.disabledPositions = ArrayList()
            monthAdapter.notifyDataSetChanged()
        }
    }

    /**
     * index is a month-grid position; only a month before the current one blocks the current year.
     */
    fun updateYearDisabledPositions(index: Int) {

        if (disabledMonths.contains(index)) {
            yearAdapter.disabledPositions = disabledYears
            yearAdapter.notifyDataSetChanged()
        } else {
            yearAdapter.disabledPositions = ArrayList()
            yearAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each cell's enabled state, background and text colour are recomputed in getView, because
     * ArrayAdapter may hand back a recycled view.
     */
    class PickerAdapter(
        customContext: Context,
        objects: List<String>,
        val onClickListener: AdapterView.OnItemClickListener,
        private val contentDescription: String
    ) : ArrayAdapter<String?>(customContext, 2131558604, objects) {

        /**
         * -1 means nothing is selected; the fragment sets this from the parsed expiry text.
         */
        @JvmField var selectedPosition: Int = -1
        var disabledPositions: List<Int> = ArrayList()

        private val customContext: Context
        private val selectionBackground: ShapeDrawable

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val view = super.getView(position, convertView, parent)
            val textView: TextView = view as TextView

            // Resets the enabled state, because a recycled view may have been disabled earlier.
            textView.isEnabled = true

            val text: CharSequence = textView.getText()
            textView.setContentDescription("$contentDescription $text")
            // The selected cell skips the disabled check, so it stays enabled even when its
            // position is in disabledPositions.
            if (selectedPosition == position) {
                textView.setBackground(selectionBackground)
            } else {
                // Unselected cells lose the highlight, and then take the darker gray and disabled
                // state only if their position is listed.
                textView.setBackgroundResource(17170445)

                if (disabledPositions.contains(position)) {
                    textView.setEnabled(false)
                    textView.setTextColor(customContext.getColor(R.color.payment_gray_darker))
                } else {
                    textView.setTextColor(customContext.getColor(R.color.payment_gray_darkest))
                }
            }

            Z1_2.I(textView, HapticClickFunction(this, position))

            return textView
        }

        /**
         * Builds the selection highlight as a rectangle with all eight corner radii set to one
         * dimension in pixels. It is tinted with the theme's colorPrimary when that attribute
         * resolves, and with the black colour resource otherwise.
         */
        init {
            this.customContext = customContext
            val dimenToPixels = UiHelpers.dimenToPixels(R.dimen.payment_sheet_close_button_height, customContext).toFloat()
            val shapeDrawable = ShapeDrawable(RoundRectShape(floatArrayOf(
                dimenToPixels, dimenToPixels,
                dimenToPixels, dimenToPixels,
                dimenToPixels, dimenToPixels,
                dimenToPixels, dimenToPixels
            ), null, null))

            val typedValue = TypedValue()

            if (customContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
                shapeDrawable.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
            } else {
                shapeDrawable.setColorFilter(customContext.getColor(R.color.payment_color_black), PorterDuff.Mode.SRC_ATOP)
            }

            this.selectionBackground = shapeDrawable
        }
    }

    /**
     * Dialog used only when a renderer exists, so renderer here is never null.
     */
    class OutsideTouchDialog(customContext: Context, theme: Int, val renderer: PickerRenderer) : Dialog(customContext, theme) {

        override fun onTouchEvent(event: MotionEvent): Boolean {

            // 4 is MotionEvent.ACTION_OUTSIDE: a touch outside the dialog window
            if (event.action == 4) {
                renderer.handler.postDelayed(renderer.hideKeyboardTask, 500)
            }

            // Returns false, so an outside touch is never consumed and still reaches the default
            // handling.
            return false
        }
    }

    /**
     * Cancelling the dialog (for example with back) marks the renderer's keyboard as no longer
     * shown.
     */
    override fun onCancel(dialog: DialogInterface) {
        renderer!!.keyboardShown = false
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
