/*
 * Fills an expiry field written as month/year when the user picks an item from the month or year
 * list of CalendarPickerDialogFragment. Mode 0 handles the month list and any other mode the year
 * list. Each mode rewrites only its own half of the text and keeps the other half. It then asks
 * the owner to disable positions in the opposite list that are no longer valid, and to check
 * whether input is complete.
 */
package app.datepicker;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import installments.PickerRenderer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExpiryItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final CalendarPickerDialogFragment owner;

    public ExpiryItemClickListener(CalendarPickerDialogFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        switch (mode) {
            case 0:
                // month picked: keep the year part that is already typed
                int i = CalendarPickerDialogFragment.DEFAULT_POSITION;
                PickerRenderer renderer = owner.renderer;
                Intrinsics.checkNotNull(renderer);
                TextInputLayout textInput = renderer.layout;
                // Positions are zero-based, so pos 2 becomes month 3, padded to "03".
                String format = StringsKt.padStart(String.valueOf(pos + 1), 2, '0');
                // When a slash is present, the part after the first slash is kept: "05/xx" picked
                // at pos 2 becomes "03/xx". Text "05/" splits into "05" and an empty string, which
                // gives "03/". Without a slash the field becomes "03/".
                if (StringsKt.contains(renderer.getEditText().getText(), '/', false)) {
                    List split = StringsKt.split(
                            renderer.getEditText().getText(), new String[]{"/"}, false, 0
                    );
                    TextView editText = textInput.getEditText();
                    Intrinsics.checkNotNull(editText);
                    editText.setText(format + "/" + split.get(1));
                } else {
                    TextView editText2 = textInput.getEditText();
                    Intrinsics.checkNotNull(editText2);
                    editText2.setText(format + "/");
                }
                owner.updateYearDisabledPositions(pos);
                owner.onInputComplete();
                return;
            default:
                // year picked: keep the month part that is already typed
                int i2 = CalendarPickerDialogFragment.DEFAULT_POSITION;
                PickerRenderer renderer2 = owner.renderer;
                Intrinsics.checkNotNull(renderer2);
                // The year list starts at the owner's current year, so position 3 means
                // currentYear + 3.
                int year = owner.currentYear + pos;
                TextInputLayout textInput2 = renderer2.layout;
                // The month before the first slash is kept. Text without a slash becomes "/"
                // followed by the year.
                if (StringsKt.contains(renderer2.getEditText().getText(), '/', false)) {
                    List split2 = StringsKt.split(
                            renderer2.getEditText().getText(), new String[]{"/"}, false, 0
                    );
                    TextView editText3 = textInput2.getEditText();
                    Intrinsics.checkNotNull(editText3);
                    editText3.setText(split2.get(0) + "/" + year);
                } else {
                    TextView editText4 = textInput2.getEditText();
                    Intrinsics.checkNotNull(editText4);
                    editText4.setText("/" + year);
                }
                owner.updateMonthDisabledPositions(pos);
                owner.onInputComplete();
                return;
        }
    }
}
