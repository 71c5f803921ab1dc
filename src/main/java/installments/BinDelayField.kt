/*
 * Builds a spinner field for choosing a payment delay. The options come from the form field's
 * static options or, when a DYNAMIC option is present and a card bin is given, from the delay
 * allowed for the first matching bin prefix in BinTable. createAdapter stores the options in an
 * InstallmentLabelAdapter and sets state. The constructor then either locks the spinner to its
 * single entry or lets refreshState enable it by item count. setPosition feeds the adapter's
 * highlight.
 */
package installments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import binding.BinderCallback
import app.common.UiHelpers
import eu.zensarel.nfcniceticket.R
import app.payment7.FieldOption
import app.payment7.FormField
import org.json.JSONArray
import payment.ui2.FieldView

internal class BinDelayField(context: Context, binder: BinderCallback, field: FormField, private val bin: String) : FieldView(context, binder, field) {
    private var state = DelayState.NORMAL
    init {
        bind()
        (spinner.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, UiHelpers.dimenToPixels(R.dimen.pay_sdk_spinner_margin_end, context), 0)
            spinner.requestLayout()
        }
        // A single-option state skips the item count check and locks the spinner straight away.
        if (state == DelayState.DELAY_0) showSingleOption() else refreshState()
    }
    fun getHintText(): String = spinner.context.getString(R.string.pay_sdk_field_delay_text)
    /**
     * Loads the delay options into the field.
     */
    override fun createAdapter() {
        val options = fieldSpec.options as List<FieldOption>
        val dynamic = options.find { it.key == "DYNAMIC" }
        // dynamic fees
        if (dynamic != null && bin.isNotEmpty()) {
            val json = JSONArray(BinTable.read(spinner.context))
            var n = -1
            for (i in 0 until json.length()) {
                val aux = json.getJSONObject(i)
                if (bin.startsWith(aux.optString("bin"), false)) {
                    n = aux.optInt("delay")
                    // A delay of 0 is treated like no match, so both end with the lone "0" option;
                    // a delay of 3 instead yields options 0 to 3.
                    if (n == 0) n = -1
                    break
                }
            }
            if (n > -1) {
                val list = mutableListOf<FieldOption>()
                for (i in 0..n) {
                    list.add(i, FieldOption(i.toString(), i.toString()))
                }
                adapter = InstallmentLabelAdapter(spinner.context, list)
                state = if (list.size == 1) DelayState.DELAY_0 else DelayState.NORMAL
            } else {
                val list = mutableListOf<FieldOption>()
                list.add(FieldOption("0", "0"))
                adapter = InstallmentLabelAdapter(spinner.context, list)
                state = DelayState.DELAY_0
            }
        }
        else { // static fees
            state = DelayState.NORMAL
            adapter = InstallmentLabelAdapter(spinner.context, options)
        }
        getAdapter()
    }
    /**
     * Marks the selected position in the adapter.
     */
    override fun setPosition(position: Int) {
        // The cast holds because every createAdapter branch installs an InstallmentLabelAdapter,
        // which highlights this row in its dropdown.
        with(getAdapter() as InstallmentLabelAdapter) { selectedPosition = position }
    }

    private fun refreshState() {
            // Case: There is more than one visible item in the spinner.
            if ((getAdapter() as InstallmentLabelAdapter).items.size > 1) {
                state = DelayState.NORMAL
                spinner.isEnabled = true
                spinner.isFocusable = true
            } else showSingleOption()
    }
    // Single select.
    private fun showSingleOption() {
        state = DelayState.DELAY_0
        spinner.visibility = View.VISIBLE
        // Selects the only entry before disabling, so the field still carries a value while the
        // user cannot change it.
        selectPosition(0)
        spinner.isEnabled = false
        spinner.isFocusable = false
    }
}
