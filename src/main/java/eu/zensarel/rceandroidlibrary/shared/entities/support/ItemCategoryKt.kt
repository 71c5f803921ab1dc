/*
 * Turns a description string back into its ItemCategory by comparing it, case-sensitively, with
 * each constant's description in turn. Java code calls it as a static method of ItemCategoryKt.
 */
@file:JvmName("ItemCategoryKt")

package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder

@Keep
fun getItemCategoryFor(description:String): ItemCategory {
    try {
        if (description == ItemCategory.Loading.description) {
            return ItemCategory.Loading
        }
        if (description == ItemCategory.Recharge.description) {
            return ItemCategory.Recharge
        }
        if (description == ItemCategory.Renewal.description) {
            return ItemCategory.Renewal
        }
        if (description == ItemCategory.Undefined.description) {
            return ItemCategory.Undefined
        }
    } catch (e: Exception) {
        // Reads the shared byte table; the value itself is not used
        val byteArrays = ByteArrayHolder.byteArrays
    }

    // A string that matches no constant, such as "loading" in lower case, falls through to
    // Undefined here, so callers cannot tell it apart from a real Undefined.
    return ItemCategory.Undefined
}
