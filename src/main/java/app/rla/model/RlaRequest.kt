/*
 * Request body pairing a ContextWebApi with an optional media serial number.
 */
package app.rla.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla as ContextWebApi

class RlaRequest(@SerializedName("ContextWebApi") private var contextWebApiForRla: ContextWebApi,
                 @SerializedName("mediaSerialNumber") @Expose private val mediaSerialNumber: String? = null) {

}
