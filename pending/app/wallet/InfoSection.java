/*
 * Holds a header, a body and a list of LabelValue rows, and writes them to a Parcel under field
 * ids 2, 3 and 4, the ids InfoSectionCreator switches on to read them back.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

import java.util.ArrayList;

public final class InfoSection extends AbstractSafeParcelable
{
	public final String header;
	public final String body;
	public final ArrayList<LabelValue> rows;
	
	public InfoSection(
		String header, 
		String body,
		ArrayList<LabelValue> rows
	) {
		this.header = header;
		this.body = body;
		this.rows = rows;
	}
	
	public static final Parcelable.Creator<InfoSection> CREATOR = new InfoSectionCreator();

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		JsonCredentialsParser.writeString(out, 2, header);
		JsonCredentialsParser.writeString(out, 3, body);
		// Rows go as a typed list, and the reader rebuilds each entry through LabelValue.CREATOR.
		JsonCredentialsParser.writeTypedList(out, 4, rows);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
