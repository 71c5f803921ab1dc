/*
 * Adapts a Boolean deletion flag to ResultDeleteItem's Int form.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.rla

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem

@Keep
data class ResultDeleteItemRla(
    @SerializedName("isDeleted") var isDeleted: Boolean) {
    fun toResultDeleteItemFor(orderItemId: Int):ResultDeleteItem  {
        // For id 42, true gives isDeleted 42 and false gives 0; resource actions keep their empty
        // default.
        val result = ResultDeleteItem(if (isDeleted) orderItemId else 0)
        return result
    }
}
