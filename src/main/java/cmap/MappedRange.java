/*
 * Holds a source span and a mapped span of equal length as immutable integer bounds, and renders
 * them as text.
 */
package cmap;

public final class MappedRange {
	
	/**
	 * Each end is the start plus length, so 10, 40, 5 give endValue 15 and endMappedValue 45; int
	 * addition wraps on overflow.
	 */
	public MappedRange(int startValue, int startMappedValue, int length) {
		super();
		this.startValue = startValue;
		this.endValue = startValue + length;
		this.startMappedValue = startMappedValue;
		this.endMappedValue = startMappedValue + length;
	}

	public final int startValue;
	public final int endValue;
	public final int startMappedValue;
	public final int endMappedValue;

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		sb.append("[start value=");
		sb.append(startValue);
		sb.append(", end value=");
		sb.append(this.endValue);
		sb.append(", start mapped-value=");
		sb.append(this.startMappedValue);
		sb.append(", end mapped-value=");
		sb.append(this.endMappedValue);
		sb.append("]");
		return sb.toString();
	}
}
