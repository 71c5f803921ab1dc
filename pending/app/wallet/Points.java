/*
 * Mutable record of a kind, name, amount, units, update time and level, written to a Parcel as
 * field ids 2 to 7 and read back by PointsCreator.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class Points extends AbstractSafeParcelable
{
	public int kind;
	public String name;
	public double amount;
	public String units;
	public long updated;
	/**
	 * PointsCreator leaves this at -1 when id 7 is missing from the parcel.
	 */
	public int level;
	
	public Points() {}
	
	public static final Parcelable.Creator<Points> CREATOR = new PointsCreator();

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		// Each primitive is a header whose last argument matches the width of the value after it,
		// 4 for int and 8 for double or long.
		JsonCredentialsParser.writeHeader(out, 2, 4);
		out.writeInt(kind);
		JsonCredentialsParser.writeString(out, 3, name);
		JsonCredentialsParser.writeHeader(out, 4, 8);
		out.writeDouble(amount);
		JsonCredentialsParser.writeString(out, 5, units);
		JsonCredentialsParser.writeHeader(out, 6, 8);
		out.writeLong(updated);
		JsonCredentialsParser.writeHeader(out, 7, 4);
		out.writeInt(level);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
