/*
 * Enumerates reading states; @Keep stops shrinkers from renaming or removing them.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.nfc.bretagne

import androidx.annotation.Keep

@Keep
enum class ReadingStatus {
    Waiting,
    Started,
    Stopped,
    Updating,
    Updated
}
