/*
 * A single-rule chain that accepts a month and year no earlier than the current month.
 */
package validators;

import app.lists.ChainedPredicate;

import java.util.Calendar;

/** Rule of an expiry date field: a month and year written MM/YY or MM/YYYY (as the card form fills it; or without the slash) that has
 * not passed yet. */
public class ExpiryDateValidator implements ChainedPredicate {

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        if (str == null) return false;
        // "03/27" becomes "0327"; trim strips only outer spaces, and it runs after the slash is
        // removed.
        String digits = str.replace("/", "").trim();
        if (!digits.matches("\\d{4}|\\d{6}")) return false;
        int month = Integer.parseInt(digits.substring(0, 2));
        // Four digits add 2000, so "0327" gives month 3 and year 2027; six digits keep the year as
        // written, so "032027" also gives 2027.
        int year = (digits.length() == 4 ? 2000 : 0) + Integer.parseInt(digits.substring(2));
        if (month < 1 || month > 12) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the + 1; a card expiring in the current month still
        // passes.
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }
}
