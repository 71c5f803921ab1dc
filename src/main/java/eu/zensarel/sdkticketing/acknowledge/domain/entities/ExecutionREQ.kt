/*
 * Request body for reporting an execution result, where Gson writes the header, step, code,
 * transaction id and dump under the hyphenated keys given.
 */
package eu.zensarel.sdkticketing.acknowledge.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

@Keep
class ExecutionREQ (
    @SerializedName("header")
    @Expose
    var headerForApiCall: HeaderForApiCall? = null,
    @SerializedName("step")
    @Expose
    var step: String? = null,
    @SerializedName("execution-code")
    @Expose
    var executionCode: Int? = null,
    @SerializedName("transaction-id")
    @Expose
    var transactionId: String? = null,
    @SerializedName("dump")
    @Expose
    var dump: Dump = Dump()
)
