/*
 * Carries one payment request (card, amount, order id, currency and operation type) through
 * Parcelable so it can be passed between Android components. Besides the current pay type, it
 * records the first non-null type ever set, which later setPayType calls do not replace.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Container for pay operation data
 * 
 */
public class OPPayData implements Parcelable {
	/*
	 * -> * Fields
	 */
	private OPCardPrototype card = null;
	/**
	 * Stored as a plain int and turned to text by getAmountString, so 1250 gives "1250"; no unit
	 * is applied here.
	 */
	private int amount;
	private String orderId = null;
	private String currency = null;
	private OPPayType payType = null;
	private OPPayType initialPayType = null;

	// -> * Constructor/Destructor

	public OPPayData() {
	}

	public OPPayData(Parcel in) {
		readFromParcel(in);

	}

	/*
	 * -> * Public methods
	 */
	public OPCardPrototype getCard() {
		return card;
	}

	public void setCard(OPCardPrototype card) {
		this.card = card;
	}

	public int getAmount() {
		return amount;
	}

	public String getAmountString() {
		return Integer.toString(amount);
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public OPPayType getPayType() {
		return payType;
	}

	public void setPayType(OPPayType actionType) {
		this.payType = actionType;
		// the first pay type set is kept as the initial one
		if (initialPayType == null) {
			initialPayType = actionType;
		}
	}

	public OPPayType getInitialPayType() {
		return initialPayType;
	}

	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		card = (OPCardPrototype) in.readParcelable(OPCardPrototype.class
				.getClassLoader());
		// Reads follow the exact order of writeToParcel: card, amount, order id, currency, pay
		// type, initial pay type.
		setAmount(in.readInt());
		setOrderId(in.readString());
		setCurrency(in.readString());
		try {
			// For a null type, writeToParcel writes a placeholder string that names no constant.
			// valueOf throws IllegalArgumentException on such a name, and the catch turns it back
			// into null.
			setPayType(OPPayType.valueOf(in.readString()));
		} catch (IllegalArgumentException e) {
			setPayType(null);
		}
		try {
			// Assigned directly rather than through setPayType, because the call above has already
			// filled initialPayType with the current type. This line overwrites it with the value
			// that was saved.
			initialPayType = (OPPayType.valueOf(in.readString()));
		} catch (IllegalArgumentException e) {
			initialPayType = null;
		}

	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(card, flags);
		out.writeInt(getAmount());
		out.writeString(getOrderId());
		out.writeString(getCurrency());
		out.writeString(getPayType() == null ? "" : getPayType().name());
		out.writeString(getInitialPayType() == null ? "" : getInitialPayType()
				.name());
	}

	public static final Parcelable.Creator<OPPayData> CREATOR = new Parcelable.Creator<OPPayData>() {
		public OPPayData createFromParcel(Parcel in) {
			return new OPPayData(in);
		}

		public OPPayData[] newArray(int size) {
			return new OPPayData[size];
		}
	};

	public String toString() {
		return "OPPayData [card=" + card + ", amount=" + amount + ", orderId="
				+ orderId + ", currency=" + currency + ", actionType="
				+ payType + "]";
	}
}
