/*
 * A single-value enum: ERROR is its only constant, with ordinal 0.
 */
package app.status;

/**
 * Severity that StatusComparable orders statuses by.
 */
public enum StatusSeverity {
    ERROR
}
