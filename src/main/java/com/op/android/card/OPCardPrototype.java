/*
 * Holds the details entered for one payment card or account: brand, number, holder, alias,
 * security code, expiry date, and a BLZ with address, zip and city. Setting a brand, by constant
 * or by label, also records its payment type, while getPaymentType always recomputes the type from
 * the brand. The setters for number, holder, alias, CVC and expiry ignore null and empty input.
 * readFromParcel goes through them, so a field written as null keeps its current value. Parcels
 * carry eleven strings in one fixed order shared by writeToParcel and readFromParcel.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.op.android.utils.OPConstants;

/**
 * Basic class to handle a CreditCard. You can add details like the holder name,
 * the security code etc. to elements like the number and expiry date.
 * <p/>
 * OPCardPrototype is Parcelable.
 */
public class OPCardPrototype implements Parcelable {


    public static final Parcelable.Creator<OPCardPrototype> CREATOR = new Parcelable.Creator<OPCardPrototype>() {

        public OPCardPrototype createFromParcel(Parcel in) {

            return new OPCardPrototype(in);
        }

        public OPCardPrototype[] newArray(int size) {

            return new OPCardPrototype[size];
        }
    };
    private OPCardType mPaymentType;
    private String mAlias;
    private OPBrand mBrand;
    private String mCardNumber;
    private String mCardHolder;
    private String mCVC; // Card Verification Value
    private String mExpiryDate;
    /**
     * Appended to the card number by getCatenatedCardNumber when present. Its setter, unlike the
     * card setters, accepts null and empty strings.
     */
    private String mBlz;
    private String mAddress;
    private String mZip;
    private String mCity;

    public String getBlz() {
        return mBlz;
    }

    public void setBlz(String blz) {
        mBlz = blz;
    }

    public String getAddress() {
	    return mAddress;
	}

    public void setAddress(String address) {
	    mAddress = address;
	}

    public String getZip() {
        return mZip;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    /**
     * Creates an empty credit card
     */
    public OPCardPrototype() {

    }



    public OPCardPrototype(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns the given alias of this credit card
     *
     * @return The alias
     */
    public String getAlias() {

        return mAlias;
    }

    /**
     * Returns the brand of this credit card
     *
     * @return Brand of this card, one of the OPBrand values
     */
    public OPBrand getBrand() {

        return mBrand;
    }

    /**
     * Returns the owner of this credit card
     *
     * @return The name of the owner
     */
    public String getCardHolder() {

        return mCardHolder;
    }

    /**
     * Returns the number of this credit card
     *
     * @return The number of this card
     */
    public String getCardNumber() {

        return mCardNumber;
    }

    public String getCatenatedCardNumber(){
        // A null or empty BLZ returns the bare number; otherwise the number,
        // OPConstants.BLZ_SEPARATOR and the BLZ are joined. If the number is null and a BLZ
        // exists, concatenation yields text starting with null.
        if(getBlz()==null || getBlz().length()<=0){
            return getCardNumber();
        }
        return getCardNumber()+OPConstants.BLZ_SEPARATOR+getBlz();
    }

    /**
     * Returns the Card Verification Value (CVV, Security Code). MasterCard and
     * Visa have the three digits on the back, while American Express has four
     * digits on the front
     *
     * @return Security code of this card
     */
    public String getCVC() {

        return mCVC;
    }

    /**
     * Returns the expiry date of this credit card.
     *
     * @return The date of the card
     */
    public String getExpiryDate() {

        return mExpiryDate;
    }

    /**
     * Returns the payment type of the card, derived from its brand.
     *
     * @return Type of the card
     */
    public OPCardType getPaymentType() {
        // Computed on each call, so it follows mBrand even when the brand was restored from a
        // parcel; a null brand gives null.
        return OPCardType.getType(mBrand);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /* Restores the state and others value instantiated from the parcel. */
    public void readFromParcel(Parcel in) {

        // A null brand was written as an empty string, which valueOf rejects, so the brand comes
        // back null. The stack trace is printed and reading continues, so the following strings
        // stay aligned.
        try {
            mBrand = OPBrand.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mBrand = null;
        }

        // These setters skip null and empty strings, so on a fresh instance such fields stay null.
        setCardNumber(in.readString());
        setCardHolder(in.readString());
        setAlias(in.readString());
        setCVC(in.readString());
        setExpiryDate(in.readString());

        try {
            // Reads the derived type written by writeToParcel; as with the brand, an empty string
            // falls back to null.
            mPaymentType = OPCardType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mPaymentType = null;
        }

        // setBlz and the address setters store whatever is read, including null.
        setBlz(in.readString());
        setAddress(in.readString());
        setZip( in.readString());
        setCity( in.readString());
    }

    @Override
    public String toString() {

        return "OPCardPrototype [" + "mPaymentType=" + mPaymentType + ", "+ "mAlias=" + mAlias
                + ", mBrand=" + mBrand + ", " + "mCardNumber=" + mCardNumber + ", "
                + "mCardHolder=" + mCardHolder + ", " + "mCVC=" + mCVC + ", "+ "mExpiryDate=" + mExpiryDate
                + ", "+ "mBlz=" + mBlz+ ", "+ "mAddress=" + mAddress
                + ", "+ "mZip=" + mZip+ ", "+ "mCity=" + mCity + "]";
    }

    /**
     * Sets the given alias of this credit card
     */
    public void setAlias(String alias) {

        // Null and empty input is ignored rather than clearing the alias, so once set it can only
        // be replaced by another non-empty value.
        if (alias != null && !alias.equals("")) {
            mAlias = alias;
        }
    }

    /**
     * Sets the brand of this credit card. Acceptable values are in OPBrand
     * - Brand classes
     *
     * @param mBrand Brand of this card
     */
    public void setBrand(OPBrand mBrand) {

        // The type is refreshed together with the brand; a null brand also clears the type,
        // because getType returns null for it.
        this.mBrand = mBrand;
        mPaymentType = OPCardType.getType(mBrand);
    }

    /**
     * Example: "Direct+Debits+DE" resolves through OPBrand.toBrand to DIRECTDEBITS_DE and returns
     * true. An unknown label returns false and leaves brand and type unchanged.
     */
    public boolean setBrand(String brand) {

        OPBrand nextBrand = OPBrand.toBrand(brand);

        if (nextBrand != null) {
            setBrand(nextBrand);
            return true;
        }

        return false;
    }

    /**
     * Sets the credit card holder
     *
     * @param cardHolder Holder of this card
     */
    public void setCardHolder(String cardHolder) {

        if (cardHolder != null && !cardHolder.equals("")) {
            mCardHolder = cardHolder;
        }
    }

    /**
     * Sets the number of the card
     *
     * @param cardNumber Number of this card
     */
    public void setCardNumber(String cardNumber) {

        if (cardNumber != null && !cardNumber.equals("")) {
            mCardNumber = cardNumber;
        }
    }

    /**
     * Sets the CVV (Card Verification Value, Security Code) of this card.
     * MasterCard and Visa have the three digits on the back, while American
     * Express has four digits on the front
     *
     * @param cvc Security code of this card
     */
    public void setCVC(String cvc) {

        if (cvc != null && !cvc.equals("")) {
            mCVC = cvc;
        }
    }

    /**
     * Sets the expiry date of this card
     *
     * @param expiryDate Date of this card
     */
    public void setExpiryDate(String expiryDate) {

        if (expiryDate != null && !expiryDate.equals("")) {
            mExpiryDate = expiryDate;
        }
    }

    /**
     * Flattens the current Object into the specified Parcel.
     */
    public void writeToParcel(Parcel out, int flags) {

        // The order here must match readFromParcel field by field: brand, number, holder, alias,
        // CVC, expiry, type, BLZ, address, zip, city.
        out.writeString(getBrand() == null ? "" : getBrand().name());
        out.writeString(getCardNumber());
        out.writeString(getCardHolder());
        out.writeString(getAlias());
        out.writeString(getCVC());
        out.writeString(getExpiryDate());
        // Writes the type derived from the brand, not the stored mPaymentType.
        out.writeString(getPaymentType() != null ? getPaymentType().name() : "");
        out.writeString(getBlz());
        out.writeString(getAddress());
        out.writeString(getZip());
        out.writeString(getCity());
    }

    private static final String TAG = OPCardPrototype.class.getName();
    private static final boolean DEBUG = false;
}
