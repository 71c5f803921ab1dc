/*
 * Runs a Lottie animation inside a coroutine as a suspend function of the effect's CoroutineScope.
 * The MutableState wasPlaying is shared across launches of the effect. It decides whether a launch
 * rewinds the animation or resumes it from the current frame.
 */
package animation

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.resetToBeginning
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launched effect of PaymentUtils.rememberIterativeAnimation: plays the composition on the
 * animatable for the given iterations and speed, from the start when it was not playing before.
 */
class AnimationEffect(
    private val animatable: LottieAnimatable,
    private val composition: LottieComposition?,
    private val iterations: Int,
    private val speed: Float,
    private val wasPlaying: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The animation rewinds only while wasPlaying is false. Once the next line sets it, a
        // later launch at progress 0.4 continues from 0.4 instead of restarting.
        if (!wasPlaying.value) animatable.resetToBeginning()
        wasPlaying.value = true
        // animate suspends until the iterations finish or the coroutine is cancelled. With
        // Immediately, cancellation stops the animation at once rather than letting the current
        // iteration run out.
        animatable.animate(
            composition,
            iterations = iterations,
            speed = speed,
            initialProgress = animatable.progress,
            continueFromPreviousAnimate = false,
            cancellationBehavior = LottieCancellationBehavior.Immediately
        )
    }
}
