/*
 * Access modes that Gson reads from the strings "ConnectedUser" or "ConnectedMedia"; Gson gives
 * null for any other string.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.standard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class AccessMode(
    var description: String ) {
    @SerializedName("ConnectedUser")
    ConnectedUser( "ConnectedUser"),
    @SerializedName("ConnectedMedia")
    ConnectedMedia("ConnectedMedia")
}
