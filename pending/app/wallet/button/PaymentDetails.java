/*
 * Parcelable record of seven strings, an int and a boolean. writeToParcel emits them as tagged
 * fields with ids 1 to 9, the same ids PaymentDetailsCreator reads back.
 */
package app.wallet.button;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;
import parcelio.ParcelWriter;

public final class PaymentDetails extends ParcelableBase {
    public static final Parcelable.Creator<PaymentDetails> CREATOR = new PaymentDetailsCreator();

    public String label;
    public int stateCode;
    public boolean enabled;
    public String token;
    public String merchantName;
    public String countryCode;
    public String currencyCode;
    public String environment;
    public String locale;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, label);
        // Ints and booleans get a hand-written header declaring 4 bytes, followed by the raw int;
        // the boolean is stored as 1 or 0.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(stateCode);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 4, token);
        ParcelWriter.writeString(parcel, 5, merchantName);
        ParcelWriter.writeString(parcel, 6, countryCode);
        ParcelWriter.writeString(parcel, 7, currencyCode);
        ParcelWriter.writeString(parcel, 8, environment);
        ParcelWriter.writeString(parcel, 9, locale);
        // Must follow every field write, since it closes the object begun at start.
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
