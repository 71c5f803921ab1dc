/*
 * Holds a gap buffer's array and gap bounds; gapSize is computed on each read, so gapStart 3 with
 * gapEnd 7 gives 4 free slots.
 */
package app.text2

/** EditableText's gap buffer: chars whose slots [gapStart, gapEnd) are unused; capacity is the array's length. */
class SessionInfo(var chars: CharArray, var gapStart: Int, var gapEnd: Int) {
    var capacity = chars.size
    val gapSize: Int get() = gapEnd - gapStart
}
