package installments

import Df.A_2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import binding.BinderCallback
import com.google.android.gms.internal.measurement.T1_2
import app.common.UiHelpers
import model.FieldOption
import model.FormField
import org.json.JSONArray
import payment.ui2.FieldView

/**
 * Delay field; with a DYNAMIC option and a non-empty bin, the choices come from the bundled bin
 * table, otherwise from the field's own options.
 */
internal class BinDelayField(context: Context, binder: BinderCallback, field: FormField, private val bin: String) : FieldView(context, binder, field) {
    private var state = DelayState.NORMAL
    init {
        initLayout()
        initSpinner()
        (input.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, UiHelpers.dimenToPixels(R.dimen.pay_sdk_spinner_margin_end, context), 0)
            input.requestLayout()
        }
        // Reads state set while options were loaded during initSpinner, so this must follow it.
        if (state == DelayState.DELAY_0) showSingleOption() else refreshState()
    }
    override fun getHintText(): String = input.context.getString(R.string.pay_sdk_field_delay_text)
    /**
     * Loads the delay options into the field.
     */
    override fun loadOptions() {
        val options = field.options
        val dynamic = options.find { it.value == "DYNAMIC" }
        // dynamic fees
        if (dynamic != null && bin.isNotEmpty()) {
            val json = JSONArray(T1_2.r(input.context))
            var n = -1
            for (i in 0 until json.length()) {
                val aux = json.getJSONObject(i)
                if (A_2.n(bin, aux.optString("bin"), false)) {
                    n = aux.optInt("delay")
                    // A delay of 0 is treated as no match, leading to the single "0" option below.
                    if (n == 0) n = -1
                    break
                }
            }
            if (n > -1) {
                val list = mutableListOf<FieldOption>()
                // Inclusive range: a delay of 3 gives the four options 0, 1, 2 and 3.
                for (i in 0..n) {
                    list.add(i, FieldOption(i.toString(), i.toString()))
                }
                adapter = InstallmentLabelAdapter(input.context, list)
                state = if (list.size == 1) DelayState.DELAY_0 else DelayState.NORMAL
            } else {
                val list = mutableListOf<FieldOption>()
                list.add(FieldOption("0", "0"))
                adapter = InstallmentLabelAdapter(input.context, list)
                state = DelayState.DELAY_0
            }
        }
        else { // static fees
            state = DelayState.NORMAL
            adapter = InstallmentLabelAdapter(input.context, options)
        }
        currentAdapter()
    }
    /**
     * Marks the selected position in the adapter.
     */
    override fun onOptionSelected(position: Int) {
        with(currentAdapter() as InstallmentLabelAdapter) { selectedPosition = position }
    }

    /**
     * More than one option leaves the spinner usable; one option or none goes through
     * showSingleOption.
     */
    private fun refreshState() {
            // Case: There is more than one visible item in the spinner.
            if ((currentAdapter() as InstallmentLabelAdapter).items.size > 1) {
                state = DelayState.NORMAL
                input.isEnabled = true
                input.isFocusable = true
            } else showSingleOption()
    }
    // Single select.
    private fun showSingleOption() {
        state = DelayState.DELAY_0
        input.visibility = View.VISIBLE
        // Selects the first entry, then locks the spinner so it cannot be changed.
        selectOption(0)
        input.isEnabled = false
        input.isFocusable = false
    }
}
