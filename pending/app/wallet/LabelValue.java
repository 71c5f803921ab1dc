/*
 * Pairs a label with a value and writes both to a Parcel as field ids 2 and 3, which
 * LabelValueCreator maps back to label and value.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class LabelValue extends AbstractSafeParcelable
{
	public final String label;
	public final String value;

	public LabelValue(
		String label, 
		String value
	) {
		this.label = label;
		this.value = value;
	}
	
	public static final Parcelable.Creator<LabelValue> CREATOR = new LabelValueCreator();

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		// The value returned here must be passed to finishObjectHeader once every field is
		// written.
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		JsonCredentialsParser.writeString(out, 2, label);
		JsonCredentialsParser.writeString(out, 3, value);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
