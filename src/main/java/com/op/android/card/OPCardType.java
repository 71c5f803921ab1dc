/*
 * Groups the payment brands into four payment kinds: all card brands share CreditCard and each
 * direct-debit brand has its own debit type, with display labels from toString. As with OPBrand,
 * constants travel through a Parcel as their ordinal, and convert looks a constant up by that same
 * position.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public enum OPCardType implements Parcelable {

    CreditCard {

        @Override
        public String toString() {

            return "Credit Card";
        }
    },

    DebitCardDE {

        @Override
        public String toString() {

            return "Direct Debits DE";
        }
    },

    DebitCardAT {

        @Override
        public String toString() {

            return "Direct Debits AT";
        }
    },

    DebitCardNL {

        @Override
        public String toString() {

            return "Direct Debits NL";
        }
    };

    /**
     * Converts an integer position to the appropriated enum type.
     */
    public static OPCardType convert(int index) {

        // Example: index 2 gives DebitCardAT; an index below 0 or above 3 throws
        // ArrayIndexOutOfBoundsException.
        return (OPCardType.class.getEnumConstants())[index];
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {

        // Readers decode the ordinal with CREATOR, so the constant order must not change between
        // writer and reader.
        dest.writeInt(ordinal());
    }

    /**
     * Factory design that creates an OPCardType depending of the paylib brand.
     *
     * @param pBrand
     *            the payment brand. The brand must be one item of
     *            {@link OPBrand}.
     * @return a payment type. The type is one value of
     *         {@link OPCardType}, or null if the brand is null.
     */
    public static OPCardType getType(OPBrand pBrand) {

        if (pBrand == null) {
            return null;
        }

        OPCardType mType;

        // Example: MAESTRO and POSTFINANCE give CreditCard, and DIRECTDEBITS_AT gives DebitCardAT.
        switch (pBrand) {
        case VISA:
        case AMERICAN_EXPRESS:
        case DINERS_CLUB:
        case MASTER_CARD:
        case JCB:
        case MAESTRO:
        case BCMC:
        case POSTFINANCE:
            mType = OPCardType.CreditCard;
            break;

        case DIRECTDEBITS_DE:
            mType = OPCardType.DebitCardDE;
            break;


        case DIRECTDEBITS_AT:
            mType = OPCardType.DebitCardAT;
            break;


        case DIRECTDEBITS_NL:
            mType = OPCardType.DebitCardNL;
            break;

        // Every current brand has a case above, so this branch runs only for a brand added without
        // one. It logs the brand and returns null, as for a null brand.
        default:
            Log.e(OPCardType.class.getName(), String
                    .format("For Current brand value (%s) is not set payment type", pBrand));
            mType = null;
            break;
        }

        return mType;
    }

    public static final Parcelable.Creator<OPCardType> CREATOR = new Parcelable.Creator<OPCardType>() {

        @Override
        public OPCardType createFromParcel(Parcel in) {

            // An ordinal outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return OPCardType.values()[in.readInt()];
        }

        @Override
        public OPCardType[] newArray(int size) {

            return new OPCardType[size];
        }
    };
}
