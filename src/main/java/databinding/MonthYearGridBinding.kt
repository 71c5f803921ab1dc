package databinding

import android.widget.GridView
import android.widget.LinearLayout

/** Views of layout monthyeargrid (the card expiry picker's month and year grids). */
class MonthYearGridBinding(
    @JvmField val root: LinearLayout,
    @JvmField val monthGrid: GridView,
    @JvmField val yearGrid: GridView
)
