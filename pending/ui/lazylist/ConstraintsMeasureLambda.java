/*
 * Wraps a three-argument layout callback: given a content width, a content height and a placement
 * block, it adds the stored start index to the width and the start offset to the height, fits each
 * to the packed constraints, and asks the measure scope to lay out a node of that size with an
 * empty map.
 */
package ui.lazylist;

import lazylayout.LazyMeasureScope;
import lazylayout.LazyMeasureScopeImpl;

import unit.Constraints;

import collections.EmptyMap;

import internal.Lambda;

import functions.ActionInvoker;
import functions.Function3;

public final class ConstraintsMeasureLambda extends Lambda implements Function3 {
	public final LazyMeasureScope measureScope;
	public final long constraints;
	public final int startIndex;
	public final int startOffset;

	public ConstraintsMeasureLambda(LazyMeasureScope measureScope, long constraints, int startIndex, int startOffset) {
		super(3);
		this.measureScope = measureScope;
		this.constraints = constraints;
		this.startIndex = startIndex;
		this.startOffset = startOffset;
	}

	@Override
	public final Object invoke(Object widthValue, Object heightValue, Object placementBlock) {
		int startIndex = this.startIndex;
		// The start index is added before fitting, so width 100 with startIndex 8 becomes 108, and
		// only then do the constraints apply.
		int width = ((Number) widthValue).intValue() + startIndex;
		long constraints = this.constraints;
		int constrainedWidth = Constraints.constrainWidth(width, constraints);
		int startOffset = this.startOffset;
		int height = ((Number) heightValue).intValue();
		return ((LazyMeasureScopeImpl) this.measureScope).measureScope.layout(constrainedWidth, Constraints.constrainHeight(height + startOffset, constraints), EmptyMap.INSTANCE, (ActionInvoker) placementBlock);
	}
}
