/*
 * Sorts tariffs ascending by their tariff element's display order, using Kotlin's null-aware
 * compareValues.
 */
package app.tariff.ui2;

import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;

import java.util.Comparator;

public final class TariffDisplayOrderSorter implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        TariffElement tariffElement = ((Tariff) obj).tariffElement;
        // No element means a null key, and null sorts ahead of any value, so 2 and null order as
        // null then 2; both casts assume Tariff arguments.
        Integer displayOrder = tariffElement != null ? Integer.valueOf(tariffElement.getDisplayOrder()) : null;
        TariffElement tariffElement2 = ((Tariff) obj2).tariffElement;
        return kotlin.comparisons.ComparisonsKt.compareValues(displayOrder, tariffElement2 != null ? Integer.valueOf(tariffElement2.getDisplayOrder()) : null);
    }
}
