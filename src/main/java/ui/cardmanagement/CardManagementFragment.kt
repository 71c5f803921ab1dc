/*
 * Shows the wallet screen: it inflates WalletBinding, binds it to the activity-scoped
 * WalletUiState, and attaches ViewActionListener instances numbered 0 to 8 to its clickable areas.
 * It then slides panels in and asks the ViewModel to load. Each step catches exceptions and passes
 * them to toTreat, so a failure leaves the screen partly set up rather than crashing.
 */
package ui.cardmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import mainscreen.WalletUiState
import app.animation.slideIn
import wallet.prefs.WalletPrefs
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.binding2.WalletBinding
import animator.AnimatorListenerFactory

class CardManagementFragment : Fragment() {

    val viewModel: WalletUiState by activityViewModels()
    lateinit var binding: WalletBinding

    /**
     * Kept as fields because two views share each one: the buy-card root and button use index 0,
     * and the reload-card root and close button use index 1.
     */
    private val firstClickListener = ViewActionListener(this, 0)
    private val secondClickListener = ViewActionListener(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WalletBinding.inflate(inflater, container, false)
        // Needed so LiveData bound in the layout updates while this fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        // Obtain the shared ViewModel component, and
        // put it in the layout binding
        binding.vm = viewModel

        // If any listener assignment throws, the later ones are skipped, but the root is still
        // returned so the fragment has a view.
        return try {
            binding.buyCard.root.setOnClickListener(firstClickListener)
            binding.buyCard.button.setOnClickListener(firstClickListener)
            binding.reloadCard.root.setOnClickListener(secondClickListener)
            binding.reloadCard.closeButton.setOnClickListener(secondClickListener)
            binding.balanceLayout.setOnClickListener(ViewActionListener(this, 2))
            binding.infoLayout.setOnClickListener(ViewActionListener(this, 3))
            binding.actionButton.setOnClickListener(ViewActionListener(this, 4))
            binding.frameLayout.setOnClickListener(ViewActionListener(this, 5))
            binding.priceLayout.setOnClickListener(ViewActionListener(this, 6))
            binding.buyLayout.setOnClickListener(ViewActionListener(this, 7))
            binding.historyLayout.setOnClickListener(ViewActionListener(this, 8))
            binding.root
        } catch (e: Exception) {
            e.toTreat()
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            binding.buyCard.root.slideIn(58)
            binding.reloadCard.root.slideIn(56)
            val moreOptionLayout = binding.footerLayout
            moreOptionLayout.slideIn(56)
            WalletPrefs(requireContext())
            // The inner catch keeps a load failure separate from animation errors; if a slideIn
            // call throws, load is never reached.
            try {
                viewModel.load()
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Hide options layout animated.
     */
    fun hideOptionsAnimated() {
        // If this is called before onCreateView, the lateinit binding throws, and that exception
        // is caught here too.
        try {
            binding.frameLayout.animate().translationY((0).toFloat())
                .alpha((0).toFloat()).setListener(AnimatorListenerFactory(this, 0x7))
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
