/*
 * Gson request body that sends the header and a required mobile number under the key phone.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class UpdateUserPhoneNumberApiRequest(
        @SerializedName(value = "header")
        private var userRequestHeader: UserRequestHeader = UserRequestHeader(),
        @SerializedName(value = "phone")
        private var mobilePhoneNumber: String
) {
    override fun toString(): String {
        return ("UpdateUserPhoneNumberApiRequest("
                + "userRequestHeader=" + userRequestHeader + ", "
                + "mobilePhoneNumber=" + mobilePhoneNumber
                + ")")
    }
}
