/*
 * Ordinals 0 and 1 follow the left-to-right order of the buttons.
 */
package app.ui

/** The button chosen in a two-button error dialog: left (close), right (retry). */
enum class DialogChoice {
    BUTTON_LEFT,
    BUTTON_RIGHT
}
