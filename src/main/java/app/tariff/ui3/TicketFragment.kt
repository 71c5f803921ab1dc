/*
 * Shows the rider's in-use tickets, a promo or "no ticket" footer, and a header that reflects
 * whether the user is logged in, all driven by an activity-scoped TicketViewModel. onStart
 * subscribes to updates, loads user info, loads tickets once that succeeds, and redraws the footer
 * whenever the tariffs change. onStop disposes that subscription and removes those observers.
 * onViewCreated observes loading and connection state against the view lifecycle, then wires the
 * click listeners, and bindUser switches the header between the signed-out and signed-in layouts.
 * Most methods catch every exception and pass it to toTreat, and view builders return an empty
 * LinearLayout instead of failing.
 */
package app.tariff.ui3

import eu.zensarel.nfcniceticket.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.animation.FadeOutListener
import app.binding2.BindingAdapters
import app.binding2.ContentLayoutBinding
import app.card.PlaceholderClickListener
import app.disposables.SubscriptionUtils
import app.parser.AlertParser
import app.purchasehistory.FunctionObserver
import app.oneshot.OneShotValue
import app.sheet.SheetSlideRunnable
import androidx.core.content.res.ResourcesCompat
import text.PadUtils
import app.ui.UiUtils
import app.util.AppUtils
import mainscreen.WalletUiState
import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSlidingSubscription
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.user.domain.entities.User
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * Also receives emulated-card change callbacks, which it answers by scheduling a sheet slide on
 * the main thread.
 */
class TicketFragment : Fragment(), EmulatedCardUpdateInterface {
    /**
     * Scoped to the activity, so this fragment and others in the same activity share one instance
     * and its subscription and LiveData.
     */
    private val tariffViewModel: TicketViewModel by activityViewModels()
    @JvmField val walletState = activityViewModels<WalletUiState>()

    private var validationDate: Date? = null
    lateinit var binding: ContentLayoutBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // If inflation throws, a bare LinearLayout is shown and binding stays uninitialised, so
        // later binding accesses throw and land in their own catch blocks.
        return try {
            binding = ContentLayoutBinding.inflate(inflater, container)
            binding.rootView
        } catch (e: Exception) {
            e.toTreat()
            LinearLayout(requireContext())
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Passes this fragment as the EmulatedCardUpdateInterface, so card updates arrive at
            // onEmulatedCardContentUpdated.
            viewModel.subscribeToUpdates(this)
            // Observed with the fragment itself as owner, which is why onStop removes these
            // observers by hand. Tickets load only on an explicit true, so null or false loads
            // nothing.
            viewModel.userInfo.observe(this, FunctionObserver(0) { loadedUserSuccess ->
                if (loadedUserSuccess == true) viewModel.loadTickets()
            })
            // The emitted value is ignored and the list is re-read from originalInUseTariffs, so
            // any tariffs emission redraws the footer from the view model's current list.
            viewModel.tariffs.observe(this, FunctionObserver(0) { _ ->
                showTariffList(viewModel.originalInUseTariffs)
            })
            // Issued after both observers are attached, so the userInfo result is caught and can
            // trigger loadTickets.
            viewModel.loadUserInfo()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Balances onStart: without removeObservers, each restart would add another pair of observers
     * and loadTickets and showTariffList would run several times per emission.
     */
    override fun onStop() {
        super.onStop()
        try {
            val tariffModel = viewModel
            try {
                // Clearing the field after dispose means a second onStop finds null and does not
                // dispose again. The inner try lets observer removal still run if dispose throws.
                tariffModel.subscription?.let {
                    try {
                        it.dispose()
                        tariffModel.subscription = null
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            viewModel.userInfo.removeObservers(this)
            viewModel.tariffs.removeObservers(this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Each step has its own try, so a failure in observeData does not stop the click listeners
     * from being set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            try {
                observeData()
            } catch (e: Exception) {
                e.toTreat()
            }
            try {
                setClickListeners()
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    val viewModel: TicketViewModel
        get() = tariffViewModel

    /**
     * Chooses the long layout for subscription and sliding-subscription tariffs and the short
     * connection layout for all others, then applies fonts and the profile label to whichever was
     * inflated.
     */
    fun createTariffView(inUseTariff: InUseTariff): View {
        try {
            val view =
                    if ((inUseTariff.tariff?.type?.tariffIsSlidingSubscription() ?: false) ||
                                    (inUseTariff.tariff?.type?.tariffIsSubscription() ?: false)
                    ) {
                        layoutInflater
                                .inflate(R.layout.layout_long_connection, null)
                                .apply {
                                    // validityEndDate goes straight into the joda DateTime
                                    // constructor, so its type must be one joda accepts as an
                                    // instant.
                                    val end = DateTime(inUseTariff.validityEndDate)
                                    val hourFormat: DateFormat =
                                            SimpleDateFormat(
                                                    getString(R.string.tariff_hour_format),
                                                    Locale.FRANCE
                                            )
                                    val outputFormat: DateFormat =
                                            SimpleDateFormat(
                                                    getString(R.string.tariff_date_long),
                                                    Locale.FRANCE
                                            )
                                    // An end at end of day shows only the date. Any other end time
                                    // shows the hour-based end string filled with the formatted
                                    // time.
                                    if (BindingAdapters.isEndOfDay(end)) {
                                        (findViewById<View>(R.id.validation_info) as? TextView)?.text =
                                                outputFormat.format(end.toDate())
                                    } else {
                                        (findViewById<View>(R.id.validation_info) as? TextView)?.text =
                                                getString(
                                                        R.string.tariff_end_hours,
                                                        hourFormat.format(end.toDate())
                                                )
                                    }
                                    // The entry line is filled only when the ticket has been
                                    // validated. Otherwise it keeps the layout's text.
                                    inUseTariff.lastValidationDate?.let {
                                        try {
                                            (findViewById<View>(R.id.entry_info) as? TextView)?.text =
                                                    hourFormat.format(it)
                                        } catch (e: Exception) {
                                            e.toTreat()
                                        }
                                    }
                                }
                    } else {
                        // The profile label hidden here may be shown again below, because the
                        // parsed description decides its final visibility.
                        layoutInflater.inflate(R.layout.layout_short_connection, null).apply {
                            findViewById<View>(R.id.profile_label).visibility = View.GONE
                            findViewById<View>(R.id.info_button)
                                    .setOnClickListener(MenuClickListener(this@TicketFragment, 5))
                            // The HH'h'mm pattern prints times such as 14h05.
                            val hourFormat: DateFormat = SimpleDateFormat("HH'h'mm", Locale.FRANCE)
                            val outputFormat: DateFormat =
                                    SimpleDateFormat(
                                            getString(R.string.tariff_date_hour_minute),
                                            Locale.FRANCE
                                    )
                            // End of the connection window: first validation plus the allowed duration
                            val endDate =
                                    hourFormat.format(
                                            Date(
                                                    (inUseTariff.firstValidationDate ?: Date()).time +
                                                            TimeUnit.MINUTES.toMillis(
                                                                    inUseTariff.tariff?.connectionDuration?.toLong()
                                                                            ?: 0L
                                                            )
                                            )
                                    )
                            (findViewById<View>(R.id.validation_info) as? TextView)?.text =
                                    getString(R.string.tariff_valid_until_format, endDate)
                            inUseTariff.lastValidationDate?.let {
                                try {
                                    (findViewById<View>(R.id.entry_info) as? TextView)?.text =
                                            outputFormat.format(it)
                                } catch (e: Exception) {
                                    e.toTreat()
                                }
                            }
                        }
                    }
            (view.findViewById<View>(R.id.tarif_name) as? TextView)?.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.turu_bola)
            (view.findViewById<View>(R.id.validation_info) as? TextView)?.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.turu)
            (view.findViewById<View>(R.id.entry_info) as? TextView)?.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.turu)
            // The profile label is read from the tariff description. Its text is only tested for
            // null and is never put into the view.
            val parsed =
                    AlertParser.parseArticleDescriptions(
                            inUseTariff.tariff?.description
                    )
            val profileLabel =
                    parsed.profileLabelText?.value
            // Both layouts pass through this check, so a label in the description shows the row
            // even where the short layout hid it earlier.
            if (profileLabel != null) {
                view.findViewById<View>(R.id.profile_label).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.profile_label).visibility = View.GONE
            }
            return view
        } catch (e: Exception) {
            e.toTreat()
            return LinearLayout(requireContext())
        }
    }

    /**
     * Fades the header out in place; FadeOutListener receives the animation callbacks.
     */
    fun fadeOutHeader() {
        try {
            binding.frameLayout
                    .animate()
                    .translationY(0f)
                    .alpha(0f)
                    .setListener(
                            FadeOutListener(this, 5)
                    )
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun observeData() {
        try {
            // take() consumes the one-shot value, and the header fades only when loading has
            // become false, so a true or an already-taken value does nothing.
            viewModel.loading.observe(
                    viewLifecycleOwner,
                    FunctionObserver(0) { loading ->
                        if ((loading as OneShotValue<*>).take() == false) fadeOutHeader()
                    }
            )
        } catch (e: Exception) {
            e.toTreat()
        }
        try {
            // Observed with viewLifecycleOwner, so this observer is removed when this fragment's
            // view is destroyed.
            viewModel.connection.observe(
                    viewLifecycleOwner,
                    FunctionObserver(0) { user ->
                        bindUser((user as OneShotValue<*>).value as User?)
                    }
            )
            // Called after the connection observer is attached, so its result is delivered to
            // bindUser.
            viewModel.checkUserConnection(requireActivity(), this)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Called from the tariffs observer and, through it, on every tariff emission. The list is only
     * checked for emptiness; its entries are not rendered here.
     */
    fun showTariffList(claims: ArrayList<InUseTariff>) {
        try {
            // Only the first child is removed, so replacement relies on the container holding at
            // most the single view this method adds.
            if (binding.footerContainer.childCount > 0) binding.footerContainer.removeViewAt(0)
            val inflater = LayoutInflater.from(requireContext())
            val view = inflater.inflate(R.layout.layout_no_ticket, null) as LinearLayout
            binding.footerTitle.visibility = View.VISIBLE

            // A non-empty list shows the promo variant, and its button gets MenuClickListener code
            // 2. An empty list shows the no-ticket variant, whose button gets code 3.
            if (!claims.isEmpty()) {
                binding.footerTitle.text = resources.getText(R.string.clear_tickets_title)
                (view.findViewById<View>(R.id.no_ticket_title) as? TextView)?.visibility = View.GONE
                (view.findViewById<View>(R.id.card_mob_image) as? ImageView)?.setImageDrawable(requireContext().getDrawable(
                                            R.drawable.promos))

                (view.findViewById<View>(R.id.tap_sub_txt) as? TextView)?.text = getString(R.string.tap_warning_pass_time)
                (view.findViewById<View>(R.id.promo_button) as? TextView)?.text = getString(R.string.drivers_button_text)
                binding.footerContainer.addView(view)
                // The lookup runs on the container after addView. With a single child it finds the
                // promo_button of the view just added.
                binding.footerContainer.findViewById<View>(R.id.promo_button).setOnClickListener(MenuClickListener(this, 2))

            } else {
                binding.footerTitle.text = resources.getText(R.string.no_ticket_title)
                (view.findViewById<View>(R.id.card_mob_image) as? ImageView)?.setImageDrawable(requireContext().getDrawable(
                    R.drawable.card_pickup
                ))

                (view.findViewById<View>(R.id.tap_sub_txt) as? TextView)?.text = getString(R.string.tap_card)
                (view.findViewById<View>(R.id.no_ticket_title) as? TextView)?.text = getString(R.string.no_ticket_text)
                (view.findViewById<View>(R.id.promo_button) as? TextView)?.text = getString(R.string.tickets_button_text)
                binding.footerContainer.addView(view)
                binding.footerContainer.findViewById<View>(R.id.promo_button).setOnClickListener(MenuClickListener(this, 3))
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /** Undoes the menu opening of MenuClickListener's default case: content slides back up. */
    fun closeMenu() {
        try {
            view?.animate()?.translationY(0f)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Called without its own try, so an exception here reaches the catch in onViewCreated. The
     * titleView listener set here may later be replaced in bindUser.
     */
    fun setClickListeners() {
        binding.bodyLayout.setOnClickListener(MenuClickListener(this, 6))
        binding.thirdLayout.setOnClickListener(MenuClickListener(this, 7))
        binding.secondLayout.setOnClickListener(MenuClickListener(this, 8))
        binding.firstLayout.setOnClickListener(PlaceholderClickListener(1))
        binding.titleView.setOnClickListener(MenuClickListener(this, 9))
        binding.closeButton.setOnClickListener(MenuClickListener(this, 10))
        binding.frameLayout.setOnClickListener(MenuClickListener(this, 0))
    }

    /**
     * A null user shows the sign-in title and hides the footer. An anonymous user gets the same
     * plus a warning text. A named user gets name and age group instead.
     */
    fun bindUser(user: User?) {
        try {
            if (user != null) {
                if (!user.isNotAnAnonymousUser) {
                    binding.footerText.text = getString(R.string.warning_not_logged_in)
                    binding.titleView.visibility = View.VISIBLE
                    binding.footerBottom.visibility = View.GONE
                    // Replaces the code 9 listener from setClickListeners, so anonymous users
                    // reach code 4 when tapping the title.
                    binding.titleView.setOnClickListener(MenuClickListener(this, 4))
                } else {
                    binding.titleView.visibility = View.GONE
                    binding.footerBottom.visibility = View.VISIBLE
                    // Each name part goes through PadUtils.pad before the two are joined with a
                    // single space.
                    binding.footerText.text = PadUtils.pad(user.firstName) + " " + PadUtils.pad(user.name)
                    val birthdate = AppUtils.parseDate(user.birthdate)
                    binding.bodyTitle.visibility = View.VISIBLE
                    // Skipped when the fragment has no context, which leaves the body title
                    // visible with its previous text.
                    context?.let {
                        binding.bodyTitle.text = UiUtils.getAgeGroupLabel(it, birthdate)
                    }
                }
            } else {
                binding.titleView.visibility = View.VISIBLE
                binding.footerBottom.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * The callback may arrive on any thread. Posting to a main-looper Handler runs
     * SheetSlideRunnable on the UI thread, 1500 ms after each update.
     */
    override fun onEmulatedCardContentUpdated() {
        try {
            Handler(Looper.getMainLooper()).postDelayed(SheetSlideRunnable(this, 10), 1500L)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
