package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation

/**
 * Provides the customer with information related to the application.
 * <p> **executionCode** is the result of the function execution.
 * <p> **applicationInformation** is the application information.
 * ___
 */
@Keep
class ApplicationInformationReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var applicationInformation: ApplicationInformation = ApplicationInformation()
) {

    /**
     * This is an instance method, so a caller needs an existing object, whose contents are
     * ignored, to parse a new one.
     */
    fun fromJson(string: String): ApplicationInformationReturnedData {
        return Gson().fromJson(string, ApplicationInformationReturnedData::class.java)
    }

    /**
     * Uses a default Gson instance, so the nested application information is written out in full.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }
}
