/*
 * Declares an empty class with no fields, kept from code shrinking.
 */
package eu.zensarel.sdkticketing.types.user

import androidx.annotation.Keep

@Keep
class RequiredUserInformation {
}
