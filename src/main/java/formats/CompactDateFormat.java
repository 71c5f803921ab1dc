/*
 * Two constants whose declaration order matters, because the decoder selects the layout by
 * ordinal.
 */
package formats;

/**
 * Layouts of the compact date and time fields on the card, in the ordinal order that
 * BinaryDecoder.formatBinaryField reads: a 14-bit day count since 1 January 1997, an 11-bit
 * minute-of-day count.
 */
public enum CompactDateFormat {
    DateCompact,
    TimeCompact
}
