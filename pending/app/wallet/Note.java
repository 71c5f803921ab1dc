/*
 * Pairs a title with a text and writes them to a Parcel as field ids 2 and 3, which NoteCreator
 * maps back to title and text; CommonWalletObjectCreator reads lists of it.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class Note extends AbstractSafeParcelable
{
	public final String title;
	public final String text;

	public Note(
		String title, 
		String text
	) {
		this.title = title;
		this.text = text;
	}
	
	public static final Parcelable.Creator<Note> CREATOR = new NoteCreator();

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);

		JsonCredentialsParser.writeString(out, 2, title);
		JsonCredentialsParser.writeString(out, 3, text);

		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
