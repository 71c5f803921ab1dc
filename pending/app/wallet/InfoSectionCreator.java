package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

public final class InfoSectionCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int param = d_2.f0(in);
		String heading = null;
		String body = null;
		ArrayList<LabelValue> labelValueRows = new ArrayList<>();
		
		while (in.dataPosition() < param)
		{
			int nested = in.readInt();
			
			switch ((char) nested)
			{
				case '\u0002': heading = d_2.v(in, nested); break;
				case '\u0003': body = d_2.v(in, nested); break;
				case '\u0004': labelValueRows = d_2.z(in, nested, LabelValue.CREATOR); break;
				
				default: d_2.c0(in, nested);
			}
		}
		
		d_2.D(in, param);
		return new InfoSection(heading, body, labelValueRows);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new InfoSection[size];
	}
}
