package app.ui;

import android.app.Activity;
import eu.zensarel.nfcniceticket.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.Calendar;
import java.util.Date;

/**
 * Utility class for common UI-related operations.
 * <p>
 * This class provides reusable helper methods such as age calculation,
 * phone number formatting, age group labeling, keyboard handling, and
 * dynamic layout sizing.
 *</p>
 */
public class UiUtils {

    /**
     * Calculates the user's age based on the provided birth date.
     *<p>
     * This method compares the current date with the provided date and returns
     * the number of full years between them.
     *</p>
     *
     * @param date the birth date of the user
     * @return the user's age in years
     */
    public  static int getAge(final Date date) {
        int age = 0;
        try {
            final Calendar today = Calendar.getInstance();
            final Calendar birthDate = Calendar.getInstance();
            // Before any date work, age starts at 0, so a null date or a failure returns 0.
            birthDate.setTime((Date) date);
            // The result of this comparison is discarded, so future dates are not rejected and can
            // give a zero or negative age.
            birthDate.after(today);

            age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

            int todayMonth = today.get(Calendar.MONTH);
            int birthMonth = birthDate.get(Calendar.MONTH);

            // Subtracts one when the birthday has not yet come this year. For example, someone
            // born on 10 June 2000 is 23 on 9 June 2024 and 24 from 10 June.
            if (birthMonth > todayMonth) {
                age -= 1;
            } else if (todayMonth == birthMonth) {
                int todayDay = today.get(Calendar.DAY_OF_MONTH);
                int birthDay = birthDate.get(Calendar.DAY_OF_MONTH);
                if (birthDay > todayDay) {
                    age -= 1;
                }
            }

            return age;

        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return age;
    }

    /**
      * Formats a phone number entered by the user by prepending the selected country code.
      *<p>
      * If the input is empty, it returns an empty string.
      * Otherwise, it gets the country code from the provided {@link CountryCodePicker}
      * and drops a single leading zero from the trimmed input.
      *</p>
      *
      * @param userPhoneNumberFromInput the {@link EditText} containing the user's phone number
      * @param ccp the {@link CountryCodePicker} containing the selected country code
      * @return the complete phone number with the country code
      */
    public static String getPhoneNumberWithCode(final EditText userPhoneNumberFromInput, final CountryCodePicker ccp) {
        try {
            if (userPhoneNumberFromInput.getText().toString().trim().isEmpty()) {
                return "";
            }
            final String countryCode = ccp.getSelectedCountryCodeWithPlus();
            // Drops only one leading zero, so "0612" with "+33" gives "+33612", while "00612"
            // gives "+330612".
            return countryCode + userPhoneNumberFromInput.getText().toString().trim().substring((userPhoneNumberFromInput.getText().toString().trim().charAt(0) == '0') ? 1 : 0);
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return "";
    }


    /**
     * Checks the age of the user and assign the correct titleString.
     *<p>
     * The method determines whether the user is a student, senior or adult,
     * and returns the corresponding string resource for display.
     *</p>
     *
     * @param context the context used to access resources
     * @param date the birth date to calculate the age group
     * @return the string representing the user age group
     */
    public static String getAgeGroupLabel(final Context context, final Date date) {
        try {
            final int age = UiUtils.getAge((Date) date);
            int r;
            // Under 26 is student and 65 or over is senior. A failed age calculation returns 0 and
            // is therefore labeled student.
            if (age < 26) {
                r = R.string.informations_bottomSheet_type_student;
            } else if (age >= 65) {
                r = R.string.informations_bottomSheet_type_senior;
            } else {
                r = R.string.informations_bottomSheet_type_adult;
            }
            return context.getResources().getString(r);
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return "";
    }

    /**
     * Hides the keyboard for a given view.
     *
     * @param view the view whose window token is used to hide the keyboard
     * @param context the context used to access the system service
     */
    public  static void hideKeyboard(final View view, final Context context) {
        try {
            // hides the keyboard
            final InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Hides the keyboard associated with the current activity.
     *
     * @param activity the activity whose keyboard should be hidden
     */
    public static void hideActivityKeyboard(final Activity activity) {
        try {
            // hides the keyboard
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            // With no focused view there is no window token, so nothing is hidden.
            if (imm != null && activity.getCurrentFocus()!=null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Dynamically sets the height of a ListView based on the total height
     * of all its items. This is especially useful when the ListView is
     * placed inside a ScrollView or NestedScrollView, where the default
     * measurement behavior cannot calculate the list height automatically.
     *
     * @param listView the ListView whose height needs to be adjusted
     */
    public static void setListViewHeightBasedOnItems(final ListView listView) {
        try {
            // Get the adapter of the ListView.
            final Adapter adapter = listView.getAdapter();
            // Check if the adapter exists.
            if (adapter == null) {
                return;
            }
            int totalItemsHeight = 0;
            // Create a MeasureSpec that specifies the width of the ListView.
            final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            View itemView = null;
            for (int position = 0; position < adapter.getCount(); position++) {
                // Get the view for each item in the ListView.
                itemView = adapter.getView(position, itemView, listView);
                // If the view is the first item, set its layout parameters.
                if (position == 0) {
                    // This passes the encoded measure spec, not a pixel width, as the layout
                    // width; -2 is WRAP_CONTENT for the height.
                    itemView.setLayoutParams(new AbsListView.LayoutParams(widthMeasureSpec, -2));
                }
                // Measure the view.
                itemView.measure(widthMeasureSpec, 0);
                // Add the height of the view to the total height.
                totalItemsHeight += itemView.getMeasuredHeight();
            }
            // Get the layout parameters of the ListView.
            final ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Calculate the total height of the ListView.
            layoutParams.height = totalItemsHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
            // Set the new layout parameters for the ListView.
            listView.setLayoutParams(layoutParams);
        } catch (final Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }


    /**
     * Binds the focus state of an EditText to change the text color of a TextView.
     * Updates the color dynamically based on focus changes.
     *
     * @param textView the TextView whose text color will change.
     * @param editText the EditText whose focus will drive the color change.
     */
    public static void bindFocusTextColor(final TextView textView, final EditText editText) {
        try {
            // Initialize the text color based on the current state of the EditText
            final int initialColor = editText.isFocused()
                    ? textView.getContext().getResources().getColor(R.color.prymary_color)
                    : textView.getContext().getResources().getColor(R.color.black);

            textView.setTextColor(initialColor);

            // Set focus change listener to dynamically update color based on focus state
            editText.setOnFocusChangeListener(new ColorFocusListener(textView,0));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

}
