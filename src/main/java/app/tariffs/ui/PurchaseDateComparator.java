/*
 * Orders purchased tariffs newest first by comparing o2's purchase time with o1's; a missing date
 * counts as the current time, so undated entries sort ahead of past dates. For example, times 100
 * and 200 give a positive result, which places the 100 entry after the 200 one.
 */
package app.tariffs.ui;

import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;

import java.util.Comparator;
import java.util.Date;

public final class PurchaseDateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Date date2 = ((PurchasedTariff) o2).purchaseDate;
        if (date2 == null) {
            date2 = new Date();
        }
        Long time2 = date2.getTime();
        Date date1 = ((PurchasedTariff) o1).purchaseDate;
        if (date1 == null) {
            date1 = new Date();
        }
        Long time1 = date1.getTime();
        return kotlin.comparisons.ComparisonsKt.compareValues(time2, time1);
    }
}
