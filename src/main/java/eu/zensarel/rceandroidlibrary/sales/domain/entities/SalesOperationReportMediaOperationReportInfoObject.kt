/*
 * Gson-mapped wrapper that holds an operation's parameters under the "parameters" key beside its
 * media type string.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The parameters object is required, while operationMediaType falls back to an empty string.
 */
data class SalesOperationReportMediaOperationReportInfoObject (

	@SerializedName("parameters")
	var salesOperationReportParametersObject: SalesOperationReportParametersObject,

	@SerializedName("operationMediaType")
	var operationMediaType: String = ""
)
