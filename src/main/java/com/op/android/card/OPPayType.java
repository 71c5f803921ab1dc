/*
 * Lists the payment operation kinds and can pass one through a Parcel as its ordinal, which
 * convert and CREATOR turn back into a constant by index. Reordering the constants therefore
 * changes what stored numbers mean.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Types of payment operations
 */
public enum OPPayType {
	NewPayment, NewPaymentWithSaveAlias, PaymentWithAlias, NewAlias;

	public static OPPayType convert(int ordinal) {
		return OPPayType.class.getEnumConstants()[ordinal];
	}

	void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.ordinal());
	}

	int describeContents() {
		return 0;
	}

	static final Parcelable.Creator<OPPayType> CREATOR = new Parcelable.Creator<OPPayType>() {
		public OPPayType createFromParcel(Parcel in) {
			return OPPayType.values()[in.readInt()];
		}

		public OPPayType[] newArray(int size) {
			return new OPPayType[size];
		}
	};

}
