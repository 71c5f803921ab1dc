package cards.pay.paycardsrecognizer.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the PayCards card recognizer's scan intent (cards.pay:paycardsrecognizer, not served):
 * builds the intent that starts the camera scan; no scanner activity ships, so nothing answers it
 * unless one is installed. A scan answers with a {@link Card} under RESULT_PAYCARDS_CARD.
 */
public final class ScanCardIntent {
    public static final String ACTION_SCAN_CARD = "cards.pay.paycardsrecognizer.sdk.ScanCard";
    public static final String RESULT_PAYCARDS_CARD = "RESULT_PAYCARDS_CARD";

    private ScanCardIntent() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Action intent for this package, unlike PayCards, whose builder names its scan activity.
         */
        public Intent build() {
            return new Intent(ACTION_SCAN_CARD).setPackage(context.getPackageName());
        }
    }
}
