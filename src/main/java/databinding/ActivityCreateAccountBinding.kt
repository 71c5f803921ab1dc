/*
 * Binds the toolbar and the pager from a layout that is already inflated.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import eu.zensarel.nfcniceticket.R

/** Views of layout activity_create_account (CreateAccountActivity): the toolbar and the pager of the form's pages. */
class ActivityCreateAccountBinding(
    @JvmField val root: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val pager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityCreateAccountBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.pager))
    }
}
