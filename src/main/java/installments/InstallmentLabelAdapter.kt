package installments

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.common.UiHelpers
import eu.zensarel.nfcniceticket.R
import app.payment7.FieldOption
import androidx.appcompat.widget.AppCompatTextView

/**
 * Spinner adapter for delay options whose value selects the label: 0 and 1 get fixed strings, any
 * other value formats the option label into the quota string.
 */
internal class InstallmentLabelAdapter(context: Context, val items: List<FieldOption>) :
    ArrayAdapter<FieldOption>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
    /**
     * Position shown highlighted in the drop-down; -1 means none, so no row matches it.
     */
    var selectedPosition = -1
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply {
            height = UiHelpers.dimenToPixels(R.dimen.pay_sdk_dropdown_height, context)
            gravity = Gravity.CENTER_VERTICAL
            // Highlight the selected item.
            if (selectedPosition == position) {
                setBackgroundColor(context.getColor(R.color.pay_sdk_surface_tertiary))
            }
            // Runs on every call because drop-down rows are recycled and the label must follow the
            // position.
            setItemLabel(this, position)
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup ): View =
        (super.getView(position, convertView, parent) as TextView).let { superView ->
            LabelAutoSizeTextView(context).apply {
                setPadding(
                    // Left padding from resources, the others are taken from the default view
                    UiHelpers.dimenToPixels(R.dimen.pay_sdk_spinner_padding, context),
                    superView.paddingTop,
                    superView.paddingRight,
                    superView.paddingBottom)
                setItemLabel(this, position)
            }
        }
    /**
     * Set's the item label by: first checking it's type and then setting the corresponding text.
     * view: TextView -> The view to use to set the label
     * position: Int -> Index of the item
     */
    private fun setItemLabel(view: TextView, position: Int) {
        // Value must parse as an integer; a non-numeric value throws NumberFormatException here.
        val type = items[position].key.toInt()
        val value = items[position].value
        view.text = when(type) {
            0 -> context.getString(R.string.pay_sdk_field_installment_contado_text)
            1 -> context.getString(R.string.pay_sdk_field_installment_debit_text)
            else -> {
                context.getString(R.string.pay_sdk_field_installment_quota_text, value)
            }
        }

    }
    /**
     * Small subclass used to auto size the text to fit into the available space
     * We also set a high default text size and decrease until the text fits into the TextView.
     */
    internal class LabelAutoSizeTextView : AppCompatTextView {
        private val measurePaint = Paint()

        /**
         * Upper bound of the search, in pixels; each fit can lower it and nothing raises it again,
         * so later fits never exceed an earlier result.
         */
        var maxTextSize: Float = 45f

        constructor(context: Context?) : super(context!!) {
            measurePaint.set(getPaint())
        }

        constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
            measurePaint.set(getPaint())
        }

        /**
         * Resize the text size with specified width and text to make the measured text's width equal or
         * slightly less than the view's width.
         */
        fun fitTextToWidth(width: Int, text: String) {
            // A zero width, as before the first layout, would make every size look too wide.
            if (width <= 0) return // Do not resize if the view does not have dimensions

            val targetWidth = width - paddingLeft - paddingRight

            // Reset the paint to original TextSize
            measurePaint.set(getPaint())

            // Lower bound in pixels; the chosen size is never below 2px even if the text cannot
            // fit.
            var lower = 2f

            // Binary search for the best variable; a too wide size lowers maxTextSize itself
            while ((maxTextSize - lower) > 0.5f) {
                // Example: bounds 2 and 45 try 23.5; if that fits, lower becomes 23.5, otherwise
                // the upper bound does, until they are within 0.5px.
                val textSize = (maxTextSize + lower) / 2
                measurePaint.setTextSize(textSize)
                if (measurePaint.measureText(text) >= targetWidth) maxTextSize = textSize
                else lower = textSize
            }
            // The lower bound is used because it is the largest size measured to fit, or 2px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, lower)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            val parentHeight: Int = measuredHeight
            fitTextToWidth(parentWidth, text.toString())
            // Keeps the full width offered by the parent rather than the text's own width, so the
            // fit matches the laid-out width.
            setMeasuredDimension(parentWidth, parentHeight)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            if (w != oldw) fitTextToWidth(w, text.toString())
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
            fitTextToWidth(getWidth(), text.toString())
        }
    }
}
