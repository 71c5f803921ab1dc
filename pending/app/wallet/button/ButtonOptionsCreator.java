/*
 * Rebuilds a ButtonOptions from a field-tagged Parcel. A loop reads one header int per field until
 * it reaches the end position found at the start, and picks a case by field id. The collected
 * values are then copied into a new ButtonOptions.
 */
package app.wallet.button;

import common.Checks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.button.ButtonOptions;

public final class ButtonOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.bumptech.glide.d_2.f0(parcel);
        int thirdInt = 0;
        int secondInt = 0;
        int firstInt = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids other than 1
            // to 4 fall to the default branch and are not stored.
            switch ((char) readInt) {
                case 1:
                    firstInt = com.bumptech.glide.d_2.W(parcel, readInt);
                    break;
                case 2:
                    secondInt = com.bumptech.glide.d_2.W(parcel, readInt);
                    break;
                case 3:
                    thirdInt = com.bumptech.glide.d_2.W(parcel, readInt);
                    break;
                case 4:
                    text = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                default:
                    com.bumptech.glide.d_2.c0(parcel, readInt);
                    break;
            }
        }
        com.bumptech.glide.d_2.D(parcel, end);

        ButtonOptions account = new ButtonOptions(0);
        account.n0 = false;
        account.b = firstInt;
        account.X = secondInt;
        account.Y = thirdInt;
        // If field 4 never appeared, text is still null when it reaches this check.
        Checks.checkString(text);
        account.Z = text;

        return account;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ButtonOptions[i];
    }
}
