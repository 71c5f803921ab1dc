package eu.zensarel.sdkticketing.types.supportinformations

import androidx.annotation.Keep

/**
 * Information about the application's ticketing service: its serial number (hexadecimal as read,
 * and in decimal), whether it is invalidated, and the language code.
 */
@Keep
class ApplicationInformation(
    @JvmField var serviceSerialNumber: String? = null,
    @JvmField var decimalServiceSerialNumber: String? = null,
    @JvmField var isInvalidated: Boolean = false,
    @JvmField var languageCode: String? = null
)
