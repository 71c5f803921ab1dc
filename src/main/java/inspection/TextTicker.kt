/*
 * Uses a CountDownTimer as a one-second repeating clock. Its length is Long.MAX_VALUE, so in
 * practice only cancel ends it, and each tick writes the formatted current time.
 */
package inspection

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows the current time, to the second, in [view] while [activity] is open: the report is live. */
class TextTicker(private val activity: Activity, private val view: TextView) : CountDownTimer(Long.MAX_VALUE, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Cancels once the activity is finishing or destroyed, so a closed screen's view is no
        // longer updated.
        if (activity.isFinishing || activity.isDestroyed) {
            cancel()
            return
        }
        // HH is the 24-hour clock, so 2:05:09 pm shows as "14:05:09". A new formatter is made on
        // each tick.
        view.text = SimpleDateFormat("HH:mm:ss", Locale.FRANCE).format(Date())
    }

    override fun onFinish() {}
}
