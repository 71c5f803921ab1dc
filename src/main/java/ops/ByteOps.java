/*
 * Holds one static rule that decides whether a parsed contract's end date is absent.
 */
package ops;

import com.minevel.calypsomodule.card.CardContract;

/** Contract date rules of the contract parser. */
public final class ByteOps {
    private ByteOps() {
    }

    /**
     * True when the contract carries no end date (empty, or the card's zero date 01/01/97): its
     * end moment is then left as parsed, with no end time merged in.
     */
    public static boolean skipsEndTimeAdjustment(CardContract contract) {
        String endDate = contract.getContractValidityEndDate();
        // Null is tested before isEmpty, and the zero date matches only in exactly this text form.
        return endDate == null || endDate.isEmpty() || endDate.equals("01/01/97");
    }
}
