/*
 * Routes clicks from several widgets through one listener class. The constructor stores a target
 * and an int kind, and onClick casts the target to the type that kind expects and runs the
 * matching action. Kinds 0 to 5 each have a case, and any other value falls to the
 * CountryCodePicker branch. The kind must match the target's type, or the cast fails with a
 * ClassCastException when the click happens.
 */
package app.dispatch;

import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l_2;

import com.google.android.material.datepicker.o_2;
import com.hbb20.CountryCodePicker;

import m.m_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int _kind = kind;
        Object _obj = target;
        switch (_kind) {
            case 0:
                com.google.android.material.bottomsheet.e_2 dialog = (com.google.android.material.bottomsheet.e_2)_obj;
                if (dialog.s0 && dialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside value is read only on the first
                    // qualifying click. u0 marks it as cached, and t0 holds it, defaulting to true
                    // when the theme leaves it unset.
                    if (!dialog.u0) {
                        TypedArray typedArray = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.t0 = typedArray.getBoolean(0, true);
                        typedArray.recycle();
                        dialog.u0 = true;
                    }
                    if (dialog.t0) {
                        dialog.cancel();
                    }
                }
                return;
            case 1:
                // The item comes from the clicked view, not from the target. It is checked only
                // when the target's Q0.q call returns false.
                Y5.d_2 itemView = (Y5.d_2)view;
                m_2 itemData = itemView.getItemData();
                Y5.f_2 menuView = (Y5.f_2)_obj;
                if (!menuView.Q0.q(itemData, menuView.P0, 0)) {
                    itemData.setChecked(true);
                }
                return;
            case 2:
                o_2 datePicker = (o_2)_obj;
                int p1 = datePicker.p1;

                // Toggles the mode: 2 calls e0(1), 1 calls e0(2), and any other value leaves the
                // picker as it is.
                if (p1 == 2) {
                    datePicker.e0(1);
                } else {
                    boolean _day = p1 == 1;
                    if (_day) {
                        datePicker.e0(2);                            
                    }
                }
                return;
            case 3:
                {
                    l.b_2 callback = (l.b_2)_obj;
                    callback.a();
                }
                return;
            case 4:
                Toolbar toolbar = (Toolbar) _obj;
                l_2 expandedPresenter = toolbar.Y0;
                m_2 expandedItem = null;
                if (expandedPresenter != null) {
                    expandedItem = expandedPresenter.X;
                }

                // Nothing happens when the toolbar has no Y0 or Y0 holds no X item.
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            case 5:
                app.search.SearchField barItem = (app.search.SearchField)_obj;
                barItem.input.setText("");
                return;
            default:
                CountryCodePicker picker = (CountryCodePicker)_obj;
                int pickerConstant = CountryCodePicker.N1;
                // Acts only when r1 is set. X0 then decides whether f receives the selected name
                // code or null.
                if (picker.r1) {
                    if (picker.X0) {
                        String countryCode = picker.getSelectedCountryNameCode();
                        picker.f(countryCode);
                    } else {
                        picker.f(null);
                    }
                }
                return;
        }
    }
}
