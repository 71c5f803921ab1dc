package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

public final class LabelValueCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int length = d_2.f0(parcel);
		String label = null;
		String value = null;

		while (parcel.dataPosition() < length)
		{
			int header = parcel.readInt();

			switch ((char) header)
			{
				case '\u0002':
					label = d_2.v(parcel, header);
					continue;
				case '\u0003':
					value = d_2.v(parcel, header);
					continue;
				default:
					d_2.c0(parcel, header);
			}
		}

		d_2.D(parcel, length);
		return new LabelValue(
			label, 
			value
		);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LabelValue[size];
	}
}
