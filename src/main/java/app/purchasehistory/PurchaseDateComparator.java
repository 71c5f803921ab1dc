/*
 * Sorts PurchasedTariff objects by purchaseDate, newest first, because the second argument is
 * compared first; compareValues ranks null as smallest, so null dates come last.
 */
package app.purchasehistory;

import kotlin.comparisons.ComparisonsKt;

import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;

import java.util.Comparator;

public final class PurchaseDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((PurchasedTariff) obj2).purchaseDate, ((PurchasedTariff) obj).purchaseDate);
    }
}
