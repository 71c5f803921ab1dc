/*
 * Lists the categories of an item. Each description equals its JSON name, which getItemCategoryFor
 * compares against to turn a string back into a constant.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ItemCategory(var description: String) {

    @SerializedName("Loading")
    Loading("Loading"),

    @SerializedName("Recharge")
    Recharge("Recharge"),

    @SerializedName("Renewal")
    Renewal("Renewal"),

    @SerializedName("Undefined")
    Undefined("Undefined")
}
