/*
 * Shows an installments spinner bound to the form field as given, with no bin lookup or adapter of
 * its own; it only sets the spinner's end margin and supplies the installment hint text.
 */
package installments

import android.content.Context
import android.view.ViewGroup
import binding.BinderCallback
import app.common.UiHelpers
import eu.zensarel.nfcniceticket.R
import app.payment7.FormField
import payment.ui2.FieldView

internal class SimpleInstallmentsField(context: Context, binder: BinderCallback, field: FormField) : FieldView(context, binder, field) {
    init {
        bind()
        (spinner.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, UiHelpers.dimenToPixels(R.dimen.pay_sdk_spinner_margin_end, context), 0)
            spinner.requestLayout()
        }
    }

    fun getHintText(): String = spinner.context.getString(R.string.pay_sdk_field_installment_label)
}
