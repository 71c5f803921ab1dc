/*
 * Shows the "card invalidated" screen bound to the NfcViewModel it shares with its activity. A
 * message with the media serial appears only when the serial is non-empty. The action button
 * dispatches with screen code 15. If inflation or setup throws, a blank View is returned.
 */
package eu.zensarel.nfcniceticket.ui.rce.invalitedCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.click.ScreenClickDispatcher
import databinding.CardInvalidatedBinding
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ticketing.result.NfcViewModel

class CardInvalidatedFragment : Fragment() {

    /**
     * Scoped to the activity, so mediaSerial holds whatever the activity or its other fragments
     * set.
     */
    private val viewModel: NfcViewModel by activityViewModels()
    private lateinit var binding: CardInvalidatedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return try {
            binding = CardInvalidatedBinding.inflate(inflater, container, false)
            binding.apply {
                lifecycleOwner = this@CardInvalidatedFragment
                viewModel = this@CardInvalidatedFragment.viewModel
            }
            // This must come after the binding is assigned, since it writes to messageView.
            updateErrorMessage()
            binding.actionButton.setOnClickListener(  ScreenClickDispatcher(
                this@CardInvalidatedFragment, 15
            ))
            binding.root
        } catch (e: Exception) {
            e.toTreat()
            // This keeps the return non-null when setup failed.
            View(requireContext())
        }
    }

    private fun updateErrorMessage() {
        // Both null and "" hide the message.
        if (viewModel.mediaSerial?.isNotEmpty() == true) {
            binding.messageView.visibility = View.VISIBLE
            // The serial is inserted into the string resource's format argument.
            binding.messageView.text =
                context?.getString(R.string.error_serial_sale_closed, viewModel.mediaSerial ?: "")
        } else {
            binding.messageView.visibility = View.GONE
        }
    }
}
