package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.global.InfoElement

import jsonparsing.parseJson

/**
 * Represents the returned data for a list of info elements.
 * @property executionCode The execution code of the function.
 * @property infoElementList The list of info elements.
 */
@Keep
data class InfoElementListReturnedData @JvmOverloads constructor(
    @JvmField var executionCode: Int = 0,
    @JvmField var infoElementList: Array<InfoElement> = emptyArray()
) {

    /**
     * Kept so that the companion and its fromJson survive shrinking.
     */
    @Keep
    companion object {
        fun fromJson(json: String?): InfoElementListReturnedData {
            // Parsing goes through parseJson, and the result type is non-null for a null argument
            // too.
            return parseJson(InfoElementListReturnedData::class.java, json)
        }
    }

    /**
     * The list is serialised in full, so an empty array shows up as an empty JSON array.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, InfoElementListReturnedData::class.java)
    }
}
