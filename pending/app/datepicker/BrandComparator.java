package app.datepicker;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import model.Brand;

/**
 * Orders brands by sortKey, with null keys handled by ComparisonsKt.compareValues.
 */
public final class BrandComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Brand rule1 = (Brand) first;
        Brand rule2 = (Brand) second;

        return ComparisonsKt.compareValues(rule1.sortKey, rule2.sortKey);
    }
}
