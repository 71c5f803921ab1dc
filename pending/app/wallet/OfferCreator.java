package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;

public final class OfferCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int param = d_2.f0(in);
		String code = null;
		Points points = null;
		TimeRange period = null;
		
		while (in.dataPosition() < param)
		{
			int nested = in.readInt();
			
			switch ((char) nested)
			{
				case '\u0002': code = d_2.v(in, nested); break;
				case '\u0003': points = (Points) d_2.u(in, nested, Points.CREATOR); break;
				case '\u0005': period = (TimeRange) d_2.u(in, nested, TimeRange.CREATOR); break;
				
				default: d_2.c0(in, nested);
			}
		}
		
		d_2.D(in, param);
		var offer = new Offer();
		offer.code = code;
		offer.points = points;
		offer.period = period;
		
		return offer;
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new Offer[size];
	}
}
