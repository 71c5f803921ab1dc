/*
 * There are only two values, so a when over both of them is exhaustive.
 */
package app.error

/**
 * Whether a screen shows or hides its dialog.
 */
enum class DialogVisibility {
    SHOW_DIALOG,
    HIDE_DIALOG
}
