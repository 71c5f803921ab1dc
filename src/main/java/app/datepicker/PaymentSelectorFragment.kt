/*
 * Builds a bottom-sheet dialog that lists the saved cards and the card categories, and embeds a
 * Google Pay button as a child fragment. Configuration and the session listener arrive through the
 * companion's static fields, which must be set before the fragment creates its view.
 * addGooglePayFragment passes the same configuration to GooglePayFragment through that class's own
 * static fields. GooglePayFragment reports back through PaymentListener, and these callbacks are
 * forwarded to the PaymentSession. The notifyDismiss flag decides whether closing the sheet
 * reports a quit: it is cleared on pause and on a failed build, and set again on resume and on
 * restore.
 */
package app.datepicker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lambda.ViewClickAction
import app.payment2.PaymentSession
import brand.BrandKey
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixleria.sdk.exception.LyraException
import wallet.WalletPaymentData
import app.payment7.CardSet
import app.payment7.FieldType
import eu.zensarel.nfcniceticket.R

class PaymentSelectorFragment : BottomSheetDialogFragment(), PaymentListener {
    /**
     * When true, onDismiss calls listener.onQuitRequested; onPause, onResume, restore and the
     * creation error path each set it.
     */
    var notifyDismiss = true
    /**
     * Appended to each saved card's accessibility description and then incremented, so the first
     * card gets suffix 600 and the next 601. It is never reset, so rebuilding the views on the
     * same instance keeps counting upward.
     */
    private var cardCounter = 600
    /**
     * Themed wrapper created in onCreateView; every card and category view is inflated with it so
     * the payment theme applies. onFormReady replaces it with the restored Google Pay fragment's
     * context.
     */
    private lateinit var fragmentContext: Context
    /**
     * Assigned either when the child is added here or, after recreation, through onFormReady,
     * because addGooglePayFragment returns early once the child already exists.
     */
    private lateinit var googlePayFragment: GooglePayFragment

    companion object {
        /** The payment fragment configuration's holder object */
        lateinit var dna: CardSet
        /** A payment listener for higher order component callbacks */
        lateinit var listener: PaymentSession

        /** Window background: transparent layer on top of a white layer inset by the screen height */
        private fun setDialogBackground(dialog: Dialog) {
            // Fills the metrics from the dialog window's default display; if the window is
            // missing, heightPixels stays 0 and the white layer gets no inset.
            DisplayMetrics().also {
                dialog.window
                    ?.windowManager
                    ?.defaultDisplay
                    ?.getMetrics(it)
            }.also { metrics ->
                dialog.window?.setBackgroundDrawable(
                    LayerDrawable(
                        arrayOf<Drawable>(
                            GradientDrawable(),
                            GradientDrawable().also {
                                it.shape = GradientDrawable.RECTANGLE
                                it.setColor(Color.WHITE)
                            })
                    ).also {
                        // Pushes the white layer's top edge down by the full display height, for
                        // example 2000 px on a 2000 px tall display, so the window area itself
                        // shows the transparent first layer.
                        it.setLayerInsetTop(1, metrics.heightPixels)
                    }
                )
            }
        }
    }

    /** Display function */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? = try {
        // Reload activity's previous state
        if (state != null) {
            // On restore, the recreated instance re-registers itself with the session, along with
            // the current fragment manager, and re-enables dismissal notification.
            notifyDismiss = true
            listener.paymentSelector = this
            listener.fragmentManager = parentFragmentManager
        }

        // A lastSwitchState of -1 selects the SDK default theme; any other value is used directly
        // as a style resource id.
        fragmentContext = androidx.appcompat.view.ContextThemeWrapper(
            requireActivity(),
            when (val theme = PaymentSession.lastSwitchState) {
                -1 -> R.style.PaymentSdkDefaultTheme
                else -> theme
            }
        )

        // Inflate payment dialog design
        inflater
            .cloneInContext(fragmentContext)
            .inflate(R.layout.fragment_card_selector, container, false)
            .let { it as ConstraintLayout }
            .also {
                // Make payment options title visible if user has saved cards
                if (dna.cardTokens.isNotEmpty()) {
                    // The title row appears only when saved card tokens exist; otherwise it is
                    // removed from layout entirely.
                    it.findViewById<LinearLayout>(R.id.payment_title_container).visibility =
                        View.VISIBLE
                    it.findViewById<TextView>(R.id.select_pay_option_title).text =
                        fragmentContext.getString(R.string.payment_sdk_select_saved_card)
                } else {
                    it.findViewById<LinearLayout>(R.id.payment_title_container).visibility =
                        View.GONE
                }
            }
            .also(::addCardViews)
            .also(::addFieldCategories)
            .also { addGooglePayFragment() }
            .also {
                // Expand the sheet on show and set the window background
                dialog!!.setOnShowListener(SheetShowListener())
                // The custom window background is applied only on API 27 (O_MR1) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                    setDialogBackground(dialog!!)
            }
    } catch (ex: RuntimeException) {
        // Any RuntimeException from building the views lands here, including a missing PAN field
        // or label resource. Notification is turned off first, so the dismiss() below closes the
        // sheet without reporting a quit, and no view is returned.
        Log.w("PaymentSelectorFragment", "Unexpected error on payment dialog creation", ex)
        run {
            notifyDismiss = false
        }

        dismiss()
        null
    }

    /** Stop notifying dismissal while paused */
    override fun onPause() {
        super.onPause()
        notifyDismiss = false
    }

    /** Notify dismissal again once resumed */
    override fun onResume() {
        super.onResume()
        notifyDismiss = true
    }

    override fun onStart() {
        super.onStart()

        // Backdrop config
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /** Bottom sheet dialog created by this fragment */
    class TouchAwareDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
        /**
         * Every touch event reaches BottomSheetDialog's handling unchanged.
         */
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            ev.action
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * The dialog is a BottomSheetDialog subclass using the fragment's theme, which
     * SheetShowListener relies on when it casts the dialog.
     */
    override fun onCreateDialog(state: Bundle?): Dialog = TouchAwareDialog(requireContext(), theme)

    /** Form field categories like credit and debit */
    private fun addFieldCategories(view: ConstraintLayout) {
        val categoryContainerView: ViewGroup =
            view.findViewById<FlexboxLayout>(R.id.pay_categories_collection_container)

        // Categories appear in CategoryComparator order, not in the order given by
        // dna.cardOptions.
        for (category in dna.cardOptions.sortedWith(CategoryComparator())) {
            val categoryView = LayoutInflater
                .from(fragmentContext)
                .inflate(R.layout.fragment_card_category, null) as FrameLayout
            val textView = categoryView.findViewById<TextView>(R.id.label)
            val name = category.name

            // The label resource is found by name at runtime: category "creditCards" looks up
            // payment_sdk_field_category_creditCards_label. An unknown name yields id 0, and
            // getText then throws Resources.NotFoundException, a RuntimeException caught by
            // onCreateView.
            textView.text = fragmentContext.resources.getText(
                fragmentContext.resources.getIdentifier(
                    "payment_sdk_field_category_${name}_label",
                    "string",
                    context?.packageName
                )
            )
            // Only "creditCards" and "debitCards" get their own ids; every other category shares
            // R.id.card_category, and the raw name stays available as contentDescription.
            textView.id = when (name) {
                "creditCards" -> R.id.credit
                "debitCards" -> R.id.debit
                else -> R.id.card_category
            }
            textView.contentDescription = name

            Z1_2.I(categoryView, ViewClickAction(category, 16))
            categoryContainerView.addView(categoryView)
        }
    }

    /** Card views and entry points */
    private fun addCardViews(view: ConstraintLayout) {
        val cardContainerView: ViewGroup =
            view.findViewById<FlexboxLayout>(R.id.cards_collection_container)

        // One view is added per saved token, in the order of dna.cardTokens.
        for (savedCard in dna.cardTokens) {
            val cardView = LayoutInflater.from(fragmentContext)
                .inflate(R.layout.fragment_card_holder, null) as FrameLayout
            val field = cardView.findViewById<TextView>(R.id.card_number)

            // Show the last four digits of the card number
            val pan = savedCard.card.fields.first { item ->
                item.type == FieldType.PAN
            }
            // first throws if the card has no PAN field, and !! throws on a null value; both are
            // caught by onCreateView. A PAN of "4111111111111111" shows "•••• 1111", and values
            // shorter than four characters are shown whole.
            field.text = "\u2022\u2022\u2022\u2022 " + pan.value!!.takeLast(4)

            val brandIcon = cardView.findViewById<ImageView>(R.id.brand_icon)
            val code = savedCard.card.brand.name
            // A brand name missing from BrandKey falls back to BrandKey.DEFAULT and its icon,
            // after a warning is logged.
            val brand = try {
                BrandKey.valueOf(code)
            } catch (e: IllegalArgumentException) {
                Log.w("SdkLogger", "Brand not recognized by SDK: $code")
                BrandKey.DEFAULT
            }
            brandIcon.setImageResource(brand.iconRes)

            // Update the contentDescription property for a11y readers
            cardView.contentDescription = getString(R.string.a11y_saved_card) + cardCounter++

            Z1_2.I(cardView, ViewClickAction(savedCard, 17))
            cardContainerView.addView(cardView)
        }
    }

    /** Google pay button */
    private fun addGooglePayFragment() {
        // Don't process empty gateways, avoid frag re-definition on multi-show
        if (dna.agreement == null || childFragmentManager.findFragmentById(R.id.payment_button_fragment) != null) {
            // Skips the button when there is no agreement, which GooglePayFragment dereferences
            // with !!. It also skips when a child already occupies the container, as after
            // recreation, so a second button fragment is never added.
            return
        }

        val readyConfigs = dna

        // Create a regular google pay button
        GooglePayFragment()
            .also {
                // These statics are set before the commit because GooglePayFragment reads them
                // when it creates its view; headless false makes it show a button instead of
                // requesting payment data at once.
                GooglePayFragment.dna = readyConfigs
                GooglePayFragment.listener = this
                GooglePayFragment.headless = false
            }.let {
                googlePayFragment = it

                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.payment_button_fragment, googlePayFragment)
                // The commit is asynchronous, so the child's view is created later, not before
                // this method returns.
                transaction.commit()
            }
    }

    /** Notify the listener on dismissal unless paused */
    override fun onDismiss(dialog: DialogInterface) {
        if (notifyDismiss) {
            listener.onQuitRequested()
        }

        super.onDismiss(dialog)
    }

    /** Store the recreated google pay fragment and its context */
    override fun onFormReady(googlePayFragment: GooglePayFragment) {
        // Called by a restored GooglePayFragment, so this field and the context are initialized
        // even though addGooglePayFragment returned early.
        this.googlePayFragment = googlePayFragment
        this.fragmentContext = googlePayFragment.requireContext()
    }

    /** Success callback */
    override fun onSuccess(paymentData: WalletPaymentData, brand: String) {
        // Google Pay success is passed to the session unchanged, together with the brand string.
        listener.onSuccess(paymentData, brand)
    }

    /** Error callback */
    override fun onError(e: LyraException) {
        // Errors go to the session's lyraHandler with no second argument.
        listener.lyraHandler.onError(e, null)
    }
}
