package payment.ui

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
        presenter.getPanRenderer().editText.setText("")
        presenter.removeFieldsFromPaymentData()
        presenter.updateSubmitButton()
    }

    /** Another brand was picked: the CVV field takes the PAN field's brand. */
    @Subscribe
    fun onCvvChanged(event: CvvChangedEvent) {
        presenter.cvvRenderer?.cvvRenderer?.brand = presenter.getPanRenderer().selectedBrand
    }
}
