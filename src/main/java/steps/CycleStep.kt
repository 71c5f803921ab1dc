/*
 * Three ordered steps; the back button follows their order.
 */
package steps

/** Steps of the main screen's cycle that the back button walks through (ActivityEventHandler 5 reads them as 1 to 3). */
enum class CycleStep {
    FIRST,
    SECOND,
    THIRD
}
