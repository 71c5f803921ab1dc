/*
 * Gson request body for a password change that sends the header together with old-password and
 * new-password; both passwords are required.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class UpdateUserPasswordApiRequest(
        @SerializedName(value = "header")
        private var userRequestHeader: UserRequestHeader = UserRequestHeader(),
        @SerializedName(value = "old-password")
        private var oldPassword: String,
        @SerializedName(value = "new-password")
        private var newPassword: String
) {
    override fun toString(): String {
        return ("UpdateUserPasswordApiRequest("
                + "userRequestHeader=" + userRequestHeader + ", "
                + "oldPassword=" + oldPassword + ", "
                + "newPassword=" + newPassword
                + ")")
    }
}
