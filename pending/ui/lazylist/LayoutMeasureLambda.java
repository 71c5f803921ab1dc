/*
 * Builds one lazy-list item per index during measurement. invoke takes an item index and passes it
 * to LazyListItemFactory.createLazyItem, together with the captured measure scope, constraints,
 * item provider, spacing, arrangement, alignment and slot index. It also passes horizontal
 * orientation, the scope's layout direction and reversed set to false. The kind field selects a
 * branch in both the constructor and invoke, but the branches do the same work, so every kind
 * value gives the same result.
 */
package ui.lazylist;

import lazylayout.LazyMeasureScope;
import lazylayout.LazyMeasureScopeImpl;

import alignment.Alignment;
import alignment.Arrangement;

import gestures.Orientation;

import internal.Lambda;

import functions.ActionInvoker;

public final class LayoutMeasureLambda extends Lambda implements ActionInvoker {
	public final int kind;
	public final LazyMeasureScope measureScope;
	public final long constraints;
	public final ItemProvider itemProvider;
	public final long spacing;
	public final Arrangement arrangement;
	public final Alignment alignment;
	public final int index;

	public LayoutMeasureLambda(LazyMeasureScope measureScope, long constraints, ItemProvider itemProvider, long spacing, Arrangement arrangement, Alignment alignment, int index, int kind) {
		super(1);
		this.kind = kind;
		switch (kind) {
			case 1: {
				Orientation orientation = Orientation.Vertical;
				this.measureScope = measureScope;
				this.constraints = constraints;
				this.itemProvider = itemProvider;
				this.spacing = spacing;
				this.arrangement = arrangement;
				this.alignment = alignment;
				this.index = index;
				break;
			}
			default: {
				Orientation orientation = Orientation.Vertical;
				this.measureScope = measureScope;
				this.constraints = constraints;
				this.itemProvider = itemProvider;
				this.spacing = spacing;
				this.arrangement = arrangement;
				this.alignment = alignment;
				this.index = index;
				break;
			}
		}
	}

	@Override
	public final Object invoke(Object obj) {
		// Both branches unbox the argument with Number.intValue, so the argument must be a Number;
		// anything else throws ClassCastException at the cast.
		switch (this.kind) {
			case 0: {
				int itemIndex = ((Number) obj).intValue();
				Orientation orientation = Orientation.Horizontal;
				LazyMeasureScope lazyMeasureScope = this.measureScope;
				// The captured index field is forwarded as the slot index, separate from the
				// per-call itemIndex; the item's key is looked up inside createLazyItem.
				return LazyListItemFactory.createLazyItem(lazyMeasureScope, itemIndex, this.constraints, this.itemProvider, this.spacing, orientation, this.arrangement, this.alignment, ((LazyMeasureScopeImpl) lazyMeasureScope).measureScope.getLayoutDirection(), false, this.index);
			}
			default: {
				int itemIndex = ((Number) obj).intValue();
				Orientation orientation = Orientation.Horizontal;
				LazyMeasureScope lazyMeasureScope = this.measureScope;
				return LazyListItemFactory.createLazyItem(lazyMeasureScope, itemIndex, this.constraints, this.itemProvider, this.spacing, orientation, this.arrangement, this.alignment, ((LazyMeasureScopeImpl) lazyMeasureScope).measureScope.getLayoutDirection(), false, this.index);
			}
		}
	}
}
