/*
 * Represents one entry of a payment-method list: a brand, the payment type that belongs to it and
 * a visibility flag. Instances come only from the static factories or from a Parcel. The factories
 * derive the type from the brand through OPCardType.getType and start visible. Display name and
 * logo are looked up through OPCardUtils with a caller-supplied Context. In a parcel, brand and
 * type travel as enum names and the flag as one byte, in a fixed order that writeToParcel and
 * readFromParcel must share.
 */
package com.op.android.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class OPCardListItem implements Parcelable {

    public static final Parcelable.Creator<OPCardListItem> CREATOR = new Parcelable.Creator<OPCardListItem>() {

        public OPCardListItem createFromParcel(Parcel in) {

            return new OPCardListItem(in);
        }

        public OPCardListItem[] newArray(int size) {

            return new OPCardListItem[size];
        }
    };

    private OPBrand mBrand;
    private OPCardType mType;

    /**
     * Can change after construction through setVisible, unlike brand and type, which have no
     * setters.
     */
    private boolean visible;

    @Override
    public String toString() {

        return "OPCardItem [brand=" + mBrand + ", type=" + mType + ", visible=" + visible + "]";
    }

    public boolean isVisible() {

        return visible;
    }

    public void setVisible(boolean visible) {

        this.visible = visible;
    }

    /**
     * <p>
     * Constructor.
     * </p>
     *
     * @param pBrand
     *            the paylib brand. Constants are specified in {@link OPBrand}.
     * @param pType
     *            the paylib type. Constants are specified in
     *            {@link OPCardType}.
     */
    private OPCardListItem(OPBrand pBrand, OPCardType pType) {
        mBrand = pBrand;
        mType = pType;
    }

    /**
     * @param pBrand
     *            the paylib brand. Constants are specified in {@link OPBrand}.
     * @param pType
     *            the paylib type. Constants are specified in
     *            {@link OPCardType}.
     * @param pVisible
     *            status of this class.
     */
    private OPCardListItem(OPBrand pBrand, OPCardType pType, Boolean pVisible) {
        // pVisible is unboxed here, so passing null throws NullPointerException; the factories
        // always pass true.
        this(pBrand, pType);
        visible = pVisible;
    }

    /**
     * @param pContext
     *            the context.
     * 
     * @return the payment brand name.
     */
    public String getName(Context pContext) {

        // Delegates to OPCardUtils with this item's brand; the name is not taken from
        // OPBrand.toString here.
        return OPCardUtils.getBrandName(mBrand, pContext);
    }

    /**
     * @param pContext
     * @return a Drawable object associated with a particular resource ID of the
     *         giving payment brand.
     */
    public Drawable getIcon(Context pContext) {

        return OPCardUtils.getBrandLogo(mBrand, pContext);
    }

    /**
     * @return the Type of the payment. according to
     *         {@link OPCardType}.
     */
    public OPCardType getPaymentType() {

        return mType;
    }

    /**
     * @return the payment brand.
     */
    public OPBrand getBrand() {

        return mBrand;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null brand or type is written as an empty string, which readFromParcel turns back into
        // null. The byte is 1 for visible and 0 otherwise.
        dest.writeString(getBrand() == null ? "" : getBrand().name());
        dest.writeString(getPaymentType() != null ? getPaymentType().name() : "");
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    /**
     * restores the state and others pValue instantiated from the parcel.
     * 
     * @param pIn
     *            the parcel.
     */
    public void readFromParcel(Parcel pIn) {

        try {
            // Enum.valueOf rejects the empty string with IllegalArgumentException, which is how a
            // null brand written by writeToParcel comes back as null. An unknown name is handled
            // the same way.
            mBrand = OPBrand.valueOf(pIn.readString());
        } catch (IllegalArgumentException e) {
            mBrand = null;
        }

        try {
            // The type string is read second because writeToParcel wrote it second.
            mType = OPCardType.valueOf(pIn.readString());
        } catch (IllegalArgumentException e) {
            mType = null;
        }

        // Any byte other than 1 reads as not visible.
        visible = pIn.readByte() == 1;
    }

    /**
     * restores the state and others pValue instantiated from the parcel.
     * 
     * @category constructor
     * @param pIn
     *            the parcel.
     */
    public OPCardListItem(Parcel pIn) {
        // Used by CREATOR; brand, type and visibility all come from the parcel.
        readFromParcel(pIn);
    }
    
    /*
     * OPCardItem(s) factories
     */

    /**
     * @return an OPCardItem item hardcoded to VISA.
     */
    public static OPCardListItem createVisaCard() {

        return getCard(OPBrand.VISA);
    }

    /**
     * @return an OPCardItem item hardcoded to AMERICAN_EXPRESS.
     */
    public static OPCardListItem createAmericanExpress() {

        return getCard(OPBrand.AMERICAN_EXPRESS);
    }

    /**
     * @return an OPCardItem item hardcoded to MASTER_CARD.
     */
    public static OPCardListItem createMasterCard() {

        return getCard(OPBrand.MASTER_CARD);
    }

    /**
     * @return an OPCardItem item hardcoded to DINERS_CLUB.
     */
    public static OPCardListItem createDinersClub() {

        return getCard(OPBrand.DINERS_CLUB);
    }

    /**
     * @return an OPCardItem item hardcoded to MAESTRO.
     */
    public static OPCardListItem createMaestro() {

        return getCard(OPBrand.MAESTRO);
    }

    /**
     * @return an OPCardItem item hardcoded to JCB.
     */
    public static OPCardListItem createJcb() {

        return getCard(OPBrand.JCB);
    }

    /**
     * @return an OPCardItem item hardcoded to POSTFINANCE.
     */
    public static OPCardListItem createPostFinance() {

        return getCard(OPBrand.POSTFINANCE);
    }

    /**
     * @return an OPCardItem item hardcoded to Bancontact.
     */
    public static OPCardListItem createBcmc() {

        return getCard(OPBrand.BCMC);
    }

    /**
     * @return an OPCardItem item hardcoded to DIRECTDEBITS_DE.
     */
    public static OPCardListItem createDirectdebitsDe() {

        return getCard(OPBrand.DIRECTDEBITS_DE);
    }

    /**
     * @return an OPCardItem item hardcoded to DIRECTDEBITS_AT.
     */
    public static OPCardListItem createDirectdebitsAt() {

        return getCard(OPBrand.DIRECTDEBITS_AT);
    }

    /**
     * @return an OPCardItem item hardcoded to DIRECTDEBITS_NL.
     */
    public static OPCardListItem createDirectdebitsNl() {

        return getCard(OPBrand.DIRECTDEBITS_NL);
    }

    /**
     * Shared by all factories. For example, DIRECTDEBITS_NL gives type DebitCardNL and every card
     * brand gives CreditCard, with visible set to true in each case.
     */
    private static OPCardListItem getCard(OPBrand pBrand) {

        return new OPCardListItem(pBrand, OPCardType.getType(pBrand), true);
    }
}
