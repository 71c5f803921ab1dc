/*
 * Bundles an execution code, a connection result and optional user information, and converts them
 * to and from JSON.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.user.UserInformation

import app.sidesheet.JsonCredentialsParser

@Keep
data class UserConnectionConfirmationReturnedData
( @JvmField var executionCode: Int = 0
, @JvmField var userInformation: UserInformation? = null
, @JvmField var connectionResult: Int = 0
) {
    @Keep
    companion object {
        fun fromJson(jsonData: String): UserConnectionConfirmationReturnedData = JsonCredentialsParser.parse(
            UserConnectionConfirmationReturnedData::class.java,
                jsonData
            )
    }

    override fun toString(): String = GsonBuilder().create().toJson(this, UserConnectionConfirmationReturnedData::class.java)
}
