/*
 * Mutable record of an id, a title, a TimeRange and two Links, built with the empty constructor
 * and filled by assigning fields; writeToParcel emits them as field ids 2 to 6.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class LoyaltyObject extends AbstractSafeParcelable
{
	public String id;
	public String title;
	public TimeRange validTime;
	public Link infoLink;
	public Link detailLink;

	public LoyaltyObject() {}
	
	public static final Parcelable.Creator<LoyaltyObject> CREATOR = new LoyaltyObjectCreator(); 

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		JsonCredentialsParser.writeString(out, 2, id);
		JsonCredentialsParser.writeString(out, 3, title);
		// The caller's flags are passed on to each nested value written here and below.
		JsonCredentialsParser.writeParcelable(out, 4, validTime, flags);
		JsonCredentialsParser.writeParcelable(out, 5, infoLink, flags);
		JsonCredentialsParser.writeParcelable(out, 6, detailLink, flags);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
