package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

public final class NoteCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int length = d_2.f0(parcel);
		String title = null;
		String text = null;

		while (parcel.dataPosition() < length)
		{
			int header = parcel.readInt();

			switch ((char) header)
			{
				case '\u0002':
					title = d_2.v(parcel, header);
					continue;
				case '\u0003':
					text = d_2.v(parcel, header);
					continue;
				default:
					d_2.c0(parcel, header);
			}
		}

		d_2.D(parcel, length);
		return new Note(
			title, 
			text
		);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Note[size];
	}
}
