/*
 * Maps raw integer service states onto named constants. The conversion compares the value with
 * each constant's status and falls back to UNKNOWN_STATUS.
 */
package eu.zensarel.sdkticketing.types.services

import androidx.annotation.Keep

@Keep
enum class ServiceInformationStatusEnum(var status: Int) {
    /**
     * Constants are not in numeric order, so ordinal differs from status; rely on the status
     * field.
     */
    SERVICE_INSTALLED(2),
    SERVICE_INSTALLING(1),
    SERVICE_NOT_INSTALLED(0),
    SERVICE_BLOCKED_BY_SAV(3),
    SERVICE_STOPPED(4),
    UNKNOWN_STATUS(-1)
}

@Keep
fun Int.toServiceInformationStatusEnum(): ServiceInformationStatusEnum {
    // Statuses are checked in the order 0, 1, 2, 3, 4; since each is distinct, the order does not
    // change the result.
    if (this == ServiceInformationStatusEnum.SERVICE_NOT_INSTALLED.status) return ServiceInformationStatusEnum.SERVICE_NOT_INSTALLED
    else if (this == ServiceInformationStatusEnum.SERVICE_INSTALLING.status) return ServiceInformationStatusEnum.SERVICE_INSTALLING
    else if (this == ServiceInformationStatusEnum.SERVICE_INSTALLED.status) return ServiceInformationStatusEnum.SERVICE_INSTALLED
    else if (this == ServiceInformationStatusEnum.SERVICE_BLOCKED_BY_SAV.status) return ServiceInformationStatusEnum.SERVICE_BLOCKED_BY_SAV
    else if (this == ServiceInformationStatusEnum.SERVICE_STOPPED.status) return ServiceInformationStatusEnum.SERVICE_STOPPED
    // Any other value, such as 7 or -1, maps here.
    return ServiceInformationStatusEnum.UNKNOWN_STATUS
}
