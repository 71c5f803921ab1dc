/*
 * Gson model of one reader command, mapped field by field from the SerializedName keys.
 */
package app.reader.model

import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.library.webservice.entities.CmdCommunicationEndType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.CmdErrorType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.CmdISOCommandType

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use and absent
 * keys keep these values; the private fields have no getters.
 */
class ReaderCommand(

    @SerializedName("cmdISOCommandType")
    val isoCommandType: CmdISOCommandType? = null,

    @SerializedName("cmdErrorType")
    val errorType: CmdErrorType? = null,

    @SerializedName("cmdCommunicationEndType")
    val communicationEndType: CmdCommunicationEndType? = null,

    @SerializedName("aid")
    private val aid: String = "",

    @SerializedName("selectAnswer")
    private val selectAnswer: String? = null,

    @SerializedName("transactionId")
    private val transactionId: String = ""

)
