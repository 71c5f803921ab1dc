/*
 * Value holder that pairs a month label with the purchases listed under it;
 * TariffViewModel.prepareTariffListAndGroup builds these, and MonthComparator orders them. Both
 * fields must be non-null and are compared by value. The list is held by reference, so changing it
 * later changes both equality and hash code.
 */
package app.purchasehistory;

import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MonthlyTariffs {
    public final String dateMonth;
    public final ArrayList<PurchasedTariff> purchasedTariffs;

    public MonthlyTariffs(String dateMonth, ArrayList<PurchasedTariff> purchasedTariffs) {
        Intrinsics.checkNotNullParameter(dateMonth, "dateMonth");
        Intrinsics.checkNotNullParameter(purchasedTariffs, "purchasedTariffs");
        this.dateMonth = dateMonth;
        this.purchasedTariffs = purchasedTariffs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthlyTariffs)) {
            return false;
        }
        MonthlyTariffs monthlyTariffs = (MonthlyTariffs) obj;
        if (!Intrinsics.areEqual(this.dateMonth, monthlyTariffs.dateMonth)) {
            return false;
        }
        return Intrinsics.areEqual(this.purchasedTariffs, monthlyTariffs.purchasedTariffs);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: the dateMonth hash times 31 plus the list's
        // hash, consistent with equals.
        return this.purchasedTariffs.hashCode() + (this.dateMonth.hashCode() * 31);
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.purchasedTariffs;
        String str = this.dateMonth;
        return "SortedElements{purchasedTariffs=" + arrayList + ", dateMonth='" + str + "'}";
    }
}
