package app.reader.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from JSON keys named in SerializedName; a key missing from the JSON
 * leaves that field at whatever Gson's construction gives it.
 */
class ReaderCommand(

    @SerializedName("cmdISOCommandType")
    val isoCommandType: ChannelApduRequest? = null,

    @SerializedName("cmdErrorType")
    val errorType: CmdErrorResponse? = null,

    @SerializedName("cmdCommunicationEndType")
    val communicationEndType: CmdIdMessage? = null,

    @SerializedName("aid")
    private val aid: String = "",

    @SerializedName("selectAnswer")
    private val selectAnswer: String? = null,

    @SerializedName("transactionId")
    private val transactionId: String = ""

)
