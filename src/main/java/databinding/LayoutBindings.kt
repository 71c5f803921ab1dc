/*
 * Builds a binding of type T by reflection from a freshly inflated view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a layout into its hand-written binding class, in place of the data-binding runtime's
 * inflate: the binding is built from the inflated root through its one-View constructor.
 */
object LayoutBindings {
    /**
     * T needs a public constructor taking exactly one View; otherwise getConstructor throws
     * NoSuchMethodException at run time.
     */
    inline fun <reified T> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        T::class.java.getConstructor(View::class.java).newInstance(inflater.inflate(layoutId, parent, attachToParent))
}
