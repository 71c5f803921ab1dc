package app.animation

import android.view.View

/** Slides this view in (AnimationsKt.slideIn); mask as there, 0 keeps the 50 ms delay. */
fun View.slideIn(mask: Int = 0) = AnimationsKt.slideIn(this, mask)
