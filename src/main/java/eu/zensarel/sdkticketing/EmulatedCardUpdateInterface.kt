/*
 * Declares a one-method callback with no arguments, kept through code shrinking.
 */
package eu.zensarel.sdkticketing

import androidx.annotation.Keep

@Keep
interface EmulatedCardUpdateInterface {
    fun onEmulatedCardContentUpdated()
}
