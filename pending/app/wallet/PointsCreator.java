package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

public final class PointsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int param = d_2.f0(in);
		int type = 0;
		String labelText = null;
		double value = 0.0;
		String moreValueText = null;
		long moreValueLong = 0;
		int moreValueInt = -1;
		
		while (in.dataPosition() < param)
		{
			int nested = in.readInt();
			
			switch ((char) nested)
			{
				case '\u0002': type = d_2.W(in, nested); break;
				case '\u0003': labelText = d_2.v(in, nested); break;
				case '\u0004':
					d_2.n0(in, nested, 8);
					value = in.readDouble();
					break;
				case '\u0005': moreValueText = d_2.v(in, nested); break;
				case '\u0006': moreValueLong = d_2.X(in, nested); break;
				case '\u0007': moreValueInt = d_2.W(in, nested); break;
				
				default: d_2.c0(in, nested);
			}
		}
		
		d_2.D(in, param);
		
		var point = new Points();
		point.kind = type;
		point.name = labelText;
		point.amount = value;
		point.units = moreValueText;
		point.updated = moreValueLong;
		point.level = moreValueInt;
		
		return point;
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new Points[size];
	}
}
