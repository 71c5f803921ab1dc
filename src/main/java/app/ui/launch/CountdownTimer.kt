/*
 * A CountDownTimer whose length, Long.MAX_VALUE, never runs out in practice; it is used only for
 * its tick every 1000 ms.
 */
package app.ui.launch

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The inspection screen's running clock: shows the current time, second by second, while the
 * activity is open (a live clock tells a screen from a screenshot).
 */
class CountdownTimer(private val activity: Activity, private val clockView: TextView) :
    CountDownTimer(Long.MAX_VALUE, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Ticks keep coming after the activity finishes; cancel stops them there.
        if (activity.isFinishing) {
            cancel()
            return
        }
        // A new formatter and Date are made on each tick, in 24-hour time.
        clockView.text = SimpleDateFormat("HH:mm:ss", Locale.FRANCE).format(Date())
    }

    override fun onFinish() {}
}
