/*
 * Subtracts the birth year from the current year in the default calendar and time zone, then takes
 * one off when this year's birthday is still ahead.
 */
package age;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/** The age in whole years, today, of someone born on the given date, as the forms show it. */
public final class AgeFormatter {
    private AgeFormatter() {
    }

    public static String formatAge(Context context, Date birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Example: for a birth on 15 March 2000, 10 March 2024 gives 24, then 23.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return String.valueOf(years);
    }
}
