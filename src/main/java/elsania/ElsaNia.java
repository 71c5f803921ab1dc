package elsania;

/**
 * Holds both alert groups; the two fields are created with the holder and never reassigned, so
 * callers can fill them in place without null checks.
 */
public class ElsaNia {

    public final PurchaseAlert purchaseAlert = new PurchaseAlert();
    public final ProfileAlert profileAlert = new ProfileAlert();

    /**
     * Inner, not static, so each instance belongs to an enclosing ElsaNia; every field starts
     * null until filled.
     */
    public class PurchaseAlert {
        public String title;
        public String endDate;
        public String profileLabel;
        public String text;
        public String textButton;

        @Override
        public final String toString() {
            return "PurchaseAlert{" +
                    "title='" + title + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", profileLabel='" + profileLabel + '\'' +
                    ", text='" + text + '\'' +
                    ", textButton='" + textButton + '\'' +
                    '}';
        }
    }

    public class ProfileAlert {
        public String endDate;
        public String title;
        public String text;

        @Override
        public final String toString() {
            return "ProfileAlert{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    @Override
    public final String toString() {
        // The type is always printed as 'null' and the label says XMLElsaNia rather than
        // ElsaNia; log parsers may depend on this exact text.
        return "XMLElsaNia{" +
                "type='null'" +
                ", purchaseAlert=" + purchaseAlert +
                ", profileAlert=" + profileAlert +
                '}';
    }
}
