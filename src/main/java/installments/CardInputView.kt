/*
 * Builds the card-entry form. The constructor inflates a ConstraintLayout, puts the
 * CardNumberRenderer's card field into fields_layout, adds a HelpPopup logo, wires click handlers
 * for the camera toggle, the spinner arrow and, only when the device has an NFC adapter, the NFC
 * container, and fills a flexbox with one logo per brand group. Later visibility changes go
 * through updateNfcVisibility and show/hideSecondaryView, and the secondary-view methods end in
 * updateConstraints so the logo row is re-anchored beneath whichever block is visible.
 * orderBrandsByPriority is a standalone helper that reads only the renderer's ignoreBrandPriority
 * flag.
 */
package installments

import android.content.Context
import android.nfc.NfcAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.flexbox.FlexboxLayout
import app.payment7.FormField
import app.common.UiHelpers
import payment.ui2.HelpPopup
import binding.BinderCallback
import brand.CardBrand
import brand.BrandKey
import eu.zensarel.nfcniceticket.R

/**
 * Card entry layout with brand logos, brand spinner and NFC / camera shortcuts.
 */
class CardInputView(
    @JvmField val context: Context,
    panField: FormField,
    panBinder: BinderCallback,
    brandBinder: BinderCallback,
    supportedBrandList: List<CardBrand>,
    testCardsFilter: List<String>,
    brandListForCurrentCategory: List<CardBrand>,
    hasDefaultBrands: Boolean
) : CardFormRenderer {
    /**
     * Created with this view before rootView, logoView and nfcAvailable are assigned, so anything
     * it calls back on during construction sees them unset.
     */
    @JvmField val cardPresenter: CardNumberRenderer
    private val nfcAvailable: Boolean

    private lateinit var rootView: ConstraintLayout
    val logoView: HelpPopup
    private val secondaryView: ConstraintLayout?
    lateinit var logosFlexboxLayout: FlexboxLayout
    lateinit var brandSpinner: Spinner
    lateinit var brandSpinnerArrow: ImageView
    val logosContainer: LinearLayout
    /**
     * Starts false, so updateNfcVisibility hides the NFC container until this is set true and the
     * device has NFC.
     */
    var isReady = false
    @JvmField var state = DEFAULT_MODE
    @JvmField val brandBinder: BinderCallback

    /**
     * Looked up on every access and throws if rootView is not yet assigned; the two update methods
     * guard against that, getContainer does not.
     */
    private val nfcContainer: LinearLayout
        get() {
            return rootView.findViewById(R.id.nfcContainer)
        }

    fun updateNfcVisibility() {
        // The guard covers calls that arrive while the constructor is still running, before
        // rootView is inflated.
        if (::rootView.isInitialized) {
            if (isReady && nfcAvailable) {
                nfcContainer.visibility = View.VISIBLE
            } else {
                nfcContainer.visibility = View.GONE
            }
        }
    }

    fun updateConstraints() {
        if (::rootView.isInitialized) {
            // The logo row sits below button_layout only when that layout is visible and at least
            // one of the NFC or camera shortcuts is visible; for example, buttons shown but both
            // shortcuts gone falls through and anchors the row below fields_layout.
            if (nfcContainer.visibility == View.VISIBLE || rootView.findViewById<LinearLayout>(R.id.toggle_camera_icon).visibility == View.VISIBLE) {
                if (secondaryView?.visibility == View.VISIBLE) {
                    val set = ConstraintSet()
                    set.clone(rootView)
                    set.connect(R.id.flexBoxLayout, ConstraintSet.TOP, R.id.button_layout, ConstraintSet.BOTTOM)
                    set.applyTo(rootView)
                    return
                }
            }
            val set = ConstraintSet()
            set.clone(rootView)
            set.connect(R.id.flexBoxLayout, ConstraintSet.TOP, R.id.fields_layout, ConstraintSet.BOTTOM)
            set.applyTo(rootView)
        }
    }

    override fun getContainer(): View = nfcContainer

    override fun getFormView(): View = rootView

    override fun refresh() = updateConstraints()

    fun hideSecondaryView() {
        secondaryView?.visibility = View.GONE
        updateConstraints()
    }

    fun showSecondaryView() {
        // The renderer's buttonsHidden setting overrides any request to show the buttons.
        if (!cardPresenter.settings.buttonsHidden) {
            secondaryView?.visibility = View.VISIBLE
            updateConstraints()
            return
        }
        hideSecondaryView()
    }

    fun hideBrandSelector() {
        logoView.view.visibility = View.GONE
        brandSpinner.visibility = View.GONE
        brandSpinnerArrow.visibility = View.GONE
    }

    init {
        this.brandBinder = brandBinder

        cardPresenter = CardNumberRenderer(
            context,
            panBinder,
            panField,
            supportedBrandList,
            testCardsFilter,
            hasDefaultBrands,
            this
        )

        logoView = HelpPopup(context, cardPresenter, 2131362613)

        rootView =
            LayoutInflater.from(context).inflate(R.layout.card_input_view, null) as ConstraintLayout

        val fieldsLayout = rootView.findViewById<LinearLayout>(R.id.fields_layout)
        val cardField = cardPresenter.cardField

        fieldsLayout.addView(cardField)

        val imageParams = logoView.createLayoutParams(
            UiHelpers.Helpers.dimenToPixels(
                R.dimen.card_floating_logo_elevation,
                context
            )
        )
        val imageView = logoView.view
        imageView.layoutParams = imageParams

        logosContainer = rootView.findViewById(R.id.logosContainer)
        logosContainer.addView(imageView)

        secondaryView = rootView.findViewById(R.id.button_layout)
        // Both branches also call updateConstraints, which works here because rootView is already
        // assigned.
        if (cardPresenter.shouldShowButtonLayout()) {
            showSecondaryView()
        } else {
            hideSecondaryView()
        }

        rootView.findViewById<LinearLayout>(R.id.toggle_camera_icon)
            .setOnClickListener(
                ClickHandler(
                    this, 0
                )
            )

        // getDefaultAdapter returns null on devices without NFC hardware; the NFC click handler is
        // then never attached and nfcAvailable stays false, so updateNfcVisibility keeps the
        // container hidden.
        val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
        if (nfcAdapter != null) {
            nfcContainer.setOnClickListener(
                ClickHandler(
                    this, 2
                )
            )
            nfcAvailable = true
        } else {
            nfcAvailable = false
        }

        if (this.cardPresenter.settings.buttonsHidden) {
            hideSecondaryView()
        }

        logosFlexboxLayout = rootView.findViewById(R.id.flexBoxLayout)
        // An empty category list falls back to every supported brand.
        val brandsToLoad = if (brandListForCurrentCategory.isEmpty()) supportedBrandList else brandListForCurrentCategory
        brandsToLoad
            .filter {
                // Drops the default brand and any brand whose icon is the generic card drawable,
                // so only brands with their own logo appear.
                it != CardBrand(BrandKey.DEFAULT.name) && CardBrand.toBrandKey(it.name).iconRes != R.drawable.ic_card_primary
            }
            // Each brand is shown under the logo of its brand group
            .map { CardBrand.groupOf(CardBrand.toBrandKey(it.name)) }
            .distinct()
            .forEach {
                val logoView = ImageView(context).apply {
                    tag = it
                    contentDescription = it.name
                    setImageResource(it.iconRes)
                }

                val width = UiHelpers.Helpers.dimenToPixels(
                    R.dimen.card_floating_brand_logo_width, context
                )
                val height =
                    UiHelpers.Helpers.dimenToPixels(R.dimen.card_floating_brand_logo_height, context)
                val params = LinearLayout.LayoutParams(
                    width,
                    height
                ).apply {
                    gravity = Gravity.CENTER
                    // These margins are raw pixels, unlike the dimension-based width and height.
                    leftMargin = 20
                    rightMargin = 20
                }
                logoView.layoutParams = params
                logosFlexboxLayout.addView(logoView)
            }

        brandSpinner = rootView.findViewById(R.id.brandSpinner)
        brandSpinnerArrow = rootView.findViewById(R.id.brandSpinnerArrow)
        brandSpinnerArrow.setOnClickListener(ClickHandler(this, 1))

        // The HelpPopup logo starts hidden; hideBrandSelector hides it again together with the
        // spinner and its arrow.
        logoView.view.visibility = View.GONE
    }

    fun getRootView(): ConstraintLayout {
        return rootView
    }

    /**
     * Orders detected brands based on the [brandPriority]
     * param.
     *
     * @param brandPriority the brand 's position in this
     * array determines its relevance in ordering
     * @param detectedBrands unordered valid brands
     *
     * @return the ordered list of card brands
     */
    fun orderBrandsByPriority(
        brandPriority: List<CardBrand>,
        detectedBrands: List<CardBrand>
    ): List<CardBrand> {

        // Walks brandPriority, not detectedBrands, so the result follows priority order and drops
        // detected brands that are not listed; for example, priority [A, B, C] with detected [C,
        // D, A] gives [A, C].
        if (!cardPresenter.ignoreBrandPriority) {
            val validBrands = arrayListOf<CardBrand>()
            for (brand in brandPriority) {
                if (detectedBrands.contains(brand))
                    validBrands.add(brand)
            }

            if (validBrands.isNotEmpty())
                return validBrands
        }

        // Priority ordering is disabled or none of the detected brands is in it
        return detectedBrands
    }

    companion object {
        private const val DEFAULT_MODE = 0
    }
}
