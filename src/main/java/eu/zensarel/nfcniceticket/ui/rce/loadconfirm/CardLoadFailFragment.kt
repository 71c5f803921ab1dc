/*
 * Shown when writing to the card fails: it calls setEnabled(true) on the shared NfcViewModel,
 * where the tariff and confirm screens passed false. onViewCreated shows the action bar the tariff
 * screen hid, sets a fixed error code and wires the retry and exchange buttons to
 * FailClickListener, with indexes 0 and 1 telling the two actions apart.
 */
package eu.zensarel.nfcniceticket.ui.rce.loadconfirm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import base.BaseActivity
import app.ui.cardload.FailClickListener
import databinding.CardLoadFailBinding
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ticketing.result.NfcViewModel

class CardLoadFailFragment : Fragment() {
    /* ################################################################ */
    /* Fields                                                           */
    /* ################################################################ */
    private val viewModel by activityViewModels<NfcViewModel>()
    private lateinit var binding: CardLoadFailBinding



    /* ################################################################ */
    /* Methods                                                          */
    /* ################################################################ */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        try {

            binding =
                CardLoadFailBinding.inflate(inflater, container, false)

            binding.setLifecycleOwner(this)

            viewModel.setEnabled(true)

            return binding.root

        } catch (e: Exception) {

            e.toTreat()
        }

        // Blank fallback view, returned when inflation throws; binding is then left unset.
        return View(requireContext())
    }

    /**
     * The lint suppression covers the literal error text set below.
     */
    @SuppressLint("SetTextI18n") override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {

            (activity as? BaseActivity)?.supportActionBar?.show()

            binding.errorCode.text = "[E21]"
            // Index 0 marks retry and 1 marks exchange for the shared listener.
            binding.retryButton.setOnClickListener(FailClickListener(this, 0))
            binding.exchangeButton.setOnClickListener(
                FailClickListener(
                    this,
                    1
                )
            )
        } catch (e: Exception) {

            e.toTreat()
        }
    }
}
