/*
 * Inflates activity_list_loaded_tariff without a parent and looks up its views once, so callers
 * get typed fields instead of repeated findViewById calls. The progress bar is searched for inside
 * the toolbar, not in the whole root.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import eu.zensarel.nfcniceticket.R

/** Views of layout activity_list_loaded_tariff. */
class ActivityListLoadedTariffBinding(
    @JvmField val root: LinearLayout,
    @JvmField val progress: Progress,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val previousButton: View,
    @JvmField val nextButton: View
) {
    /** The toolbar with its progress bar. */
    class Progress(@JvmField val toolbar: Toolbar, @JvmField val progressBar: ProgressBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityListLoadedTariffBinding {
            // A null parent with attachToRoot false returns the layout's own root. That root must
            // be a LinearLayout, or the cast throws.
            val root = inflater.inflate(R.layout.activity_list_loaded_tariff, null, false) as LinearLayout
            val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
            // Every id must exist, because the fields are non-null and a null lookup result fails
            // at this call.
            return ActivityListLoadedTariffBinding(
                root,
                Progress(toolbar, toolbar.findViewById(R.id.progressBar)),
                root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.viewPager),
                root.findViewById(R.id.previousButton),
                root.findViewById(R.id.nextButton)
            )
        }
    }
}
