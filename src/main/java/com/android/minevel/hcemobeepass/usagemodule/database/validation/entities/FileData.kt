/*
 * Holds one file or record from a dump, tied to its Dump through dumpId, with JSON names set by
 * Gson annotations.
 */
package com.android.minevel.hcemobeepass.usagemodule.database.validation.entities

import com.android.minevel.hcemobeepass.usagemodule.extensions.createUniqueIdV4
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FileData(
    var fileDataUniqueId: String = createUniqueIdV4(),
    var dumpId: String = "",
    @Expose @SerializedName("file-data-index")
    var recordIndex: Int = 0,
    @Expose @SerializedName("file-usage")
    var fileUsage: Int = 0,
    @Expose @SerializedName("lid")
    var fileId: String = "",
    @Expose @SerializedName("file-value")
    var fileValue: String = "",
    @Expose @SerializedName("ef-type")
    var efType: String = ""
)
