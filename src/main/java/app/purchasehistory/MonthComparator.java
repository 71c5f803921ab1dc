/*
 * Sorts MonthlyTariffs by their dateMonth strings, largest first, because the second argument is
 * compared against the first.
 */
package app.purchasehistory;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MonthComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MonthlyTariffs) obj2).dateMonth, ((MonthlyTariffs) obj).dateMonth);
    }
}
