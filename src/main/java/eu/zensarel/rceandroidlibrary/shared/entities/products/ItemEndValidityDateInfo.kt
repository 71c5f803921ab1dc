/*
 * Declares no state; @Keep keeps the class and its name through R8 shrinking.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

@Keep
class ItemEndValidityDateInfo
