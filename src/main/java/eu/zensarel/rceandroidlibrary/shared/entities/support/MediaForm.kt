/*
 * Lists the forms a medium can take, decoded from JSON by Gson through each constant's
 * @SerializedName, with description repeating the same string.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class MediaForm(var description: String) {

    @SerializedName("Card")
    Card("Card"),

    @SerializedName("USBKey")
    USBKey("USBKey"),

    @SerializedName("NFCMobile")
    NFCMobile("NFCMobile"),

    @SerializedName("Undefined")
    Undefined("Undefined")
}
