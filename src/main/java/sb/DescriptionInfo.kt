/*
 * Two label-and-text parts, each defaulting to all nulls.
 */
package sb

/** A tariff's description: its long description and its after-sales policy. */
class DescriptionInfo(val description: Part = Part(), val asPolicy: Part = Part()) {
    class Part(val label: String? = null, val text: String? = null)
}
