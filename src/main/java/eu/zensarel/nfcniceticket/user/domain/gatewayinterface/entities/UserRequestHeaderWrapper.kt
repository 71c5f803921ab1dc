/*
 * Wraps a header so that Gson nests it under the key header. When no argument is passed, it builds
 * a new header with every default filled in.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserRequestHeaderWrapper(
    @Expose
    @SerializedName("header")
    val userRequestHeader: UserRequestHeader = UserRequestHeader()
)
