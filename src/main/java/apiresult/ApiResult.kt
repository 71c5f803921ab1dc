package apiresult

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall

/** Only an execution code of exactly 0 counts as success; null data does not. */
fun ReturnedDataForApiCall?.isSucceeded(): Boolean = this?.executionCode == 0
