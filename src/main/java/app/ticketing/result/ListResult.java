/*
 * Models the outcome of loading ticket items. Error holds a numeric code, Success holds a
 * TicketItem array, and Pending in this package is a case with no data. MediaLoadHandler posts
 * Error or Success to the view model's info event wrapped in OneShotValue, and on success it also
 * posts the items as tariffs.
 */
package app.ticketing.result;

import app.ticket.model.TicketItem;

import lock.TextWrapper;
import format.ToStringFinisher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public abstract class ListResult {

    public static final class Error extends ListResult {
        public final int errorCode;

        public Error(int errorCode) {
            super(null);
            this.errorCode = errorCode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Error) && this.errorCode == ((Error) obj).errorCode;
        }

        @Override
        public final int hashCode() {
            // Hashes only the code, matching equals, so equal Errors land in the same hash bucket.
            return Integer.hashCode(this.errorCode);
        }

        @Override
        public final String toString() {
            return ToStringFinisher.wrap(this.errorCode, "ERROR(code=", ")");
        }
    }

    public static final class Success extends ListResult {
        public final TicketItem[] items;

        public Success(TicketItem[] items) {
            super(null);
            // Unlike ItemsResult.Success, the items here must be non-null, because a null array
            // throws at construction. For the same reason hashCode below needs no null check.
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Success) && Intrinsics.areEqual(this.items, ((Success) obj).items);
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(this.items);
        }

        @Override
        public final String toString() {
            return TextWrapper.wrap("SUCCESS(items=", Arrays.toString(this.items), ")");
        }
    }

    public ListResult(DefaultConstructorMarker constructorMarker) {
    }
}
