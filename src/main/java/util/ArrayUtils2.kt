/*
 * A null array and an empty array both give null.
 */
package util

/** Array helpers for Java and Kotlin callers. */
object ArrayUtils2 {
    @JvmStatic
    fun <T> firstOrNull(array: Array<T>?): T? = array?.firstOrNull()
}
