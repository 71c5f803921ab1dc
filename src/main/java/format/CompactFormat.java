/*
 * Two layout constants; the decoder relies on their ordinal order, date first, then time.
 */
package format;

/**
 * Layouts of the compact date and time fields on the card; BitStringDecoder.decodeFieldByType
 * reads a field by this ordinal (a 14-bit day count, an 11-bit minute count).
 */
public enum CompactFormat {
    Date_COMPACT,
    Time_COMPACT
}
