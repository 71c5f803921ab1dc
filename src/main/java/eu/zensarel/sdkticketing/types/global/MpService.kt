/*
 * Declares an empty type with no state, kept by @Keep.
 */
package eu.zensarel.sdkticketing.types.global

import androidx.annotation.Keep

@Keep
class MpService {}
