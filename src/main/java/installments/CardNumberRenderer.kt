/*
 * Binds the card number field. On construction it sets numeric input and attaches the grouping
 * mask and the brand-matching watcher to the inherited edit text. The brand state (brands,
 * selectedBrand, cardType, brandIconSet) is kept here for that watcher and the form to read and
 * change. The typed value lives in the inherited binder. Two resolvers are held: one for BIN
 * ranges and one for test cards.
 */
package installments

import android.content.Context
import android.text.InputType
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import app.caldavo.BinRangeCardTypeResolver
import app.caldavo.CardBrandRepository
import app.caldavo.CardBrandResolver
import app.inputmask.AmexInputMask
import app.inputmask.VisaInputMask
import app.payment6.PaymentSdkComponent
import app.payment7.FormField
import binding.BinderCallback
import brand.BrandKey
import brand.CardBrand
import cardtype.CardType
import payment.ui2.TextInputBinding

/**
 * The card number (PAN) field of the card form: a numeric text field, the brand the number was
 * matched to, and whether the NFC / camera shortcuts beside it are offered. Each typed number is
 * matched (CardNumberTextWatcher) against the BIN ranges, then against the test cards.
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

    /**
     * True only when both card scanning and NFC are off in PaymentSdkComponent. It is read once,
     * when the renderer is made, so later option changes do not reach it.
     */
    @JvmField
    val settings = Settings(!PaymentSdkComponent.cardScanningEnabled && !PaymentSdkComponent.nfcEnabled)

    /**
     * Starts as the default brand, keyed by the name of BrandKey.DEFAULT, until a number has been
     * matched.
     */
    @JvmField
    var selectedBrand: CardBrand = CardBrand(BrandKey.DEFAULT.name)

    /** When set, detected brands keep their own order instead of the configured priority. */
    @JvmField
    var ignoreBrandPriority = false

    /**
     * cardField and textInputLayout both return the same inherited layout, typed differently for
     * different callers.
     */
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

    /**
     * Clears all four compound drawables and the edit text's tag together, so the icon, its tag
     * and brandIconSet stay in step.
     */
    fun removeBrandIcon() {
        editText.setCompoundDrawables(null, null, null, null)
        editText.tag = null
        brandIconSet = false
    }

    /** The number was set from outside (restored state): the binder gets it and the check runs again. */
    fun onPanChanged() {
        // Copies the current text into the binder first, so updateError checks the restored number
        // and not the earlier value.
        binder2.value = editText.text.toString()
        updateError()
    }

    /** The brands of the test cards (the payment's test card filter): the local resolver. */
    @JvmField
    val brandResolver: CardBrandResolver = CardBrandRepository(context, supportedBrands, testCardsFilter)

    /** The BIN range file's brands, asked first. */
    @JvmField
    val panLookup: CardBrandResolver = BinRangeCardTypeResolver(context, supportedBrands)

    @JvmField
    val lookupEnabled = true

    /** The number's grouping: 4-4-4-4 (cardType DEFAULT), or 4-6-5 for AMEX. */
    @JvmField
    val visaMask = VisaInputMask(editText)

    /**
     * Built on the same edit text but not attached here; only visaMask is added as a watcher
     * during construction.
     */
    @JvmField
    val amexMask = AmexInputMask(editText)

    /**
     * DEFAULT matches the visa grouping that init attaches.
     */
    @JvmField
    var cardType = CardType.DEFAULT

    /**
     * Runs after every property above has been set, because Kotlin runs initializers in
     * declaration order, so both masks and both resolvers already exist. visaMask is added before
     * CardNumberTextWatcher, so on each edit the mask's callback runs first.
     */
    init {
        assignId()
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.addTextChangedListener(visaMask)
        editText.addTextChangedListener(CardNumberTextWatcher(this))
    }

    /** The shortcuts are offered while no number has been typed. */
    fun shouldShowButtonLayout(): Boolean = !settings.buttonsHidden && binder2.value.isNullOrEmpty()
}
