/*
 * Wraps a brand name as a value object and maps names to BrandKey logos. Equality and hashing use
 * only the name, so two instances with the same text are interchangeable in sets and maps.
 * toBrandKey compares case-sensitively against the enum constant names.
 */
package brand;

import kotlin.jvm.internal.Intrinsics;

/** A payment card brand, known by its name ("VISA", "AMEX", "DEFAULT", ...). */
public final class CardBrand {
    public final String name;

    public CardBrand(String name) {
        // The null check throws when the object is built, which lets equals and hashCode use name
        // without a guard.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CardBrand && name.equals(((CardBrand) obj).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /** The brand key of a brand name; names the form doesn't know are DEFAULT. */
    public static BrandKey toBrandKey(String name) {
        for (BrandKey key : BrandKey.values()) {
            if (key.name().equals(name)) {
                return key;
            }
        }
        return BrandKey.DEFAULT;
    }

    /** The brand whose logo stands for the given brand's group; each known brand is its own group. */
    public static BrandKey groupOf(BrandKey key) {
        return key;
    }

    @Override
    public String toString() {
        return "CardBrand(name=" + name + ")";
    }
}
