/*
 * Compose Color constants kept in one object, so that screens share the same two values.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's brand colours for Compose screens: the theme's primary and its accent (secondary). */
object AppColors {
    val primary = Color(0xFF253F61)
    val accentColor = Color(0xFF568CBD)
}
