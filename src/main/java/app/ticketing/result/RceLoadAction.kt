/*
 * value is an explicit code, independent of ordinal: READ is 1 and LOAD is 2.
 */
package app.ticketing.result

/** What the card screen (RCEActivity) opens with: its extra's value picks the read or the load navigation graph. */
enum class RceLoadAction(val value: Int) {
    READ(1),
    LOAD(2)
}
