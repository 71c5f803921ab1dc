/*
 * Creates the measured record for one lazy-list item. It looks up the item's key from the provider
 * and measures the item under the packed constraints through the measure scope. It then wraps the
 * index, slot index, measurement, key and layout settings in a SessionInfo, with null as the final
 * argument.
 */
package ui.lazylist;

import lazylayout.LazyMeasureScope;
import lazylayout.LazyMeasureScopeImpl;

import alignment.Alignment;
import alignment.Arrangement;

import unit.LayoutDirection;

import gestures.Orientation;

public abstract class LazyListItemFactory {
    public static final SessionInfo createLazyItem(LazyMeasureScope density, int index, long constraints, ItemProvider itemsProvider, long spacing, Orientation orientation, Arrangement arrangement, Alignment alignment, LayoutDirection layoutDirection, boolean reversed, int slotIndex) {
        Object key = itemsProvider.getKey(index);
        return new SessionInfo(index, slotIndex, ((LazyMeasureScopeImpl) density).measure(index, constraints), spacing, key, orientation, arrangement, alignment, layoutDirection, reversed, null);
    }
}
