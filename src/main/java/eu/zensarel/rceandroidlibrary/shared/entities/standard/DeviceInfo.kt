/*
 * Describes the running device for Gson serialization, with every field read from Android when the
 * object is built.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.standard

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DeviceInfo {
    @SerializedName("os") var os = "Android"
    /**
     * SDK_INT is the integer API level, so it is converted to text before being sent.
     */
    @SerializedName("version-os") var versionOs = Build.VERSION.SDK_INT.toString()
    @SerializedName("brand-model") var brandModel: String = Build.MODEL
}
