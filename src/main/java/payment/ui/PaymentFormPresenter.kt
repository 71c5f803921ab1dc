package payment.ui

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.sheet.SheetSlideRunnable
import lyra.PaymentAnalytics
import binding.BinderCallback
import binding.BinderCallback as ViewAction
import lyra.callback.PaymentListener
import lyra.callback.PaymentRequest
import com.ixleria.sdk.exception.LyraException
import app.payment7.CardSet
import app.payment7.FieldType
import app.payment7.FormField
import app.datepicker.PaymentDialogFragment
import app.datepicker.VisibilityRunnable
import app.payment2.PaymentSession as EngineHandler
import app.payment2.EventCallback as EngineHandlerListener
import app.payment2.PaymentState
import app.bottomappbar.ViewAction as FocusRunnable
import format.PanFormatter
import payment.ui2.ActionRunnable
import payment.ui2.BaseField
import brand.CardBrand
import brand.BrandKey as CardBrands
import app.payment7.Card2
import eu.zensarel.nfcniceticket.R
import model.PaymentData
import nfc.NfcCallback
import nfc.NfcReader
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import installments.BinDelayField
import installments.BrandAdapter
import installments.BrandSelectedListener
import installments.CardInputView
import installments.CvvFieldGroup
import installments.CvvRenderer
import installments.PickerRenderer as ExpiryDateRenderer
import installments.FadeRunnable
import installments.InstallmentsField
import installments.LogosAnimationRunnable
import installments.MarginAnimationListener
import installments.CardNumberRenderer as PanRenderer
import installments.SimpleInstallmentsField
import installments.SwitchFieldRenderer
import installments.TextFieldRenderer
import app.payment.PaymentApi
import app.payment.PaymentSession
import app.payment4.PaymentStatus as ProcessPaymentStatus
import card.token.TokenKeys
import app.common.DefaultFilter as DnaUtils
import app.common.UiHelpers.Helpers as UiUtils
import java.util.Locale
import app.http.RequestHeaders
import app.payment6.PaymentSdkComponent
import kotlin.jvm.internal.Ref
import lyra.PaymentResponseHandler
import payment.ui.PaymentReceiver as ConsentRepository

abstract class PaymentFormPresenter(
    val dna: CardSet,
    val lyraHandler: PaymentListener,
    val vadConfig: PaymentSession,
    @JvmField val engineHandlerListener: EngineHandlerListener,
) : SavedStateListener, AppServices {
    var savingState: Boolean = false
    lateinit var dialogFragment: PaymentDialogFragment
    var nfcHelper: NfcReader? = null
    lateinit var panLayoutRenderer: CardInputView
    var cvvRenderer: CvvFieldGroup? = null
    internal var firstInstallmentsRenderer: BinDelayField? = null
    var processPaymentErrorReached: Boolean = false
    var brandSelected: Boolean = false
    var highlighted: Boolean = false
    val fieldRendererList: ArrayList<BaseField> = arrayListOf()
    val paymentData: PaymentData = PaymentData()
    val answerParser = PaymentAnalytics()
    /** The REST client of the payment requests (GetPayloadInfos, ProcessPayment). */
    @JvmField val api = PaymentApi()
    /** Fields whose preset values the next submit sends along with the typed ones. */
    private val fieldKeys: ArrayList<FormField> = arrayListOf()
    var eventSubscriber: PaymentEventSubscriber? = null


    /**
     * Registers with the default EventBus once per presenter. unregisterSubscriber undoes this on
     * the terminal paths (handleResponse and critical errors).
     */
    init {
        // EventBus
        if (eventSubscriber == null) {
            eventSubscriber = PaymentEventSubscriber(this)
        }
        val eventBus = EventBus.getDefault()
        eventBus.register(eventSubscriber)
    }

    /**
     * Property initializers and init blocks run in source order. This receiver is therefore still
     * unset while the init block above registers the subscriber.
     */
    val nfcStateReceiver: ConsentRepository = ConsentRepository(this, 0)

    /**
     * Creates the brand-specific renderers, depending on the selected brand
     */
    open fun updateRenderListForCard(brand: CardBrand?) {
        var cardToDisplay: Card2 = getPaymentConfig()
        if (brand != null) {
            // Throws NoSuchElementException if the configuration has no card for the given brand
            // name.
            cardToDisplay = dna.cards.first { card -> card.brand.name == brand.name }
        }
        // The list is rebuilt from scratch, and the CVV and delay references are cleared so that
        // renderers from the previous brand never survive. The PAN renderer is always added first.
        fieldRendererList.clear()
        cvvRenderer = null
        firstInstallmentsRenderer = null
        fieldRendererList.add(getPanRenderer())
        cardToDisplay.fields.forEach { field ->
            if (field.getType() != FieldType.PAN) {
                if (!field.hidden) {
                    val action = ViewAction(paymentData, field.name!!)
                    when {
                        field.getType() == FieldType.EXPIRY_DATE -> {
                            fieldRendererList.add(
                                ExpiryDateRenderer(
                                    dialogFragment.fragmentContext,
                                    action,
                                    field,
                                    dialogFragment.requireActivity().supportFragmentManager
                                )
                            )
                        }

                        field.getType() == FieldType.CVV -> {
                            cvvRenderer = CvvFieldGroup(
                                dialogFragment.fragmentContext,
                                action,
                                field
                            )
                            // The CVV renderer takes the brand currently detected from the PAN so
                            // that its rules match that card.
                            cvvRenderer!!.cvvRenderer.brand = getPanRenderer().selectedBrand
                            fieldRendererList.add(cvvRenderer!!.fieldRenderer)
                        }

                        field.getType() == FieldType.INSTALLMENTS -> {
                            fieldRendererList.add(
                                InstallmentsField(
                                    dialogFragment.fragmentContext,
                                    action,
                                    field,
                                    dna.currency,
                                    paymentData.optString("pan")
                                )
                            )
                        }

                        field.getType() == FieldType.FIRST_INSTALLMENTS_DELAY -> {
                            firstInstallmentsRenderer = BinDelayField(
                                dialogFragment.fragmentContext,
                                action,
                                field,
                                paymentData.optString("pan")
                            )
                            fieldRendererList.add(firstInstallmentsRenderer!!)
                        }

                        field.getType() == FieldType.BOOLEAN -> {
                            fieldRendererList.add(
                                SwitchFieldRenderer(
                                    dialogFragment.fragmentContext,
                                    action,
                                    field
                                )
                            )
                        }

                        field.getType() == FieldType.LIST -> {
                            fieldRendererList.add(
                                SimpleInstallmentsField(
                                    dialogFragment.fragmentContext,
                                    action,
                                    field
                                )
                            )
                        }

                        field.getType() == FieldType.TEXT -> {
                            fieldRendererList.add(
                                TextFieldRenderer(
                                    dialogFragment.fragmentContext,
                                    action,
                                    field
                                )
                            )
                        }

                        else -> {
                            val logMsg =
                                "A field of type ${field.getType()} is ignored by updateRenderListForCard"
                            Log.w("SdkLogger", logMsg)
                        }
                    }
                } else {
                    // A hidden field removes any renderer already added under the same name.
                    // Because the list was just cleared, only a field added earlier in this loop
                    // can match.
                    val fieldInList: BaseField? =
                        fieldRendererList.find { o -> o.fieldSpec.name!! == field.name!! }
                    if (fieldInList != null) {
                        fieldRendererList.remove(fieldInList)
                    }
                }
            }
        }
        fieldRendererList.forEach { f: BaseField ->
            val brand = getPanRenderer().selectedBrand
            val name = f.fieldSpec.name!!
            val cardInDna = dna.cards.firstOrNull { it.brand.name == brand.name }
            // Rules come from the card of the detected brand, where the field must exist or the !!
            // throws. Without that card, the DEFAULT card's rules are used, and an empty list
            // when DEFAULT lacks the field.
            val rules = when (cardInDna) {
                null -> {
                    val defaultCard = dna.cards.firstOrNull { it.brand.name == CardBrands.DEFAULT.name }
                    defaultCard?.findField(name)?.rules ?: arrayListOf<Any>()
                }
                else -> cardInDna.findField(name)!!.rules
            }
            f.setRules(rules)
        }
    }

    override fun restoreState(outState: Bundle) {
        // While the restore runs, the PAN renderer's savingState is false; it is set back to true
        // at the end. The presenter's own flag, set in saveState, is cleared only after
        // everything is restored.
        getPanRenderer().savingState = false

        // Set PAN text
        val pan: String = paymentData.optString("pan")
        // setPanText also calls onPanChanged, so brand detection runs again on the restored
        // number.
        if (pan != "") {
            setPanText(paymentData.getString("pan"))
        }

        // Full form displayed
        val isFullFormDisplayed = outState.getBoolean("isFullFormDisplayed")
        setFullFormDisplayed(isFullFormDisplayed, false)

        // Highlighted
        highlightBrandLogos(outState.getBoolean("isHighlighted"))

        // Brand selection displayed
        showBrandSelection(null, outState.getBoolean("isBrandSelected"))

        // Brand spinner selection
        val brandSpinnerPos = outState.getInt("brandSpinnerSelection", -1)
        if (panLayoutRenderer.brandSpinner.getItemAtPosition(brandSpinnerPos) != null) {
            panLayoutRenderer.brandSpinner.setSelection(brandSpinnerPos)
        }

        // This is true only if the error message was still visible when saved. The payment button
        // and error text are restored only then.
        processPaymentErrorReached = outState.getBoolean("atLeastOneProcessPaymentErrorReached")
        if (processPaymentErrorReached) {
            dialogFragment.payBtn.visibility = View.VISIBLE
            val dialog = dialogFragment
            dialog.requireActivity().runOnUiThread {
                dialog.hidePayIcon(true)
            }
            // Set status message
            val statusMessage: String = outState.getSerializable("setStatusMessage") as String
            dialogFragment.setErrorMessage(
                dialogFragment.fragmentContext.getColor(R.color.error_status_message_text_color),
                statusMessage
            )
        }

        // Hide/display "Pay" button
        updateSubmitButton()

        // Error messages in fields
        val errors = JSONObject(outState.getString("validationErrors"))
        fieldRendererList.forEach {
            if (errors.optString(it.fieldSpec.name!!) != "") {
                it.setErrorText(errors.optString(it.fieldSpec.name!!))
            }
        }

        // Request focus if any
        val viewWithFocus = outState.getInt("viewWithFocus")
        // saveState writes -1 when no field had focus, so only real view ids are restored.
        if (viewWithFocus > 0) {
            val view = dialogFragment.paymentFormLayout.findViewById<View>(viewWithFocus)
            view.isFocusable = true
            view.requestFocus()
        }

        getPanRenderer().savingState = true
        savingState = false
    }

    override fun saveState(outState: Bundle) {
        // While this flag is true, removeFieldsFromPaymentData leaves paymentData untouched, so
        // the field values survive the state save.
        savingState = true
        // Bundle of values to save
        outState.putSerializable("isFullFormDisplayed", dialogFragment.isFullFormDisplayed)
        outState.putSerializable("isBrandSelected", brandSelected)
        outState.putSerializable("isHighlighted", highlighted)
        // The error flag is saved only while the status message is visible, so a dismissed error
        // is not brought back.
        val validationErrors: Boolean = processPaymentErrorReached &&
                dialogFragment.errorStatusMessage.visibility == View.VISIBLE
        outState.putSerializable("atLeastOneProcessPaymentErrorReached", validationErrors)
        outState.putSerializable(
            "brandSpinnerSelection",
            panLayoutRenderer.brandSpinner.selectedItemPosition
        )
        outState.putSerializable(
            "setStatusMessage",
            dialogFragment.errorStatusMessage.findViewById<TextView>(R.id.errorStatusMessageTextViewMessage).text.toString()
        )
        val viewWithFocus = fieldRendererList.find { o -> o.view.hasFocus() }
        // -1 marks that no field had focus.
        outState.putInt("viewWithFocus", viewWithFocus?.view?.id ?: -1)

        // Error msg on fields
        val validationErrorsJson = JSONObject()
        for (f in fieldRendererList) {
            if (f.errorText != null) {
                validationErrorsJson.put(f.fieldSpec.name!!, f.errorText.toString())
            }
        }
        outState.putString("validationErrors", validationErrorsJson.toString())
    }

    /**
     * Enables NFC reading of the card if it is activated in the SDK options and available on the device
     */
    fun enableNfc() {
        // An absent or null option counts as disabled.
        val enabled = vadConfig.options["nfcEnabled"] as Boolean? ?: false
        if (!enabled) {
            Log.i("SdkLogger", "NFC not activated on SDK options")
            return
        }

        if (nfcHelper == null) {
            nfcHelper = NfcReader(dialogFragment)
        }

        nfcHelper?.let { nfcReader ->
            val paymentFragment = nfcReader.paymentFragment

            if (!nfcReader.isNfcEnabled()) {
                Log.i("SdkLogger", "NFC not supported by device")
            } else if (!nfcReader.isNfcEnabled()) {
                Log.i("SdkLogger", "NFC not enabled in the device")
            } else {
                // Reader mode polls every tag technology and suppresses the platform sounds; no
                // extras are passed.
                val nfcFlags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                        NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or
                        NfcAdapter.FLAG_READER_NFC_BARCODE or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
                // getDefaultAdapter returns null on devices without NFC, and nothing is enabled
                // then.
                NfcAdapter.getDefaultAdapter(paymentFragment.requireActivity())?.let { nfcAdapter ->
                    nfcAdapter.enableReaderMode(paymentFragment.requireActivity(), NfcCallback(nfcReader), nfcFlags, null)
                }
            }
        }
    }

    /**
     * Removes the values of all fields except the PAN from [paymentData]
     */
    fun removeFieldsFromPaymentData() {
        if (!savingState) {
            // The PAN value is kept so that the typed card number survives a brand change.
            fieldRendererList.filterNot { it is PanRenderer }.forEach {
                paymentData.remove(it.fieldSpec.name!!)
            }
        }
    }

    /**
     * Initializes and adds the PAN layout, depending of the PAN field configuration
     */
    fun initPanLayout(rebuild: Boolean) {
        panLayoutRenderer = CardInputView(
            dialogFragment.fragmentContext,
            getPanFieldConfig(),
            ViewAction(paymentData, "pan", PanFormatter(22)),
            ViewAction(paymentData, "brand"),
            DnaUtils.listNonDefault(dna) as List<CardBrand>,
            dna.testCards as List<String>,
            (dna.brandPriority as List<CardBrand>).toList(),
            (dna.mode == "TEST")
        )

        // The PAN renderer goes into the field list here; updateRenderListForCard re-adds it first
        // after clearing.
        fieldRendererList.add(panLayoutRenderer.cardPresenter)
        panLayoutRenderer.isReady = (vadConfig.options["nfcEnabled"] as Boolean? ?: false)
        val dialog = dialogFragment
        val layoutRenderer = panLayoutRenderer
        dialog.paymentFormLayout.addView(layoutRenderer.getRootView())
        dialog.panLayoutRenderer = layoutRenderer
        if (rebuild) {
            panLayoutRenderer.cardPresenter.textInputLayout.requestFocus()
        }
    }

    open fun preparePaymentData(paymentData: PaymentData): PaymentData {
        return paymentData
    }

    /** Drops the values that stay on the device before the form data is sent; none for a plain card. */
    open fun removeLocalFields(paymentData: PaymentData): PaymentData {
        return paymentData
    }

    /** The pay action: submits with the brand detected or selected in the card number field. */
    fun submit() {
        submitPayment(getPanRenderer().selectedBrand)
    }

    /**
     * Starts the payment with the form's values: the brand, the preset field values, then the
     * prepared data without its local fields becomes the session's form data.
     */
    open fun submitPayment(brand: CardBrand?) {
        brand?.let { paymentData.put("brand", it.name) }
        for (field in fieldKeys) {
            if (field.value != null && !paymentData.has(field.name!!)) {
                paymentData.put(field.name!!, field.value)
            }
        }
        val data = PaymentData()
        for (key in paymentData.keys()) {
            data.put(key, paymentData.get(key))
        }
        vadConfig.formData = removeLocalFields(preparePaymentData(data))
        (engineHandlerListener as EngineHandler).paymentState = PaymentState.PAYMENT_RUNNING
        setProcessingStatus(true)
        processPayment()
    }

    /**
     * Sends the payment (ProcessPayment) with the session's form data, and with the stored 3-D
     * Secure result or DCC choice once there is one; PaymentResponseHandler hands the answer on to
     * the form through PaymentResultHandler.
     */
    fun processPayment() {
        val context = dialogFragment.activity ?: return
        (engineHandlerListener as EngineHandler).paymentState = PaymentState.PAYMENT_RUNNING
        UiUtils.hideKeyboard(dialogFragment.requireView())
        // The screen keeps its rotation while the payment runs; a saved orientation is never
        // overwritten, so the setting from before the first lock is the one restored.
        if (UiUtils.savedOrientation == null) {
            val requestedOrientation = context.requestedOrientation
            context.requestedOrientation = when (context.windowManager.defaultDisplay.rotation) {
                1 -> 0
                2 -> 9
                3 -> 8
                else -> 1
            }
            UiUtils.savedOrientation = requestedOrientation
        }
        val form = vadConfig.formData
        val request = JSONObject()
        request.put("clientVersion", "Android - SDK - " + PaymentSdkComponent.sdkVersion)
        request.put("language", Locale.getDefault().language.uppercase(Locale.getDefault()))
        request.put("publicKey", vadConfig.publicKey)
        request.put("formToken", vadConfig.formToken)
        request.put("wsUser", "Android - SDK")
        request.put("device", vadConfig.browserInfo)
        val paymentForm = JSONObject()
        if (form.opt("paymentMethodToken") == "GooglePay") {
            // The wallet payload is sent as a JSON string, with the form's other non-empty values.
            val walletPayload = form.optJSONObject("paymentMethodValue") ?: JSONObject()
            for (key in arrayOf("pan", "brand", "paymentMethodToken", "paymentMethodValue")) {
                form.remove(key)
            }
            for (key in form.keys()) {
                if ("" != form.get(key)) walletPayload.put(key, form.get(key))
            }
            paymentForm.put("walletPayload", walletPayload.toString())
            paymentForm.put("brand", "GOOGLEPAY")
        } else {
            for (key in form.keys()) {
                if ("" != form.get(key)) paymentForm.put(key, form.get(key))
            }
            // Only the string "-1" is dropped; a numeric -1 is kept.
            if (paymentForm.opt("installmentNumber") == "-1") {
                paymentForm.remove("installmentNumber")
            }
        }
        request.put("paymentForm", paymentForm)
        if (vadConfig.paramsJson.length() > 0) {
            request.put("redirectRequestData", vadConfig.paramsJson)
        }
        // The 3-D Secure result takes precedence over the DCC choice.
        if (vadConfig.infoJson.length() > 0) {
            request.put("instructionResult", vadConfig.infoJson)
            request.remove("redirectRequestData")
        }
        val callback = PaymentResultHandler(Ref.BooleanRef(), Ref.BooleanRef(), Ref.BooleanRef(), this, context)
        val headers = RequestHeaders.build(RequestHeaders.defaults(), vadConfig)
        api.post(vadConfig.processPaymentUrl, request, headers, PaymentResponseHandler(callback, api, vadConfig))
    }

    /** Sets the fields whose preset values the next submit sends; with replace, those set before are dropped. */
    fun setFieldKeys(keys: List<FormField>, replace: Boolean) {
        if (replace) {
            fieldKeys.clear()
        }
        fieldKeys.addAll(keys)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        dialogFragment.payBtn.isEnabled = enabled
    }

    /** Shows or hides the card form; with clear, its field views are taken out as well. */
    fun setFormVisible(visible: Boolean, clear: Boolean) {
        if (clear) {
            dialogFragment.clearPaymentForm(false)
        }
        dialogFragment.paymentFormLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Once the form is laid out again, the pay button takes input and follows the form's validity. */
    fun flush() {
        setSubmitEnabled(true)
        updateSubmitButton()
    }

    /** Nothing can be paid with (no card to use): the default error message is shown instead of the form. */
    fun showEmptyState() {
        dialogFragment.setErrorMessage(dialogFragment.fragmentContext.getColor(R.color.error_status_message_text_color), "")
        dialogFragment.showErrorMessage()
    }

    abstract fun getPanFieldConfig(): FormField

    open fun getPaymentConfig(): Card2 {
        // Falls back to the DEFAULT card; first throws if that card is missing too.
        return dna.cards.firstOrNull { c -> c.brand.name == getPanRenderer().selectedBrand.name }
            ?: dna.cards.first { c -> c.brand.name == CardBrands.DEFAULT.name }
    }

    fun getPanRenderer(): PanRenderer {
        return panLayoutRenderer.cardPresenter as PanRenderer
    }

    /**
     * Hides the brand logos and shows the selected brand: a spinner when several brands can be selected,
     * otherwise the brand icon in the PAN field.
     * Shows the brand logos again when no brand is selected.
     * @param brandList Brands to use instead of the ones detected by the PAN field, if any
     * @param showBrand Show the selected brand / the brand logos
     */
    fun showBrandSelection(brandList: List<CardBrand>?, showBrand: Boolean) {
        if (showBrand) {
            // Hide the brand logos
            val layoutRenderer = panLayoutRenderer
            // The logos slide up by their own height and fade out over 300 ms.
            Handler(Looper.getMainLooper()).post(LogosAnimationRunnable(layoutRenderer, 0))
            layoutRenderer.logosFlexboxLayout.animate()
                .translationY(-layoutRenderer.logosFlexboxLayout.height.toFloat())
                .alpha(0.0f)
                .setDuration(300L)
                .withEndAction(LogosAnimationRunnable(layoutRenderer, 1))

            // If another brand is given as parameter, it is supposed to be shown first in select brand input
            val brandsToUse = brandList ?: getPanRenderer().brands

            // display spinner if multiple brands available
            if (!(dna.brandPriority as List<CardBrand>?).isNullOrEmpty()) {
                // Only brands that are both detected and selectable count; a spinner is shown only
                // for more than one.
                val displayBrands = brandsToUse.filter { cb -> (dna.brandPriority as List<CardBrand>?)!!.contains(cb) }
                if (displayBrands.size > 1) {
                    // If multiple brands, create a spinner
                    val inputView = panLayoutRenderer
                    val selectableBrands = (dna.brandPriority as List<CardBrand>?)!!
                    val panRenderer = inputView.cardPresenter
                    panRenderer.removeBrandIcon()
                    val helpPopup = inputView.logoView
                    helpPopup.view.visibility = View.VISIBLE
                    val helpPopupLayout = inputView.logosContainer
                    val popupOffset = UiUtils.dimenToPixels(R.dimen.payment_sdk_help_touch_margin, helpPopup.context)
                    helpPopupLayout.postDelayed(ActionRunnable(popupOffset, 0, helpPopup, helpPopupLayout), 1000L)
                    // The given list replaces the detected brands only when it is not empty.
                    if (brandList != null && !brandList.isEmpty()) {
                        panRenderer.brands = brandList
                    }
                    val listBrands = inputView.orderBrandsByPriority(selectableBrands, panRenderer.brands)

                    // Create brand options (with list of options)
                    val brandAdapter = BrandAdapter(inputView.context, listBrands)
                    inputView.brandSpinner.adapter = brandAdapter

                    // The first ordered brand is preselected and written to the brand action, so
                    // paymentData holds a brand before the user picks one.
                    val firstBrand = listBrands[0]
                    panRenderer.selectedBrand = firstBrand
                    inputView.brandBinder.setValue(firstBrand.name)

                    inputView.brandSpinner.onItemSelectedListener =
                        BrandSelectedListener(inputView, listBrands)
                    inputView.brandSpinner.visibility = View.VISIBLE
                    inputView.brandSpinnerArrow.visibility = View.VISIBLE
                    brandSelected = true
                    // Returning here skips the single-brand icon path below.
                    return
                }
            }

            // If a single brand, display its icon in the PAN field
            panLayoutRenderer.hideBrandSelector()

            val inputView = panLayoutRenderer
            // Does nothing when there are no brands to use.
            brandsToUse.firstOrNull()?.let { inputView.brandBinder.setValue(it.name) }

            // A brand from the given list is used only if the configuration has a card for it.
            val brand: CardBrand? =
                if (brandList != null) {
                    brandList.firstOrNull { cb: CardBrand ->
                        dna.cards.any { cf: Card2 -> cf.brand.name == cb.name }
                    }
                } else null

            val panRenderer = getPanRenderer()
            val brandField = panRenderer.textInputLayout
            if (brand != null)
                panRenderer.selectedBrand = brand
            // brandIconSet keeps the icon from being drawn twice for the same brand.
            if (!panRenderer.brandIconSet) {
                val viewWidth = UiUtils.dimenToPixels(R.dimen.drawableExternalRefWidth, brandField.context)
                val maxHeight = UiUtils.dimenToPixels(R.dimen.drawableExternalRefMaxHeight, brandField.context)
                val brandName = panRenderer.selectedBrand.name
                // Brand names unknown to CardBrands fall back to the DEFAULT icon.
                val brandType = try {
                    CardBrands.valueOf(brandName)
                } catch (ex: IllegalArgumentException) {
                    Log.w("SdkLogger", "Brand not recognized by SDK: $brandName")
                    CardBrands.DEFAULT
                }
                val icon = brandField.context.getDrawable(brandType.iconRes)!!.mutate()
                // Height keeps the aspect ratio against maxHeight with integer division. An icon
                // 40 high and 60 wide with maxHeight 30 gives 40*30/60 = 20.
                val viewHeight: Int = if (icon.minimumHeight != icon.minimumWidth) {
                    icon.minimumHeight * maxHeight / icon.minimumWidth
                } else maxHeight
                icon.setBounds(0, 0, viewWidth, viewHeight)
                // The icon starts fully transparent.
                icon.alpha = 0
                Handler(Looper.getMainLooper()).post(SheetSlideRunnable(icon, 8))
                brandField.editText!!.setCompoundDrawables(null, null, icon, null)
                // The tag carries the brand name shown in the field.
                brandField.editText!!.tag = panRenderer.selectedBrand.name
                panRenderer.brandIconSet = true
            }
            brandSelected = true
            return
        }

        // Show the brand logos again
        getPanRenderer().removeBrandIcon()
        val layoutRenderer = panLayoutRenderer
        layoutRenderer.logosFlexboxLayout.visibility = View.VISIBLE
        // The logos animate back only if they were faded out. The margin goes from minus their
        // height to 0 over 300 ms.
        if (layoutRenderer.logosFlexboxLayout.alpha != 1.0f) {
            val animator = ValueAnimator.ofInt(-layoutRenderer.logosFlexboxLayout.height, 0)
            animator.addUpdateListener(MarginAnimationListener(layoutRenderer, 0))
            animator.duration = 300L
            animator.start()
            layoutRenderer.logosFlexboxLayout.animate().translationY(0.0f).alpha(1.0f).setDuration(300L)
        }
        panLayoutRenderer.hideBrandSelector()
        brandSelected = false
    }

    /**
     * Hides or displays the full form
     * @param show Show / Hide full form
     * @param focus Whether to request focus on the expiry date field
     */
    fun setFullFormDisplayed(show: Boolean, focus: Boolean) {
        val dialog = dialogFragment
        val cvvFieldGroup = cvvRenderer
        val renderers = fieldRendererList

        if (show) {
            dialog.setPanOnly(false)
            val linearLayout = LinearLayout(dialog.fragmentContext)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.layoutParams = layoutParams

            val expiryDateField: BaseField? = renderers.firstOrNull { o ->
                o is ExpiryDateRenderer
            }

            expiryDateField?.view?.let { view ->
                view.alpha = 0.0f
                view.animate().alpha(1.0f).duration = 300
                if (focus) {
                    Handler(Looper.getMainLooper()).post(FocusRunnable(view, 3))
                }
            }
            cvvFieldGroup?.let { view ->
                view.alpha = 0.0f
                view.animate().alpha(1.0f).setDuration(300).withEndAction {
                    // CVV takes focus only when there is no expiry date field, and only after its
                    // fade-in ends.
                    if (focus && expiryDateField == null) {
                        dialog.paymentFormLayout.post { cvvFieldGroup.requestFocus() }
                    }
                }
            }
            // Expiry date and CVV share one row
            expiryDateField?.let { linearLayout.addView(it.view) }
            val space = Space(dialog.fragmentContext)
            if (cvvFieldGroup != null || expiryDateField != null) {
                // With width 0, the space takes its weight share of the row. Both fields give 0.25
                // between them; only the expiry date gives a trailing 0.75; only the CVV gives a
                // trailing 0.65.
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (cvvFieldGroup != null && expiryDateField != null) {
                    params.weight = .25f
                } else if (cvvFieldGroup == null && expiryDateField != null) {
                    params.weight = .75f
                } else if (cvvFieldGroup != null && expiryDateField == null) {
                    params.weight = .65f
                }
                space.layoutParams = params
            }
            if (cvvFieldGroup != null) {
                // space between the expiry date and the CVV
                if (expiryDateField != null) linearLayout.addView(space)
                linearLayout.addView(cvvFieldGroup)

                // without expiry date, the space follows the CVV
                if (expiryDateField == null) linearLayout.addView(space)
            } else if (expiryDateField != null) {
                linearLayout.addView(space)
            }
            if (cvvFieldGroup != null || expiryDateField != null) {
                dialog.paymentFormLayout.addView(linearLayout)
            }
            for (f in renderers) {
                // The remaining fields stack below the row. doRegister is excluded because it goes
                // to the registration layout.
                if (f !is PanRenderer && f !is ExpiryDateRenderer && f !is CvvRenderer
                    && f.fieldSpec.name!! != "doRegister"
                ) {
                    f.view.let { view ->
                        view.alpha = 0.0f
                        view.animate().alpha(1.0f).duration = 300
                        dialog.paymentFormLayout.addView(view)
                    }
                }
            }

            // Show the "Register" field in the registration layout
            val saveForAllOrders = renderers.firstOrNull { o ->
                o.fieldSpec.name!! == "doRegister"
            }
            saveForAllOrders?.let {
                // The registration view is added only once, even if the full form is shown
                // repeatedly.
                if (dialog.registrationLayout.childCount == 0) {
                    dialog.registrationLayout.addView(saveForAllOrders.view)
                }
                dialog.registrationLayout.visibility = View.VISIBLE
            }
            dialog.isFullFormDisplayed = true
        } else if (dialog.isFullFormDisplayed) {
            dialog.setPanOnly(true)
            val saveForAllOrders = renderers.firstOrNull { o ->
                o is SwitchFieldRenderer
            }
            saveForAllOrders?.let {
                dialog.registrationLayout.removeView(saveForAllOrders.view)
                dialog.registrationLayout.visibility = View.GONE
            }
            dialog.isFullFormDisplayed = false
        }
    }

    /**
     * Highlights the brand logos matching the detected brands
     * @param activate Enable / disable logos highlighting
     */
    fun highlightBrandLogos(activate: Boolean) {
        if (activate) {
            val layoutRenderer = panLayoutRenderer
            for (i in 0 until layoutRenderer.logosFlexboxLayout.childCount) {
                val imageView = layoutRenderer.logosFlexboxLayout.getChildAt(i) as ImageView
                // Logos whose tag is not among the detected brands are dimmed and matching ones
                // restored. A runnable is posted only when the alpha is not already 0.3 or 1.0
                // respectively.
                if (!layoutRenderer.cardPresenter.brands.map { cb -> cb }.distinct()
                        .contains(CardBrand(imageView.tag.toString()))) {
                    // animate layouts
                    if (imageView.alpha != 0.3f) {
                        Handler(Looper.getMainLooper()).post(FadeRunnable(imageView, 0))
                    }
                } else {
                    if (imageView.alpha != 1.0f) {
                        Handler(Looper.getMainLooper()).post(FadeRunnable(imageView, 1))
                    }
                }
            }
            highlighted = true
        } else {
            Handler(Looper.getMainLooper()).post(LogosAnimationRunnable(panLayoutRenderer, 2))
            highlighted = false
        }
    }

    /**
     * Handles a payment error: critical errors are sent to the Lyra handler (with the payment answer, if any),
     * other errors are displayed in the form
     * @param ex Exception to handle
     * @param paymentAnswer Payment answer to send to the Lyra handler
     */
    fun handlePaymentError(ex: LyraException, paymentAnswer: String?) {
        val sdkErrorCode = ex.detailErrorCode
        // Reset the request data
        vadConfig.formData = JSONObject()
        vadConfig.extraData = JSONObject()
        vadConfig.sdkErrorCode = ""
        dialogFragment.resetStatus()
        val errorCode = ex.errorCode

        // The listed codes, the MOB_DETAIL_007 and MOB_DETAIL_008 detail codes and every INT_ code
        // are critical: they skip this block and end the payment through the listener. Any other
        // code keeps the form open and shows the error in it.
        if (errorCode != "MOB_008" && errorCode != "MOB_009" && errorCode != "MOB_010"
            && errorCode != "MOB_007" && errorCode != "MOB_012"
            && sdkErrorCode != "MOB_DETAIL_007" && sdkErrorCode != "MOB_DETAIL_008"
            && errorCode != "PSP_108" && errorCode != "MOB_014" && errorCode != "MOB_015"
            && errorCode != "MOB_005" && !errorCode.startsWith("INT_")
        ) {
            (engineHandlerListener as EngineHandler).paymentState = PaymentState.PAYMENT_NOT_RUNNING

            // Find the field concerned by the error message
            val panErrorMsgKey: String? = if (errorCode == "PSP_002") {
                // For PSP_002 the field name is taken from the end of the detail message. A
                // message ending in ": pan" marks the field named "pan", if one of the known token
                // keys matches.
                (TokenKeys.fieldKeys as List<String>).firstOrNull { ex.detailErrorMessage.endsWith(": $it") }
            } else null
            processPaymentErrorReached = true
            // Every field is reset before the matched field gets its error text, so the reset
            // cannot wipe that text.
            for (f in fieldRendererList) {
                f.reset()
            }
            panErrorMsgKey?.let {
                fieldRendererList.find { f -> f.fieldSpec.name!! == it }?.let {
                    it.setErrorText(dialogFragment.context?.resources?.getString(R.string.error_pan_type))
                }
            }

            // Get the proper error message from the resources depending on error code
            val dialog = dialogFragment
            val retrievedMessage = ex.errorMessage
            // Produces a suffix such as " (PSP_002)". It is omitted when the code is blank or
            // reads "null" in any case.
            val errorCodeSuffix: String =
                if (!errorCode.isBlank() && errorCode.lowercase(Locale.getDefault()) != "null") {
                    " ($errorCode)"
                } else ""
            // Looks up the string resource by name, e.g. "payment_sdk_error_PSP_002".
            // getIdentifier returns 0 when no such resource exists.
            val identifier = dialog.fragmentContext.resources.getIdentifier(
                "payment_sdk_error_$errorCode",
                "string",
                dialog.context?.packageName
            )
            var resultMessage = ""
            if (identifier != 0) {
                resultMessage = dialog.fragmentContext.getString(identifier) + errorCodeSuffix +
                        "\n" + dialog.getString(R.string.status_error_resolution)
            } else {
                Log.w(
                    "SdkLogger(${PaymentDialogFragment::class.java})",
                    "No error message found for error $errorCode in translation files"
                )
                // This is the fallback to the exception's own message. If that message is also
                // blank or the literal "null", resultMessage stays empty and an empty status is
                // shown.
                if (!retrievedMessage.isBlank() && retrievedMessage.lowercase(Locale.getDefault()) != "null") {
                    resultMessage = retrievedMessage + errorCodeSuffix +
                            "\n" + dialog.getString(R.string.status_error_resolution)
                }
            }
            // Display the error message
            dialog.setErrorMessage(
                dialog.fragmentContext.getColor(R.color.error_status_message_text_color),
                resultMessage
            )
            return
        }

        // Critical exceptions: stop processing and return directly to merchant
        (engineHandlerListener as EngineHandler).stopProcessing()
        dialogFragment.clearPaymentForm(false)
        unregisterSubscriber()
        // The answer is wrapped only when it is non-blank; otherwise the listener gets null.
        lyraHandler.onError(ex, if (!paymentAnswer.isNullOrBlank()) PaymentRequest(paymentAnswer) else null)
        if (errorCode.startsWith("INT_")) {
            Log.e(
                "SdkLogger(${PaymentFormPresenter::class.java})",
                "An internal error has occurred when calling processPayment: ",
                ex
            )
        }
    }

    /**
     * Shows / Hides "Pay" button
     */
    fun updateSubmitButton() {
        val dialog = dialogFragment
        val displayFullForm = dialogFragment.isFullFormDisplayed
        // The form counts as invalid as soon as any renderer reports false.
        val invalid = fieldRendererList.find { it.isValid() == false } != null

        // Nothing changes while only the PAN is displayed.
        if (displayFullForm) {
            if (!invalid) {
                // Once a payment error has been reached, the button stays visible and only its
                // enabled state follows validity. Before that it is faded in or hidden.
                if (processPaymentErrorReached) {
                    dialog.payBtn.isEnabled = true
                } else {
                    // Display pay button with alpha 0
                    dialog.payBtn.alpha = 0f
                    dialog.payBtn.visibility = View.VISIBLE
                    dialog.payBtn.animate().alpha(1f).duration = 300
                }
            } else { // form is invalid
                if (processPaymentErrorReached) {
                    dialog.payBtn.isEnabled = false
                } else {
                    // Hide pay button
                    dialog.payBtn.alpha = 0f
                    dialog.payBtn.visibility = View.GONE

                    // hide any error status message
                    if (dialog.errorStatusMessage.visibility != View.GONE) {
                        dialog.errorStatusMessage.alpha = 0.0f
                        dialog.requireActivity().runOnUiThread {
                            dialog.hidePayIcon(false)
                        }
                    }
                }
            }
        }
    }

    fun stopProcessing() {
        setProcessingStatus(false)
        dialogFragment.context?.let { UiUtils.hideKeyboard(dialogFragment.requireView()) }
        val dialog = dialogFragment
        dialog.requireActivity().runOnUiThread {
            dialog.hidePayIcon(false)
        }
    }

    fun hideErrorStatusMessage() {
        val dialog = dialogFragment
        // updateSubmitButton runs only after the fade-out ends.
        val runnable: (() -> Unit) = this@PaymentFormPresenter::updateSubmitButton

        dialog.errorStatusMessage.alpha = 1.0f
        dialog.errorStatusMessage.animate().alpha(0.0f).setDuration(300).withEndAction {
            dialog.hidePayIcon(false)
            runnable()
        }
    }

    /**
     * Shows the NFC icon if NFC is activated and available, enables NFC reading
     * and listens to NFC adapter state changes
     */
    fun registerNfcReceiver() {
        // The NFC icon is shown only when the option is on and the device has an adapter.
        val useNfcCapabilities = (vadConfig.options["nfcEnabled"] as Boolean? ?: false)
                && NfcAdapter.getDefaultAdapter(dialogFragment.context) != null
        val dialog = dialogFragment
        Handler(Looper.getMainLooper()).post {
            dialog.showNfcIcon(useNfcCapabilities)
        }

        // Check if NFC is enabled
        // If yes display "Tap your card" message and start listening
        enableNfc()
        if (dialogFragment.shouldShowNfcStatus()) {
            showNfcStatus()
        }

        dialogFragment.activity?.also {
            val filter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
            // The receiver goes on the activity and follows adapter state changes.
            it.registerReceiver(nfcStateReceiver, filter)
        }
    }

    fun showNfcStatus() {
        val nfcReader = nfcHelper
        if (nfcReader != null) {
            if (nfcReader.isNfcEnabled()) {
                dialogFragment.showMessage(dialogFragment.getString(R.string.status_nfcMsg))
                return
            }
            dialogFragment.showMessage(dialogFragment.getString(R.string.status_noNfcMsg))
        }
    }

    /**
     * Sends current processing status to updateProcessPaymentIcon
     */
    fun updateProcessPaymentStatus(processPaymentStatus: ProcessPaymentStatus) {
        val fragment = dialogFragment
        val act = fragment.activity
        act?.runOnUiThread {
            fragment.updateProcessPaymentIcon(processPaymentStatus)
        }
    }

    /**
     * Handle payment response
     */
    fun handleResponse(response: String) {
        val eventBus = lyraHandler
        // Stop processing status and clear form again
        setProcessingStatus(false)
        dialogFragment.context?.let { UiUtils.hideKeyboard(dialogFragment.requireView()) }
        (engineHandlerListener as EngineHandler).stopProcessing()
        dialogFragment.clearPaymentForm(false)
        unregisterSubscriber()

        try {
            // Only the "answer" object is passed on, after filtering. A parse failure reports
            // MOB_999 with no answer.
            val jsonObj = JSONObject(response).getJSONObject("answer")
            val filteredAnswer = PaymentAnalytics.filterAnswer(jsonObj).toString()
            eventBus.onResponse(PaymentRequest(filteredAnswer))
        } catch (ex: Exception) {
            // answer is not parsable
            eventBus.onError(LyraException("MOB_999", cause = ex), null)
        }
    }

    /**
     * Handle unexpected errors during payment
     */
    fun handleUnexpectedError(answer: String) {
        // Stop processing status and clear form again
        setProcessingStatus(false)
        dialogFragment.context?.let { UiUtils.hideKeyboard(dialogFragment.requireView()) }

        // MOB_999 is not in the critical list, so this error is shown in the form rather than sent
        // to the listener.
        handlePaymentError(LyraException("MOB_999", "Unexpected error"), null)
    }

    fun setProcessingStatus(running: Boolean) {
        Handler(Looper.getMainLooper()).post {
            dialogFragment.showProcessing(running)
        }
        updateProcessPaymentStatus(ProcessPaymentStatus.STOP)
    }

    fun setPanText(pan: String) {
        val input = getPanRenderer().textInputLayout.editText!!
        input.setText(pan)
        getPanRenderer().onPanChanged()
    }

    /** Back from the 3-D Secure page: the web view closes and the form takes input again. */
    fun onRedirectBack() {
        Handler(Looper.getMainLooper()).post(VisibilityRunnable(3, false, this))
        (engineHandlerListener as EngineHandler).paymentState = PaymentState.PAYMENT_NOT_RUNNING
        setProcessingStatus(false)
    }

    /**
     * Unregisters eventSubscriber
     */
    fun unregisterSubscriber() {
        // Does nothing when no subscriber exists.
        if (eventSubscriber != null) {
            EventBus.getDefault().unregister(eventSubscriber)
        }
    }

    // The payment web view's answers (AppServices): WebManager, its JS bridge, clients and tasks.

    override fun onError(message: String) {
        Log.e("SdkLogger(${PaymentFormPresenter::class.java})", message)
        handleUnexpectedError(message)
    }

    /** The page was cancelled: the web view closes and the form shows the cancellation. */
    override fun onCancel() {
        setWebViewVisible(false)
        Handler(Looper.getMainLooper()).post {
            setProcessingStatus(false)
            handlePaymentError(
                com.ixleria.sdk.exception.LyraMobException(errors.ErrorCode.PAYMENT_CANCELLED), null
            )
        }
    }

    /** Bridge calls come off the main thread: the web view's container is shown or hidden there. */
    override fun setWebViewVisible(visible: Boolean) {
        Handler(Looper.getMainLooper()).post(app.datepicker.VisibilityRunnable(3, visible, this))
    }

    /** The 3-D Secure result (vadConfig.infoJson) or DCC choice (vadConfig.paramsJson) is stored: the payment runs on. */
    override fun onResult() {
        (engineHandlerListener as EngineHandler).paymentState = PaymentState.PAYMENT_RUNNING
        setProcessingStatus(true)
        processPayment()
    }

    override fun setProcessState(state: ProcessPaymentStatus) {
        updateProcessPaymentStatus(state)
    }

    override fun getPaymentView(): PaymentDialogFragment = dialogFragment

    /** The flow has ended: the presenter leaves the event bus. */
    override fun finish() {
        unregisterSubscriber()
    }

    /** The receipt was closed or can't be shown: the payment response ends the flow. */
    override fun onDccResponse(response: String) {
        handleResponse(response)
    }

    /** The DCC page failed or can't be reached: the form shows the error and the stored answer is dropped. */
    override fun onDccAnswer(answer: String) {
        handleUnexpectedError(answer)
    }
}
