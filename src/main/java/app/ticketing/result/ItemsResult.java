/*
 * Models the outcome of loading receipts. Error carries a numeric code, Success carries an array
 * of Receipt, and Idle in this package is a case with no data. MediaLoadHandler builds Error and
 * Success and posts them wrapped in OneShotValue. Error and Success override equals, hashCode and
 * toString so results compare and print by their contents.
 */
package app.ticketing.result;

import app.ticketing.order.Receipt;

import lock.TextWrapper;
import format.ToStringFinisher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public abstract class ItemsResult {

    public static final class Error extends ItemsResult {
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
            // Equality is by code only, so two separately built Error(255) values are equal and
            // hash alike.
            return (obj instanceof Error) && this.errorCode == ((Error) obj).errorCode;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.errorCode);
        }

        @Override
        public final String toString() {
            // The code is placed between the two fixed strings, giving text of the form
            // ERROR(code=255).
            return ToStringFinisher.wrap(this.errorCode, "ERROR(code=", ")");
        }
    }

    public static final class Success extends ItemsResult {
        public final Receipt[] items;

        public Success(Receipt[] items) {
            super(null);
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
            Receipt[] receiptArr = this.items;
            // The items array may be null, since MediaLoadHandler builds Success(null) when the
            // receipt list is null; such a result hashes to 0 instead of throwing.
            if (receiptArr == null) {
                return 0;
            }
            return Arrays.hashCode(receiptArr);
        }

        @Override
        public final String toString() {
            return TextWrapper.wrap("SUCCESS(items=", Arrays.toString(this.items), ")");
        }
    }

    public ItemsResult(DefaultConstructorMarker constructorMarker) {
    }
}
