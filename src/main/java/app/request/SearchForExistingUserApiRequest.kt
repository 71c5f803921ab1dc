/*
 * Gson request body of optional search criteria next to the header; every criterion defaults to
 * null, so callers set only the fields they search on.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * By default, Gson leaves null fields out of its output, so unset criteria are not sent at all
 * unless serializeNulls is enabled.
 */
data class SearchForExistingUserApiRequest(
    @SerializedName(value = "header")
    @Expose
    private var userRequestHeader: UserRequestHeader = UserRequestHeader(),
    @SerializedName(value = "first-name")
    @Expose
    private var firstName: String? = null,
    @SerializedName(value = "last-name")
    @Expose
    private var lastName: String? = null,
    @SerializedName(value = "email")
    @Expose
    private var email: String? = null,
    @SerializedName(value = "birthdate")
    @Expose
    private var birthdate: String? = null,
    @SerializedName(value = "phone")
    @Expose
    private var phoneNumber: String? = null,
    @SerializedName(value = "user-id")
    @Expose
    private var userId: String? = null
) {
    /**
     * Criteria that are null print as the text null.
     */
    override fun toString(): String {
        return ("SearchForExistingUserApiRequest("
                + "userRequestHeader=" + userRequestHeader + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "email=" + email + ", "
                + "birthdate=" + birthdate + ", "
                + "phoneNumber=" + phoneNumber + ", "
                + "userId=" + userId
                + ")")
    }
}
