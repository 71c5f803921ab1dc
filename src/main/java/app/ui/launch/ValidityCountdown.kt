/*
 * Runs for the validity left and ticks every 30 s. The value and unit come from
 * millisUntilFinished, while the fill comes from the tariff's first validation date and the
 * activity's validity end. Exceptions in a tick or at the end go to the SDK's toTreat.
 */
package app.ui.launch

import android.os.CountDownTimer
import at.grabner.circleprogress.CircleProgressView
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The inspection screen's validity countdown: every 30 seconds the circle shows the time left (in
 * days, hours or minutes) and the share of the validity left; at the end the screen shows that no
 * ticket is valid.
 */
class ValidityCountdown(
    millisInFuture: Long,
    private val progressView: CircleProgressView,
    private val activity: InspectionActivity,
    private val tariff: InUseTariff
) : CountDownTimer(millisInFuture, 30000L) {

    override fun onTick(millisUntilFinished: Long) {
        try {
            val minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            when {
                // Above 1440 minutes it shows whole days: 3060 minutes gives 3060/60/24 = 2.
                minutesLeft > TimeUnit.DAYS.toMinutes(1L) -> show((minutesLeft / 60 / 24).toString(), "JRS")
                // Above 300 minutes it shows whole hours, e.g. 400 gives 6 (1440 itself gives 24
                // H). From 1 to 300 minutes the minutes are shown.
                minutesLeft > TimeUnit.HOURS.toMinutes(5L) -> show((minutesLeft / 60).toString(), "H")
                minutesLeft < 1L -> show("< 1", "MIN")
                else -> show(minutesLeft.toString(), "MIN")
            }
            val start = (tariff.firstValidationDate ?: Date()).time
            val end = (activity.validityEndDate ?: Date()).time
            val now = System.currentTimeMillis()
            // The share left: with start 0, end 1000 and now 250 it is 75. Before start it is 100.
            // At or past end, or when start is not before end, it is 0. A missing date counts as
            // now.
            progressView.setValue(
                if (start < end && now < end) (if (now <= start) 100f else (end - now) * 100f / (end - start)) else 0f
            )
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    private fun show(text: String, unit: String) {
        progressView.setText(text)
        progressView.setUnit(unit)
    }

    override fun onFinish() {
        try {
            activity.showNoValidTicket()
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
