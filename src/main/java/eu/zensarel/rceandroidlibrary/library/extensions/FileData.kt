package eu.zensarel.rceandroidlibrary.library.extensions

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.util.DumpReferenceGenerator

/**
 * File data belonging to a dump.
 *
 * @property dumpId - reference of the dump
 * @property recordIndex - record index of the file
 * @property fileUsage - File Usage
 * @property fileId - File ID
 * @property fileValue - File Value
 * @property efType - File Elementary Type
 *
 * @param fileDataUniqueId - unique reference of the File Data object
 */

@Keep
data class FileData(
    var fileDataUniqueId: String = DumpReferenceGenerator.generate(),
    var dumpId: String = "",
    @SerializedName(value = "file-data-index")
    @Expose
    var recordIndex: Int = 0,
    @SerializedName(value = "file-usage")
    @Expose
    var fileUsage: Int = 0,
    @SerializedName(value = "lid")
    @Expose
    var fileId: String = "",
    @SerializedName(value = "file-value")
    @Expose
    var fileValue: String = "",
    @SerializedName(value = "ef-type")
    @Expose
    var efType: String = ""
)
