/*
 * Holds one holder profile entry decoded from JSON; every field is non-null in Kotlin, the dates
 * stay strings, and no field can be read from outside the class.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

class HolderProfileDefinition(
        @SerializedName("code") private val profileCode: Int,
        @SerializedName("expirationDate") private val expirationDate: String,
        @SerializedName("startValidityDate") private val startValidityDate: String,
        @SerializedName("label") private val label: String,
        @SerializedName("justified") private val justified: Boolean
)
