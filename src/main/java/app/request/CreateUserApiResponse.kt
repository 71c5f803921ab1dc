/*
 * Gson reply model holding the session-info wrapper and the complete-user-information User; it is
 * internal, so only this module can use it.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

/**
 * Neither property has a default, so Gson fills the fields by reflection, and a key missing from
 * the reply can leave a non-null property holding null.
 */
internal data class CreateUserApiResponse(

        @SerializedName(value = "session-info")
        @Expose
        val userRequestSessionInfoWrapper: UserRequestSessionInfoWrapper,

        @SerializedName(value = "complete-user-information")
        @Expose
        val user: User

) {
    override fun toString(): String {
        return ("CreateUserApiResponse("
                + "userRequestSessionInfoWrapper=" + userRequestSessionInfoWrapper + ", "
                + "user=" + user + ")")
    }
}
