/*
 * fromJson builds a fresh Gson on each call and returns null for null input. logException only
 * delegates to toTreat.
 */
package n5

import com.google.gson.Gson
import eu.zensarel.sdkticketing.library.extensions.toTreat

/** Reads JSON text (as screens pass it in intent extras) into an object of the given class. */
fun <T> fromJson(json: String?, type: Class<T>): T? = Gson().fromJson(json, type)

/** Hands a caught exception to the SDK's error treatment. */
fun logException(exception: Exception) {
    exception.toTreat()
}
