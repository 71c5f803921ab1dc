/*
 * Each constant carries its logo's drawable resource id, readable through the public field or
 * getIconRes; values() walks the constants in the order they are declared here.
 */
package brand;

import eu.zensarel.nfcniceticket.R;

/**
 * The card brands the card form knows, each with its logo. A brand name looked up with valueOf
 * must match a constant exactly; callers fall back to DEFAULT for unknown names.
 */
public enum BrandKey {
    DEFAULT(R.drawable.ic_card_primary),
    VISA(R.drawable.visa_icon),
    MASTERCARD(R.drawable.master_card_icon),
    CB(R.drawable.logo_cb),
    JCB(R.drawable.jcb_icon);

    public final int iconRes;

    BrandKey(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
