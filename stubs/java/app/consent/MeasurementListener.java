/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use.
 */
package app.consent;

public interface MeasurementListener {
}
