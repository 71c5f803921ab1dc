package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The theme's main colours, those of AppTheme's colour schemes (primary and secondary). */
object AppColors {
    val primary = Color(0xFF253F61)
    val accentColor = Color(0xFF568CBD)
}
