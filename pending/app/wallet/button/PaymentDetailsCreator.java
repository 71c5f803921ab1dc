/*
 * Reverses PaymentDetails.writeToParcel. It walks the tagged fields up to the end position
 * obtained at the start, maps ids 1 to 9 onto local variables, and then copies them into a new
 * PaymentDetails. Fields missing from the parcel keep their defaults of null, 0 or false. The ids
 * here must stay in step with the writer's.
 */
package app.wallet.button;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.bumptech.glide.d_2.f0(parcel);
        String label = null;
        String merchantName = null;
        String countryCode = null;
        String currencyCode = null;
        String environment = null;
        String locale = null;
        int stateCode = 0;
        boolean enabled = false;
        String token = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the case; for example, a header of
            // 0x00040003 casts to 3 and fills enabled.
            switch ((char) readInt) {
                case 1:
                    label = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                case 2:
                    stateCode = com.bumptech.glide.d_2.W(parcel, readInt);
                    break;
                case 3:
                    enabled = com.bumptech.glide.d_2.U(parcel, readInt);
                    break;
                case 4:
                    token = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                case 5:
                    merchantName = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                case 6:
                    countryCode = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                case 7:
                    currencyCode = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                case 8:
                    environment = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                case 9:
                    locale = com.bumptech.glide.d_2.v(parcel, readInt);
                    break;
                // Ids outside 1 to 9 reach this branch and are not assigned to any field.
                default:
                    com.bumptech.glide.d_2.c0(parcel, readInt);
                    break;
            }
        }
        com.bumptech.glide.d_2.D(parcel, end);
        // Fields are set directly after construction. A parcel holding only field 5 gives a
        // PaymentDetails with merchantName set and every other field at its default.
        PaymentDetails details = new PaymentDetails();
        details.label = label;
        details.stateCode = stateCode;
        details.enabled = enabled;
        details.token = token;
        details.merchantName = merchantName;
        details.countryCode = countryCode;
        details.currencyCode = currencyCode;
        details.environment = environment;
        details.locale = locale;
        return details;
    }

    @Override
    public final Object[] newArray(int i) {
        return new PaymentDetails[i];
    }
}
