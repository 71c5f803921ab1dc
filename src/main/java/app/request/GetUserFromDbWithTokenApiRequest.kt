/*
 * Gson request body whose only content is the header, sent under the key header and defaulting to
 * a new UserRequestHeader.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetUserFromDbWithTokenApiRequest(
        @SerializedName(value = "header")
        @Expose
        private var userRequestHeader: UserRequestHeader = UserRequestHeader()
) {
    override fun toString(): String {
        return ("GetUserFromDbWithTokenApiRequest("
                + "userRequestHeader=" + userRequestHeader
                + ")")
    }
}
