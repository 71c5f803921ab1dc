/*
 * Each function returns Color.value as a long, which the other material helpers turn back,
 * unchanged, with Color(value.toULong()).
 */
package material

import androidx.compose.material3.ColorScheme

/**
 * Colours of the Material 3 colour scheme as packed longs, for compiled Compose code in Java.
 */
object ThemeColors {
    @JvmStatic
    fun background(colorScheme: ColorScheme): Long = colorScheme.background.value.toLong()

    @JvmStatic
    fun error(colorScheme: ColorScheme): Long = colorScheme.error.value.toLong()
}
