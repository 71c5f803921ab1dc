/*
 * Renders FieldOption entries as TextViews for a spinner: the closed field and each dropdown row
 * are built by the ArrayAdapter base, then resized or padded here. Both views then pass through
 * bindLabel for their text and content description. The caller sets selectedIndex, and the
 * dropdown row at that position gets a highlight colour.
 */
package payment.ui2

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.payment7.FieldOption
import app.common.UiHelpers
import eu.zensarel.nfcniceticket.R

internal class FieldSpinnerAdapter(ctx: Context, val items: List<FieldOption>, val fieldName: String) : ArrayAdapter<FieldOption>(ctx, android.R.layout.simple_spinner_item, items) {

    /**
     * A value of -1 matches no position, so no row is highlighted; only getDropDownView reads it.
     */
    var selectedIndex = -1

    init {
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    // Prefers a localized string resource for the option; falls back to the option's own label.
    fun bindLabel(item: TextView, position: Int) {
        val (value, label) = this.items[position]
        // For example, fieldName "country" and value "DE" look up the string resource named
        // payment_sdk_field_country_DE_label.
        val resId = this.context.resources.getIdentifier("payment_sdk_field_${this.fieldName}_${value}_label", "string", this.context.packageName)
        // getIdentifier returns 0 when no resource of that name exists.
        if (resId != 0) {
            val resLabel: String? = this.context.getString(resId)
            item.text = resLabel
        } else {
            item.text = label
            if (label.isBlank()) {
                val tag = FieldSpinnerAdapter::class.java.toString()
                // resId is always 0 in this branch.
                Log.w("SdkLogger($tag)", "List $fieldName, $resId doesn't exist in string resource and label is empty")
            }
        }

        // Set after both branches so accessibility services read the same text that is shown.
        item.contentDescription = item.text
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropdownView = super.getDropDownView(position, convertView, parent) as TextView
        dropdownView.height = UiHelpers.Helpers.dimenToPixels(R.dimen.spinner_item_size, this.context)
        dropdownView.gravity = Gravity.CENTER_VERTICAL
        if (this.selectedIndex == position) {
            dropdownView.setBackgroundColor(this.context.getColor(R.color.payment_sdk_spinner_selection))
        }
        this.bindLabel(dropdownView, position)
        return dropdownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropdownView = super.getView(position, convertView, parent) as TextView
        // Only the left padding is replaced; the other three sides keep the inflated layout's
        // values.
        dropdownView.setPadding(UiHelpers.Helpers.dimenToPixels(R.dimen.spinner_item_padding, this.context), dropdownView.paddingTop, dropdownView.paddingRight,
            dropdownView.paddingBottom
        )
        this.bindLabel(dropdownView, position)
        return dropdownView
    }
}
