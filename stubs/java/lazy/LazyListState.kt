/*
 * Stand-ins for Compose's lazy list beyond-bounds state (internal to Compose foundation), as the
 * dead focus search of app.calypso2.AppLogger pins and scrolls item ranges with it.
 */
package lazy

import bounds.FocusDirectionStates
import bounds.FocusState
import modifier.ModifierNode
import refs.ValueRef

/** The visible items of a list: total count and the first and last visible index. */
class LazyListLayoutInfo(private val total: Int, private val first: Int, private val last: Int) {
    data class ItemRange(val start: Int, val end: Int)

    fun count(): Int = total

    fun hasRange(): Boolean = first <= last

    fun firstIndex(): Int = first

    fun lastIndex(): Int = last

    fun visibleCount(): Int = last - first + 1
}

/** The item ranges kept composed while focus searches beyond the visible items. */
class PinnedItems {
    val range: MutableList<LazyListLayoutInfo.ItemRange> = mutableListOf()
}

class LazyListState(var layoutInfo: LazyListLayoutInfo, val isScrollable: Boolean) : ModifierNode(), FocusState {
    val pinnedItems = PinnedItems()

    fun isForward(direction: Int): Boolean =
        direction == FocusDirectionStates.after || direction == FocusDirectionStates.below || direction == FocusDirectionStates.right

    fun canScrollItem(range: LazyListLayoutInfo.ItemRange, direction: Int): Boolean =
        if (isForward(direction)) range.end < layoutInfo.count() - 1 else range.start > 0

    companion object {
        val NO_RANGE: Any = Any()
    }
}

/** What the search block gets: the state, the pinned range so far and the direction. */
class ItemCallback(val state: LazyListState, val range: ValueRef, val direction: Int)
