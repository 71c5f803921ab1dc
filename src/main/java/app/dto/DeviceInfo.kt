/*
 * Serializes the running device's manufacturer, model, product, board and OS release under fixed
 * JSON keys; because init overwrites all seven fields, no constructor argument survives.
 */
package app.dto

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfo(
    @Expose
    @SerializedName("manufacturer")
    private var manufacturer: String? = null,
    @Expose
    @SerializedName("model")
    private var model: String? = null,
    @Expose
    @SerializedName("product")
    private var product: String? = null,
    @Expose
    @SerializedName("board")
    private var board: String? = null,
    @Expose
    @SerializedName("id")
    private var id: String? = null,
    @Expose
    @SerializedName("os")
    private var os: String? = null,
    @Expose
    @SerializedName("os-version")
    private var osVersion: String? = null
) {
    init {
        // The passed values are always replaced by the current device's values.
        this.manufacturer = Build.MANUFACTURER
        this.model        = Build.MODEL
        this.product      = Build.PRODUCT
        this.board        = Build.BOARD
        this.id           = "android_id"
        this.os           = "android"
        // RELEASE is the user-visible version string, not the numeric API level found in
        // Build.VERSION.SDK_INT.
        this.osVersion    = Build.VERSION.RELEASE
    }

}
