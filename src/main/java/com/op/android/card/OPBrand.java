/*
 * Lists the supported payment brands, each with a display label from toString, and makes them
 * Parcelable by ordinal. toBrand maps a label back to a constant, and OPCardType.getType groups
 * brands into payment kinds.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

public enum OPBrand implements Parcelable {

    AMERICAN_EXPRESS {

        @Override
        public String toString() {

            return "American Express";
        }
    },

    VISA {

        @Override
        public String toString() {

            return "VISA";
        }
    },

    DINERS_CLUB {

        @Override
        public String toString() {

            return "Diners Club";
        }
    },

    MASTER_CARD {

        @Override
        public String toString() {

            return "MasterCard";
        }
    },

    JCB {

        @Override
        public String toString() {

            return "JCB";
        }
    },

    MAESTRO {

        @Override
        public String toString() {

            return "MAESTRO";
        }
    },

    BCMC {

        @Override
        public String toString() {

            return "Bancontact/Mister Cash";
        }
    },

    POSTFINANCE {

        @Override
        public String toString() {

            return "PostFinance Card";
        }
    },

    DIRECTDEBITS_DE {

        @Override
        public String toString() {

            return "Direct Debits DE";
        }
    },

    DIRECTDEBITS_AT {

        @Override
        public String toString() {

            return "Direct Debits AT";
        }
    },

    DIRECTDEBITS_NL {

        @Override
        public String toString() {

            return "Direct Debits NL";
        }
    };

    public int describeContents() {

        return 0;
    }

    /**
     * Only the ordinal is written, so the constant order must be the same where the parcel is
     * read. Inserting or reordering constants changes which brand an existing parcel decodes to.
     */
    public void writeToParcel(Parcel dest, int flag) {

        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<OPBrand> CREATOR = new Parcelable.Creator<OPBrand>() {

        public OPBrand createFromParcel(Parcel in) {

            // An ordinal outside the range of values() throws ArrayIndexOutOfBoundsException.
            return OPBrand.values()[in.readInt()];
        }

        public OPBrand[] newArray(int size) {

            return new OPBrand[size];
        }
    };

    /**
     * Converts a brand string to a OPBrand instance.
     * @param name name of the brand as returned by toString(), compared ignoring
     * case; '+' characters are read as spaces.
     * @return instance of OPBrand or null if name is not valid.
     */
    public static OPBrand toBrand(String name) {
        OPBrand nextBrand = null;

        if (name != null) {

            // Example: "american+express" becomes "american express", which matches the label
            // "American Express" ignoring case. Constant names such as "MASTER_CARD" do not match,
            // because only labels are compared.
            name = name.indexOf('+') != -1 ? name.replace("+", " ") : name;

            // The first matching label wins; all labels are distinct, so at most one constant can
            // match.
            for (OPBrand opobrand : OPBrand.values()) {
                if (name.equalsIgnoreCase(opobrand.toString())) {
                    nextBrand = opobrand;
                    break;
                }
            }
        }

        return nextBrand;
    }
}
