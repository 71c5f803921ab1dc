package installments

import android.view.View

/** The card form section the payment dialog shows or hides parts of: its NFC shortcut and its scan button. */
interface CardFormRenderer {
    /** The NFC shortcut's container. */
    fun getContainer(): View

    /** The section's root view, holding the scan-card button. */
    fun getFormView(): View

    /** Lays the section out again after a visibility change. */
    fun refresh()
}
