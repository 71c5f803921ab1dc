package eu.zensarel.rceandroidlibrary.common

/**
 * The library's shared byte table, read by the fallbacks of its catch blocks.
 */
object ByteArrayHolder {
    @JvmField
    val byteArrays: Array<ByteArray> = emptyArray()
}
