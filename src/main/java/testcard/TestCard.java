/*
 * A value type for a test payment card holding its number, expiry, security code, status, detail
 * text, brands and property strings, with field-by-field equals, hashCode and toString. status is
 * the only mutable field. Because status takes part in equality and hashing, changing it on a card
 * already stored in a hash-based set or used as a map key changes that card's hash.
 */
package testcard;

import brand.CardBrand;

import composeutil.HashCodes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import text.StringFormatter;

public final class TestCard {
    public final String pan;
    public final String expiryDate;
    public final String securityCode;
    public TestCardStatus status;
    public final String detail;
    public final List<CardBrand> brands;
    public final List<String> properties;

    public TestCard(final String pan, final String expiryDate, final String securityCode, final TestCardStatus status, final String detail, final List<CardBrand> brands, final List<String> properties) {
        // All seven arguments are checked before any field is set, so a null argument throws and
        // no partially filled card is created.
        Intrinsics.checkNotNullParameter(pan, "pan");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        Intrinsics.checkNotNullParameter(securityCode, "securityCode");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(brands, "brands");
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.pan=pan;
        this.expiryDate=expiryDate;
        this.securityCode=securityCode;
        this.status=status;
        this.detail=detail;
        this.brands=brands;
        this.properties=properties;
    }

    // Bit 0x40 of the mask marks the properties argument as omitted
    public TestCard(String pan, String expiryDate, String securityCode, TestCardStatus status, String detail, List brands, List properties, int n, DefaultConstructorMarker constructorMarker) {
        // Only bit 0x40 is checked. For example, n = 64 replaces even a non-null properties
        // argument with a new empty ArrayList, while n = 0 keeps the given list.
        this(pan, expiryDate, securityCode, status, detail, brands, (n & 64) != 0 ? new ArrayList() : properties);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestCard)) {
            return false;
        }
        TestCard testCard = (TestCard) obj;
        // status is compared by identity and the lists by their equals method, so the same brands
        // in a different order make two cards unequal.
        if (!Intrinsics.areEqual(this.pan, testCard.pan) || !Intrinsics.areEqual(this.expiryDate, testCard.expiryDate) || !Intrinsics.areEqual(this.securityCode, testCard.securityCode) || this.status != testCard.status || !Intrinsics.areEqual(this.detail, testCard.detail) || !Intrinsics.areEqual(this.brands, testCard.brands) || !Intrinsics.areEqual(this.properties, testCard.properties)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order pan, expiryDate, securityCode, status, detail,
        // brands, properties. The running value is multiplied by 31 between fields, and
        // HashCodes.combine folds in the string fields, so cards that are equal under equals get
        // equal hashes.
        return this.properties.hashCode() + ((this.brands.hashCode() + HashCodes.combine((this.status.hashCode() + HashCodes.combine(HashCodes.combine(this.pan.hashCode() * 31, 31, this.expiryDate), 31, this.securityCode)) * 31, 31, this.detail)) * 31);
    }

    @Override
    public final String toString() {
        TestCardStatus testCardStatus = this.status;
        // The output lists every field in declaration order, including the full card number and
        // security code.
        StringBuilder builder = StringFormatter.startBuilder("TestCard(pan=", this.pan, ", expiryDate=", this.expiryDate, ", securityCode=");
        builder.append(this.securityCode);
        builder.append(", status=");
        builder.append(testCardStatus);
        builder.append(", detail=");
        builder.append(this.detail);
        builder.append(", brands=");
        builder.append(this.brands);
        builder.append(", properties=");
        builder.append(this.properties);
        builder.append(")");
        return builder.toString();
    }
}
