/*
 * Holds one label/value string pair; both default to empty strings.
 */
package eu.zensarel.sdkticketing.types.global

import androidx.annotation.Keep

@Keep
data class ParamElement(var label: String = "",
                        var value: String = "") {}
