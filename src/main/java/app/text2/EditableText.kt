/*
 * Holds editable text as a plain string and, after the first replace, a gap buffer covering only a
 * window of that string around the edits. The class fields gapStart and gapEnd give the window's
 * range in text, while the SessionInfo buffer keeps its own gap. length and toString join the
 * untouched parts of text with the buffer's contents. Edits inside the window move the buffer's
 * gap. Edits outside it first flatten everything back into text and then open a new window.
 */
package app.text2

class EditableText(
    var text: String
) {
    /**
     * Null until the first replace. While null, text alone is the content.
     */
    private var buffer: SessionInfo? = null
    /**
     * [gapStart, gapEnd) is the range of text that the buffer stands in for. Both are -1 while
     * there is no buffer.
     */
    private var gapStart = -1
    private var gapEnd = -1

    fun length(): Int {
        if (buffer == null) return text.length
        // Example: 200 chars of text and replace(100, 110, "xy") give a 138-char window and a
        // buffer holding 130 of its 255 slots, so the length is 200 - 138 + 130 = 192.
        return (text.length - (gapEnd - gapStart)) + (buffer!!.capacity - buffer!!.gapSize)
    }

    fun replace(start: Int, end: Int, tb: String) {
        require(start <= end) { "start index must be less than or equal to end index: $start > $end" }
        require(start >= 0) { "start must be non-negative, but was $start" }

        // no gap buffer yet, let's create it
        if (buffer == null) {

            // Room for the new text plus 128 spare, never below 255.
            val capacity = maxOf(255, tb.length + 128)

            val tempBuf = CharArray(capacity)

            // Up to 64 chars on each side of the edit move into the buffer, fewer near either end
            // of text.
            val beforeLen = minOf(start, 64)
            val afterLen = minOf(text.length - end, 64)

            // The preceding chars go at the front, the new text right after them and the following
            // chars at the tail, with the gap in between. In the example above the gap runs from
            // 66 to 191.
            text.toCharArray(tempBuf, 0, start - beforeLen, start) // before
            text.toCharArray(tempBuf, capacity - afterLen, end, end + afterLen) // after
            tb.toCharArray(tempBuf, beforeLen, 0, tb.length) // new
            buffer = SessionInfo(
                chars = tempBuf,
                gapStart = beforeLen + tb.length,
                gapEnd = capacity - afterLen
            )
            gapStart = start - beforeLen
            gapEnd = end + afterLen

            return
        }

        // we already have a gap buffer
        val start = start - gapStart
        val end = end - gapStart
        // Example: with a window starting at 36, replace(10, 12, ...) gives start -26. The text is
        // flattened and the call repeats with 10 and 12 on a fresh window.
        if (start < 0 || end > buffer!!.capacity - buffer!!.gapSize) {
            val offset = gapStart
            text = toString()
            buffer = null
            gapStart = -1
            gapEnd = -1
            replace(start + offset, end + offset, tb)
            return
        }

        // Net growth of the content, which the gap has to absorb.
        var expandBy = tb.length - (end - start)
        if (expandBy > buffer!!.gapSize) {
            expandBy -= buffer!!.gapSize

            var cap = buffer!!.capacity
            // Capacity doubles until the added room covers the shortfall. Capacity 255, a 125-char
            // gap and 300 new chars replacing none leave 175 short, so one doubling to 510 is
            // enough.
            while (cap - buffer!!.capacity < expandBy) {
                cap *= 2
            }

            val tempBuf = CharArray(cap)
            buffer!!.chars.copyInto(
                destination = tempBuf,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = buffer!!.gapStart
            ) // before gap
            // The content after the gap keeps its length and moves to the tail of the larger
            // array, so the gap grows by the added capacity.
            val afterLen = buffer!!.capacity - buffer!!.gapEnd
            buffer!!.chars.copyInto(
                destination = tempBuf,
                destinationOffset = cap - afterLen,
                startIndex = buffer!!.gapEnd,
                endIndex = buffer!!.gapEnd + afterLen
            ) // after gap
            buffer!!.chars = tempBuf
            buffer!!.capacity = cap
            buffer!!.gapEnd = cap - afterLen
        }

        // For an edit before the gap, the chars from end up to the gap move to just before gapEnd.
        // The gap then starts at start and swallows the removed range.
        if (start < buffer!!.gapStart && end <= buffer!!.gapStart) { // replaces text before gap
            expandBy = buffer!!.gapStart - end
            buffer!!.chars.copyInto(
                destination = buffer!!.chars,
                destinationOffset = buffer!!.gapEnd - expandBy,
                startIndex = end,
                endIndex = buffer!!.gapStart
            )
            buffer!!.gapStart = start
            buffer!!.gapEnd -= expandBy
        } else if (start < buffer!!.gapStart && end >= buffer!!.gapStart) { // replaces text containing gap
            // Content index end sits at array index end + gapSize. gapEnd is assigned before
            // gapStart, so gapSize is still read from the old gap.
            buffer!!.gapEnd = end + buffer!!.gapSize
            buffer!!.gapStart = start
        } else { // replaces text after gap
            // s and e are the array indices of start and end beyond the gap. expandBy is reused to
            // hold the old gapEnd.
            val s = buffer!!.gapSize + start
            val e = buffer!!.gapSize + end
            expandBy = buffer!!.gapEnd
            // The chars between the old gap end and s shift down to the gap start. The gap then
            // runs from just after them to e, which drops the replaced range.
            buffer!!.chars.copyInto(
                destination = buffer!!.chars,
                destinationOffset = buffer!!.gapStart,
                startIndex = expandBy,
                endIndex = s
            )
            buffer!!.gapStart += s - expandBy
            buffer!!.gapEnd = e
        }

        // Insert: copy the new text into the gap. After any relocation above, the gap
        // sits at [buffer!!.gapStart, buffer!!.gapEnd) and holds (buffer!!.gapEnd - buffer!!.gapStart) chars.
        tb.toCharArray(buffer!!.chars, buffer!!.gapStart, 0, tb.length)
        buffer!!.gapStart += tb.length
    }

    override fun toString(): String {
        if (buffer == null) return text
        // Output order is the text before the window, then buffer content before its gap, then
        // content after it, then the text after the window. The CharArray appends take a length,
        // not an end index.
        return buildString {
            append(text, 0, gapStart)
            append(buffer!!.chars, 0, buffer!!.gapStart)
            append(buffer!!.chars, buffer!!.gapEnd, buffer!!.capacity - buffer!!.gapEnd)
            append(text, gapEnd, text.length)
        }
    }
}
