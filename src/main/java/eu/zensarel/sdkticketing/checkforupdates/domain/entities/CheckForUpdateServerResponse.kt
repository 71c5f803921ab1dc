/*
 * Holds the integer result of an update check, which Gson reads from the JSON field named
 * check-version-result.
 */
package eu.zensarel.sdkticketing.checkforupdates.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CheckForUpdateServerResponse(
    @Expose
    @SerializedName("check-version-result")
    var checkVersionResult: Int,
)
