/*
 * Only one step exists: the dialog's start, the one reported.
 */
package steps

/** Steps of the card payment dialog that its tracking event reports. */
enum class TrackingStep {
    START
}
