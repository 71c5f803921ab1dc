/*
 * Rebuilds a LatLng from a SafeParcelable-format parcel. The object header gives the end position,
 * and each field header is dispatched by its id: field 2 becomes latitude and field 3 longitude.
 * Unknown ids are skipped, so parcels carrying extra fields still read.
 */
package app.maps2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator<LatLng> {
    @Override // android.os.Parcelable.Creator
    public final LatLng createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel leaves its coordinate at 0.0.
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            char c = (char) header;
            if (c == 2) {
                d = SafeParcelReader.readDouble(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                d2 = SafeParcelReader.readDouble(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(d, d2);
    }

    @Override // android.os.Parcelable.Creator
    public final LatLng[] newArray(int i) {
        return new LatLng[i];
    }
}
