/*
 * Each call makes a new Gson. deserialize takes the class at run time, while decode takes it from
 * the reified type parameter.
 */
package codec

import com.google.gson.Gson

/** Reads the JSON text that a screen receives in its intent extras. */
object ByteOps {
    @JvmStatic
    fun deserialize(type: Class<*>, json: String?): Any? = Gson().fromJson(json, type)
}

/** Reads this JSON text as a T. */
inline fun <reified T> String.decode(): T = Gson().fromJson(this, T::class.java)
