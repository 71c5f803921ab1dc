package databinding

import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import layoutbinding.HeaderBinding
import layoutbinding.MessageBinding

/**
 * Views of the card payment dialog (PaymentDialogFragment): the form's scroll view and content,
 * the message overlay, the header, and the web view (the SDK's WebManager) with its container for
 * 3-D Secure pages.
 */
class ActivityListLoadedTariffBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val contentLayout: RelativeLayout,
    @JvmField val message: MessageBinding,
    @JvmField val header: HeaderBinding,
    @JvmField val webManager: WebView,
    @JvmField val webContainer: ConstraintLayout
)
