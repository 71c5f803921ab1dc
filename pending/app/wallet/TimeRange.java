/*
 * Holds a start and an end as longs and writes them to a Parcel under field ids 2 and 3, each as a
 * header with width 8 followed by the long itself.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class TimeRange extends AbstractSafeParcelable
{
	public final long start;
	
	public final long end;

	public TimeRange(
		long start, 
		long end
	) {
		this.start = start;
		this.end = end;
	}
	
	public static final Parcelable.Creator<TimeRange> CREATOR = new TimeRangeCreator();

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		JsonCredentialsParser.writeHeader(out, 2, 8);
		out.writeLong(start);
		JsonCredentialsParser.writeHeader(out, 3, 8);
		out.writeLong(end);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
