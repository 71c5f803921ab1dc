/*
 * Exposes process-wide constants as JvmField statics, so Java code reads them as plain fields
 * without getters.
 */
package eu.zensarel.rceandroidlibrary.common

/**
 * The library's shared byte table, read by the fallbacks of its catch blocks.
 */
object ByteArrayHolder {
    @JvmField
    val byteArrays: Array<ByteArray> = emptyArray()

    /** Key of the flag in the gateway's preference file; the SDK clears it when it starts. */
    @JvmField
    val prefFlagKey: String = "prefFlagKey"
}
