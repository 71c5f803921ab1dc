package eu.zensarel.sdkticketing.types

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import jsonparsing.parseJson

/**
 * Class representing the result of executing an APDU command.
 *
 * @property executionCode The execution code of the command. Default value is 209.
 * @property rapdu The response APDU. Default value is an empty string.
 */
@Keep
class ExecuteAPDUResult(
    var executionCode: Int = 209,
    var rapdu: String = ""
) {

    /**
     * Serialises with a default Gson, so the output holds both fields, including the default
     * execution code and an empty rapdu.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, ExecuteAPDUResult::class.java)
    }

    @Keep
    companion object {
        /**
         * Converts a JSON string to an ExecuteAPDUResult object.
         *
         * @param json The JSON string to convert.
         * @return The ExecuteAPDUResult object.
         */
        fun fromJson(json: String?): ExecuteAPDUResult {
            // Parsing is handed to parseJson, which is typed to return a non-null result even for
            // a null argument.
            return parseJson(ExecuteAPDUResult::class.java, json)
        }
    }
}
