@file:JvmName("ByteOps")

package apiresult

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/** Only an execution code of exactly 0 counts as success; null data does not. */
fun ReturnedDataForApiCall?.isSucceeded(): Boolean = this?.executionCode == 0

/** The GlobalReturnEnum of the server's execution code; missing data or an unknown code is the unknown error. */
fun ReturnedDataForApiCall?.toReturnEnum(): GlobalReturnEnum =
    GlobalReturnEnum.entries.firstOrNull { it.code == this?.executionCode } ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR
