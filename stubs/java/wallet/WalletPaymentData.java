package wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Pay's payment data (play-services-wallet is not served): the payment's JSON
 * as the wallet returns it in a parcel. Nothing here makes a payment; only a test builds one.
 */
public final class WalletPaymentData implements Parcelable {
    public final String json;

    public WalletPaymentData(String json) {
        this.json = json;
    }

    public static final Parcelable.Creator<WalletPaymentData> CREATOR = new Parcelable.Creator<WalletPaymentData>() {
        @Override
        public WalletPaymentData createFromParcel(Parcel parcel) {
            // Reads one string; the wallet library's parcel holds its JSON among other fields.
            return new WalletPaymentData(parcel.readString());
        }

        @Override
        public WalletPaymentData[] newArray(int size) {
            return new WalletPaymentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json);
    }
}
