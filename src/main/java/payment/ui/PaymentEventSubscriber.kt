/*
 * Turns EventBus events from the card form into presenter calls. The object must be registered
 * with EventBus before the @Subscribe methods run, and by default each method runs on the posting
 * thread. Most handlers end with updateSubmitButton, so the pay button reflects the form after the
 * change.
 */
package payment.ui

import android.widget.TextView
import brand.BrandKey
import brand.CardBrand
import events.BrandChangedEvent
import events.ClearFieldsEvent
import events.CvvChangedEvent
import events.NfcCheckEvent
import fieldevents.FieldStateEvent
import org.greenrobot.eventbus.Subscribe

/**
 * The payment form presenter's EventBus subscriber: the card form's fields and shortcuts post
 * their events here, and each one is handed to the presenter.
 */
class PaymentEventSubscriber(private val presenter: PaymentFormPresenter) {

    /** A field gained or lost focus or changed: the pay button follows the form's validity. */
    @Subscribe
    fun onFieldState(event: FieldStateEvent) {
        presenter.updateSubmitButton()
    }

    /** The NFC shortcut was tapped: card reading starts if it is enabled and available. */
    @Subscribe
    fun onNfcCheck(event: NfcCheckEvent) {
        presenter.enableNfc()
    }

    /** The clear shortcut was tapped: the number and the other fields' values are emptied. */
    @Subscribe
    fun onClearFields(event: ClearFieldsEvent) {
        // The number is cleared first, then the other fields leave the payment data, so the button
        // check sees a fully cleared form.
        presenter.getPanRenderer().editText.setText("")
        presenter.removeFieldsFromPaymentData()
        presenter.updateSubmitButton()
    }

    /** Another brand was picked: the CVV field takes the PAN field's brand. */
    @Subscribe
    fun onCvvChanged(event: CvvChangedEvent) {
        // Without a CVV renderer, the safe calls make this do nothing.
        presenter.cvvRenderer?.cvvRenderer?.brand = presenter.getPanRenderer().selectedBrand
    }

    /**
     * The typed number was matched to another brand: a known brand shows its logo and the rest of
     * its card form (expiry, CVC, the pay button once all is valid); none (DEFAULT) the number alone.
     */
    @Subscribe
    fun onBrandChanged(event: BrandChangedEvent) {
        // A number filled in code (test card, scanner, NFC) comes with its own layout of the form.
        if (!presenter.getPanRenderer().savingState) return
        // Known means not equal to a CardBrand built from DEFAULT's name.
        val known = event.brand != CardBrand(BrandKey.DEFAULT.name)
        // The last brand's fields go; the number's own section stays (with its focus).
        val form = presenter.dialogFragment.paymentFormLayout
        // Walks backward so that removing child i does not shift the children still to visit; with
        // 5 children, removing child 3 leaves children 0 to 2 in place.
        for (i in form.childCount - 1 downTo 0) {
            if (form.getChildAt(i) !== presenter.panLayoutRenderer.getRootView() && form.getChildAt(i) !is TextView) form.removeViewAt(i)
        }
        // The form is first reset to the number-only layout; a known brand then turns the brand
        // selection and the full form back on.
        presenter.showBrandSelection(null, false)
        presenter.setFullFormDisplayed(false, false)
        presenter.updateRenderListForCard(null)
        if (known) {
            presenter.showBrandSelection(null, true)
            presenter.setFullFormDisplayed(true, false)
        }
        presenter.updateSubmitButton()
    }
}
