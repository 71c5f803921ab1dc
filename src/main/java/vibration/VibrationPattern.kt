/*
 * Builds the card-read vibration as a waveform that plays once. VibrationEffect needs API 26.
 */
package vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The buzz that tells a card was read: two short pulses. */
object VibrationPattern {
    /**
     * Alternating off/on milliseconds: start at once, 200 on, 100 off, 200 on.
     */
    private val TIMINGS = longArrayOf(0, 200, 100, 200)

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun createEffect(): VibrationEffect = VibrationEffect.createWaveform(TIMINGS, -1)
}
