/*
 * Wraps a library SalesOperationReportParametersObject, serialised under parameters, with an
 * operationMediaType string that defaults to empty. equals, hashCode and toString use both fields,
 * so equality also depends on how the parameters object defines equals.
 */
package model.request
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesOperationReportParametersObject as OperationParameters

import com.google.gson.annotations.SerializedName

/**
 * Sales operation report request.
 *
 */
class SalesOperationReportMediaOperationReportInfoObject(
    @SerializedName("parameters")
    private val salesOperationReportParametersObject: OperationParameters,
    @SerializedName("operationMediaType")
    private val operationMediaType: String = ""
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SalesOperationReportMediaOperationReportInfoObject) return false

        if (salesOperationReportParametersObject != o.salesOperationReportParametersObject) return false
        if (operationMediaType != o.operationMediaType) return false

        return true
    }

    /**
     * A parameter hash h and a media type hash m combine as 31*h + m, in Int arithmetic that may
     * wrap.
     */
    override fun hashCode(): Int {
        var result = salesOperationReportParametersObject.hashCode()
        result = 31 * result + operationMediaType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SalesOperationReportMediaOperationReportInfoObject(salesOperationReportParametersObject=$salesOperationReportParametersObject, operationMediaType=$operationMediaType)"
    }
}
