package eu.zensarel.sdkticketing.types.services

import androidx.annotation.Keep

@Keep
enum class ServiceInformationStatusEnum(var status: Int) {
    SERVICE_INSTALLED(2),
    SERVICE_INSTALLING(1),
    SERVICE_NOT_INSTALLED(0),
    SERVICE_BLOCKED_BY_SAV(3),
    SERVICE_STOPPED(4),
    UNKNOWN_STATUS(-1)
}
