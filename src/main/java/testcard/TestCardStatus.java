package testcard;

/** Outcome a test card gives at the payment gateway; parsed from its wire name. */
public enum TestCardStatus {
    ACCEPTED,
    REFUSED,
    ACCEPTED_WITH_STRONG_AUTHENTICATION,
    REFUSED_WITH_STRONG_AUTHENTICATION;

    public static TestCardStatus parseStatus(String status) {
        return TestCardStatusParser.parseStatus(status);
    }
}
