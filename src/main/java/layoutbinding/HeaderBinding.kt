package layoutbinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** Views of the card payment dialog's header: title, shop name, close button and amount. */
class HeaderBinding(
    @JvmField val titleText: TextView,
    @JvmField val shopNameText: TextView,
    @JvmField val closeButton: ImageView,
    @JvmField val root: FrameLayout,
    @JvmField val amountText: TextView
)
