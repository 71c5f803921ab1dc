/*
 * Gson request body that sends a User under the key user-information alongside a header, which
 * defaults to a new UserRequestHeader when none is passed.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

data class CreateUserApiRequest(
        @SerializedName(value = "header")
        @Expose
        private var userRequestHeader: UserRequestHeader = UserRequestHeader(),

        @SerializedName(value = "user-information")
        @Expose
        private var user: User
) {
    /**
     * The output relies on the toString of UserRequestHeader and User.
     */
    override fun toString(): String {
        return ("CreateUserApiRequest("
                + "userRequestHeader=" + userRequestHeader + ", "
                + "user=" + user + ")")
    }
}
