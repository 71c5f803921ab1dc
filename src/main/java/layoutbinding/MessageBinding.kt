package layoutbinding

import android.widget.LinearLayout
import android.widget.TextView

/** Views of the card payment dialog's message overlay (an error or information text over the form). */
class MessageBinding(
    @JvmField val root: LinearLayout,
    @JvmField val messageText: TextView
)
