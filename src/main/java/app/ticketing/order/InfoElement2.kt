/*
 * Gson-mapped key and value pair whose fields are private, so only equality and toString expose
 * them.
 */
package app.ticketing.order

import com.google.gson.annotations.SerializedName

data class InfoElement2 (
        @SerializedName("key")
        private val key: String,
        @SerializedName("value")
        private val value: String) {

    override fun toString(): String {
        return "InfoElement(key=$key, value=$value)"
    }
}
