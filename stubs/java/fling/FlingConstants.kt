/*
 * Stand-in for Compose's private fling spline constants, as app.calypso2.AppLogger's overscroll
 * helper reads them: the platform scroll friction and the deceleration rate ln(0.78) / ln(0.9).
 */
package fling

import android.view.ViewConfiguration
import kotlin.math.ln

object FlingConstants {
    val friction: Float = ViewConfiguration.getScrollFriction()
    val inflexion: Double = ln(0.78) / ln(0.9)
    val inflexionDivisor: Double = inflexion - 1.0
}
