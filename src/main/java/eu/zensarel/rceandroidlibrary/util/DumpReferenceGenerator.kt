/*
 * Each call returns a fresh random version-4 UUID string: 36 characters, hyphenated.
 */
package eu.zensarel.rceandroidlibrary.util

import java.util.UUID

/**
 * Makes the unique references that dumps, their file data and tariffs get when built without one.
 */
object DumpReferenceGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
