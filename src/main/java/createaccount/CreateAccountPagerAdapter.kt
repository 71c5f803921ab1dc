/*
 * Each page gets its own view type, a new ComposeView and a CreateAccountLambda called with its
 * position. Binding does nothing because the content is fixed when the holder is made. The
 * activity's view model carries the state across pages.
 */
package createaccount

import account.flow.DependencyProviderLambda
import android.app.Activity
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.AppTheme
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountActivity

/**
 * The older account creation screen's pages, each a Compose view holding the same page as the
 * current screen's pager (CreateAccountLambda): the two form steps, the terms of sale, the wait.
 */
class CreateAccountPagerAdapter(private val activity: CreateAccountActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The terms page opens the terms screen for a result; accepted, the account is created (as ActivityResultHandler does for the current screen). */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) activity.viewModel.createAccount()
    }

    /**
     * The page count comes from DependencyProviderLambda(0), cast to Int. A value of another type
     * throws.
     */
    override fun getItemCount() = DependencyProviderLambda(0).invoke() as Int

    /** One view type a page, so a page's view is never reused for another page. */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ComposeView(activity)
        // ViewPager2 requires pages that fill it, and throws otherwise.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Kind 0, which the page's drawing does not read.
        val page = CreateAccountLambda(activity.viewModel, launcher, 0)
        view.setContent {
            // viewType equals the position, so the page index reaches invoke, with a null pager
            // scope.
            AppTheme.ThemedContent(false, false, { composer: Composer, _: Int -> page.invoke(null, viewType, composer, 0) }, currentComposer, 384)
        }
        // A bare holder, since all the content is already set on the view.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Nothing to bind, because a view type never serves another page.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
