/*
 * Sorts Receipt objects newest first by createdAt; receipts without a date sort after dated ones.
 */
package app.ticketing.result;

import java.util.Comparator;

import app.ticketing.order.Receipt;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to reverse the order, and compareValues puts null first, so
        // null dates end up last.
        return ComparisonsKt.compareValues(((Receipt) obj2).getCreatedAt(), ((Receipt) obj).getCreatedAt());
    }
}
