/*
 * Describes one payment session. The amount, currency, shop, mode, version, session and order ids,
 * country, API version, brand priority and test cards are set once in the constructor. The errors,
 * fields, rules, payloads, card forms, saved cards and payment options are mutable lists that
 * start empty. Equality, hashing and the text form use only the eleven constructor values, so two
 * sets whose filled lists differ still compare equal.
 */
package app.payment7;

import text.ToStringFinisher;

import brand.CardBrand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import text.StringFormatter;

public final class CardSet  {
    /**
     * Zero is the only value for which isFree returns true.
     */
    public final long amount;
    public final String currency;
    public final String shopName;
    public final String mode;
    public final int version;
    public final String jSessionId;
    public final String country;
    public final String apiRestVersion;
    public final String orderId;
    /**
     * May be null; hashCode counts null as 0.
     */
    public final List brandPriority;
    /**
     * Required non-null; the mask constructor puts a new empty list here when bit 1024 is set.
     */
    public final List testCards;
    public final ArrayList errors;
    public ArrayList fields;
    public boolean locked;
    public ArrayList rules;
    public ArrayList payloads;
    public GatewayConfig agreement;
    // The card forms by brand, and the saved cards (token and card form), as the token parser fills them.
    public final ArrayList<Card2> cards = new ArrayList<>();
    public final ArrayList<CardEntry> cardTokens = new ArrayList<>();
    // The payment options (card categories) the selector offers, and whether a saved card is used at once.
    public final ArrayList<PaymentApp> cardOptions = new ArrayList<>();
    public boolean useToken;

    // Bits of the mask pick the defaults for the trailing arguments.
    public CardSet(long amount, String currency, String shopName, String mode, int version, String jSessionId, String country, String apiRestVersion, String orderId, List brandPriority, List testCards, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each of the four bits replaces one trailing argument, and lower bits are not read. For
        // example, mask 384 (128 plus 256) sets apiRestVersion to "V4" and orderId to null, while
        // brandPriority and testCards pass through unchanged.
        this(amount, currency, shopName, mode, version, jSessionId, country, (mask & 128) != 0 ? "V4" : apiRestVersion, (mask & 256) != 0 ? null : orderId, (mask & 512) != 0 ? null : brandPriority, (mask & 1024) != 0 ? new ArrayList() : testCards);
    }

    /**
     * Checks only the values that must not be null; orderId and brandPriority may be null. The
     * errors, fields, rules and payloads lists are created empty here, and the other lists are
     * created by their initializers.
     */
    public CardSet(long amount, String currency, String shopName, String mode, int version, String jSessionId, String country, String apiRestVersion, String orderId, List<CardBrand> brandPriority, List<String> testCards) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(shopName, "shopName");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(jSessionId, "jSessionId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(apiRestVersion, "apiRestVersion");
        Intrinsics.checkNotNullParameter(testCards, "testCards");
        this.amount = amount;
        this.currency = currency;
        this.shopName = shopName;
        this.mode = mode;
        this.version = version;
        this.jSessionId = jSessionId;
        this.country = country;
        this.apiRestVersion = apiRestVersion;
        this.orderId = orderId;
        this.brandPriority = brandPriority;
        this.testCards = testCards;
        this.errors = new ArrayList();
        this.fields = new ArrayList();
        this.rules = new ArrayList();
        this.payloads = new ArrayList();
    }

    public final boolean isFree() {
        return this.amount == 0;
    }

    /**
     * Compares the eleven constructor values in declaration order and stops at the first
     * difference; locked, agreement, useToken and every list filled later are ignored.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardSet)) {
            return false;
        }
        CardSet dna = (CardSet) other;
        if (this.amount != dna.amount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, dna.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shopName, dna.shopName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, dna.mode)) {
            return false;
        }
        if (this.version != dna.version) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jSessionId, dna.jSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, dna.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiRestVersion, dna.apiRestVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, dna.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandPriority, dna.brandPriority)) {
            return false;
        }
        return Intrinsics.areEqual(this.testCards, dna.testCards);
    }

    /**
     * Folds the same values as equals with factor 31 in declaration order, so equal sets hash
     * equally. A null orderId or brandPriority adds 0, and the testCards hash is added last with
     * no further multiplication.
     */
    public final int hashCode() {
        int hashCode = ToStringFinisher.combine(ToStringFinisher.combine(ToStringFinisher.combine(Long.hashCode(this.amount) * 31, 31, this.currency), 31, this.shopName), 31, this.mode);
        int fieldsHash = ToStringFinisher.combine(ToStringFinisher.combine(ToStringFinisher.combine(StringFormatter.combineIntHash(this.version, hashCode, 31), 31, this.jSessionId), 31, this.country), 31, this.apiRestVersion);
        String orderIdValue = this.orderId;
        int withOrderId = (fieldsHash + (orderIdValue == null ? 0 : orderIdValue.hashCode())) * 31;
        List brands = this.brandPriority;
        int withBrands = (withOrderId + (brands != null ? brands.hashCode() : 0)) * 31;
        return this.testCards.hashCode() + withBrands;
    }

    public final String toString() {
        // Lists the same eleven values as equals under the label DNA.
        StringBuilder sb = new StringBuilder("DNA(amount=");
        sb.append(this.amount);
        sb.append(", currency=");
        sb.append(this.currency);
        StringFormatter.appendFields(sb, ", shopName=", this.shopName, ", mode=", this.mode);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", jSessionId=");
        sb.append(this.jSessionId);
        StringFormatter.appendFields(sb, ", country=", this.country, ", apiRestVersion=", this.apiRestVersion);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", brandPriority=");
        sb.append(this.brandPriority);
        sb.append(", testCards=");
        sb.append(this.testCards);
        sb.append(")");
        return sb.toString();
    }
}
