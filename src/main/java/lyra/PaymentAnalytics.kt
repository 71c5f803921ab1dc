/*
 * filterAnswer and filterValue call each other, rebuilding objects key by key and arrays element
 * by element, so the answer passed in is never changed.
 */
package lyra

import org.json.JSONArray
import org.json.JSONObject

/** Keeps the last payment answer and filters answers before they go to the merchant's listener. */
class PaymentAnalytics {
    var answer: JSONObject = JSONObject()

    companion object {
        /** A copy of the answer without its null entries, at every depth. */
        @JvmStatic
        fun filterAnswer(answer: JSONObject): JSONObject {
            val filtered = JSONObject()
            for (key in answer.keys()) {
                val value = filterValue(answer.opt(key)) ?: continue
                filtered.put(key, value)
            }
            return filtered
        }

        // JSONObject.NULL and a Kotlin null are both dropped. In an array this moves later
        // elements down, so [1, null, 2] becomes [1, 2].
        private fun filterValue(value: Any?): Any? = when (value) {
            null, JSONObject.NULL -> null
            is JSONObject -> filterAnswer(value)
            is JSONArray -> JSONArray().also { out ->
                for (i in 0 until value.length()) filterValue(value.opt(i))?.let { out.put(it) }
            }
            else -> value
        }
    }
}
