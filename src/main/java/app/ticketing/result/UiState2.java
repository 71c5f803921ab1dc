/*
 * Base type of the screen states. The singleton cases rely on identity equality, while ErrorState
 * carries a title, a subtitle and an image resource id, with value equality, a hash and a text
 * form over all three fields.
 */
package app.ticketing.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.StringFormatter;

import text.ToStringFinisher;

public abstract class UiState2 {

    public static final class ErrorState extends UiState2 {
        public final String title;
        public final String subtitle;
        public final int resImage;

        public ErrorState(String title, String subtitle, int resImage) {
            // Title and subtitle must not be null, or the constructor throws before storing
            // anything.
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.title = title;
            this.subtitle = subtitle;
            this.resImage = resImage;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) obj;
            // Two errors are equal only when title, subtitle and image id all match, so reposting
            // an identical error compares equal.
            if (!Intrinsics.areEqual(this.title, errorState.title) || !Intrinsics.areEqual(this.subtitle, errorState.subtitle) || this.resImage != errorState.resImage) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash mixes all three fields used by equals, which keeps equal states hashing
            // alike.
            int hash = ToStringFinisher.combine(this.title.hashCode() * 31, 31, this.subtitle);
            return Integer.hashCode(this.resImage) + hash;
        }

        @Override
        public final String toString() {
            // The text has the form ERROR(title=…, subtitle=…, resImage=…).
            return ToStringFinisher.finish(StringFormatter.format("ERROR(title=", this.title, ", subtitle=", this.subtitle, ", resImage="), this.resImage, ")");
        }
    }

    /**
     * The marker argument is ignored, and the subclasses pass null.
     */
    public UiState2(DefaultConstructorMarker marker) {
    }
}
