/*
 * Lists the front-app update check outcomes, each with an integer code: 0, 1 or 3.
 */
package eu.zensarel.sdkticketing.checkforupdates.domain.entities

import androidx.annotation.Keep as a_2

import androidx.annotation.Keep

@Keep
enum class CheckForFrontAppUpdatesResult(val returnedValue: Int) {
    UP_TO_DATE(0),
    FRONT_UPDATE_IS_NEEDED(1),
    @a_2
    FRONT_UPDATE_IS_NEEDED_TO_BUY(3)
}
