/*
 * Four gateway outcomes, each tied to the icon the popup draws; the parsing of the wire name is
 * handed to TestCardStatusParser.
 */
package testcard;

/** Outcome a test card gives at the payment gateway; parsed from its wire name. */
public enum TestCardStatus {
    ACCEPTED(eu.zensarel.nfcniceticket.R.drawable.test_card_accepted),
    REFUSED(eu.zensarel.nfcniceticket.R.drawable.test_card_refused),
    /**
     * The strong-authentication outcomes reuse the plain accepted and refused icons.
     */
    ACCEPTED_WITH_STRONG_AUTHENTICATION(eu.zensarel.nfcniceticket.R.drawable.test_card_accepted),
    REFUSED_WITH_STRONG_AUTHENTICATION(eu.zensarel.nfcniceticket.R.drawable.test_card_refused);

    /** The icon the test-card popup shows beside a card of this outcome. */
    public final int iconRes;

    TestCardStatus(int iconRes) {
        this.iconRes = iconRes;
    }

    public static TestCardStatus parseStatus(String status) {
        return TestCardStatusParser.parseStatus(status);
    }
}
