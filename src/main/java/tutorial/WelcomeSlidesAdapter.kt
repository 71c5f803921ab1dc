/*
 * Pager adapter that inflates one slide per position from the given layout ids and removes it when
 * the pager drops it.
 */
package tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The welcome screen's slides: one page per layout id, each tagged "View" + its position, the tag
 * WelcomeActivity looks the selected page up by.
 */
class WelcomeSlidesAdapter(private val context: Context, private val layoutIds: Array<Int>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(layoutIds[position], container, false)
        view.tag = "View$position"
        // inflate is called with attachToRoot false, so the page is added to the container here.
        container.addView(view)
        return view
    }

    override fun getCount(): Int = layoutIds.size

    /**
     * instantiateItem returns the view itself, so a page matches only its own view by identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
