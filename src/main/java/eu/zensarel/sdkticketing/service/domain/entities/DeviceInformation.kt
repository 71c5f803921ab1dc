/*
 * Builds a Gson-serializable snapshot of the running device, reading manufacturer, model, product,
 * board and OS release from android.os.Build.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class DeviceInformation(
        @Expose  @SerializedName("manufacturer") var manufacturer: String? = null,
        @Expose  @SerializedName("model") var model: String? = null,
        @Expose  @SerializedName("product") var product: String? = null,
        @Expose  @SerializedName("board") var board: String? = null,
        @Expose  @SerializedName("id") var id: String? = null,
        @Expose  @SerializedName("os") var os: String? = null,
        @Expose  @SerializedName("os-version") var osVersion: String? = null
) {

    // Constructor values are always replaced by the current device's data
    init {
        this.manufacturer = Build.MANUFACTURER
        this.model = Build.MODEL
        this.product = Build.PRODUCT
        this.board = Build.BOARD
        // The id gets the fixed text android_id and os the fixed text android; neither value is
        // read from the device.
        this.id = "android_id"
        this.os = "android"
        this.osVersion = Build.VERSION.RELEASE
    }
}
