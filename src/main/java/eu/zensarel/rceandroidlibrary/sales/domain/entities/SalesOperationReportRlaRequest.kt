/*
 * Request body for a sales operation report, serialized by Gson under the JSON keys given in each
 * SerializedName annotation.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesOperationReportMediaOperationReportInfoObject as MediaOperationReportInfo

/**
 * Only deviceInfo has a default, a freshly built DeviceInfo, so callers must supply the context
 * and media operation report objects themselves.
 */
@Keep
data class SalesOperationReportRlaRequest(
    @SerializedName(value = "device-info")
    var deviceInfo: DeviceInfo = DeviceInfo(),
    @SerializedName(value = "ContextWebApi")
    var contextWebApi: ContextWebApi,
    @SerializedName(value = "mediaOperationReportInfo")
    var salesOperationReportMediaOperationReportInfoObject: MediaOperationReportInfo
)
