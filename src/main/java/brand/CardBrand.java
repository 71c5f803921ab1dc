package brand;

import kotlin.jvm.internal.Intrinsics;

/** A payment card brand, known by its name ("VISA", "AMEX", "DEFAULT", ...). */
public final class CardBrand {
    public final String name;

    public CardBrand(String name) {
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

    @Override
    public String toString() {
        return "CardBrand(name=" + name + ")";
    }
}
