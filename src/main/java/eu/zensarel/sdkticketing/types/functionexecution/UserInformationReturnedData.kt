/*
 * Wraps an execution code and optional application information, converting them to and from JSON.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.user.UserInformation

import app.sidesheet.JsonCredentialsParser

@Keep
class UserInformationReturnedData
/**
 * Without JvmOverloads, Java sees only the two-argument constructor and, because both parameters
 * have defaults, a no-argument one.
 */
constructor( var executionCode: Int = 0, var applicationInformation: ApplicationInformation? = null) {
    // fromJson yields a UserInformationReturnedData, as toString writes it.
    @Keep
    companion object {
        fun fromJson(jsonData: String): UserInformationReturnedData = JsonCredentialsParser.parse(UserInformationReturnedData::class.java, jsonData)
    }

    // Gson's defaults omit applicationInformation from the JSON while it is null.
    override fun toString(): String = GsonBuilder().create().toJson(this, UserInformationReturnedData::class.java)
}
