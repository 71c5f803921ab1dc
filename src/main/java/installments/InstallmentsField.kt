/*
 * Builds the installments spinner for a card payment. When a DYNAMIC option and a bin are present,
 * the options come from the count allowed for the first matching bin prefix in BinTable; otherwise
 * they are parsed from the field's own colon-separated option labels. createAdapter fills an
 * InstallmentAdapter and may set installmentState, which the constructor reads after bind() to
 * report a value through the binder and lock the spinner. setPosition turns each selection into
 * event bus posts: a bin lookup, and whether installments apply.
 */
package installments

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import binding.BinderCallback
import brand.BrandKey
import app.common.CurrencyFormatter
import app.common.UiHelpers
import eu.zensarel.nfcniceticket.R
import events.BinLookupEvent
import events.InstallmentsShownEvent
import events.NoInstallmentsEvent
import org.greenrobot.eventbus.EventBus
import app.payment7.FieldOption
import app.payment7.FormField
import org.json.JSONArray
import payment.ui2.FieldView
import java.util.Locale

internal class InstallmentsField(val context: Context, binder: BinderCallback, field: FormField, val currency: String, val bin: String) : FieldView(context, binder, field) {
    private var installmentState = InstallmentState.NORMAL
    init {
        bind()
        if (getAdapter().count == 0) {
            spinner.visibility = View.GONE
            binder.onValueChanged("1")
        }
        (spinner.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, UiHelpers.dimenToPixels(R.dimen.pay_sdk_spinner_margin_end, context), 0)
            spinner.requestLayout()
        }
        if (installmentState == InstallmentState.NO_INSTALLMENT) {
            // With no installments allowed, the field reports "-1", the same key as the lone
            // zero-installments entry it selects.
            binder.onValueChanged("-1")
            selectPosition(0)
            spinner.isEnabled = false
            spinner.isFocusable = false
        }
    }
    fun getHintText(): String = spinner.context.getString(R.string.pay_sdk_field_installment_label)
    /**
     * Loads the installment options, from the bin table for dynamic fields or from the
     * field's own options otherwise.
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
                    n = aux.optInt("cuotas");
                    break;
                }
            }
            if (n > 0) {
                val list = mutableListOf<FieldOption>()
                val value = context.getString(R.string.pay_sdk_field_installments_0)
                list.add(FieldOption("-1", value))
                // Each count gets the label "i::::", which parseOption reads as count i with no
                // amount, type or description, so it looks up the simple_singular or simple_plural
                // string. With cuotas 3 the list is "-1" then 1, 2, 3, less any count whose string
                // resource is missing.
                for (i in 1..n) {
                    val optionValue = i.toString()
                    val encodedLabel = i.toString() + "::::"
                    val parsed = parseOption(FieldOption(optionValue, encodedLabel))
                    parsed?.let { list.add(it) }
                }
                adapter = InstallmentAdapter(spinner.context, list)
                installmentState = InstallmentState.NORMAL
            } else {
                val list = mutableListOf<FieldOption>()
                val value = context.getString(R.string.pay_sdk_field_installments_0)
                list.add(FieldOption("-1", value))
                adapter = InstallmentAdapter(spinner.context, list)
                installmentState = InstallmentState.NO_INSTALLMENT
            }
        }
        else { // static fees
            // Options whose label has fewer than four colon-separated parts make parseOption throw
            // and are dropped here.
            adapter = InstallmentAdapter(spinner.context, options.mapNotNull { parseOption(it) })
        }

        getAdapter()
    }

    override fun setPosition(position: Int) {
        with(getAdapter() as InstallmentAdapter) { selectedPosition = position }
        try {
            // Finds the field option with the same key to read a bin from the fifth colon part; no
            // match, too few parts or a bad position throws, and the catch posts the default brand
            // instead.
            val option = (fieldSpec.options as List<FieldOption>).first { item ->
                item.key == (getAdapter().getItem(position) as FieldOption).key
            }
            var tmp = option.value.split(":", ignoreCase = false, limit = 0)
            val bin = tmp[4] as String
            if (bin.isNotEmpty()) {
                EventBus.getDefault().post(BinLookupEvent(bin))
            }
        } catch (e: Exception) {
            EventBus.getDefault().post(BinLookupEvent(BrandKey.DEFAULT.name))
        }
        if (position < 0 ||
            position >= getAdapter().count ||
            (getAdapter().getItem(position) as FieldOption).key.compareTo("0") <= 0) {
            EventBus.getDefault().post(NoInstallmentsEvent())
            return
        }
        EventBus.getDefault().post(InstallmentsShownEvent())
    }
    private fun parseOption(option: FieldOption): FieldOption? {
        val ctx = context
        try {
            val value = option.key
            val rawLabel = option.value
            // Label format: count:amount:cuotas type:description
            val tmp = rawLabel.split(":", ignoreCase = true, limit = 6)
            var n = (tmp[0] as String).toIntOrNull()
            val amount = (tmp[1] as String).toFloatOrNull()
            var cuotas = (tmp[2] as String).toIntOrNull()
            var desc = tmp[3] as String
            val key =
                buildInstallmentKey(n, cuotas)
            val id = ctx.resources.getIdentifier(key, "string", ctx.packageName)
            // This check comes after the split, so even a "-1" option needs four label parts or it
            // is dropped via the catch.
            if (value == "-1") {
                return FieldOption("-1", ctx.getString(R.string.pay_sdk_field_installments_0))
            }
            if (desc.isBlank()) {
                if (id != 0) {
                    // The amount is truncated to a whole number before formatting, so 12.9 is
                    // passed as 12.
                    val amountFormatted = if (amount != null) CurrencyFormatter.formatAmount(
                        amount.toLong(),
                        currency,
                        Locale.getDefault()
                    ) else null
                    // The string resource receives the count, the currency code and the formatted
                    // amount, in that order, as its format arguments.
                    val label = ctx.getString(id, n, currency, amountFormatted)
                    return FieldOption(value,label )
                } else {
                    Log.w("SdkLogger", String.format("%s doesn't exist in string resource and label is empty", key))
                    return null
                }

            }

            return FieldOption(value, desc);
        } catch (e: Exception) {
            return null
        }
    }
    companion object {
        /**
         * Picks the resource name from the type and a singular or plural count: n 3 with cuotas 0
         * gives payment_sdk_field_installments_without_int_plural, and an unknown type leaves only
         * the prefix.
         */
        private fun buildInstallmentKey(n: Int?, cuotas: Int?): String =
            "payment_sdk_field_installments_" + when (cuotas) {
                null -> if (n == 1) "simple_singular" else "simple_plural"
                0 -> if (n == 1) "without_int_singular" else "without_int_plural"
                1 -> if (n == 1) "with_int_singular" else "with_int_plural"
                2 -> if (n == 1) "with_cuotas_singular" else "with_cuotas_plural"
                3 -> if (n == 1) "with_mini_cuotas_singular" else "with_mini_cuotas_plural"
                4 -> if (n == 1) "with_tasa_0_singular" else "with_tasa_0_plural"
                else -> ""
            }
    }
}
