/*
 * Holds an execution code, a connection result and a remaining try count, with four named result
 * codes and conversion to and from JSON.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import app.sidesheet.JsonCredentialsParser

@Keep
class UserConnectionReturnedData(
    @JvmField var executionCode: Int = 0
   , @JvmField var connectionResult: Int = 0
   , @JvmField var numberOfRemainingTries: Int = 0) {

    @Keep
    companion object {
        /**
         * The codes run from 0 to 3, but the Int fields accept any value, so nothing here limits
         * connectionResult to them.
         */
        const val SUCCESSFUL_CONNEXION = 0
        const val ERROR = 1
        const val BLOCKED_ACCOUNT = 2
        const val UKNOWN_ACCOUNT = 3

        fun fromJson(jsonData: String): UserConnectionReturnedData = JsonCredentialsParser.parse(
            UserConnectionReturnedData::class.java,
                jsonData
            )
    }

    override fun toString(): String = GsonBuilder().create().toJson(this, UserConnectionReturnedData::class.java)
}
