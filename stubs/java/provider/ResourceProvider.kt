/* Stand-in for an indexed resource table, as app.calypso2.AppLogger reads it. */
package provider

interface ResourceProvider {
    fun keyAt(index: Int): Int

    fun valueAt(index: Int): Any?

    fun getString(resId: Int): String
}
