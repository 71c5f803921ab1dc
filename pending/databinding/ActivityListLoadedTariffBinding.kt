package databinding

import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixleria.sdk.manager.WebManager
import layoutbinding.HeaderBinding
import layoutbinding.MessageBinding

/**
 * Views of the card payment dialog (PaymentDialogFragment): the form's scroll view and content,
 * the message overlay, the header, and the web view with its container for 3-D Secure pages.
 */
class ActivityListLoadedTariffBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val contentLayout: RelativeLayout,
    @JvmField val message: MessageBinding,
    @JvmField val header: HeaderBinding,
    @JvmField val webManager: WebManager,
    @JvmField val webContainer: ConstraintLayout
)
