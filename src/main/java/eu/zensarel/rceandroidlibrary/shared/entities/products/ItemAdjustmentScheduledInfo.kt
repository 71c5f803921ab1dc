/*
 * Holds no state; @Keep keeps its name and presence through R8 shrinking.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

@Keep
class ItemAdjustmentScheduledInfo
