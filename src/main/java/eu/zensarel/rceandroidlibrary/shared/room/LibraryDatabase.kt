/*
 * Declares an abstract Room database base type with no members of its own.
 */
package eu.zensarel.rceandroidlibrary.shared.room

import androidx.room.RoomDatabase

abstract class LibraryDatabase : RoomDatabase()
