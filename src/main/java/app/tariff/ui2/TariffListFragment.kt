/*
 * Fragment that shows tariffs in two lists fed by the activity-scoped TariffsViewModel.
 * onCreateView inflates the binding and uses its toolbar as the action bar with an empty title.
 * onViewCreated sets up the lists, registers observers for the three tariff LiveData values and
 * for two click streams, and then starts the tariff load. Every observer hands its value to a new
 * TariffEventHandler, each with a different integer selector. Most steps catch exceptions and pass
 * them to toTreat.
 */
package app.tariff.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.slideIn
import app.binding2.MainBinding
import app.oneshot.OneShotValue
import base.BaseActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import mainscreen.WalletUiState
import app.tariff.ui3.TicketViewModel

/**
 * Tariff list screen.
 */

class TariffListFragment : Fragment() {
    /**
     * Assigned in onCreateView. onStart and setupRecyclerViews read it without a guard, so it must
     * be set before they run.
     */
    lateinit var binding: MainBinding
    /**
     * activityViewModels gives the instance owned by the activity, so data is shared with other
     * fragments of the same activity.
     */
    val tariffViewModel by activityViewModels<TariffsViewModel>()
    val ticketViewModel by activityViewModels<WalletUiState>()
    /**
     * The first callback forwards a tariff to TicketViewModel.triggerSingleClick and the second to
     * selectShimmerTariff. Each callback catches its own exceptions.
     */
    @JvmField val primaryAdapter = TariffListAdapter({ triggerTickets ->
        try {
            val ticket = ViewModelProvider(requireActivity()).get(TicketViewModel::class.java)
            ticket.triggerSingleClick(triggerTickets)
        } catch (e: Exception) {
            e.toTreat()
        }
    }){ tariffShimmer ->
        try {
            ticketViewModel.selectShimmerTariff(tariffShimmer)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
    /**
     * Uses the same two callbacks as primaryAdapter.
     */
    @JvmField val secondaryAdapter = TariffListAdapter( { showTickets ->
        try {
            val ticket = ViewModelProvider(requireActivity()).get(TicketViewModel::class.java)
            ticket.triggerSingleClick(showTickets)
        } catch (e: Exception) {
            e.toTreat()
        }
    }){ shimmerButton ->
        try {
            ticketViewModel.selectShimmerTariff(shimmerButton)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
    @JvmField val shimmerAdapter = SessionInfo {  }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return try {
            binding= MainBinding.inflate(inflater, container,
                false)
            (activity as? BaseActivity)?.setSupportActionBar(binding.toolbar)
            (activity as? BaseActivity)?.setTitle("")

            binding.root
        } catch (e:Exception){
            e.toTreat()
            // Fragment's default onCreateView returns null when no layout id was given, and
            // binding then stays unset.
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        // The slide-in animations run again every time the fragment starts, not only when its view
        // is first created.
        binding.topTitleText.slideIn()
        binding.shimmerCommonTickets.slideIn()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            setupRecyclerViews()
            tariffViewModel.loadStateLive.observe(viewLifecycleOwner) { TariffEventHandler(this, 5).invoke(it) }
            tariffViewModel.tariffsLive.observe(viewLifecycleOwner) { TariffEventHandler(this, 6).invoke(it) }
            tariffViewModel.stateLive.observe(viewLifecycleOwner) { TariffEventHandler(this, 7).invoke(it) }
            // The value is cast to OneShotValue, and only a non-null take() result is passed on.
            ViewModelProvider(requireActivity()).get(TicketViewModel::class.java).singleClick.observe(viewLifecycleOwner) { (it as OneShotValue<*>).take()?.let { tariff -> TariffEventHandler(this, 0).invoke(tariff) } }
            ticketViewModel.selectedTariff.observe(viewLifecycleOwner) { it.take()?.let { tariff -> TariffEventHandler(this, 1).invoke(tariff) } }

        } catch (e: Exception) {

            e.toTreat()
        }
        try {
            // The load runs after all observers are registered and is repeated each time a new
            // view is created.
            tariffViewModel.loadTariffs(
                requireActivity(),
                viewLifecycleOwner
                ,
            )

        } catch (e: Exception) {
            e.toTreat()
        }
    }
    fun setupRecyclerViews() {

        (activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled( true)

        // Only this list gets an adapter here.
        binding.recyclerView.apply {
            adapter = primaryAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }
        // The second list only gets its layout and dividers here
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }
    }



}
