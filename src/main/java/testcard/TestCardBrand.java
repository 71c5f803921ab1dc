/*
 * Groups test cards under one card brand. entries starts empty and can be filled after
 * construction. equals, hashCode and toString use only the brand, so two groups with the same
 * brand but different entries are equal and hash alike.
 */
package testcard;

import brand.CardBrand;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TestCardBrand {
    public final CardBrand brand;
    public final ArrayList<TestCard> entries;

    public TestCardBrand(CardBrand cardBrand) {
        Intrinsics.checkNotNullParameter(cardBrand, "brand");
        this.brand=cardBrand;
        this.entries=new ArrayList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestCardBrand)) {
            return false;
        }
        return Intrinsics.areEqual(this.brand, ((TestCardBrand) obj).brand);
    }

    @Override
    public final int hashCode() {
        return this.brand.hashCode();
    }

    @Override
    public final String toString() {
        return "TestCardBrand(brand=" + this.brand + ")";
    }
}
