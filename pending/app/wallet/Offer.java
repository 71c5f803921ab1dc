/*
 * Mutable record of a code, a Points value and a TimeRange, filled by assigning fields after the
 * empty constructor.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class Offer extends AbstractSafeParcelable
{
	public String code;
	public Points points;
	public TimeRange period;
	
	public Offer() {}
	
	public static final Parcelable.Creator<Offer> CREATOR = new OfferCreator();

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		JsonCredentialsParser.writeString(out, 2, code);
		JsonCredentialsParser.writeParcelable(out, 3, points, flags);
		// The period goes under id 5 and no field uses id 4; OfferCreator reads ids 2, 3 and 5, so
		// the ids here and there must change together.
		JsonCredentialsParser.writeParcelable(out, 5, period, flags);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
