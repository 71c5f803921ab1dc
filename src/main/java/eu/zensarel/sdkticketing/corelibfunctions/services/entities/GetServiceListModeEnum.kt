/*
 * Names two service list modes, ONLINE and OFFLINE, carried as the integers 1 and 0.
 */
package eu.zensarel.sdkticketing.corelibfunctions.services.entities

import androidx.annotation.Keep

@Keep
enum class GetServiceListModeEnum(var mode: Int) {
        ONLINE(1),
        OFFLINE(0)
    }
