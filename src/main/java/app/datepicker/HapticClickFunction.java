/*
 * Click handler for one row of CalendarPickerDialogFragment.PickerAdapter. It marks that row as
 * selected, redraws the list, and gives haptic feedback when the system setting is on. It then
 * forwards the click to the adapter's item listener.
 */
package app.datepicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.provider.Settings;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HapticClickFunction extends Lambda implements Function1 {
    public final CalendarPickerDialogFragment.PickerAdapter adapter;
    public final int position;

    public HapticClickFunction(CalendarPickerDialogFragment.PickerAdapter pickerAdapter, int i) {
        super(1);
        this.adapter = pickerAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        View v = (View) obj;
        Intrinsics.checkNotNullParameter(v, "v");
        CalendarPickerDialogFragment.PickerAdapter pickerAdapter = adapter;
        int i = position;
        pickerAdapter.selectedPosition = i;
        pickerAdapter.notifyDataSetChanged();
        // A missing setting reads as 0, which skips the feedback.
        int i2 = Settings.System.getInt(
                pickerAdapter.getContext().getContentResolver(),
                "haptic_feedback_enabled", 0
        );
        if (i2 != 0) {
            v.performHapticFeedback(1);
        }
        // The parent is passed as null and the position is also used as the id, so listeners can
        // rely only on the view and the position.
        pickerAdapter.getOnClickListener().onItemClick(null, v, i, i);
        return Unit.INSTANCE;
    }
}
