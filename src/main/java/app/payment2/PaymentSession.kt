/*
 * Decides which payment screen to show for a server response and tracks which one is open.
 * handleServerResponse parses the response into a CardSet (dna) and a VadConfig, then opens a card
 * form, a headless Google Pay fragment, a token form or a method selector. For Google Pay, that
 * fragment calls back onFormReady and then onSuccess, which builds the Google Pay form.
 * paymentState is the shared state: canShowForm, cancelPayment and onQuitRequested read it, and
 * stopProcessing and resetState set it back to NONE. handleServerResponse must run before the
 * other show methods and onSuccess, because dna and vadConfig are lateinit. Every error reaches
 * lyraHandler.onError with a null second argument.
 */
package app.payment2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import app.datepicker.GooglePayFragment
import app.datepicker.PaymentListener
import app.datepicker.PaymentSelectorFragment
import app.datepicker.PaymentSheetFragment
import app.payment.PaymentSession as VadConfig
import androidx.fragment.app.FragmentManager as DialogController
import eu.zensarel.nfcniceticket.R
import androidx.fragment.app.DialogFragment as DismissableDialog
import androidx.fragment.app.FragmentTransaction
import app.payment7.CardEntry
import app.payment7.CardSet
import card.token.CredentialsProvider
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.manager.WebManager
import types.OptionType
import types.PaymentMethodType
import app.payment6.PaymentSdkComponent
import lyra.callback.PaymentListener as PaymentHandler
import payment.ui.CardPaymentDialog
import payment.ui.GooglePayPaymentDialog
import payment.ui.PaymentFormPresenter as PaymentForm
import payment.ui.TokenPaymentDialog
import wallet.WalletPaymentData as ValidityCountdown
import errors.ErrorCode
import java.util.HashMap

/**
 * fragmentManager is a var because onFormReady replaces it with the Google Pay fragment's parent
 * manager, and every later dialog is shown through it.
 */
class PaymentSession(
    var fragmentManager: DialogController,
    val lyraHandler: PaymentHandler
) : EventCallback, PaymentListener {

    /**
     * Set only by onQuitRequested and dismissed by cancelPayment.
     */
    private var quitDialog: QuitDialog? = null

    /**
     * The most recently created form; cancelPayment checks its dialog fragment for receipt mode.
     */
    private var paymentForm: PaymentForm? = null

    var paymentSelector: PaymentSelectorFragment? = null
    var selectorSheet: PaymentSheetFragment? = null
    override var paymentState = PaymentState.NONE

    /**
     * Assigned by showGooglePayFragment or onFormReady.
     */
    private lateinit var googlePayFragment: GooglePayFragment
    /**
     * Reading vadConfig or dna before handleServerResponse assigns them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vadConfig: VadConfig
    private lateinit var dna: CardSet

    /**
     * Yes/no confirmation for leaving the payment; each button's listener gets this dialog and an
     * index, 0 for yes and 1 for no.
     */
    class QuitDialog : DismissableDialog() {

        var paymentSession: PaymentSession? = null

        override fun onCreate(bundle: Bundle?) {
            super.onCreate(bundle)
            // A restored instance is dismissed at once, because paymentSession is set only in
            // onQuitRequested and is null after recreation.
            if (bundle != null) {
                dismiss()
            }
        }

        override fun onCreateDialog(bundle: Bundle?): Dialog {
            val activity = this.activity
            val create = activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setMessage(R.string.quit_payment_question)
                    .setPositiveButton(R.string.yes_button, EventType(this, 0))
                    .setNegativeButton(R.string.no_button, EventType(this, 1))
                builder.create()
            }
            // The dialog can only be built while attached to an activity; otherwise this throws.
            return create ?: throw IllegalStateException("Activity cannot be null")
        }
    }

    companion object {
        @JvmField
        var initialized = false
        @JvmField
        var lastSwitchState = -1
    }

    override fun onError(lyraException: LyraException) {
        this.lyraHandler.onError(lyraException, null)
    }

    /**
     * Later forms and sheets are shown through the Google Pay fragment's parent manager instead of
     * the one given to the constructor.
     */
    override fun onFormReady(googlePayFragment: GooglePayFragment) {
        this.googlePayFragment = googlePayFragment
        this.fragmentManager = googlePayFragment.parentFragmentManager
    }

    @Synchronized
    fun showCardForm(cardConfig: CardSet) {
        if (canShowForm()) {
            this.paymentForm = CardPaymentDialog(
                cardConfig, this.lyraHandler,
                this.vadConfig, this.fragmentManager, this
            )
            this.paymentState = PaymentState.PAYMENT_FORM_CARD_DISPLAYED

        }
    }

    override fun onSuccess(paymentData: ValidityCountdown, dnaConfig: String) {
        // dna is read before the lock is taken, so it must already be set by handleServerResponse.
        val response = this.dna
        synchronized(this) {
            if (canShowForm()) {
                this.paymentForm = GooglePayPaymentDialog(
                    paymentData, response,
                    this.lyraHandler, this.vadConfig,
                    this.fragmentManager, this
                )
                // The form is stored and the state set before the sheet is shown, so a repeated
                // onSuccess finds canShowForm false.
                this.paymentState = PaymentState.PAYMENT_FORM_GOOGLEPAY_DISPLAYED
                PaymentSheetFragment.listener = this
                this.selectorSheet = PaymentSheetFragment()
                this.selectorSheet!!.show(this.fragmentManager, this.selectorSheet!!.tag)
                (this.paymentForm as GooglePayPaymentDialog).requestAgreement(dnaConfig)
            }
        }
    }

    @Synchronized
    private fun showGooglePayFragment(cardConfig: CardSet) {
        // A missing agreement is treated as Google Pay being unavailable, and the error is
        // delivered instead of adding the fragment.
        if (cardConfig.agreement == null) {
            val lyraException = LyraMobException(ErrorCode.GOOGLE_PAY_NOT_AVAILABLE)
            this.lyraHandler.onError(lyraException, null)
            return
        }
        // Configuration goes through static fields of GooglePayFragment, so they are written
        // before the instance is created and committed.
        GooglePayFragment.dna = cardConfig
        GooglePayFragment.listener = this
        GooglePayFragment.headless = true
        this.googlePayFragment = GooglePayFragment()
        val fragmentTransaction = this.fragmentManager.beginTransaction()
        // When the content container already holds a GooglePayFragment it is replaced, so two do
        // not stack.
        if (this.fragmentManager.findFragmentById(android.R.id.content)
                    is GooglePayFragment
        ) {
            fragmentTransaction.replace(
                android.R.id.content,
                this.googlePayFragment, null
            )
        } else {
            // Added to the content container
            fragmentTransaction.add(
                android.R.id.content,
                this.googlePayFragment, null
            )
        }
        // commit() only schedules the transaction; the fragment is attached later on the main
        // thread.
        fragmentTransaction.commit()
    }

    @Synchronized
    private fun showPaymentSelector() {
        // Guarded so repeated calls do not open a second selector.
        if (this.paymentState != PaymentState.PAYMENT_SELECTOR_DISPLAYED) {
            PaymentSelectorFragment.dna = this.dna
            PaymentSelectorFragment.listener = this
            this.paymentSelector = PaymentSelectorFragment()
            this.paymentSelector!!
                .show(this.fragmentManager, this.paymentSelector!!.tag)
            this.paymentState = PaymentState.PAYMENT_SELECTOR_DISPLAYED
        }
    }

    @Synchronized
    fun showTokenForm(cardConfig: CardSet, cardEntry: CardEntry) {
        if (canShowForm()) {
            this.paymentForm = TokenPaymentDialog(
                cardEntry, cardConfig, this.lyraHandler,
                this.vadConfig, this.fragmentManager, this
            )
            this.paymentState = PaymentState.PAYMENT_FORM_TOKEN_DISPLAYED
        }
    }

    /**
     * Handles three cases: a running payment cannot be cancelled; a form in receipt mode, or none,
     * is torn down with PAYMENT_CANCELLED; any other form is left open and its response is
     * handled. Any exception is only logged.
     */
    fun cancelPayment() {
        try {
            // A running payment reports PAYMENT_CANNOT_BE_CANCELLED and returns without tearing
            // anything down.
            if (this.paymentState == PaymentState.PAYMENT_RUNNING) {
                this.lyraHandler.onError(
                    LyraMobException(ErrorCode.PAYMENT_CANNOT_BE_CANCELLED),
                    null
                )
                return
            }
            if (this.paymentForm == null || !this.paymentForm!!.dialogFragment.isReceiptMode) {
                // State is reset before the dialogs are closed, so callbacks fired by those
                // dismissals see NONE.
                this.paymentState = PaymentState.NONE
                if (this.paymentForm != null) {
                    this.paymentForm!!.dialogFragment.handleCreationError()
                }
                if (this.paymentSelector != null) {
                    this.paymentSelector!!.dismiss()
                }
                if (this.quitDialog != null) {
                    this.quitDialog!!.dismiss()
                }
                this.lyraHandler.onError(
                    LyraMobException(ErrorCode.PAYMENT_CANCELLED),
                    null
                )
            } else if (this.paymentForm != null) {
                // Receipt mode: the stored web response is passed to the presenter.
                val paymentForm = this.paymentForm!!
                val dialogFragment = paymentForm.dialogFragment
                val bindingResult = dialogFragment.binding
                if (bindingResult != null && dialogFragment.isReceiptMode) {
                    val presenter = dialogFragment.presenter
                    if (presenter != null) {
                        // The web response goes to the presenter when the fragment has both a
                        // binding and a presenter; otherwise nothing happens.
                        presenter.handleResponse((bindingResult.webManager as WebManager).response)
                    }
                }
            }
        } catch (th: Throwable) {
            // The caller gets no callback when this fails.
            Log.w("SdkLogger", "cancelPayment FAILED")
        }
    }

    /** The payment has ended (answered or failed for good): a new form may be shown. */
    override fun stopProcessing() {
        this.paymentState = PaymentState.NONE
    }

    /**
     * Only the three form states block a new form; for example, NONE or PAYMENT_SELECTOR_DISPLAYED
     * returns true, so a method chosen in the selector can open its form.
     */
    private fun canShowForm(): Boolean {
        return !(this.paymentState == PaymentState.PAYMENT_FORM_CARD_DISPLAYED || this.paymentState == PaymentState.PAYMENT_FORM_TOKEN_DISPLAYED || this.paymentState == PaymentState.PAYMENT_FORM_GOOGLEPAY_DISPLAYED)
    }

    /**
     * With the selector showing, asks for confirmation. With no selector, cancels at once.
     * Otherwise a form is open over an existing selector, and the state goes back to the selector.
     */
    fun onQuitRequested() {
        if (this.paymentState == PaymentState.PAYMENT_SELECTOR_DISPLAYED) {
            val fragmentTransaction = this.fragmentManager.beginTransaction()
            val findFragmentByTag = this.fragmentManager
                .findFragmentByTag("QuitPaymentDialog")
            if (findFragmentByTag != null) {
                // Any earlier quit dialog with the same tag is removed in the same transaction, so
                // only one is shown.
                fragmentTransaction.remove(findFragmentByTag)
            }
            // Added to the back stack so the Back key pops the dialog.
            fragmentTransaction.addToBackStack(null)
            this.quitDialog = QuitDialog()
            this.quitDialog!!.paymentSession = this
            // Not cancelable, so only the yes/no buttons close it.
            this.quitDialog!!.setCancelable(false)
            this.quitDialog!!.show(fragmentTransaction, "QuitPaymentDialog")
        } else if (this.paymentSelector == null) {
            cancelPayment()
        } else {
            this.paymentState = PaymentState.PAYMENT_SELECTOR_DISPLAYED
        }
    }

    fun resetState() {
        if (this.paymentSelector != null) {
            // The flag is cleared before the selector is dismissed, so this dismissal happens with
            // notifyDismiss off.
            this.paymentSelector!!.notifyDismiss = false
            this.paymentSelector!!.dismiss()
        }
        this.paymentState = PaymentState.NONE
        if (this.selectorSheet != null) {
            this.selectorSheet!!.dismiss()
        }
    }

    /**
     * Order of choice: an explicit CARD or GOOGLE_PAY option, then a token form, then the
     * selector, then a single card option. Example: no option set, useToken false, no tokens, no
     * agreement and one PaymentMethodCB option gives the card form.
     */
    @Synchronized
    fun handleServerResponse(serverResponse: String, headers: HashMap<String, Any>) {
        try {
            val payload = CredentialsProvider.extractPayload(serverResponse)
            val cardSet = CredentialsProvider.parseCardSet(payload)

            dna = cardSet
            vadConfig = VadConfig(
                PaymentSdkComponent.publicKey, payload, cardSet.mode,
                cardSet.apiRestVersion, cardSet.jSessionId, cardSet.shopName, headers
            )

            // A missing option counts as ALL, which lets the token, selector and single-option
            // checks decide.
            val paymentMethodType =
                vadConfig.options["PaymentMethodType"] as PaymentMethodType? ?: PaymentMethodType.ALL
            if (PaymentMethodType.CARD == paymentMethodType) {
                showCardForm(dna)
            } else if (PaymentMethodType.GOOGLE_PAY == (vadConfig.options["PaymentMethodType"] as PaymentMethodType?
                    ?: PaymentMethodType.ALL)
            ) {
                showGooglePayFragment(dna)
            } else if (!(!dna.useToken || dna.cardTokens.firstOrNull() == null)) {
                showTokenForm(dna, dna.cardTokens.first() as CardEntry)
            } else if (dna.cardOptions.size > 1 || (dna.cardTokens.isNotEmpty()) || dna.agreement != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                val findFragmentById = fragmentManager.findFragmentById(android.R.id.content)
                if (findFragmentById is GooglePayFragment) {
                    fragmentTransaction.remove(findFragmentById)
                }
                fragmentTransaction.commit()
                showPaymentSelector()
            } else {
                // Only PaymentMethodCB opens a form; other types show nothing. An empty
                // cardOptions throws here and is reported as UNEXPECTED_ERROR.
                when (dna.cardOptions[0].type) {
                    OptionType.PaymentMethodCB -> showCardForm(dna)
                    else -> {}
                }
            }
        } catch (th: Throwable) {
            // LyraExceptions are forwarded as they are; any other Throwable is wrapped as
            // UNEXPECTED_ERROR and logged.
            if (th is LyraException) {
                lyraHandler.onError(th, null)
            } else {
                val lyraMobException =
                    LyraMobException(ErrorCode.UNEXPECTED_ERROR, th)
                this.lyraHandler.onError(lyraMobException, null)
                Log.e(
                    "SdkLogger(" + PaymentSdkComponent::class.java.toString() + ")",
                    lyraMobException.errorMessage,
                    lyraMobException
                )
            }
            // Any failure also closes an open selector.
            this.paymentSelector?.dismiss()
        }
    }
}
