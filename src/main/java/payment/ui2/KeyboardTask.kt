package payment.ui2

import android.view.inputmethod.InputMethodManager

// Kind 0 toggles the input between shown and hidden; any other kind opens the soft keyboard for it.
internal class KeyboardTask(
        val host: TextInputBinding,
        val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                if (!this.host.isShown) this.host.show()
                else {
                    this.host.hide()
                }
            }
            else -> {
                // The service name matches Context.INPUT_METHOD_SERVICE; the cast fails if the
                // context returns another type.
                val systemService = this.host.context.getSystemService("input_method")
                val imm = systemService as InputMethodManager
                // Throws if the layout has no edit text attached.
                imm.showSoftInput(this.host.layout.editText!!, 0)
            }
        }
    }
}
