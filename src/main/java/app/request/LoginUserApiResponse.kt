/*
 * Gson reply model with the same shape as the create-user reply: a session-info wrapper and a
 * complete-user-information User, visible only inside this module.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

/**
 * Gson fills these fields by reflection, so Kotlin null checks do not guard against absent keys.
 */
internal data class LoginUserApiResponse(

        @SerializedName(value = "session-info")
        @Expose
        val userRequestSessionInfoWrapper: UserRequestSessionInfoWrapper,

        @SerializedName(value = "complete-user-information")
        @Expose
        val user: User

) {
    override fun toString(): String {
        return ("LoginUserApiResponse("
                + "userRequestSessionInfoWrapper=" + userRequestSessionInfoWrapper + ", "
                + "user=" + user + ")")
    }
}
