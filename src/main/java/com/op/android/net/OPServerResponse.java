/*
 * Carries the result of a payment-library server call (card token fields, transaction status and
 * error codes, and address data) and moves it between Android components as a Parcelable. Callers
 * fill it through one of the constructors and the setters. writeToParcel flattens all 26 fields in
 * a fixed order, and readFromParcel, reached through the Parcel constructor and CREATOR, reads
 * them back in that same order. The four enum fields travel as their name strings, with an empty
 * string for null, so a round trip restores null for them.
 */
package com.op.android.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.op.android.card.OPBrand;
import com.op.android.card.OPPayType;

public class OPServerResponse implements Parcelable {

	/**
	 * Kind of payment operation this response belongs to; set by the two-, three- and
	 * seven-argument constructors or by setActionType, and null when not given or not recognised
	 * when read from a Parcel.
	 */
	private OPPayType actionType;

	/**
	 * Unique Token ID
	 */
	private String alias;

	/**
	 * Alias.BrandName
	 */
	private OPBrand brand;

	/**
	 * Masked card number
	 */
	private String maskedCard;

	/**
	 * Name of the card holder
	 */
	private String cardHolder;

	/**
	 * Status of the action
	 */
	private OPActionStatus status;

	/**
	 * Name of error that occurred
	 */
	private OPErrorAction errorStatus;

	/**
	 * Stored expiry date
	 */
	private String expireDate;

	/**
	 * HTML answer of the server
	 */
	private String htmlAnswer;

	/**
	 * The payment ID
	 */
	private String payId;

	/**
	 * The amount
	 */
	private String amount;

	/**
	 * The Payment Method
	 */
	private String pm;

	/**
	 * The Order ID number
	 */
	private String orderId;

	/**
	 * The currency (EUR, USD, ...)
	 */
	private String currency;

	/**
	 * Indicates transaction status
	 */
	private int statusId;

	/**
	 * Indicates Nc Error status
	 */
	private int ncStatusId;

	/**
	 * Specific error code
	 */
	private int ncErrorId;

	/**
	 * Indicates Nc Error status in addition of PayData Error
	 */
	private String ncErrorPlusId;

	/**
	 * Acceptance code of the transaction
	 */
	private String acceptance;

	/**
	 * Customer name Error
	 */
	private int ncErrorCn;

	/**
	 * Card number Error
	 */
	private int ncErrorCardNo;

	/**
	 * CVC Error
	 */
	private int ncErrorCvc;

	/**
	 * Expiry Date error
	 */
	private int ncErrorEd;

	/**
	 * Address
	 */
	private String address;

	/**
	 * City
	 */
	private String city;

	/**
	 * Zip code
	 */
	private String zip;


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getZip() {
		return zip;
	}


	public void setZip(String zip) {
		this.zip = zip;
	}


	public int getNcErrorCn() {
		return ncErrorCn;
	}


	public void setNcErrorCn(int ncErrorCn) {
		this.ncErrorCn = ncErrorCn;
	}


	public int getNcErrorCardNo() {
		return ncErrorCardNo;
	}


	public void setNcErrorCardNo(int ncErrorCardNo) {
		this.ncErrorCardNo = ncErrorCardNo;
	}


	public int getNcErrorCvc() {
		return ncErrorCvc;
	}


	public void setNcErrorCvc(int ncErrorCvc) {
		this.ncErrorCvc = ncErrorCvc;
	}


	public int getNcErrorEd() {
		return ncErrorEd;
	}


	public void setNcErrorEd(int ncErrorEd) {
		this.ncErrorEd = ncErrorEd;
	}


	public OPErrorAction getErrorStatus() {
		return errorStatus;
	}


	public int getStatusId() {
		return statusId;
	}


	public String getAcceptance() {
		return acceptance;
	}


	public void setAcceptance(String acceptance) {
		this.acceptance = acceptance;
	}


	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}


	public int getNcStatusId() {
		return ncStatusId;
	}


	public void setNcStatusId(int ncStatusId) {
		this.ncStatusId = ncStatusId;
	}


	public int getNcErrorId() {
		return ncErrorId;
	}


	public void setNcErrorId(int ncErrorId) {
		this.ncErrorId = ncErrorId;
	}


	public String getNcErrorPlusId() {
		return ncErrorPlusId;
	}


	public void setNcErrorPlusId(String ncErrorPlusId) {
		this.ncErrorPlusId = ncErrorPlusId;
	}


	public void setErrorStatus(OPErrorAction errorStatus) {
		this.errorStatus = errorStatus;
	}


	public String getPayId() {
		return payId;
	}


	public void setPayId(String payId) {
		this.payId = payId;
	}


	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}


	public String getPm() {
		return pm;
	}


	public void setPm(String pm) {
		this.pm = pm;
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


	public String getExpireDate() {
		return expireDate;
	}


	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}


	public String getHtmlAnswer() {
		return htmlAnswer;
	}


	public String getCardHolder() {
		return cardHolder;
	}


	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}


	public void setHtmlAnswer(String htmlAnswer) {
		this.htmlAnswer = htmlAnswer;
	}


	/**
	 * Constructor OPServerResponse
	 */
	public OPServerResponse() {

	}


	/**
	 * Sets only the status; every other reference field stays null and every int code stays 0.
	 */
	public OPServerResponse(OPActionStatus status) {
		this.status = status;
	}


	/**
	 * Delegates to the status constructor first, so the three- and seven-argument constructors,
	 * which chain through here, all set status before actionType.
	 */
	public OPServerResponse(OPActionStatus status, OPPayType actionType) {
		this(status);
		this.actionType = actionType;
	}


  /**
   * Stores result as htmlAnswer alongside status and action type; the card and transaction fields
   * stay null.
   */
  public OPServerResponse(OPActionStatus status, OPPayType actionType, String result) {
    this(status, actionType);
    htmlAnswer = result;
  }


	/**
	 * The Parcel must be positioned at the first value writeToParcel wrote, since readFromParcel
	 * reads strictly in sequence from there.
	 */
	public OPServerResponse(Parcel source) {
		readFromParcel(source);
	}


	/**
	 * Fills only the card-token fields (alias, brand, masked number, holder, expiry); transaction
	 * fields such as payId and amount stay null.
	 */
	public OPServerResponse(OPActionStatus status, OPPayType actionType, String alias, OPBrand brand, String maskedCard, String cardHolder, String expireDate) {
		this(status, actionType);
		this.alias = alias;
		this.brand = brand;
		this.maskedCard = maskedCard;
		this.cardHolder = cardHolder;
		this.expireDate = expireDate;
	}


	public OPPayType getActionType() {
		return actionType;
	}


	public String getAlias() {
		return alias;
	}


	public OPBrand getBrand() {
		return brand;
	}


	public OPActionStatus getStatus() {
		return status;
	}


	public String getMaskedCard() {
		return maskedCard;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// Zero means no contents need special marshalling, such as file descriptors.
		return 0;
	}


	/**
	 * Each read must match the write at the same position in writeToParcel, in both order and type
	 * (readString or readInt); otherwise every later field shifts and the enums fall back to null
	 * or take wrong values. A new field must be added at the same position in both methods.
	 */
	public void readFromParcel(Parcel source) {
		try {
			// writeToParcel stores a null actionType as an empty string, and valueOf("") throws
			// IllegalArgumentException, so the catch turns it back into null; a name that
			// OPPayType lacks also becomes null.
			setActionType(OPPayType.valueOf(source.readString()));
		} catch (IllegalArgumentException e) {
			setActionType(null);
		}
		setAlias(source.readString());
		try {
			// Same empty-string-to-null mapping as actionType; assigning the field directly has
			// the same effect as setBrand.
			brand = OPBrand.valueOf(source.readString());
		} catch (IllegalArgumentException e) {
			brand = null;
		}

		setMaskedCard(source.readString());
		setCardHolder(source.readString());
		try {
			status = OPActionStatus.valueOf(source.readString());
		} catch (IllegalArgumentException e) {
			status = null;
		}
		
		// errorStatus was written right after status, so it is read here, before expireDate.
		try {
			errorStatus = OPErrorAction.valueOf(source.readString());
		} catch (IllegalArgumentException e) {
			errorStatus = null;
		}
		setExpireDate(source.readString());
		setHtmlAnswer(source.readString());
		setPayId(source.readString());
		setAmount(source.readString());
		setPm(source.readString());
		setOrderId(source.readString());
		setCurrency(source.readString());
		// The int codes come back through readInt in the same grouping as written: three here,
		// then four after ncErrorPlusId and acceptance.
		setStatusId(source.readInt());
		setNcStatusId(source.readInt());
		setNcErrorId(source.readInt());
		setNcErrorPlusId(source.readString());
		setAcceptance(source.readString());
		setNcErrorCn(source.readInt());
		setNcErrorCardNo(source.readInt());
		setNcErrorCvc(source.readInt());
		setNcErrorEd(source.readInt());
		setAddress(source.readString());
		setCity(source.readString());
		setZip(source.readString());

	}


	public void setActionType(OPPayType actionType) {
		this.actionType = actionType;
	}


	public void setAlias(String alias) {
		this.alias = alias;
	}


	public void setBrand(OPBrand brand) {
		this.brand = brand;
	}


	public void setStatus(OPActionStatus status) {
		this.status = status;
	}


	public void setMaskedCard(String maskedCard) {
		this.maskedCard = maskedCard;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Enums are written as name() strings so readFromParcel can rebuild them with valueOf, and
		// null is sent as an empty string, which that method maps back to null. Plain string
		// fields are written as they are, null included.
		dest.writeString(getActionType() == null ? "" : getActionType().name());
		dest.writeString(getAlias());
		dest.writeString((getBrand() == null ? "" : getBrand().name()));
		dest.writeString(getMaskedCard());
		dest.writeString(getCardHolder());
		dest.writeString((getStatus() == null ? "" : getStatus().name()));
		dest.writeString((getErrorStatus() == null ? "" : getErrorStatus().name()));
		dest.writeString(getExpireDate());
		dest.writeString(getHtmlAnswer());
		dest.writeString(getPayId());
		dest.writeString(getAmount());
		dest.writeString(getPm());
		dest.writeString(getOrderId());
		dest.writeString(getCurrency());
		dest.writeInt(getStatusId());
		dest.writeInt(getNcStatusId());
		dest.writeInt(getNcErrorId());
		dest.writeString(getNcErrorPlusId());
		dest.writeString(getAcceptance());
		dest.writeInt(getNcErrorCn());
		dest.writeInt(getNcErrorCardNo());
		dest.writeInt(getNcErrorCvc());
		dest.writeInt(getNcErrorEd());
		dest.writeString(getAddress());
		dest.writeString(getCity());
		dest.writeString(getZip());
	}

	/**
	 * Required by the Parcelable contract; the framework calls createFromParcel when it rebuilds
	 * an instance from a Parcel, for example from a Bundle.
	 */
	public static final Parcelable.Creator<OPServerResponse> CREATOR = new Parcelable.Creator<OPServerResponse>() {

		@Override
		public OPServerResponse createFromParcel(Parcel source) {
			return new OPServerResponse(source);
		}

		@Override
		public OPServerResponse[] newArray(int size) {
			// Returns an array of nulls of the requested size for the framework to fill.
			return new OPServerResponse[size];
		}

	};
}
