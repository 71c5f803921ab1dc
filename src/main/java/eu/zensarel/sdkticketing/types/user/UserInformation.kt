/*
 * Holds a user's profile and preference fields and round-trips them as JSON through Gson, with
 * toString writing and fromJson reading.
 */
package eu.zensarel.sdkticketing.types.user

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

@Keep
data class UserInformation(
    var firstName: String?=null,
    var name: String?=null,
    var birthDate: Date?=null,
    var phoneNumber: String?=null,
    var email: String?=null,
    var SMSInfo: Boolean = false,
    var emailInfo: Boolean = false,
    var password: String?=null,
    var isRegistered: Boolean = false){

    @Keep
    companion object {
        fun fromJson(json: String): UserInformation {
            val gson = Gson()
            return gson.fromJson(json, UserInformation::class.java)
        }
    }

    //Convert current object to JSON
    override fun toString(): String {
        // Gson's default settings leave out null fields, so an object built with no arguments
        // prints only the three Boolean flags.
        val gson = GsonBuilder().create()
        val json = gson.toJson(this, UserInformation::class.java)
        return json
    }

}
