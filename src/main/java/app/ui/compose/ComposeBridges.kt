/*
 * Each function forwards to a single Compose or Lottie call and adds nothing else; through the
 * JvmName, Java reaches them as static methods of ComposeBridges. Colours travel as the Long that
 * holds Color's packed bits, converted through ULong both ways so no bit changes. Lengths travel
 * as Float values read as dp.
 */
@file:JvmName("ComposeBridges")

package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

// Calls of compiled Compose code in Java into members that take value classes (Color, Dp, Role,
// LottieCompositionSpec.RawRes), which Java can't name.

/** The colour with its alpha replaced. */
fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/**
 * A plain click with default settings; only the handler is set.
 */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * Only the state, the modifier and the page content are passed; every other HorizontalPager
 * argument keeps its default.
 */
@Composable
fun horizontalPager(state: PagerState, modifier: Modifier, pageContent: @Composable PagerScope.(Int) -> Unit) =
    HorizontalPager(state, modifier, pageContent = pageContent)

/** The Lottie composition of a raw resource, loaded once per composition. */
@Composable
fun rememberRawComposition(resId: Int): LottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))

/**
 * The Float is read as dp, so 4f gives a 4.dp shadow with the default shape.
 */
fun shadow(modifier: Modifier, elevation: Float): Modifier = modifier.shadow(elevation.dp)

/**
 * Width and height are both read as dp.
 */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/** Material 3 horizontal divider; a null modifier takes the default. */
@Composable
fun divider(modifier: Modifier?, thickness: Float, color: Long) =
    HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))
