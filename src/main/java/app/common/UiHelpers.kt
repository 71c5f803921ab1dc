/*
 * Keyboard, dimension and orientation helpers held in a companion object; the keyboard and
 * orientation calls act only when the given context is an Activity.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class UiHelpers {

    companion object Helpers {

        fun hideKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides whatever soft keyboard is attached to the view's window, passing no extra
            // flags.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Hides the keyboard of an activity context (its focused view's window). */
        fun dismissKeyboard(context: Context) {
            if (context is Activity) hideKeyboard(context.currentFocus ?: context.window.decorView)
        }

        /**
         * getDimension returns pixels as a float and toInt truncates it, so 10.7 becomes 10.
         */
        fun dimenToPixels(id: Int, context: Context) =
            context.resources.getDimension(id).toInt()

        /**
         * Applies savedOrientation once and then clears it, so a second call does nothing until a
         * new value is saved. A non-Activity context leaves the saved value in place.
         */
        fun restoreOrientation(context: Context) {
            if (context is Activity) {
                savedOrientation?.let {
                    context.requestedOrientation = it
                    savedOrientation = null
                }
            }
        }

        var savedOrientation: Int? = null;
    }
}
