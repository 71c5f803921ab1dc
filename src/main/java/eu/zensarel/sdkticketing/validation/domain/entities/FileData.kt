/*
 * Carries one file record: Gson maps the @Expose fields to their hyphenated JSON keys, while a
 * Gson set to require @Expose skips the generated unique id and dumpId.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import app.session.IdGenerator

@Keep
data class FileData(
    var fileDataUniqueId: String = IdGenerator.generateId(),
    var dumpId : String = "",
    @Expose @SerializedName("file-data-index") var recordIndex : Int = 0,
    @Expose @SerializedName("file-usage") var fileUsage : Int = 0,
    @Expose @SerializedName("lid") var fileId : String = "",
    @Expose @SerializedName("file-value") var fileValue : String = "",
    @Expose @SerializedName("ef-type")  var efType : String = ""
)
