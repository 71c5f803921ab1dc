/*
 * Counts down a ticket's remaining validity, calling onTick every 30 seconds. Each tick writes the
 * remaining time to a circular progress view as text plus a unit, and sets its value to the
 * percent of the validity period still left. When the countdown ends, the tariff's view is removed
 * from the fragment's container. The fragment then redraws its tariff list from the view model's
 * current value and asks the view model to reload the in-use tariffs. Exceptions are handed to
 * toTreat instead of escaping the timer callbacks.
 */
package app.tariff.ui3;

import android.os.CountDownTimer;
import android.view.View;

import app.oneshot.OneShotValue;

import at.grabner.circleprogress.CircleProgressView;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.tariff.InUseTariff;

import lang.ApiResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TariffCountdownTimer extends CountDownTimer {
    public final CircleProgressView progressView;
    public final TicketFragment fragment;
    public final InUseTariff tariff;
    public final View tariffView;

    public TariffCountdownTimer(long millisInFuture, CircleProgressView progressView, TicketFragment fragment, InUseTariff tariff, View tariffView) {
        // The second argument is the tick interval, so the displayed time can lag the real
        // remaining time by up to 30 seconds.
        super(millisInFuture, 30000L);
        this.progressView = progressView;
        this.fragment = fragment;
        this.tariff = tariff;
        this.tariffView = tariffView;
    }

    @Override
    public final void onFinish() {
        TicketFragment fragment = this.fragment;
        try {
            // Skips all work when the fragment is no longer attached, since its binding and view
            // model would then be unusable.
            if (fragment.isAdded()) {
                fragment.binding.tariffContainer.removeView(tariffView);
                OneShotValue value = (OneShotValue) fragment.getViewModel().tariffs.d();
                ApiResult result;
                ArrayList items;
                // Falls back to an empty list if the LiveData has no value yet, or if its content
                // or item list is null.
                if (value == null || (result = (ApiResult) value.content) == null || (items = (ArrayList) result.items) == null) {
                    items = new ArrayList();
                }
                fragment.showTariffs(items);
                fragment.getViewModel().loadInUseTariffs();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        InUseTariff tariff = this.tariff;
        long minutesLeft;
        TimeUnit hours;
        long dayMinutes;
        try {
            // Each conversion truncates, so 119,999 ms gives 119 s and then 1 minute.
            minutesLeft = TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            hours = TimeUnit.HOURS;
            dayMinutes = hours.toMinutes(24L);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return;
        }
        CircleProgressView progressView = this.progressView;
        try {
            // Worked cases: 3000 min is over 1440, so it shows 2 JRS; 400 min is over 300, so it
            // shows 6 H; 120 min shows 120 MIN; 0 min shows "< 1". The final else only catches 1
            // to 59 minutes.
            if (minutesLeft > dayMinutes) {
                // Integer division truncates, so 1441 minutes shows 1.
                progressView.setText(String.valueOf(minutesLeft / 24 / 60));
                progressView.setUnit("JRS");
            } else if (minutesLeft > hours.toMinutes(5L)) {
                progressView.setText(String.valueOf(minutesLeft / 60));
                progressView.setUnit("H");
            } else if (minutesLeft <= hours.toMinutes(5L) && minutesLeft >= hours.toMinutes(1L)) {
                progressView.setText(String.valueOf(minutesLeft));
                progressView.setUnit("MIN");
            } else if (minutesLeft < 1L) {
                progressView.setText("< 1");
                progressView.setUnit("MIN");
            } else {
                progressView.setText(String.valueOf(minutesLeft));
                progressView.setUnit("MIN");
            }
            Date firstValidationDate = tariff.firstValidationDate;
            // A missing date is replaced by the current time, so the percent computation below
            // still has two instants to compare.
            if (firstValidationDate == null) {
                firstValidationDate = new Date();
            }
            Date validityEndDate = tariff.validityEndDate;
            if (validityEndDate == null) {
                validityEndDate = new Date();
            }
            // share of the validity period still remaining, in percent
            int percent = 0;
            try {
                long now = System.currentTimeMillis();
                long start = firstValidationDate.getTime();
                long end = validityEndDate.getTime();
                // Percent stays 0 when start is not before end, or when now has reached end.
                if (start < end && now < end) {
                    // Multiplying before dividing keeps precision. With start=0, end=1000 and
                    // now=250, this gives 750*100/1000 = 75; before start it shows 100.
                    percent = now <= start ? 100 : (int) ((end - now) * 100 / (end - start));
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            progressView.setValue((long) percent);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
