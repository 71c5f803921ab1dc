package installments

import android.content.Context
import android.text.InputType
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import app.payment6.PaymentSdkComponent
import app.payment7.FormField
import binding.BinderCallback
import brand.BrandKey
import brand.CardBrand
import payment.ui2.TextInputBinding

/**
 * The card number (PAN) field of the card form: a numeric text field, the brand the number was
 * matched to, and whether the NFC / camera shortcuts beside it are offered.
 */
class CardNumberRenderer(
    context: Context,
    binder: BinderCallback,
    field: FormField,
    @JvmField val supportedBrands: List<CardBrand>,
    @JvmField val testCardsFilter: List<String>,
    @JvmField val hasDefaultBrands: Boolean,
    @JvmField val cardInput: CardInputView
) : TextInputBinding(context, binder, field) {

    /** buttonsHidden: neither card scanning nor NFC reading is enabled in the SDK options. */
    class Settings(@JvmField val buttonsHidden: Boolean)

    @JvmField
    val settings = Settings(!PaymentSdkComponent.cardScanningEnabled && !PaymentSdkComponent.nfcEnabled)

    @JvmField
    var selectedBrand: CardBrand = CardBrand(BrandKey.DEFAULT.name)

    /** When set, detected brands keep their own order instead of the configured priority. */
    @JvmField
    var ignoreBrandPriority = false

    val cardField: View
        get() = layout

    val textInputLayout: TextInputLayout
        get() = layout

    /** Brands the typed number may belong to; the supported brands until a number is typed. */
    @JvmField
    var brands: List<CardBrand> = supportedBrands

    /** False while a saved state is being restored into the form. */
    @JvmField
    var savingState = true

    /** Whether the selected brand's icon is shown at the end of the number. */
    @JvmField
    var brandIconSet = false

    fun removeBrandIcon() {
        editText.setCompoundDrawables(null, null, null, null)
        editText.tag = null
        brandIconSet = false
    }

    /** The number was set from outside (restored state): the binder gets it and the check runs again. */
    fun onPanChanged() {
        binder2.value = editText.text.toString()
        updateError()
    }

    init {
        assignId()
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /** The shortcuts are offered while no number has been typed. */
    fun shouldShowButtonLayout(): Boolean = !settings.buttonsHidden && binder2.value.isNullOrEmpty()
}
