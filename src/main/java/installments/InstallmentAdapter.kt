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
 * Spinner adapter that shows each option's label as it is, unlike InstallmentLabelAdapter.
 */
internal class InstallmentAdapter(context: Context, private val items: List<FieldOption>) :
    ArrayAdapter<FieldOption>(context, android.R.layout.simple_spinner_item, items) {
    /**
     * Position highlighted in the drop-down; -1 means none.
     */
    var selectedPosition = -1

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val superResult = super.getDropDownView(position, convertView, parent) as TextView
        superResult.height = UiHelpers.dimenToPixels(R.dimen.pay_sdk_dropdown_height, context)
        superResult.gravity = Gravity.CENTER_VERTICAL
        // Highlight the selected item.
        if (selectedPosition == position) {
            superResult.setBackgroundColor(
                context.getColor(R.color.pay_sdk_surface_tertiary)
            )
        }
        // Set again on each call because recycled rows may carry another item's text.
        superResult.text = items[position].value
        return superResult
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val superResult = super.getView(position, convertView, parent) as TextView
        // A fresh auto-size view is built for every call, so convertView is never reused for the
        // collapsed row.
        return AutoSizeTextView(context).apply {
            setPadding(
                // Left padding from resources, the others are taken from the default view
                UiHelpers.dimenToPixels(R.dimen.pay_sdk_spinner_padding, context),
                superResult.paddingTop,
                superResult.paddingRight,
                superResult.paddingBottom
            )
            text = items[position].value
        }
    }

    /**
     * Small subclass used to auto size the text to fit into the available space
     * We also set a high default text size and decrease until the text fits into the TextView.
     */
    internal class AutoSizeTextView : AppCompatTextView {
        private val measurePaint = Paint()
        /**
         * Upper bound of the search in pixels; it only ever decreases across fits.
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
            // Do not resize if the view does not have dimensions
            if (width <= 0) return

            val targetWidth = width - paddingLeft - paddingRight

            // Reset the paint to original TextSize
            measurePaint.set(getPaint())

            // Floor of 2px even when the text cannot fit the width.
            var lower = 2f

            // Binary search for the best variable; a too wide size lowers maxTextSize itself
            while ((maxTextSize - lower) > 0.5f) {
                // Midpoint of the bounds; the loop stops once they are within 0.5px.
                val textSize = (maxTextSize + lower) / 2
                measurePaint.setTextSize(textSize)
                if (measurePaint.measureText(text) >= targetWidth) maxTextSize = textSize
                else lower = textSize
            }
            // The lower bound is the largest size measured to fit.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, lower)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            val parentHeight: Int = measuredHeight
            fitTextToWidth(parentWidth, text.toString())
            // Reports the parent's full width so later fits use that same width.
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
