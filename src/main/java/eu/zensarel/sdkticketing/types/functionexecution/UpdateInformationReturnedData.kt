/*
 * Collects the execution, connection and update result codes, the remaining try count and an
 * optional user check result, and converts them to and from JSON.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.UserInformationCheckResult

import app.sidesheet.JsonCredentialsParser

@Keep
data class UpdateInformationReturnedData(
    @JvmField var executionCode : Int = 0,
    @JvmField var connectionResult : Int = 0,
    @JvmField var userInformationCheckResult: UserInformationCheckResult? = null,
    @JvmField var numberOfRemainingTries: Int = 0,
    @JvmField var informationUpdateResult: Int = 0) {
    @Keep
    companion object {
        public fun fromJson(jsonData: String): UpdateInformationReturnedData = JsonCredentialsParser.parse(UpdateInformationReturnedData::class.java, jsonData)
    }

    /**
     * Gson's default settings leave out userInformationCheckResult while it is null, but every Int
     * field is always written, zero included.
     */
    override fun toString(): String = GsonBuilder().create().toJson(this, UpdateInformationReturnedData::class.java)

}
