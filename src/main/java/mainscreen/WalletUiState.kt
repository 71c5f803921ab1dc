/*
 * The activity binds itself first. selectPage or the tab buttons then call the show methods, which
 * record the tab in updateStatus before swapping the screen. refresh later copies that tab into
 * status and uiState for their observers.
 */
package mainscreen

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.oneshot.OneShotValue
import app.tariff.ui2.TariffListFragment
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity
import eu.zensarel.sdkticketing.types.tariff.Tariff
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import ui.cardmanagement.CardManagementFragment

/**
 * The main screen's state, shared by MainActivity and its fragments: updateStatus holds the shown
 * tab (0 or 3 card management, 1 tariffs, 2 purchases); the tab buttons and selectPage switch the
 * screen of the activity bound in onStart until compositeDisposable is cleared in onStop. status
 * (statusLive to Java callers) makes the activity read the wallet-installed flag again.
 */
class WalletUiState : ViewModel() {
    val updateStatus = MutableLiveData<Int>()
    val status = MutableLiveData<Int>()
    @JvmField val statusLive: MutableLiveData<Int> = status
    @JvmField val connectionState = MutableLiveData<Boolean>()
    /** The tariff whose information icon was tapped, once, for the tariff list that opens it. */
    val selectedTariff = MutableLiveData<OneShotValue<Tariff?>>()
    val selectedAction = MutableLiveData<Int>()
    val uiState = MutableLiveData<Int>()
    /** The back button walks the cycle's steps (stepByCycle) while this holds true. */
    @JvmField val shouldGoBackLive = MutableLiveData<Boolean>()
    @JvmField val stepByCycle = MutableLiveData<Int>()
    val compositeDisposable = CompositeDisposable()
    private var activity: FragmentActivity? = null

    /**
     * Each call registers a new disposable that nulls the reference, so clearing
     * compositeDisposable releases the activity. A bind after onCleared is undone at once, because
     * RxJava disposes anything added to a disposed composite.
     */
    fun bind(activity: FragmentActivity) {
        this.activity = activity
        compositeDisposable.add(Disposable.fromAction { this.activity = null })
    }

    fun selectTab(tab: Int) {
        updateStatus.value = tab
    }

    /**
     * Page 1 shows tariffs and 2 purchases. Every other value, 0, 3 or out of range, falls back to
     * card management.
     */
    fun selectPage(page: Int) {
        when (page) {
            1 -> showTariffs()
            2 -> showPurchases()
            else -> showCardManagement()
        }
    }

    fun selectShimmerTariff(tariff: Any?) {
        // An argument that is not a Tariff, null included, is posted as OneShotValue(null).
        selectedTariff.value = OneShotValue(tariff as? Tariff)
    }

    fun updateStep(step: Int) {
        stepByCycle.value = step
    }

    fun selectAction(action: Int) {
        selectedAction.value = action
    }

    fun load() = refresh()

    fun refresh() {
        // Both take updateStatus's current value, which is null before any tab was chosen. load
        // makes the same call.
        status.value = updateStatus.value
        uiState.value = updateStatus.value
    }

    fun showCardManagement() = show(0, CardManagementFragment())

    fun showTariffs() = show(1, TariffListFragment())

    fun showPurchases() {
        // Purchases open as their own activity instead of replacing mainFragment. Without a bound
        // activity, only the tab is recorded.
        selectTab(2)
        activity?.let { it.startActivity(Intent(it, HistoricalActivity::class.java)) }
    }

    private fun show(tab: Int, fragment: Fragment) {
        selectTab(tab)
        // A fresh fragment replaces the container on every call. commitAllowingStateLoss lets a
        // switch made after the activity saved its state go through instead of throwing.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.mainFragment, fragment)?.commitAllowingStateLoss()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
