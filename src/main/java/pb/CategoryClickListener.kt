/*
 * Maps a tapped row to its category's id and asks the support activity to open it.
 */
package pb

import android.view.View
import com.google.gson.JsonObject
import eu.zensarel.nfcniceticket.ui.support.SupportActivity

/** A tap on a row of the older support screen's categories (its tag is the row's index): opens that category's articles. */
class CategoryClickListener(val activity: SupportActivity, kind: Int, val categories: ArrayList<JsonObject>) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing id becomes an empty string, and a tag that is not an Int throws.
        activity.openArticle(categories[view.tag as Int].get("id")?.asString ?: "")
    }
}
