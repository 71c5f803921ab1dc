package app.datepicker;

import comparisons.NullableIntComparator;

import java.util.Comparator;

import model.Brand;

/**
 * Orders brands by sortKey, with null keys handled by NullableIntComparator.
 */
public final class BrandComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Brand rule1 = (Brand) first;
        Brand rule2 = (Brand) second;

        return NullableIntComparator.compareValues(rule1.sortKey, rule2.sortKey);
    }
}
