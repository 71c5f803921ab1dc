/*
 * Models one execution result that Gson reads and writes as JSON, with each property bound to a
 * hyphenated key such as "execution-code".
 */
package app.response

import app.dump.Dump
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

/**
 * Every property defaults to null except dump, which has a non-nullable type and starts as a new
 * Dump().
 */
class ExecutionResponse(
    @SerializedName("header")
    @Expose
    private var header: HeaderForApiCall? = null,

    @SerializedName("step")
    @Expose
    private var step: String? = null,

    @SerializedName("execution-code")
    @Expose
    private var executionCode: Int? = null,

    @SerializedName("execution-description")
    @Expose
    private var executionDescription: String? = null,

    @SerializedName("transaction-id")
    @Expose
    private var transactionId: String? = null,

    @SerializedName("dump")
    @Expose
    private var dump: Dump = Dump()
)
