/*
 * Pairs a purchased tariff with a loaded tariff as an immutable value. equals compares both
 * fields, hashCode combines their hashes, and toString prints both.
 */
package app.ticketing2;

import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;

public final class PurchaseHistoryWithLoadedTariff {

    public final LoadedTariff loadedTariff;
    public final PurchasedTariff purchasedTariff;

    public PurchaseHistoryWithLoadedTariff(PurchasedTariff purchasedTariff, LoadedTariff loadedTariff) {
        // Only loadedTariff is checked, so a null one is rejected at once, while purchasedTariff
        // may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadedTariff, "loadedTariff");
        this.purchasedTariff = purchasedTariff;
        this.loadedTariff = loadedTariff;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseHistoryWithLoadedTariff)) {
            return false;
        }
        PurchaseHistoryWithLoadedTariff purchaseHistoryWithLoadedTariff = (PurchaseHistoryWithLoadedTariff) obj;
        // areEqual treats two nulls as equal, so two pairs that both lack a purchased tariff can
        // still match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purchasedTariff, purchaseHistoryWithLoadedTariff.purchasedTariff)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.loadedTariff, purchaseHistoryWithLoadedTariff.loadedTariff)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null purchasedTariff counts as 0. For example, a purchased hash of 2 and a loaded hash
        // of 5 give 5 + 2*31 = 67, and with no purchased tariff the result is just 5.
        int purchasedHash = this.purchasedTariff == null ? 0 : this.purchasedTariff.hashCode();
        return this.loadedTariff.hashCode() + (purchasedHash * 31);
    }

    @Override
    public final String toString() {
        return "PurchaseHistoryWithLoadedTariff(purchasedTariff=" + this.purchasedTariff + ", loadedTariff=" + this.loadedTariff + ")";
    }
}
