/*
 * Base type of the write outcomes, which handlers tell apart by subtype; only the nested Message
 * carries data. Each constructor takes a DefaultConstructorMarker, which the shown subclasses pass
 * as null and the base constructor ignores.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Outcome of writing to the card that NfcWriteHandler posts: WriteSuccess, Code300Event,
 * Code302Event, or a Message with the title, text and image of a failed write.
 */
public abstract class WriteEvent {

    public static final class Message extends WriteEvent {
        public final String title;
        public final String message;
        /**
         * An Android resource id of the image shown with the failure.
         */
        public final int resImage;

        public Message(String title, String message, int resImage) {
            super(null);
            this.title = title;
            this.message = message;
            this.resImage = resImage;
        }
    }

    public WriteEvent(DefaultConstructorMarker marker) {
    }
}
