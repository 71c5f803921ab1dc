/*
 * Java theme code calls these as static methods of ThemeBuilders, and each forwards to a single
 * Compose call. Colours travel as the Long holding Color's packed bits, turned back through ULong;
 * lengths travel as Float read as dp. colorScheme sets only primary, secondary and tertiary,
 * leaving the rest of the Material 3 scheme at its defaults. statusBarEffect needs a view whose
 * context is an Activity, because it casts to reach the window.
 */
@file:JvmName("ThemeBuilders")

package app.ui.theme

import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat

// Calls of the theme's Java files into Compose members that take value classes (Color, Dp), which
// Java can't name.

fun colorScheme(dark: Boolean, primary: Long, secondary: Long, tertiary: Long): ColorScheme =
    if (dark) darkColorScheme(primary = Color(primary.toULong()), secondary = Color(secondary.toULong()), tertiary = Color(tertiary.toULong()))
    else lightColorScheme(primary = Color(primary.toULong()), secondary = Color(secondary.toULong()), tertiary = Color(tertiary.toULong()))

/** The theme's side effect: the status bar takes the scheme's primary colour and its icons follow the dark flag. */
fun statusBarEffect(view: View, scheme: ColorScheme, dark: Boolean): () -> Unit = {
    val window = (view.context as Activity).window
    window.statusBarColor = scheme.primary.toArgb()
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = dark
}

fun roundedCorners(size: Float): Shape = RoundedCornerShape(size.dp)

/**
 * Corners follow RoundedCornerShape's order: top start, top end, bottom end, bottom start, with
 * start following the layout direction.
 */
fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): Shape =
    RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)

/**
 * The colour fills the inside of the shape, e.g. a rounded rectangle.
 */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

/**
 * Color.Unspecified as a Long, so Java can pass it back where no colour is meant.
 */
val unspecifiedColor: Long get() = Color.Unspecified.value.toLong()

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/**
 * Horizontal applies to start and end, vertical to top and bottom.
 */
fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/**
 * A fixed dp gap between the children of a Row or Column.
 */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/**
 * Same as ComposeBridges.clickable; the two live in different Java classes, so their names don't
 * clash.
 */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * Only the bottom is set; the other sides stay 0.dp.
 */
fun bottomPadding(bottom: Float): PaddingValues = PaddingValues(bottom = bottom.dp)
