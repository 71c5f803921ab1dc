/*
 * Holds an error result for Gson mapping. The message, the code-and-label object and the stack
 * trace carry @Expose and JSON names, while the raw exception field has neither.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum

/**
 * A new instance starts with the GLOBAL_UNKNOWN_ERROR code and a generic label, so it reads as an
 * unknown error until a caller overwrites it.
 */
@Keep
data class ErrorResponseType(

    @Expose
    @SerializedName("exceptionMessage")
    var exceptionMessage: String? = null,
    @Expose
    @SerializedName("exceptionMessageObject")
    var exceptionMessageObject: ExceptionMessage = ExceptionMessage(
        GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
        "Unable to execute the function, unknown error occured"
    ),
    @Expose
    @SerializedName("stackTrace")
    var stackTrace: String? = null,
    var exception: Exception? = null
)
