/*
 * Shows a card payment form in a dialog and passes the form's behaviour to a presenter that is set
 * from outside. onCreate picks the style, and onCreateView binds a fixed layout into binding.
 * onViewCreated then builds the header, pay button and root layout, applies session options and
 * restores the presenter's state. onStart wires the close and cancel listeners, while onResume and
 * onPause register and tear down NFC reading through the presenter. A scanned card comes back
 * through onActivityResult (request code 1) and fillCardDetails writes it into the presenter's
 * payment data. dna and isCompact must be set before the fragment is created, and the lateinit
 * views exist only after onViewCreated has run.
 */
package app.datepicker

import eu.zensarel.nfcniceticket.R
import app.timing.StringUtils2

import androidx.core.view.ViewCompat

import installments.CardNumberRenderer as CardFieldRenderer
import installments.CardFormRenderer
import installments.CardInputView

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.fragment.app.DialogFragment

import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.ixleria.sdk.manager.WebManager

import databinding.ActivityListLoadedTariffBinding
import layoutbinding.HeaderBinding
import layoutbinding.MessageBinding
import views.ViewFinder
import app.payment2.PaymentSession
import app.payment7.CardSet
import payment.ui.CardPaymentDialog
import payment.ui.DeferredPaymentTask
import payment.ui.PaymentFormPresenter
import app.common.CurrencyFormatter
import app.common.UiHelpers
import org.greenrobot.eventbus.EventBus as EventDispatcher
import tracking.TrackingEvent
import steps.TrackingStep
import eu.zensarel.nfcniceticket.BuildConfig
import state.PaymentMode
import app.payment4.PaymentStatus as ProcessPaymentStatus
import app.sheet.SheetSlideRunnable
import animations.RemoveViewRunnable

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException

class PaymentDialogFragment : DialogFragment() {
    @JvmField
    var binding: ActivityListLoadedTariffBinding? = null
    @JvmField
    var presenter: PaymentFormPresenter? = null
    /**
     * Read by updateHeader, createPayButton, createLayouts and launchCardScanner, so it must be
     * initialized before onViewCreated runs.
     */
    lateinit var dna: CardSet
    @JvmField
    var registrationNeeded = false
    /**
     * Set by applyCustomizations from the CustomPopupLabel option, and only when that value is not
     * blank.
     */
    var popupLabel: String? = null
    /**
     * Read in onCreate to choose the dialog style, so it must be set before the fragment is
     * created. onViewCreated also uses it to pick the window animation, hide the header and set
     * the content background.
     */
    var isCompact = false
    /**
     * When true, onViewCreated posts a START tracking event on the default event dispatcher.
     */
    var trackingEnabled = false
    /**
     * Inflated in createLayouts. showErrorMessage checks that it is initialized, but
     * setErrorMessage does not, so that call needs createLayouts to have run.
     */
    lateinit var errorStatusMessage: ViewGroup
    lateinit var paymentFormLayout: LinearLayout
    lateinit var rootPaymentLayout: LinearLayout
    /**
     * Created in onCreateView from the theme chosen there. Every later inflation uses it, so the
     * button, form and status views share that theme.
     */
    lateinit var fragmentContext: ContextThemeWrapper
    /**
     * Built by createPayButton, which must run before createLayouts adds it to the root layout. It
     * starts GONE.
     */
    lateinit var payBtn: Button
    lateinit var registrationLayout: LinearLayout
    @JvmField
    var cardFormRenderer: CardFormRenderer? = null
    /** The card number section the presenter builds; it is also the dialog's card form renderer. */
    var panLayoutRenderer: CardInputView?
        get() = cardFormRenderer as CardInputView?
        set(value) { cardFormRenderer = value }
    /**
     * Read by shouldShowNfcStatus. It is written from outside this class.
     */
    var isFullFormDisplayed = false
    private var pendingDismiss = false

    /**
     * Posts the update for the given state to the main thread.
     */
    fun setLoading(loading: Boolean) {
        // A new main-looper Handler is made on each call. The change runs later on the main
        // thread, so it has not taken effect when this method returns, but it may be called from
        // any thread.
        val uiHandler = Handler(Looper.getMainLooper())
        uiHandler.post(VisibilityRunnable(1, loading, this))
    }

    /**
     * Order title rule: a null or empty orderId gives one of two fixed strings depending on
     * whether the order is free. Otherwise a string formatted with the orderId is used.
     */
    fun updateHeader() {
        val actualOrderTitle = dna.orderId
        // The safe call yields null for a null orderId, and null != false is true. So both null
        // and "" take the no-title branch.
        if (actualOrderTitle?.isEmpty() != false) {
            if (dna.isFree()) {
                binding!!.header.titleText.text = getString(2132018374)
            } else {
                binding!!.header.titleText.text = getString(2132018373)
            }
        } else {
            binding!!.header.titleText.text = getString(2132018375, dna.orderId)
        }
        binding!!.header.shopNameText.text = dna.shopName
        // For free orders the amount text is never written, so it keeps the layout's own text.
        // Otherwise, if formatAmount gives "12,50" and the currency is "EUR", the text becomes
        // "12,50 EUR".
        if (!dna.isFree()) {
            binding!!.header.amountText.text = CurrencyFormatter.formatAmount(
                dna.amount,
                dna.currency,
                Locale.getDefault()
            ) + " " + dna.currency
        }
    }

    /**
     * The keyboard is hidden before the overlay is shown. After this call isFormVisible returns
     * true, since it reports this overlay's visibility.
     */
    fun showMessage(message: String?) {
        binding!!.message.messageText.text = message
        UiHelpers.Helpers.hideKeyboard(rootPaymentLayout)
        binding!!.message.root.visibility = View.VISIBLE
    }

    /**
     * Only results for request code 1, the one launchCardScanner uses, with non-null data are
     * handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == 1) {
            val activity: Activity? = activity
            if (activity != null) {
                // The sensor orientation is restored for every result code, including a cancelled
                // scan.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            if (resultCode == Activity.RESULT_OK) {
                val creditCard =
                    data.getParcelableExtra<Card?>("RESULT_PAYCARDS_CARD")
                // Any failure here is swallowed and the form stays as it was. That covers a
                // missing card extra, an expiry that does not parse as MM/yy, and a JSONException
                // from fillCardDetails.
                try {
                    // For example, "07/27" parses to a July date, which fillCardDetails writes
                    // back as "07/2027".
                    val sdf: DateFormat = SimpleDateFormat("MM/yy")
                    val exp = sdf.parse(creditCard!!.expirationDate)
                    val pan = creditCard.cardNumber
                    fillCardDetails(pan, exp, creditCard.cardHolderName)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style depends on isCompact, so the caller must set isCompact before this runs.
        this.setStyle(
            STYLE_NORMAL,
            if (isCompact) 2132083033 else 2132083022
        )
        // The fragment instance is retained across configuration changes, so fields such as
        // presenter, dna and the flags survive recreation. Only the view and binding are rebuilt.
        this.retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A stored value of -1 means no theme was recorded, so the default style is used. Any
        // other value is used directly as a style resource.
        val switchState = PaymentSession.lastSwitchState
        val themeId = if (switchState == -1) 2132083032 else switchState
        fragmentContext = ContextThemeWrapper(activity, themeId)
        // Inflating through the cloned inflater applies the chosen theme to this layout only.
        val localInflater = inflater.cloneInContext(fragmentContext)
        val view = localInflater.inflate(2131558611, container, false)

        // Bind the layout; the first missing view is reported by its resource name
        var missingId = 2131362244
        // Views are looked up one by one, and missingId is moved ahead before each lookup.
        // Whichever throw is reached names the first absent view, by resource name.
        val scrollView = ViewFinder.findChildView(view, 2131362244) as ScrollView?
        if (scrollView != null) {
            missingId = 2131362407
            val contentLayout = ViewFinder.findChildView(view, 2131362407) as RelativeLayout?
            if (contentLayout != null) {
                missingId = 2131362518
                val messageView = ViewFinder.findChildView(view, 2131362518)
                if (messageView != null) {
                    // The image child is only checked for presence; only the text view goes into
                    // MessageBinding.
                    val messageRoot = messageView as LinearLayout
                    var messageMissingId = 2131362520
                    if (ViewFinder.findChildView(messageView, 2131362520) as ImageView? != null) {
                        messageMissingId = 2131362521
                        val messageText = ViewFinder.findChildView(messageView, 2131362521) as TextView?
                        if (messageText != null) {
                            val message = MessageBinding(messageRoot, messageText)
                            missingId = 2131362615
                            val headerView = ViewFinder.findChildView(view, 2131362615)
                            if (headerView != null) {
                                var headerMissingId = 2131362135
                                val firstLabel = ViewFinder.findChildView(headerView, 2131362135) as TextView?
                                if (firstLabel != null) {
                                    headerMissingId = 2131362564
                                    val secondLabel =
                                        ViewFinder.findChildView(headerView, 2131362564) as TextView?
                                    if (secondLabel != null) {
                                        headerMissingId = 2131362589
                                        // The barrier is also only checked for presence and is not
                                        // kept in HeaderBinding.
                                        if (ViewFinder.findChildView(headerView, 2131362589) as Barrier? != null) {
                                            headerMissingId = 2131362606
                                            val closeButton =
                                                ViewFinder.findChildView(headerView, 2131362606) as ImageView?
                                            if (closeButton != null) {
                                                val headerRoot = headerView as FrameLayout
                                                headerMissingId = 2131362755
                                                val lastLabel =
                                                    ViewFinder.findChildView(headerView, 2131362755) as TextView?
                                                if (lastLabel != null) {
                                                    val header = HeaderBinding(
                                                        firstLabel,
                                                        secondLabel,
                                                        closeButton,
                                                        headerRoot,
                                                        lastLabel
                                                    )
                                                    missingId = 2131362993
                                                    val webManager =
                                                        ViewFinder.findChildView(view, 2131362993) as WebManager?
                                                    if (webManager != null) {
                                                        missingId = 2131362994
                                                        val formContainer = ViewFinder.findChildView(
                                                            view,
                                                            2131362994
                                                        ) as ConstraintLayout?
                                                        if (formContainer != null) {
                                                            // binding is assigned only after every lookup
                                                            // succeeds. On a missing view the
                                                            // NullPointerException leaves onCreateView and
                                                            // binding is not assigned here.
                                                            val root = view as ConstraintLayout
                                                            binding = ActivityListLoadedTariffBinding(
                                                                root,
                                                                scrollView,
                                                                contentLayout,
                                                                message,
                                                                header,
                                                                webManager,
                                                                formContainer
                                                            )
                                                            return root
                                                        }
                                                    }
                                                    // Reached when the web manager or the form container
                                                    // is missing; missingId then holds the id that
                                                    // failed.
                                                    val resourceName = view.resources.getResourceName(missingId)
                                                    throw NullPointerException(
                                                        "Missing required view with ID: " + resourceName
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when one of the header's children is missing. The name
                                // is resolved from the header's resources using headerMissingId.
                                val resourceName = headerView.resources.getResourceName(headerMissingId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                            // Reached when the header view itself is missing.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                    // Reached when a child of the message view is missing.
                    val resourceName = messageView.resources.getResourceName(messageMissingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // Reached when the scroll view, the content layout or the message view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // For a retained instance, the dialog's dismiss message is cleared so that tearing down
        // the view during recreation does not send it.
        if (dialog != null && this.retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
        // Later binding!! calls throw until onCreateView binds the views again.
        binding = null
    }

    override fun onDestroy() {
        // A still-showing dialog is dismissed before the fragment is destroyed.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Undoes onResume. Reader mode is turned off on the activity of the NFC helper's fragment, and
     * errors there are ignored. Then the presenter's NFC state receiver is unregistered from the
     * presenter fragment's activity.
     */
    override fun onPause() {
        super.onPause()
        try {
            val presenter = presenter
            if (presenter != null) {
                // Stop NFC reading and the presenter's receiver while paused
                val nfcReader = presenter.nfcHelper
                if (nfcReader != null) {
                    val fragment = nfcReader.paymentFragment
                    try {
                        val defaultAdapter = NfcAdapter.getDefaultAdapter(fragment.requireActivity())
                        if (defaultAdapter != null) {
                            defaultAdapter.disableReaderMode(fragment.requireActivity())
                        }
                    } catch (e: Throwable) {
                    }
                }
                val context: Context? = presenter.dialogFragment.activity
                if (context != null) {
                    context.unregisterReceiver(presenter.nfcStateReceiver)
                }
            }
        } catch (e: RuntimeException) {
            handleCreationError()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (presenter != null) {
                // Pairs with the unregister in onPause, so the receiver is only registered while
                // the fragment is resumed.
                presenter!!.registerNfcReceiver()
            }
        } catch (e: RuntimeException) {
            handleCreationError()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // What the presenter writes here is read back by restoreState in onViewCreated when the
        // view is recreated.
        presenter?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Listeners are set on every start. This needs both binding and the dialog to exist, which
        // holds after onCreateView and onCreateDialog.
        binding!!.header.closeButton.setOnClickListener(DialogClickListener(this, 0))
        dialog!!.setOnCancelListener(CancelListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. createPayButton must precede createLayouts, which adds payBtn.
        // createLayouts must precede adding rootPaymentLayout to the scroll view.
        // applyCustomizations then edits payBtn and the header, and state is restored only after
        // the form exists.
        try {
            val attributes = dialog!!.window?.attributes
            if (attributes != null) {
                attributes.windowAnimations = if (isCompact) 2132083028 else 2132083027
            }
            if (trackingEnabled) {
                val event = TrackingEvent(TrackingStep.START)
                EventDispatcher.getDefault().post(event)
            }
            // On every flavor except "dev", FLAG_SECURE keeps the window's content out of
            // screenshots and off non-secure displays.
            if (!BuildConfig.FLAVOR.equals("dev")) {
                dialog!!.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }

            updateHeader()

            // From API 35 the header gets an insets listener. It is given the header's top padding
            // as read before the listener is attached.
            if (Build.VERSION.SDK_INT >= 35) {
                val headerRoot: View = binding!!.header.root
                val paddingTop = headerRoot.paddingTop
                ViewCompat.setOnApplyWindowInsetsListener(headerRoot, InsetsPaddingListener(paddingTop))
            }
            // Compact mode drops the header entirely and colors the content layout instead.
            if (isCompact) {
                binding!!.header.root.visibility = View.GONE
                binding!!.contentLayout.setBackgroundColor(resources.getColor(2131100900))
            }

            createPayButton()
            createLayouts()

            binding!!.scrollView.addView(rootPaymentLayout)

            applyCustomizations()

            // State is restored only on recreation; a fresh dialog keeps the form built above.
            if (savedInstanceState != null) {
                presenter?.restoreState(savedInstanceState)
            }

            binding!!.message.root.setOnClickListener(DialogClickListener(this, 1))
        } catch (e: RuntimeException) {
            Log.w("PaymentDialogFragment", "Unexpected error on payment dialog creation", e)
            handleCreationError()
            val presenter = presenter
            if (presenter != null) {
                (presenter.engineHandlerListener as PaymentSession).cancelPayment()
                presenter.unregisterSubscriber()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the theme set by setStyle in onCreate.
        return PaymentDialog(this, requireActivity(), theme)
    }

    /**
     * Prepares the card number section and applies the session options. Nothing happens when
     * presenter is null.
     */
    fun applyCustomizations() {
        val presenter = presenter
        if (presenter != null) {
            val sessionParams = presenter.vadConfig
            // initPanLayout receives the inverse of savingState: a presenter that is saving state
            // gets false, otherwise true.
            if (presenter.savingState) {
                presenter.initPanLayout(false)
            } else {
                presenter.initPanLayout(true)
            }
            presenter.updateRenderListForCard(null)
            // The loading flag is set true only when the scanner class can be loaded and the
            // cardScanningEnabled option is true. It is false for a missing, null or false option,
            // and for a missing class.
            try {
                Class.forName("cards.pay.paycardsrecognizer.sdk.ScanCardIntent")
                // An option stored as a non-Boolean throws ClassCastException here.
                // onViewCreated's catch then handles it.
                val value = sessionParams.options["cardScanningEnabled"] as Boolean?
                if (value ?: false) {
                    presenter.dialogFragment.setLoading(true)
                } else {
                    presenter.dialogFragment.setLoading(false)
                }
            } catch (e: ClassNotFoundException) {
                Log.w("SdkLogger", "Add paycardsrecognizer library on your gradle file to activate this feature")
                presenter.dialogFragment.setLoading(false)
            }

            val sdkCustomization = sessionParams.options
            // Custom label for the pay button
            val customPayLabel: String? = sdkCustomization["CustomPayButtonLabel"] as String?
            if (customPayLabel != null) {
                // A blank pay button label is ignored, so the button keeps the text
                // createPayButton gave it.
                if (!customPayLabel.isNullOrBlank()) {
                    presenter.dialogFragment.payBtn
                        .text =
                        customPayLabel
                }
            }

            // Custom label for the header
            val customHeaderLabel: String? = sdkCustomization["CustomHeaderLabel"] as String?
            if (customHeaderLabel != null) {
                // Unlike the pay button and popup labels, the header label is applied even when it
                // is empty or blank.
                presenter.dialogFragment.binding!!.header.titleText
                    .text =
                    customHeaderLabel
            }

            // Custom popup label
            val customPopupLabel = sdkCustomization["CustomPopupLabel"] as String?
            if (customPopupLabel != null) {
                if (!customPopupLabel.isNullOrBlank()) {
                    presenter.dialogFragment.popupLabel = customPopupLabel
                }
            }
        }
    }

    /**
     * Create the pay button
     */
    private fun createPayButton() {
        // The button is inflated without a parent, so its layout params are built here. It stays
        // GONE until the form logic shows it.
        val button =
            LayoutInflater.from(fragmentContext).inflate(2131558610, null) as Button
        // Free orders get a different button text. This is skipped when the fragment is not
        // attached.
        if (dna.isFree() && context != null) {
            button.text = requireContext().resources.getString(2132018391)
        }
        button.visibility = View.GONE

        val dimenId = 2131166029
        // The height comes from a dimension resource, or falls back to 140 px when there is no
        // context.
        val buttonHeight = if (context != null)
            UiHelpers.Helpers.dimenToPixels(dimenId, requireContext())
        else
            140
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight)
        button.layoutParams = params
        if (context != null) {
            // The margin is set after the params are assigned to the button. It still takes effect
            // because it is the same params object, read at layout time.
            params.topMargin =
                UiHelpers.Helpers.dimenToPixels(2131166030, requireContext())
        }
        params.gravity = Gravity.CENTER_HORIZONTAL

        button.setOnClickListener(ActionClickListener(this, 0))
        payBtn = button
    }

    fun handleCreationError() {
        val mainHandler = Handler(Looper.getMainLooper())
        // Posted to the main looper, so it may be called from lifecycle catches or other threads
        // and runs after the current message.
        mainHandler.post(SheetSlideRunnable(this, 25))
    }


    /**
     * Helper display an error message
     */
    fun showErrorMessage() {
        // Returns silently when createLayouts has not run yet.
        if (!::errorStatusMessage.isInitialized) {
            return
        }
        errorStatusMessage.visibility = View.VISIBLE
        errorStatusMessage.alpha = 0f
        // Fades from fully transparent to opaque over 300 ms, then runs the follow-up visibility
        // update.
        errorStatusMessage.animate().alpha(1f).setDuration(300).withEndAction(VisibilityRunnable(true, this))
    }

    @Throws(JSONException::class)
    fun fillCardDetails(pan: String?, exp: Date?, cardHolder: String?) {
        binding!!.message.root.visibility = View.GONE
        val session = presenter as CardPaymentDialog
        val paymentParams = session.paymentData
        UiHelpers.Helpers.hideKeyboard(session.dialogFragment.paymentFormLayout)

        // Saving is off while the number field is cleared and refilled, and turned back on near
        // the end of this method.
        session.getPanRenderer().savingState = false

        // Clean all previous form items
        session.dialogFragment.clearPaymentForm(false)
        session.setPanText("")
        session.updateRenderListForCard(null)

        for (item in session.fieldRendererList) {
            // Only fields whose names already have a key in the payment data are cleared. A field
            // with a null name throws.
            if (paymentParams.has(item.fieldSpec.name!!)) {
                item.clearField()
            }
        }

        session.showBrandSelection(null, false)
        session.setFullFormDisplayed(false, false)
        // With org.json, putting a null pan removes the key. getString then throws JSONException,
        // which onActivityResult swallows.
        paymentParams.put("pan", pan)

        val newValue = paymentParams.getString("pan")
        session.setPanText(newValue)

        if (exp != null) {
            // The expiry is stored with a four-digit year, for example "07/2027".
            val format = SimpleDateFormat("MM/yyyy")
            val validity = format.format(exp)
            paymentParams.put("expiryDate", validity)
        }

        if (cardHolder != null) {
            paymentParams.put("cardHolderName", cardHolder)
        }

        session.updateRenderListForCard(null)
        session.showBrandSelection(null, true)

        // Submit stays disabled here; the deferred task queued below runs after the form has been
        // rebuilt.
        session.setSubmitEnabled(false)

        // Display the card details in the form view
        session.setFullFormDisplayed(true, false)

        // The Handler uses the calling thread's looper, which is the main thread when called from
        // onActivityResult. The task runs at least 100 ms later.
        val handler = Handler()
        val run = DeferredPaymentTask(session, 0)
        handler.postDelayed(run, 100)

        session.getPanRenderer().savingState = true

        // Move the focus to the first field that still needs input
        val presenter = presenter
        if (presenter != null) {
            // An invalid card number field gets focus first. Only when it is valid does an invalid
            // CVV get focus.
            val cardField = presenter.fieldRendererList.firstOrNull { it is CardFieldRenderer }
            if (cardField != null && !cardField.isValid()) {
                val fragment = presenter.dialogFragment
                val id = cardField.view.id
                val view = fragment.paymentFormLayout.findViewById<View>(id)
                view.isFocusable = true
                view.requestFocus()
                return
            }
            val cardRenderer = presenter.cvvRenderer
            if (cardRenderer != null && !cardRenderer.cvvRenderer.isValid()) {
                val fragment = presenter.dialogFragment
                val id = presenter.cvvRenderer!!.cvvRenderer.editText.id
                val view = fragment.paymentFormLayout.findViewById<View>(id)
                view.isFocusable = true
                view.requestFocus()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val presenter = presenter
        if (presenter != null) {
            // Dismissing this dialog also dismisses any selector sheet the session has open.
            val activeDialog = (presenter.engineHandlerListener as PaymentSession).selectorSheet
            if (activeDialog != null) {
                activeDialog.dismiss()
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Create the layout where all elements are placed
     */
    private fun createLayouts() {
        // Root layout
        val layout = LinearLayout(fragmentContext)
        layout.isFocusableInTouchMode = true
        layout.isFocusable = true
        layout.orientation = LinearLayout.VERTICAL
        val rootPaymentLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val rootLayoutPaddingId = 2131166031
        // The same padding from one dimension resource is applied on all four sides.
        val rootLayoutPadding = UiHelpers.Helpers.dimenToPixels(rootLayoutPaddingId, fragmentContext)
        layout.setPadding(
            rootLayoutPadding,
            rootLayoutPadding,
            rootLayoutPadding,
            rootLayoutPadding
        )
        layout.layoutParams = rootPaymentLayoutParam
        // Children may draw into the padding area instead of being clipped at it.
        layout.clipToPadding = false
        // A divider drawable is drawn between adjacent children only, not before the first or
        // after the last.
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        layout.dividerDrawable = fragmentContext.getDrawable(2131231647)
        rootPaymentLayout = layout

        // Payment form layout (vertical layout)
        paymentFormLayout =
            LayoutInflater.from(fragmentContext).inflate(2131558612, null) as LinearLayout
        rootPaymentLayout.addView(paymentFormLayout)

        // Registration layout
        registrationLayout = LayoutInflater.from(fragmentContext).inflate(
            2131558615,
            null
        ) as LinearLayout
        registrationLayout.visibility = View.GONE
        rootPaymentLayout.addView(registrationLayout)

        // Pay button
        rootPaymentLayout.addView(payBtn)

        // Error status message
        errorStatusMessage = LayoutInflater.from(fragmentContext)
            .inflate(
                2131558614,
                null
            ) as ViewGroup
        val errorMessageLayoutParam =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        errorMessageLayoutParam.gravity = Gravity.CENTER_HORIZONTAL
        errorStatusMessage.layoutParams = errorMessageLayoutParam
        // The margins are set on the params object after it is assigned, which still applies since
        // the view holds the same object.
        errorMessageLayoutParam.topMargin =
            UiHelpers.Helpers.dimenToPixels(2131166034, fragmentContext)
        errorMessageLayoutParam.leftMargin =
            UiHelpers.Helpers.dimenToPixels(2131166032, fragmentContext)
        errorMessageLayoutParam.rightMargin =
            UiHelpers.Helpers.dimenToPixels(2131166033, fragmentContext)
        errorStatusMessage.visibility = View.GONE
        // An inner part of the status view starts hidden in addition to the whole view.
        errorStatusMessage.findViewById<View>(2131362796).visibility = View.GONE
        rootPaymentLayout.addView(errorStatusMessage)

        if (dna.mode == "TEST") {
            val buttonLayout =
                LayoutInflater.from(fragmentContext).inflate(2131558619, null)
                        as ConstraintLayout
            val button = buttonLayout.findViewById<FloatingActionButton>(2131362241)
            // The pulse runs once and is repeated 6 times in reverse, giving 7 passes of 300 ms.
            // Pass 7 runs forward, so with fillAfter the button ends fully opaque.
            val buttonAnim: Animation = AlphaAnimation(0.1f, 1.0f)
            buttonAnim.fillAfter = true
            buttonAnim.duration = 300
            buttonAnim.repeatMode = Animation.REVERSE
            buttonAnim.repeatCount = 6
            button.startAnimation(buttonAnim)
            button.setOnClickListener(ActionClickListener(this, 1))
            // The button is hidden unless registration is needed; the pulse was started either
            // way.
            if (!registrationNeeded) {
                button.hide(null)
            }
            rootPaymentLayout.addView(buttonLayout, 0)
        }
    }

    fun isFormVisible(): Boolean {
        // True only while views are bound and the message overlay set by showMessage is VISIBLE.
        return binding != null && binding!!.message.root.visibility == View.VISIBLE
    }

    val isReceiptMode: Boolean
        get() = binding != null && (binding!!.webManager as WebManager).paymentState == PaymentMode.RECEIPT

    /**
     * Launch the card scanner
     */
    fun launchCardScanner() {
        // The title and shop name follow the same rules as updateHeader. For a free order the
        // amount extra is an empty string.
        val scanIntent = ScanCardIntent.Builder(context).build()
        val actualOrderTitle = dna.orderId
        val orderTitle: String
        if (actualOrderTitle == null || actualOrderTitle.isEmpty()) {
            if (dna.isFree()) {
                orderTitle = getString(2132018374)
            } else {
                orderTitle = getString(2132018373)
            }
        } else {
            orderTitle = getString(2132018375, dna.orderId)
        }
        val shopName = dna.shopName
        var more = ""
        if (!dna.isFree()) {
            more = CurrencyFormatter.formatAmount(dna.amount, dna.currency, Locale.getDefault()) +
                    " " + dna.currency
        }

        scanIntent.putExtra("orderTitle", orderTitle)
        scanIntent.putExtra("shopName", shopName)
        scanIntent.putExtra("amount", more)
        // The raw stored theme value is passed on, including -1 when none was recorded.
        scanIntent.putExtra("themeResId", PaymentSession.lastSwitchState)
        // The result returns to onActivityResult under request code 1.
        startActivityForResult(scanIntent, 1)
    }

    fun clearPaymentForm(animate: Boolean) {
        // Children are collected first and removed afterwards, because removing while indexing
        // would shift the later indices.
        val viewsToDelete = ArrayList<View>()
        val childCount = paymentFormLayout.childCount
        for (i in 0..<childCount) {
            val child = paymentFormLayout.getChildAt(i)
            // One child with a fixed id and every TextView are kept; all other rows are removed.
            if (child.id != 2131362614 && child !is TextView) {
                viewsToDelete.add(child)
            }
        }
        for (view in viewsToDelete) {
            if (animate) {
                // With animate, each view fades over 300 ms and is removed by its end action. It
                // is not removed during this loop.
                view.animate().alpha(0f).setDuration(300).withEndAction(RemoveViewRunnable(18, view, this))
                continue
            }
            // TextInputLayout is itself a LinearLayout, so it is excluded from having its children
            // stripped before removal.
            if (view is LinearLayout && view !is TextInputLayout) {
                view.removeAllViews()
            }
            paymentFormLayout.removeView(view)
        }
    }

    fun setErrorMessage(color: Int?, errorStatusMessageString: String) {
        var errorStatusMessageString = errorStatusMessageString
        // A blank message is replaced by two strings joined by a newline.
        if (errorStatusMessageString.isNullOrBlank()) {
            errorStatusMessageString = getString(2132018358) + "\n" + getString(2132018389)
        }
        (errorStatusMessage.findViewById<View>(2131362409) as TextView)
            .text = errorStatusMessageString
        (errorStatusMessage.findViewById<View>(2131362409) as TextView)
            .setTextColor(color!!)
    }

    /** Shows or hides the error status message under the pay button. */
    fun hidePayIcon(visible: Boolean) {
        // Runs on the caller's thread right away, unlike setLoading, which posts to the main
        // thread.
        VisibilityRunnable(visible, this).run()
    }

    /**
     * With only the card number on show, the pay button stays hidden until the full form is valid;
     * once a payment error has been reached it stays visible, disabled (updateSubmitButton's rule).
     */
    fun setPanOnly(panOnly: Boolean) {
        // With panOnly false nothing changes here; the button's state is left to other code.
        if (panOnly && presenter?.processPaymentErrorReached == true) {
            payBtn.isEnabled = false
        } else if (panOnly) {
            payBtn.visibility = View.GONE
        }
    }

    /** Ends the last payment's processing display before its error is written into the form. */
    fun resetStatus() {
        // Clears the processing state, which re-enables the pay button and restores the form's
        // opacity.
        showProcessing(false)
    }

    /** Shows or hides the NFC shortcut of the card number section. */
    fun showNfcIcon(show: Boolean) {
        // Applied at once on the caller's thread.
        VisibilityRunnable(0, show, this).run()
    }

    /** The "tap your card" status is shown only while the card number alone is on show and no other message is. */
    fun shouldShowNfcStatus(): Boolean {
        // isFormVisible reports the message overlay, so any shown message suppresses the NFC
        // status.
        return !isFullFormDisplayed && !isFormVisible()
    }

    /** The pay button is dimmed while a payment step is loading. */
    fun updateProcessPaymentIcon(status: ProcessPaymentStatus) {
        // Only the opacity changes; the enabled state is left to showProcessing. The check allows
        // calls before createPayButton has run.
        if (::payBtn.isInitialized) {
            payBtn.alpha = if (status == ProcessPaymentStatus.LOADING) 0.5f else 1f
        }
    }

    /** While a payment runs, the pay button and the form take no input. */
    fun showProcessing(running: Boolean) {
        // The initialization checks allow calls before the views are built. For example,
        // running=true disables the button and sets the form to 0.5 opacity.
        if (::payBtn.isInitialized) {
            payBtn.isEnabled = !running
        }
        if (::paymentFormLayout.isInitialized) {
            paymentFormLayout.alpha = if (running) 0.5f else 1f
        }
    }

    companion object {
        @JvmField
        val defaultFlags = 0
    }
}
