/*
 * Opens the article of the tapped row: the row's tag is an index into articles, and that article's
 * id goes to loadArticleById.
 */
package kc

import android.view.View
import com.google.gson.JsonObject
import eu.zensarel.nfcniceticket.ui.support.SupportActivity

/** A tap on a row of the older support screen's articles (its tag is the row's index): opens that article. */
class ArticleClickListener(val activity: SupportActivity, kind: Int, val articles: ArrayList<JsonObject>) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing id loads with an empty string. A tag that is not an Int, or an index out of
        // range, throws.
        activity.loadArticleById(articles[view.tag as Int].get("id")?.asString ?: "")
    }
}
