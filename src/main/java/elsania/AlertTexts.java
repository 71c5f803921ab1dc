/*
 * Pairs label and value strings for an alert's title, end date and button text, plus a value-only
 * profile label.
 */
package elsania;

public class AlertTexts {

    /**
     * The four holders exist as soon as the object does, so they are never null, while every
     * string inside stays null until assigned.
     */
    public final TitleText titleText = new TitleText();
    public final EndDateText endDateText = new EndDateText();
    public final TextButtonText textButtonText = new TextButtonText();
    public final ProfileLabelText profileLabelText = new ProfileLabelText();

    public class TitleText {
        public String titleLabel;
        public String value;
    }

    public class EndDateText {
        public String endDateLabel;
        public String value;
    }

    public class TextButtonText {
        public String textButtonLabel;
        public String value;
    }

    public class ProfileLabelText {
        public String value;
    }

}
