/*
 * Describes one file record of a card image, which is exported to JSON inside the card-image list
 * of Dump.
 */
package app.dump

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class FileData(

    val fileDataUniqueId : String = UUID.randomUUID().toString(),
    val dumpId : String ="",


    ///// TO BE PRODUCED ON JSON EXPORT

    @Expose
    @SerializedName("file-data-index")
    var recordIndex : Int =0,
    @Expose
    @SerializedName("file-usage")
    var fileUsage: Int = 0,
    @Expose
    @SerializedName("lid")
    var fileId: String = "",
    @Expose
    @SerializedName("file-value")
    var fileValue: String = "",
    @Expose
    @SerializedName("ef-type")
    var efType: String = ""

)
