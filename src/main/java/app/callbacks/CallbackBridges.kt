@file:JvmName("CallbackBridges")

package app.callbacks

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

// Calls of the callbacks' Java files into Compose members whose JVM names Java can't use
// (value-class getters and parameters, mangled names) or that take Kotlin-only arguments.

/** The scheme's error colour, packed as StyledText takes colours. */
fun errorColor(scheme: ColorScheme): Long = scheme.error.value.toLong()

/** The close (cross) icon of the dialogs and top bars. */
fun closeIcon(): ImageVector = Icons.Filled.Close

/** Material 3 Icon with the tint as a packed colour; [modifier] and [tint] take Icon's defaults. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier,
         tint: Long = LocalContentColor.current.value.toLong()) =
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))

/** A horizontal divider [thickness] dp thick in a packed colour. */
@Composable
fun divider(modifier: Modifier?, thickness: Float, color: Long) =
    HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))

/** An indeterminate circular progress indicator in a packed colour. */
@Composable
fun progress(modifier: Modifier, color: Long) = CircularProgressIndicator(modifier, Color(color.toULong()))

/** Keeps the element's place in the layout but draws it only when [visible]. */
fun visible(modifier: Modifier, visible: Boolean): Modifier = modifier.alpha(if (visible) 1f else 0f)

/** The Lottie composition of a raw resource. */
@Composable
fun rememberRawComposition(rawRes: Int): LottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

/** The progress of [composition] played [iterations] times. */
@Composable
fun animateComposition(composition: LottieComposition?, iterations: Int): LottieAnimationState =
    animateLottieCompositionAsState(composition, iterations = iterations)

/** Draws [composition] at [progress]. */
@Composable
fun lottie(composition: LottieComposition?, progress: Float, modifier: Modifier) = LottieAnimation(composition, progress, modifier)

/** A horizontal pager over [state]'s pages. */
@Composable
fun horizontalPager(state: PagerState, modifier: Modifier, userScrollEnabled: Boolean, pageContent: @Composable PagerScope.(Int) -> Unit) =
    HorizontalPager(state, modifier, userScrollEnabled = userScrollEnabled, pageContent = pageContent)

/** The LiveData's value as Compose state (what runtime-livedata's observeAsState does). */
@Composable
fun <T> observeAsState(liveData: LiveData<T>): State<T?> = remember(liveData) { liveData.asFlow() }.collectAsState(liveData.value)
