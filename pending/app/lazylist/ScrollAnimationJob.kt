package app.lazylist

import androidx.compose.foundation.lazy.layout.b_2
import animation.NestedScrollTarget
import animation.ScrollTarget
import geometry.Offset
import java.util.concurrent.CancellationException

public suspend fun animateScroll(
    layoutState: b_2,
    target: ScrollTarget,
    scrollOffsetPx: Long
) {
    val scrollingState = layoutState.o
    try {
        var target = target
        // While an animation is running, only a nested target is kept; otherwise the default target is used
        if (scrollingState.isRunningState.value as Boolean) {
            target = if (target is NestedScrollTarget) target else NoScrollTarget
        }
        if (!(scrollingState.isRunningState.value as Boolean)) {
            scrollingState.snapTo(Offset(scrollOffsetPx))
            layoutState.c.invoke()
        }
        // Computed after the optional snap, so it is the current value minus scrollOffsetPx as of
        // that moment.
        val animationTarget = Offset.minus(scrollingState.currentValue().packedValue, scrollOffsetPx)
        layoutState.o.animateTo(Offset(animationTarget), target, ScrollProgressCallback(0, animationTarget, layoutState))
        // Reached only when animateTo returns normally, so a cancelled animation leaves both flags
        // as they were.
        layoutState.f(false)
        layoutState.g = false
    } catch (e: CancellationException) {
        // Cancellation ends the job without resetting the progress flags
    }
}
