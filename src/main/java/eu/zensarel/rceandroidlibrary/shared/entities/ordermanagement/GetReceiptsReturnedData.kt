/*
 * Gson-mapped reply to a receipts request: an execution code plus a nullable Receipt array.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum

@Keep
data class GetReceiptsReturnedData(
    @SerializedName("executionCode") var executionCode: Int = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
    @SerializedName("receipts") var receipts: Array<Receipt>? = null
)
