package eu.zensarel.sdkticketing.types.supportinformations

import androidx.annotation.Keep

/**
 * What the support screens show about the app on this phone: the service's serial number (hex and
 * decimal) and whether the service was invalidated.
 */
@Keep
class ApplicationInformation(
    @JvmField var serviceSerialNumber: String = "",
    @JvmField var decimalServiceSerialNumber: String = "",
    @JvmField var isInvalidated: Boolean = false
)
