/*
 * Gson-mapped parameters of an operation report: an operation id plus three server fields, with
 * the port held as text rather than a number.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, but the three server fields are nullable, so they can
 * also hold null.
 */
data class SalesOperationReportParametersObject (

	@SerializedName("operationId")
	var operationId: String = "",

	@SerializedName("servicesStlbURL")
	var servicesStlbURL: String? = "",

	@SerializedName("serverStlbHostname")
	var serverStlbHostname: String? = "",

	@SerializedName("serverStlbPort")
	var serverStlbPort: String? = ""
)
