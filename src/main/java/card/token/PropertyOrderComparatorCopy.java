/*
 * Gives the same ordering as PropertyOrderComparator: strings compare by their index in
 * TokenKeys.fieldOrder, and unlisted strings (index -1) come first.
 */
package card.token;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PropertyOrderComparatorCopy implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String a = (String) o1;
        String b = (String) o2;
        return ComparisonsKt.compareValues(TokenKeys.fieldOrder.indexOf(a), TokenKeys.fieldOrder.indexOf(b));
    }
}
