package payment.ui2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Stand-in for the material spinner widget the card form's list fields use (its library is not
 * served): a plain spinner that keeps the hint, the error, the floating label's colour and the
 * line and arrow sizes the form sets. It draws none of them itself.
 */
public class FieldInput extends AppCompatSpinner {
    public boolean allowEmptySelection;
    private CharSequence hint;
    private CharSequence error;
    private int floatingLabelColor;
    private int hintTextSize;
    private boolean dropDownHintViewDisplayed;
    private float thickness;
    private float thicknessError;
    private float arrowSize;

    public FieldInput(Context context) {
        super(context);
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public CharSequence getError() {
        return error;
    }

    public void setError(CharSequence error) {
        this.error = error;
    }

    public void setFloatingLabelColor(int color) {
        this.floatingLabelColor = color;
    }

    public void setHintTextSize(int size) {
        this.hintTextSize = size;
    }

    public void setIsDropDownHintViewDisplayed(boolean displayed) {
        this.dropDownHintViewDisplayed = displayed;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public void setThicknessError(float thickness) {
        this.thicknessError = thickness;
    }

    public void setArrowSize(float size) {
        this.arrowSize = size;
    }
}
