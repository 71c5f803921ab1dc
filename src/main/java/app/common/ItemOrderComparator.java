package app.common;

import brand.CardBrand;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

/**
 * A comparator to order two items of a list relative to the order they are listed in a different list.
 */
public final class ItemOrderComparator implements Comparator {

    public final List<CardBrand> items;

    public ItemOrderComparator(List<CardBrand> list) {
        this.items = list;
    }

    /**
     * Orders codes by where their brand first appears in items. A code that is not listed gets -1,
     * so it sorts before every listed one.
     */
    @Override
    public final int compare(Object left, Object right) {
        String leftCode = (String) left;
        // When items is null both indexes stay null and are compared as such.
        Integer firstIndex = null;
        // Position of the key in the list, -1 when it is not listed
        if (this.items != null) {
            firstIndex = -1;
            int index = 0;
            for (CardBrand item : this.items) {
                if (Intrinsics.areEqual(item.name, leftCode)) {
                    firstIndex = index;
                    break;
                }
                index++;
            }
        }
        String rightCode = (String) right;
        Integer secondIndex = null;
        // Position of the key in the list, -1 when it is not listed
        if (this.items != null) {
            secondIndex = -1;
            int index = 0;
            for (CardBrand item : this.items) {
                if (Intrinsics.areEqual(item.name, rightCode)) {
                    secondIndex = index;
                    break;
                }
                index++;
            }
        }
        return ComparisonsKt.compareValues(firstIndex, secondIndex);
    }

}
