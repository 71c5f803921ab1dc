/*
 * Maps four exact status strings to TestCardStatus constants. Matching is case-sensitive, so
 * "Accepted" throws IllegalArgumentException like any other unknown text, and a null argument
 * makes the string switch throw NullPointerException.
 */
package testcard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TestCardStatusParser {

    public TestCardStatusParser(DefaultConstructorMarker marker) {}

    public static TestCardStatus parseStatus(String status) {
        switch (status) {
            case "accepted":
                return TestCardStatus.ACCEPTED;
            case "refused":
                return TestCardStatus.REFUSED;
            case "acceptedWithStrongAuthentication":
                return TestCardStatus.ACCEPTED_WITH_STRONG_AUTHENTICATION;
            case "refusedWithStrongAuthentication":
                return TestCardStatus.REFUSED_WITH_STRONG_AUTHENTICATION;
            default:
                throw new IllegalArgumentException();
        }
    }
}
