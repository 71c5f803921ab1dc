/*
 * Fills a Dump with the numeric service id, the dump type's code and the current time in UTC.
 */
package dump

import android.content.Context
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the dump that a request to the server carries: service, kind and date. The card image
 * (the emulated card's files) is not read here, so it is sent empty.
 */
object DumpFactory {
    @JvmStatic
    fun createDump(type: DUMP_TYPE, serviceId: String, context: Context?): Dump {
        // The literal Z is correct only because the next line sets UTC; without that line, local
        // time would carry the Z label.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // A service id that is not numeric, such as "abc", becomes 0.
        return Dump(serviceId = serviceId.toIntOrNull() ?: 0, dumpDate = format.format(Date()), dumpType = type.code)
    }
}
